// Replacement for the metadata runtime's message keys of its exceptions.
package oracle.mds.exception;

import java.text.MessageFormat;

public enum MDSExceptionKey {
  CONFIG_NS_CONFL("Namespace {0} mapped to metadata-store-usage {1} conflicts with namespace {2} mapped to metadata-store-usage {3}."),
  CONFIG_MISSING_PROPERTY("The metadata store property {0} is missing."),
  INVALID_DOCUMENT_NAME("{0} is not a valid document name."),
  INVALID_PACKAGE_NAME("{0} is not a valid package name."),
  INVALID_NAMESPACE("{0} is not a valid namespace."),
  PM_READ_DOC_NOTFOUND_IN_FILESTORE("Document {0} was not found in the file store."),
  PM_FS_CREATE_ERROR_DOC_EXISTS("Cannot create {0}: the file already exists."),
  PM_FS_CREATE_ERROR_PKG_EXISTS("Cannot create {0}: a folder of that name exists."),
  PM_FILESTORE_MKDIR_FAILED("Could not create the folder {0}."),
  PM_FILESTORE_READ_FAILED("Could not read the file {0}."),
  PM_FILESTORE_WRITE_FAILED("Could not write the file {0}."),
  PM_FILESTORE_DEL_FAILED("Could not delete the file {0}."),
  PM_DELPKG_FAILED_NOT_EMPTY("The package cannot be deleted: its folder {0} is not empty."),
  PM_FILESTORE_DELPKG_FAILED("Could not delete the folder {0}."),
  PM_RENAME_FAILED("Could not rename the document to {0}."),
  PM_CONCURRENT_DOC_CHANGE("Document {0} was changed in the store since it was read.");

  private final String mPattern;

  MDSExceptionKey(String pattern) {
    mPattern = pattern;
  }

  String format(Object... params) {
    return MessageFormat.format(mPattern, params == null ? new Object[0] : params);
  }
}
