// Stand-in for the host IDE's add-in: started by the host (initialize) when it loads the extension.
package oracle.ide;

public interface Addin {
  void initialize();
}
