/*
 * Supplies MDX annotation support for XML source nodes being edited in the IDE. One shared
 * instance is handed out, and each getInstance call overwrites its read-only flag. For nodes where
 * MDX is enabled for the workspace and allowed for the node, it replaces the annotation grammar,
 * the metadata provider and the annotation model with its own. The model wraps a companion MDX
 * document that is located from the metadata object name and path, and is seeded with an empty RDF
 * document when it is new. Save and revert on the source node are passed on to that companion. The
 * grammar resolver and metadata providers are built once, on first use, and cached.
 */
package oracle.mds.internal.dt.ide;

import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.addin.XMLSourceNodeHook;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.grammar.GrammarMetadataProvider;
import oracle.bali.xml.metadata.standalone.OracleStandaloneMetadataFile;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFile;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileException;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileRegistry;
import oracle.bali.xml.model.annotation.AnnotationGrammar;
import oracle.bali.xml.model.annotation.AnnotationModel;
import oracle.bali.xml.model.annotation.impl.XmlGrammarBackedAnnotationGrammar;
import oracle.bali.xml.model.annotation.impl.XmlKeyBackedAnnotationMetadataProvider;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.util.TranslatableStandaloneMetadataProvider;
import oracle.mds.internal.dt.xml.model.impl.MDXAnnotationModel;
import oracle.mds.internal.util.MDSLogLevel;
import oracle.mds.internal.util.MDSLogger;
import oracle.mds.internal.util.NamingUtil;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.naming.ReferenceException;

import org.w3c.dom.Document;

public class MDSMDXSourceNodeHook extends XMLSourceNodeHook {
  /**
   * Synchronized so that concurrent first calls cannot create two instances. Each later call
   * overwrites the shared read-only flag, so the most recent caller's value applies to every
   * holder of the instance.
   */
  public static final synchronized XMLSourceNodeHook getInstance(boolean isReadOnly) {
    if (sInstance == null) {
      sInstance = new MDSMDXSourceNodeHook(isReadOnly);
    } else {
      sInstance.setReadOnly(isReadOnly);
    }

    return sInstance;
  }
  
  /**
   * Acts only when the hook is writable, MDS handles this node and the model is an
   * MDXAnnotationModel; a companion node is reverted only if it exists and is dirty.
   */
  public boolean handleRevertAction(XMLSourceNode sourceNode, JDevXmlContext xmlContext) throws IOException {
    if (!isReadOnly()) {
      if (shouldMDSHandleThis(sourceNode, xmlContext)) {
        AnnotationModel anno = xmlContext.getAnnotationModel();
        // A model of another type means this hook did not supply it, so there is no companion to
        // revert.
        if (!(anno instanceof MDXAnnotationModel)) {
          return false;
        }
      
        MDXAnnotationModel mdxAnno = (MDXAnnotationModel)anno;        
        XMLSourceNode mdxNode = mdxAnno.getMDXNode();
        if ((mdxNode != null) && (mdxNode.isDirty())) {
          mdxNode.revert();
        }
      }
    } 
    
    // always respond with false
    return false;
  }
  
  public boolean handleSaveAction(XMLSourceNode sourceNode, JDevXmlContext xmlContext) throws IOException {
    if (!isReadOnly()) {
      if (shouldMDSHandleThis(sourceNode, xmlContext)) {
        AnnotationModel anno = xmlContext.getAnnotationModel();
        if (!(anno instanceof MDXAnnotationModel)) {
          return false;
        }
      
        MDXAnnotationModel mdxAnno = (MDXAnnotationModel)anno;        
        XMLSourceNode mdxNode = mdxAnno.getMDXNode();
        // A dirty companion is written only if it has properties or already existed, so a new
        // companion left without properties is never saved.
        if (mdxNode.isDirty() && (mdxAnno.hasProperties() || !mdxNode.isNew())) {
          mdxNode.save();
        }
      } 
    }
  
    // always respond with false
    return false;
  }
  
  public boolean isReadOnly() {
    return mIsReadOnly;
  }  
  
  /**
   * Every handled node shares the same grammar object, which is created on the first call from the
   * cached schema resolver.
   */
  public AnnotationGrammar replaceAnnotationGrammar(XMLSourceNode sourceNode, JDevXmlContext context, 
                                              AnnotationGrammar current) {
    if (shouldMDSHandleThis(sourceNode, context)) {
      if (mAnnotationGrammar == null) {
        mAnnotationGrammar = new XmlGrammarBackedAnnotationGrammar(getSchemaGrammarResolver());
      }
      
      return mAnnotationGrammar;
    }
    
    return current;
  }
  
  /**
   * The cached provider wraps the standalone provider, which is itself built on the same schema
   * resolver as the grammar.
   */
  public MetadataProvider replaceAnnotationMetadataProvider(XMLSourceNode sourceNode, JDevXmlContext context,
                                              MetadataProvider current) {
    if (shouldMDSHandleThis(sourceNode, context)) { 
      if (mAnnotationMetadataProvider == null) {
        MetadataProvider prov = getStandaloneMetadataProvider();
        mAnnotationMetadataProvider = new XmlKeyBackedAnnotationMetadataProvider(prov);
      }
      
      return mAnnotationMetadataProvider;
    }
    
    return current;
  }
  
  public AnnotationModel replaceAnnotationModel(XMLSourceNode sourceNode, JDevXmlContext context,
                          AnnotationModel current) {
    if (shouldMDSHandleThis(sourceNode, context)) {
      try {
        // The array holds the MOName at index 0 and the metadata path at index 1.
        Object[] nameAndPath = IdeUtils.getMONameAndMetadataPath(context);
        
        // If you change the order here - change the order of return in IdeUtils.getMONameAndMetadataPath.
        MOName name = (MOName)nameAndPath[0];
        String metadataPath = (String)nameAndPath[1];
        // If either the hook or the context's model is read-only, getMDXNode is asked only to open
        // an existing companion and never to create one.
        boolean readOnly = isReadOnly() || context.getModel().isReadOnly();
        XMLSourceNode mdxNode = getMDXNode(context, !readOnly, name, metadataPath);
        // No companion exists and none may be created, so editing continues with the model that
        // was passed in.
        if (mdxNode == null) {
          return current;
        }

        // A new companion with an empty buffer is filled with an XML declaration and an RDF root
        // holding one Description for "/". The buffer is cleared from offset 0 first, and
        // markDirty(false) is called after the insert.
        if (mdxNode.isNew() && mdxNode.hasEmptyTextBuffer()) {
          String mdxDocStr = RDF_HEADER + RDF_BODY;

          TextBuffer buf = mdxNode.acquireTextBuffer();
          buf.removeToEnd(0);
          buf.insert(0, mdxDocStr.toCharArray());
          mdxNode.markDirty(false);
        }
               
        // Builds an IDE context for the companion node with the source's workspace and project, so
        // the MDX model operates on the companion within the same project.
        Context mdxIdeCtx = 
        new Context(null, context.getWorkspace(), context.getProject(), mdxNode);
      
        return new MDXAnnotationModel(context, mdxIdeCtx, sourceNode, mdxNode, name, metadataPath, readOnly);
      } catch (ReferenceException re) {
        MDSDTLogger.log(MSG_CANT_READ_ANNOTATION, sourceNode.getShortLabel(), re);
        return current;
      } catch (UnsupportedOperationException ue) {
        // unsupported context; fall back to the current model
      }
    }
    
    return current;
  }
  
  /**
   * Serializes a DOM document with a default Transformer into a string. If the transformation
   * fails, the stack trace is printed and null is returned instead of throwing.
   */
  public static String getStringFromDocument(Document doc)
  {
      try
      {
         DOMSource domSource = new DOMSource(doc);
         StringWriter writer = new StringWriter();
         StreamResult result = new StreamResult(writer);
         TransformerFactory tf = TransformerFactory.newInstance();
         Transformer transformer = tf.newTransformer();
         transformer.transform(domSource, result);
         return writer.toString();
      }
      catch(TransformerException ex)
      {
         ex.printStackTrace();
         return null;
      }
      
  }
  
  // ============================= PRIVATE =====================================
  private MDSMDXSourceNodeHook(boolean isReadOnly) {
    mIsReadOnly = isReadOnly;
  }
  
  /**
   * Returns true only when the context exists, has both a workspace and a project, and the design
   * time reports MDX enabled for the workspace and allowed for the node. The cast assumes the
   * design-time singleton is an MDSDesignTimeImpl.
   */
  private boolean shouldMDSHandleThis(XMLSourceNode xmlSourceNode, JDevXmlContext xmlContext) {
    if (xmlContext == null) {
      return false;
    }
    
    Workspace workspace = xmlContext.getWorkspace();
    if ((workspace == null) || (xmlContext.getProject() == null)) {
      return false;
    }
    
    MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
    if (dt.isMdxEnabled(workspace) && dt.isMdxAllowed(xmlSourceNode)) {
      return true;
    }
    
    return false;
  }
  
  /**
   * Without a project in the context, the active project is used; if there is still none, null is
   * returned. Malformed-URL and reflection failures from NodeFactory are rethrown as
   * MDSRuntimeException.
   */
  private XMLSourceNode getMDXNode(JDevXmlContext context, boolean create, MOName name, String path) {
    XMLSourceNode ret = null;
    if (context == null) {
      return ret;
    }
    
    Project project = context.getProject();
    if (project == null) {
      project = Ide.getActiveProject();
    }
    if (project != null) {
      try {
        DocumentName mdxDocName = NamingUtil.generateMDXDocName(name);
        URL  mdxUrl = getMDXUrl(path, mdxDocName);
        // Because && binds tighter than ||, this reads as (create && canCreate) || exists. An
        // existing file is therefore opened even when create is false.
        if (create && URLFileSystem.canCreate(mdxUrl) || URLFileSystem.exists(mdxUrl)) {
          ret = (XMLSourceNode)NodeFactory.findOrCreate(XMLSourceNode.class, mdxUrl);
        }
      } catch (MalformedURLException mue) {
        throw new MDSRuntimeException(mue);
      } catch (InstantiationException ie) {
        throw new MDSRuntimeException(ie);
      } catch (IllegalAccessException iae) {
        throw new MDSRuntimeException(iae);
      }
    }
    
    return ret;
  }
  
  /**
   * Joins "file:", the path and the document's absolute name. A trailing "/" is dropped so it does
   * not double with a leading one; for example, path "/md/" and name "/a.mdx" give
   * "file:/md/a.mdx".
   */
  private URL getMDXUrl(String path, DocumentName mdxDocName) throws MalformedURLException {
    String trimmedPath = path;

    if ((path != null) && (path.endsWith("/")) && (mdxDocName != null)) {
      trimmedPath = path.substring(0, path.length() - 1);
    }
    
    URL mdxUrl = new URL(FILE_PROTOCOL + trimmedPath + mdxDocName.getAbsoluteName());
    return mdxUrl;
  }
    
  /**
   * Built once and cached, even when some schemas failed to load. Missing or failing schemas are
   * logged and skipped, including ones that throw Error, so one bad schema does not block the
   * others.
   */
  private GrammarResolver getSchemaGrammarResolver() {
    if (mGrammarResolver == null) {
      // Create a SchemaGrammarProvider, and add the known schema.
      SchemaGrammarProvider provider = new SchemaGrammarProvider();
      // Add in all the bundled MDX grammars.
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      int len = MDX_GRAMMAR_SCHEMAS.length;
      for(int i = 0; i < len; i++) {
        URL schema = cl.getResource(MDX_GRAMMAR_SCHEMAS[i]);
        if (schema == null) {
          MDSDTLogger.log(MSG_SCHEMA_NOT_FOUND, MDX_GRAMMAR_SCHEMAS[i], null);
        } else {
          try {
            provider.addSchema(schema);
          } catch(GrammarException ex) {
            MDSDTLogger.log(MSG_CANT_LOAD_SCHEMA, schema.toString(), ex);
          } catch(Error ex) {
            MDSDTLogger.log(MSG_CANT_LOAD_SCHEMA, schema.toString(), ex);
          }
        }
      }
      
      // Add every additional MDX property schema found on the class path
      try {
        // getResources returns every class path entry with this name, so several libraries can
        // each contribute their own property schema.
        Enumeration additionalSchemas = cl.getResources(ADDITIONAL_MDX_SCHEMA_NAME);
        while (additionalSchemas.hasMoreElements()) {
          URL additionalSchema = (URL)additionalSchemas.nextElement();
          
          try {
            provider.addSchema(additionalSchema);
          } catch(GrammarException ex) {
            MDSDTLogger.log(MSG_CANT_LOAD_SCHEMA, additionalSchema.toString(), ex);
          } catch(Error ex) {
            MDSDTLogger.log(MSG_CANT_LOAD_SCHEMA, additionalSchema.toString(), ex);
          }
        }
      } catch (IOException e) {
        MDSDTLogger.log(MSG_CANT_LOAD_SCHEMA, ADDITIONAL_MDX_SCHEMA_NAME, e);
      }
      
      mGrammarResolver = new GrammarResolver(provider);
    }
    
    return mGrammarResolver;
  }
  
  /**
   * Built once. Each bundled standalone XML is parsed into the registry, and a file that fails to
   * parse is logged and skipped. The registry is then layered over a provider derived from the
   * shared grammar resolver.
   */
  private MetadataProvider getStandaloneMetadataProvider() {
    if (mStandaloneMetadataProvider == null) {
      // Create a StandaloneMetadataProvider for the MDX schema
      int len = MDX_GRAMMAR_XMLS.length;
      StandaloneMetadataFileRegistry registry = new StandaloneMetadataFileRegistry();
      
      // Iterate over the xmls to create  StandaloneMetadataFile objects
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      URL standalone = null;
      StandaloneMetadataFile f = null;
      
      for(int i = 0; i < len; i++) {
        standalone = cl.getResource(MDX_GRAMMAR_XMLS[i]);
        if (standalone == null) {
          MDSDTLogger.log(MSG_SCHEMA_NOT_FOUND, MDX_GRAMMAR_XMLS[i], null);
        } else {
          try {
            f = new OracleStandaloneMetadataFile(standalone);
          
            // Add the parsed standalone file to the registry
            registry.addStandaloneMetadataFile(f);
          } catch (StandaloneMetadataFileException ex) {
            MDSLogger.log(MDSLogLevel.ERROR, MDSExceptionKey.TYPE_SCHEMA_LOAD_FAILED, 
                          new Object[] {standalone});      
          }
        }
      }
      
      // Add in the known schemas for which java metadata is generated
      MetadataProvider base = new GrammarMetadataProvider(getSchemaGrammarResolver());
      // Metadata comes from the registry's standalone files layered over the grammar-derived base.
      mStandaloneMetadataProvider = new TranslatableStandaloneMetadataProvider(base, registry);
    }
    
    return mStandaloneMetadataProvider;
  }
  
  /**
   * Called only from getInstance to overwrite the shared instance's flag.
   */
  private void setReadOnly(boolean isReadOnly) {
    mIsReadOnly = isReadOnly;
  }

  // =========================== Member Variables ==============================
  private boolean mIsReadOnly;
  
  /**
   * Caches for the grammar, resolver and providers; null until first use, then reused for every
   * handled node since the hook is shared.
   */
  private AnnotationGrammar mAnnotationGrammar;
  private GrammarResolver mGrammarResolver;
  private MetadataProvider mAnnotationMetadataProvider;
  private MetadataProvider mStandaloneMetadataProvider;
  
  /**
   * Guarded by the synchronized getInstance.
   */
  private static MDSMDXSourceNodeHook sInstance;

  // ============================ Constants ====================================  
  // Message ids passed to MDSDTLogger
  private static final int MSG_SCHEMA_NOT_FOUND = ExceptionArb.SCHEMA_NOT_FOUND;
  private static final int MSG_CANT_LOAD_SCHEMA = ExceptionArb.ERROR_LOADING_SCHEMA;
  private static final int MSG_CANT_READ_ANNOTATION = ExceptionArb.MDX_ERROR_MONAME;

  /**
   * Concatenated directly with a filesystem path in getMDXUrl.
   */
  private static final String FILE_PROTOCOL = "file:";   //NOI18N
  
  private static final String RESTRICT_CUST_SCHEMA_NAME =
  "oracle/mds/xsd/restrictCustomization.xsd";
  /**
   * Class path resource names loaded through the context class loader in getSchemaGrammarResolver.
   */
  private static final String[] MDX_GRAMMAR_SCHEMAS = 
  {RESTRICT_CUST_SCHEMA_NAME};
  //Resource path for mds-mdx-properties.xsd
  private static final String ADDITIONAL_MDX_SCHEMA_NAME =
  "META-INF/mds-mdx-properties.xsd";
  
  //MDX standalone files for type generation
  private static final String RESTRICT_CUST_XML_NAME = 
  "oracle/mds/internal/dt/config/xml/restrictCustomization.xml";
  /**
   * Class path resource names parsed as standalone metadata files in
   * getStandaloneMetadataProvider.
   */
  private static final String[] MDX_GRAMMAR_XMLS = 
  {RESTRICT_CUST_XML_NAME};
  
  /**
   * Joined with RDF_BODY to form the seed content of a new, empty companion document.
   */
  private static final String RDF_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"; //NOI18N  
  private static final String RDF_BODY = "<rdf:RDF " +                                  //NOI18N
                                         "xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" " +  //NOI18N
                                         "xmlns:dc=\"http://purl.org/dc/elements/1.1/\">" +            //NOI18N
                                           "<rdf:Description rdf:about=\"/\"/>" +                     //NOI18N
                                         "</rdf:RDF>";                                                 //NOI18N
}
