// Stand-in for the host IDE's hook called when an XML context is set up (its model has just been made).
package oracle.bali.xml.model;

public interface XmlContextSetupHook {
  void setup(XmlContext xmlContext);
}
