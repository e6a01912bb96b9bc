// Replacement for the metadata runtime's database metadata store: holds its settings only, no database is reached.
package oracle.mds.persistence.stores.db;

import java.util.Map;
import java.util.Objects;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.persistence.db.DatabaseContext;
import oracle.mds.internal.persistence.db.JDBCContextImpl;
import oracle.mds.internal.persistence.db.JNDIContextImpl;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.MetadataStoreConnection;

public class DBMetadataStore extends MetadataStore {
  private static final String PARTITION_NAME = "partition-name";

  private final DatabaseContext mDatabaseContext;
  private final String mPartitionName;

  /**
   * Properties as in the store's configuration: "jndi-datasource", or "jdbc-url" with "jdbc-userid"
   * and "jdbc-password"; and "partition-name".
   */
  public DBMetadataStore(Map propertyMap) throws MDSException {
    Object jndi = propertyMap == null ? null : propertyMap.get(JNDIContextImpl.JNDI_LOCATION);
    Object url = propertyMap == null ? null : propertyMap.get(JDBCContextImpl.URL);
    if (jndi != null) {
      mDatabaseContext = new JNDIContextImpl(jndi.toString());
    } else if (url != null) {
      Object user = propertyMap.get(JDBCContextImpl.USER_NAME);
      Object password = propertyMap.get(JDBCContextImpl.PASSWORD);
      mDatabaseContext = new JDBCContextImpl(url.toString(), user == null ? null : user.toString(),
                                             password == null ? null : password.toString());
    } else {
      throw new MDSConfigurationException(MDSExceptionKey.CONFIG_MISSING_PROPERTY, JDBCContextImpl.URL);
    }
    Object partition = propertyMap.get(PARTITION_NAME);
    mPartitionName = partition == null ? null : partition.toString();
  }

  /** There is no database at design time: every connection attempt fails. */
  public MetadataStoreConnection getConnection() throws MDSIOException {
    throw new MDSIOException(new UnsupportedOperationException("No database is available"),
                             MDSExceptionKey.CONFIG_STORE_CREATE_FAILED, null, getClass().getName());
  }

  public DatabaseContext getDatabaseContext() {
    return mDatabaseContext;
  }

  public String getPartitionName() {
    return mPartitionName;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof DBMetadataStore)) {
      return false;
    }
    DBMetadataStore other = (DBMetadataStore)obj;
    return mDatabaseContext.equals(other.mDatabaseContext) && Objects.equals(mPartitionName, other.mPartitionName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mDatabaseContext, mPartitionName);
  }
}
