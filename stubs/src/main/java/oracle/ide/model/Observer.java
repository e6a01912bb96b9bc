// Stand-in for the host IDE's node observer: told of a node's updates.
package oracle.ide.model;

public interface Observer {
  void update(Object observed, UpdateMessage change);
}
