// Stand-in for the host IDE's failure to commit a transaction of an XML model.
package oracle.bali.xml.model;

public class XmlCommitException extends Exception {
}
