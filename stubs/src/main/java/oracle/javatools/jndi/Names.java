// Stand-in for the host IDE's naming helpers: one in-memory naming context for the whole host.
package oracle.javatools.jndi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public final class Names {
  private static final Map<String, Object> sBindings = new ConcurrentHashMap<String, Object>();

  private Names() {
  }

  /** A context over the host's bindings. */
  public static InitialContext newInitialContext() {
    try {
      return new HostContext();
    } catch (NamingException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Binds object under name in the context, replacing what was bound there. */
  public static void bind(InitialContext context, String name, Object object) {
    try {
      context.rebind(name, object);
    } catch (NamingException e) {
      throw new IllegalStateException("Cannot bind " + name, e);
    }
  }

  // The host's context: bindings kept in memory, shared by every context made here.
  private static final class HostContext extends InitialContext {
    HostContext() throws NamingException {
      super(true);
    }

    @Override
    public Object lookup(String name) throws NamingException {
      Object bound = sBindings.get(name);
      if (bound == null) {
        throw new NameNotFoundException(name);
      }
      return bound;
    }

    @Override
    public void rebind(String name, Object object) {
      sBindings.put(name, object);
    }
  }
}
