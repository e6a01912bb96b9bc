// Stand-in for the host IDE's report of an audit rule violated at a node, with its message parameters.
package oracle.jdeveloper.audit.analyzer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class ViolationReport {
  private final Rule mRule;
  private final Node mNode;
  private final List<Map.Entry<String, Object>> mParameters = new ArrayList<Map.Entry<String, Object>>();

  public ViolationReport(Rule rule, Node node) {
    mRule = rule;
    mNode = node;
  }

  public Rule getRule() {
    return mRule;
  }

  public Node getNode() {
    return mNode;
  }

  /** Adds a parameter of the rule's message; name may be null for an unnamed one. */
  public void addParameter(String name, Object value) {
    mParameters.add(new AbstractMap.SimpleImmutableEntry<String, Object>(name, value));
  }

  /** The parameters, in the order added. */
  public List<Map.Entry<String, Object>> getParameters() {
    return Collections.unmodifiableList(mParameters);
  }
}
