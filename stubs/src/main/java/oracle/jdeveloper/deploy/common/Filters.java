// Stand-in for the host IDE's file group filters: ordered selection rules, the first match decides.
package oracle.jdeveloper.deploy.common;

import java.util.ArrayList;
import java.util.List;

public class Filters {
  private final List<SelectionRule> mRules = new ArrayList<SelectionRule>();

  public SelectionRule[] getRules() {
    return mRules.toArray(new SelectionRule[mRules.size()]);
  }

  public void addRule(SelectionRule rule) {
    mRules.add(rule);
  }

  /**
   * True when the path is selected: the first rule matching it decides; with no rule every path is
   * selected, otherwise a path no rule matches is not.
   */
  public boolean isSelected(String path) {
    if (mRules.isEmpty()) {
      return true;
    }
    for (SelectionRule rule : mRules) {
      if (rule.matches(path)) {
        return rule.getType() == 0;
      }
    }
    return false;
  }
}
