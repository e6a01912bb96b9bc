// Stand-in for the host IDE's migration record: a node and its migration status.
package oracle.ide.migration;

import oracle.ide.model.Node;

public class MigrationInfo {
  public enum MigrationStatus {
    PENDING,
    CANCELED
  }

  public static final MigrationStatus MIGRATION_PENDING = MigrationStatus.PENDING;
  public static final MigrationStatus MIGRATION_CANCELED = MigrationStatus.CANCELED;

  private final Node mNode;
  private final MigrationStatus mStatus;

  public MigrationInfo(Node node, MigrationStatus status) {
    mNode = node;
    mStatus = status;
  }

  public Node getNode() {
    return mNode;
  }

  public MigrationStatus getMigrationStatus() {
    return mStatus;
  }
}
