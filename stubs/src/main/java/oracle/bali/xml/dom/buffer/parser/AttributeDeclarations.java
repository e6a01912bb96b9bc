// Stand-in for the host IDE's list of the attributes of a parsed start tag: name, value and locator of each.
package oracle.bali.xml.dom.buffer.parser;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.dom.buffer.locator.AttributeLocator;

public class AttributeDeclarations {
  private final List<ResolvedName> mNames = new ArrayList<ResolvedName>();
  private final List<String> mValues = new ArrayList<String>();
  private final List<AttributeLocator> mLocators = new ArrayList<AttributeLocator>();

  public void add(ResolvedName name, String value, AttributeLocator locator) {
    mNames.add(name);
    mValues.add(value);
    mLocators.add(locator);
  }

  public int getLength() {
    return mNames.size();
  }

  public ResolvedName getResolvedName(int index) {
    return mNames.get(index);
  }

  public String getValue(int index) {
    return mValues.get(index);
  }

  public AttributeLocator getLocator(int index) {
    return mLocators.get(index);
  }
}
