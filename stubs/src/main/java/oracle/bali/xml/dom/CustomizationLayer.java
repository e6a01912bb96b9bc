// Stand-in for the host IDE's customization layer: a layer name and the value chosen for it.
package oracle.bali.xml.dom;

public interface CustomizationLayer {
  String getName();

  String getValue();
}
