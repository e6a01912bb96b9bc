/*
 * Checks the customizationAllowed annotation that the customization manager reads and writes for
 * an opened document. The first test shows it kept in an rdf side file under mdssys/mdx, leaving
 * the document unchanged, and following the document's save, revert and close. After the workspace
 * is started again in the customization role, setting it has no effect. The second test checks how
 * the annotation on an attribute of a schema's global element is addressed in the side file.
 */
package oracle.mds.internal.dt.xml.model.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.annotation.AnnotationProvider;
import oracle.ide.model.Workspace;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.MDSDesignTimeAddin;
import oracle.mds.dt.cust.CustomizationManager;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.dom.MDSDomModelPluginTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import org.w3c.dom.Element;

/**
 * The customizationAllowed annotation of a document, kept in its MDX side file (J25).
 */
public class MDXAnnotationModelTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void customizationAllowedIsKeptInTheSideFileAndReadOnlyInTheCustomizationRole() throws Exception
  {
    File app = mTmp.newFolder("app");
    MDSDesignTimeImpl dt = AppFixture.designTime(false);
    Workspace ws = AppFixture.open(app);
    AppFixture.write(app, "Proj/src/a/Page.xml", MDSDomModelPluginTest.PAGE);
    // Each test registers its document's file type, xml here and xsd below, with the packaging
    // registry before initializing the add-in.
    dt.getMarPackagingRegistry().registerFileType("xml");
    new MDSDesignTimeAddin().initialize();
    CustomizationManager manager = dt.getCustomizationManager();
    // The side file is the document's name plus ".rdf" in the mdssys/mdx folder beside it.
    File rdf = new File(app, "Proj/src/a/mdssys/mdx/Page.xml.rdf");

    JDevXmlContext ctx = MDSDomModelPluginTest.open(ws, app, "a/Page.xml");
    XMLSourceNode page = ctx.getIdeDocument();
    assertFalse(manager.isCustomizationAllowed(ctx));
    manager.setCustomizationAllowed(ctx, true);
    // Setting the annotation marks the page dirty, but the side file is only written when the page
    // is saved.
    assertTrue(page.isDirty());
    assertTrue(manager.isCustomizationAllowed(ctx));
    assertFalse(rdf.exists());
    page.save();
    assertTrue(MDSDomModelPluginTest.read(app, "a/mdssys/mdx/Page.xml.rdf").contains("customizationAllowed"));
    // The saved document text is still exactly PAGE; the annotation goes only to the side file.
    assertTrue(MDSDomModelPluginTest.read(app, "a/Page.xml").equals(MDSDomModelPluginTest.PAGE));

    // an unsaved change is dropped by a revert
    manager.setCustomizationAllowed(ctx, false);
    // The false value is held only in memory, so revert brings back the saved true.
    assertFalse(manager.isCustomizationAllowed(ctx));
    page.revert();
    assertTrue(manager.isCustomizationAllowed(ctx));

    // reopened, the saved annotation is read back
    page.close();
    // After close, a fresh open reads the saved annotation from the side file.
    assertTrue(manager.isCustomizationAllowed(MDSDomModelPluginTest.open(ws, app, "a/Page.xml")));
    page.close();

    // in the customization role the annotations are read-only
    ws = MDSDomModelPluginTest.start(app);
    manager = MDSDesignTime.getInstance().getCustomizationManager();
    ctx = MDSDomModelPluginTest.open(ws, app, "a/Page.xml");
    manager.setCustomizationAllowed(ctx, false);
    assertTrue(manager.isCustomizationAllowed(ctx));
    assertFalse(ctx.getIdeDocument().isDirty());
  }

  @Test
  public void anAttributeOfASchemaGlobalElementIsAnnotatedUnderTheElementsReference() throws Exception
  {
    File app = mTmp.newFolder("app");
    MDSDesignTimeImpl dt = AppFixture.designTime(false);
    Workspace ws = AppFixture.open(app);
    AppFixture.write(app, "Proj/src/a/Types.xsd",
                     "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:t\">" +
                     "<xs:element name=\"e\" type=\"xs:string\"/></xs:schema>");
    dt.getMarPackagingRegistry().registerFileType("xsd");
    new MDSDesignTimeAddin().initialize();

    JDevXmlContext ctx = MDSDomModelPluginTest.open(ws, app, "a/Types.xsd");
    // The schema text has no whitespace, so the schema element's first child is the element e.
    Element e = (Element) ctx.getModel().getDocument().getDocumentElement().getFirstChild();
    AnnotationProvider provider = ctx.getAnnotationModel().getAnnotationProvider(e.getAttributeNode("name"));
    provider.addAnnotationProperty(QualifiedName.getQualifiedName("http://xmlns.oracle.com/mds", "customizationAllowed"), "true");
    ctx.getIdeDocument().save();
    // The saved side file is expected to hold "/1@name", the name attribute addressed under the
    // element's reference.
    assertTrue(MDSDomModelPluginTest.read(app, "a/mdssys/mdx/Types.xsd.rdf").contains("/1@name"));
  }
}
