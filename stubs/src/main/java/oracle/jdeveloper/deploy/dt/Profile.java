// Stand-in for the host IDE's deployment profile: the base of every profile kind.
package oracle.jdeveloper.deploy.dt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.DataContainer;
import oracle.ide.model.Dependable;
import oracle.ide.model.Element;
import oracle.jdeveloper.deploy.common.ProfileDependable;

public abstract class Profile implements Element {
  private final List<Object> mDependables = new ArrayList<Object>();
  private String mName;
  private DataContainer mDataContainer;

  public String getName() {
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  /** The project or workspace that owns the profile. */
  public DataContainer getDataContainer() {
    return mDataContainer;
  }

  public void setDataContainer(DataContainer dataContainer) {
    mDataContainer = dataContainer;
  }

  /** What this profile depends on (other profiles, libraries), in order. */
  public List<Object> getDependables() {
    return mDependables;
  }

  /** Makes this profile depend on the other one (added last). */
  public void addDependency(Profile profile) {
    mDependables.add(new ProfileDependable(profile));
  }

  /** The dependencies that name an element (e.g. the profiles depended on), in order. */
  public Iterator<Dependable> getDependencies() {
    List<Dependable> dependencies = new ArrayList<Dependable>();
    for (Object dependable : mDependables) {
      if (dependable instanceof Dependable) {
        dependencies.add((Dependable) dependable);
      }
    }
    return dependencies.iterator();
  }

  public boolean mayHaveChildren() {
    return false;
  }

  public Iterator<Element> getChildren() {
    return Collections.<Element>emptyList().iterator();
  }

  @Override
  public String toString() {
    return mName;
  }
}
