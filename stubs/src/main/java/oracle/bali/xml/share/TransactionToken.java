// Stand-in for the host IDE's token that groups the transactions of several XML models into one undoable edit.
package oracle.bali.xml.share;

public class TransactionToken {
}
