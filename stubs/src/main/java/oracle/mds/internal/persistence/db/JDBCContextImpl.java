// Replacement for the metadata runtime's database settings of a store reached by a JDBC URL, user and password.
package oracle.mds.internal.persistence.db;

import java.util.Objects;

public class JDBCContextImpl extends DatabaseContext {
  public static final String URL = "jdbc-url";
  public static final String USER_NAME = "jdbc-userid";
  public static final String PASSWORD = "jdbc-password";

  public JDBCContextImpl(String url, String userName, String password) {
    setProperty(URL, url);
    setProperty(USER_NAME, userName);
    setProperty(PASSWORD, password);
  }

  /** The same database and user; the password (which may be kept in the credential store) is not compared. */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof JDBCContextImpl
      && Objects.equals(getProperty(URL), ((JDBCContextImpl)obj).getProperty(URL))
      && Objects.equals(getProperty(USER_NAME), ((JDBCContextImpl)obj).getProperty(USER_NAME));
  }

  @Override
  public int hashCode() {
    return Objects.hash(getProperty(URL), getProperty(USER_NAME));
  }
}
