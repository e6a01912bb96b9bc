/*
 * Checks the source-control file metadata store as it is built by reflection from its class name
 * and a property map. Each test gets a store rooted in a fresh temporary folder that holds a/b.xml
 * and a/c.xml, and one connection from it, whose type is checked in setup. The tests cover writing
 * over a read-only file that changed on disk, renaming and removing documents, and removing
 * packages with and without documents. Documents and packages are looked up by name through the
 * connection with one shared persistence context.
 */
package oracle.mds.dt.persistence.stores.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import oracle.mds.internal.dt.persistence.file.SrcControlFMSConnection;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.PackageName;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.MetadataStoreConnection;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

/**
 * The source-control file store as the runtime creates it from its class name (J30).
 */
public class SrcControlFileMetadataStoreTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  private File mRoot;
  private MetadataStoreConnection mConn;
  /**
   * One persistence context serves every lookup and rename in a test.
   */
  private final PContext mCtx = new PContext();

  @Before
  public void setUp() throws Exception
  {
    mRoot = mTmp.newFolder("store");
    write("a/b.xml", "<b/>");
    write("a/c.xml", "<c/>");
    // Building the store through Class.forName and its Map constructor checks that it can be made
    // from its class name alone; metadata-path sets the temporary folder as the store root.
    Object store = Class.forName(SrcControlFileMetadataStore.class.getName())
      .getConstructor(java.util.Map.class)
      .newInstance(Collections.singletonMap("metadata-path", mRoot.getPath()));
    mConn = ((SrcControlFileMetadataStore) store).getConnection();
    // The connection must be the source-control kind, whose write and delete rules the tests rely
    // on.
    assertTrue(mConn instanceof SrcControlFMSConnection);
  }

  /**
   * Writes text as UTF-8 under the store root, creating parent folders; an existing file is
   * overwritten.
   */
  private File write(String path, String text) throws Exception
  {
    File f = new File(mRoot, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  /**
   * Looks a document up by its absolute MDS name through the shared connection and context.
   */
  private PDocument doc(String name) throws Exception
  {
    return mConn.getDocument(mCtx, DocumentName.create(name));
  }

  @Test
  public void savesOverAReadOnlyFileAfterMakingItWritable() throws Exception
  {
    File file = new File(mRoot, "a/b.xml");
    // setWritable returns false when the flag can't be changed, and the test stops there.
    assertTrue(file.setWritable(false));
    PDocument pdoc = doc("/a/b.xml");
    // The file is changed on disk after the document was loaded, and its timestamp is moved 5000
    // ms later, so the loaded copy is stale. The file is then made read-only again.
    write("a/b.xml", "<changed-behind/>");
    file.setLastModified(file.lastModified() + 5000);
    file.setWritable(false);
    // not asked to overwrite, yet the checked-out file is written over
    mConn.writeDocument(pdoc, new InputSource(new StringReader("<b x=\"1\"/>")), false);
    // The store clears the read-only flag before writing, and the new content replaces the change
    // made on disk.
    assertTrue(file.canWrite());
    assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("x=\"1\""));
  }

  @Test
  public void deletesAndRenamesDocuments() throws Exception
  {
    // The target package d does not exist yet; the rename creates the d folder and moves the file
    // out of a.
    mConn.renameDocument(mCtx, DocumentName.create("/a/b.xml"), DocumentName.create("/d/e.xml"));
    assertFalse(new File(mRoot, "a/b.xml").exists());
    assertTrue(new File(mRoot, "d/e.xml").exists());

    mConn.removeDocument(doc("/a/c.xml"));
    assertFalse(new File(mRoot, "a/c.xml").exists());
    // After removal, a lookup of the same name gives null instead of throwing.
    assertNull(doc("/a/c.xml"));
  }

  @Test
  public void refusesToDeleteANonEmptyPackage() throws Exception
  {
    try
    {
      // Without force, a package that holds documents is refused with MDSIOException, and its
      // files stay.
      mConn.removePackage(mConn.getPackage(mCtx, PackageName.create("/a")), false);
      fail("a package with documents was deleted");
    }
    catch (MDSIOException e)
    {
      assertTrue(new File(mRoot, "a/b.xml").exists());
    }
    try
    {
      // Forced removal is not supported at all: it throws UnsupportedOperationException, and the
      // folder is left in place.
      mConn.removePackage(mConn.getPackage(mCtx, PackageName.create("/a")), true);
      fail("a forced package delete was accepted");
    }
    catch (UnsupportedOperationException e)
    {
      assertTrue(new File(mRoot, "a").exists());
    }

    new File(mRoot, "empty").mkdir();
    // An empty folder counts as a package and is removed; the collection returned has zero
    // entries.
    assertEquals(0, mConn.removePackage(mConn.getPackage(mCtx, PackageName.create("/empty")), false).size());
    assertFalse(new File(mRoot, "empty").exists());
  }
}
