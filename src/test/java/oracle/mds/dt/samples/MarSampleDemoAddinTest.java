/*
 * Checks the two samples through real deployments of an application that has one extra page. First
 * the sample add-in is initialized; deploying an EAR that depends on a MAR then adds the documents
 * of component_docs.jar under shared/ in the MAR. Then a transfer listener is made findable
 * through a service file on the context class loader. A second deployment, of the MAR alone,
 * yields the combined document and the first page, which is marked as already included. The
 * context class loader is restored in a finally block so that later code sees the original.
 */
package oracle.mds.dt.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.mar.MetadataProfile;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.packaging.PackagingDeployTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The samples: the MAR plug-in adding the shared component documents and the transfer listener
 * combining the transferred documents (J4).
 */
public class MarSampleDemoAddinTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void samplesAddSharedDocumentsAndTheCombinedDocument() throws Exception
  {
    File app = mTmp.newFolder("app");
    // Opens the test application with an extra page, a/Other.xml, beside the a/Page.xml that every
    // test application has.
    Workspace ws = PackagingDeployTest.openApp(app, "Proj/src/a/Other.xml", "<page xmlns=\"urn:p\" id=\"o\"/>");
    new MarSampleDemoAddin().initialize();
    // The jar holds a folder entry x/ and the document x/Doc.xml; deployment places it under
    // shared/, which gives shared/x/Doc.xml.
    try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(app, "component_docs.jar"))))
    {
      jar.putNextEntry(new JarEntry("x/"));
      jar.putNextEntry(new JarEntry("x/Doc.xml"));
      jar.write("<doc/>".getBytes("UTF-8"));
    }
    // The MAR takes the project's documents under a/, which gives a/Other.xml and a/Page.xml.
    // Because the EAR depends on the MAR, deploying the EAR fills the MAR too.
    MetadataProfile mar = PackagingDeployTest.profile(ws, "Mar", MetadataProfile.class, null, "a/");
    EarProfile ear = PackagingDeployTest.profile(ws, "App", EarProfile.class, null);
    ear.addDependency(mar);

    PackagingDeployTest.deploy(DeploymentManager.newDeployShell(ear, ws));
    assertEquals(List.of("a/Other.xml", "a/Page.xml", "shared/x/Doc.xml"),
                 PackagingDeployTest.entries(mar.getJarURL()));

    // with the transfer listener registered, the MAR holds the combined document and the first one
    File services = mTmp.newFolder("services");
    // A service file named after the TransferListener interface lists the sample listener, in the
    // META-INF/services layout that service lookups read.
    AppFixture.write(services, "META-INF/services/oracle.mds.transfer.TransferListener",
                     SampleTransferListener.class.getName());
    Thread thread = Thread.currentThread();
    ClassLoader loader = thread.getContextClassLoader();
    // Wraps the current loader with one that also sees the services folder, so the listener can be
    // found during this deployment.
    thread.setContextClassLoader(new URLClassLoader(new URL[] { services.toURI().toURL() }, loader));
    try
    {
      PackagingDeployTest.deploy(DeploymentManager.newDeployShell(mar, ws));
    }
    finally
    {
      // Restoring in finally keeps the extra loader from outliving this deployment, even if the
      // deployment throws.
      thread.setContextClassLoader(loader);
    }
    // Compared as sets so that entry order does not matter. a/Page.xml no longer appears on its
    // own, only a/Other.xml beside the combined document.
    assertEquals(new TreeSet<String>(List.of("a/Other.xml", "oracle/portal/PortalCombinedMO.xml")),
                 new TreeSet<String>(PackagingDeployTest.entries(mar.getJarURL())));
    String combined = PackagingDeployTest.read(mar.getJarURL(), "oracle/portal/PortalCombinedMO.xml");
    Element root = DocumentBuilderFactory.newNSInstance().newDocumentBuilder()
      .parse(new InputSource(new StringReader(combined))).getDocumentElement();
    assertEquals("portalCombinedMO", root.getLocalName());
    // Both pages, in the urn:p namespace, end up inside the combined root.
    assertEquals(2, root.getElementsByTagNameNS("urn:p", "page").getLength());
    // a/Other.xml stays in the MAR but carries the note that it is already in the combined
    // document.
    assertTrue(PackagingDeployTest.read(mar.getJarURL(), "a/Other.xml").contains("already included in combined MO"));
  }
}
