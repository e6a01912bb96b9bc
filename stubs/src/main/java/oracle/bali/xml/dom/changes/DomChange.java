// Stand-in for the host IDE's record of one change (a segment of mutation events) of a DOM transaction.
package oracle.bali.xml.dom.changes;

public class DomChange {
}
