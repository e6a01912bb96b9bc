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
  PM_CONCURRENT_DOC_CHANGE("Document {0} was changed in the store since it was read."),
  PM_DOC_PARSE_FAILED("Document {0} could not be parsed."),
  VALIDATION_NO_ROOT_ELEMENT("Document {0} has no root element."),
  VALIDATION_TIP_PROBLEMS("The tip layer customizations leave {0} validation problem(s), the first: {1}"),
  PM_STORE_READ_ONLY("The metadata store is read-only."),
  CONFIG_INVALID_DOCUMENT("The configuration document {0} is not valid."),
  FAILED_TO_WRITE_CONFIG("Could not write the configuration file {0}."),
  INVALID_EXISTING_CONFIG("The existing configuration {0} is not valid."),
  MULTIPLE_DEPLOY_TARGETS("Only one metadata-store-usage can be the deploy target."),
  MULTIPLE_DEFAULT_CUST_REPOS("Only one metadata-store-usage can be the default customization store."),
  CONFIG_STORE_CREATE_FAILED("Could not create the metadata store of class {0}."),
  CONFIG_NO_STORE_FOR_NAMESPACE("No metadata store is configured for {0}."),
  TYPE_SCHEMA_LOAD_FAILED("Could not load the schema {0}."),
  MDSSESSION_NOT_RESOLVED("Could not get a metadata session for {0}."),
  METADATA_NOT_FOUND("Metadata object {0} was not found."),
  MO_CONCURRENT_CHANGE("Metadata object {0} was changed in the store since it was read."),
  MO_UPDATE_NOT_SUPPORTED("Metadata object {0} cannot be updated: {1}"),
  DUPLICATE_REFERENCE("The reference {0} names more than one node of {1}."),
  BRITTLE_LOCAL_REFERENCE("The local reference {0} rests on positions, not on an identifier."),
  INVALID_REFERENCE("{0} is not a valid reference."),
  INVALID_REFERENCE_TYPE("{0} is not a reference of the expected type.");

  private final String mPattern;

  MDSExceptionKey(String pattern) {
    mPattern = pattern;
  }

  /** The message of this key with its parameters. */
  public String format(Object... params) {
    return MessageFormat.format(mPattern, params == null ? new Object[0] : params);
  }
}
