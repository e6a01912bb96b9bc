package oracle.mds.dt.cust;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.annotation.AnnotationModel;
import oracle.bali.xml.model.annotation.AnnotationProperty;
import oracle.bali.xml.model.annotation.AnnotationProvider;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.model.Workspace;
import oracle.mds.config.CustConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.cust.CustClassList;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.config.ApplicationConfig;
import oracle.mds.internal.dt.ide.MDSWorkspaceProperties;
import oracle.mds.internal.dt.xml.model.impl.MDXAnnotationModel;
import oracle.mds.internal.dt.xml.model.impl.MDXAnnotationProperty;
import oracle.mds.internal.dt.xml.model.impl.MDXAnnotationProvider;
import oracle.mds.internal.util.StringUtil;
import oracle.mds.internal.util.xml.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Provides access to the mapping between the design time and the customization
 * context.
 */
public class CustomizationManager
{
  /**
   * Get the current customization context.
   *
   * @param application
   *          the active context.
   * @return the customization context that maps to the design time. This can be
   *         null if there is no mapping.
   */
  public CustClassList getCurrentCustomizationContext(Workspace application)
  {
    // The cast assumes the design time singleton is always an MDSDesignTimeImpl; any other
    // implementation causes a ClassCastException here.
    MDSDesignTimeImpl dt = (MDSDesignTimeImpl) MDSDesignTime.getInstance();
    if (dt.isCustomizationRole())
    {
      try
      {
        // Passing true lets this call create the application configuration when none exists yet,
        // so merely asking for the context can create it.
        ApplicationConfig config = dt.getOrCreateApplicationConfig(application, true);
        CustConfig custConfig = config.getCustConfig();
        if (custConfig == null)
        {
          return null;
        }
        // Only the first mapping is used. An empty mappings array throws
        // ArrayIndexOutOfBoundsException, which the catch below does not handle.
        return custConfig.getMappings()[0].getCustClassList();
      }
      catch (MDSConfigurationException ce)
      {
        // not bother if it did not go right
        return null;
      }
    }
    else
    {
      return null;
    }
  }

  /**
   * Get a list of design time customization libraries.
   *
   * @param workspace
   *          the active context.
   * @return the list of customization libraries (JAR or class directory)
   */
  public List<URL> getCustomizationLibraries(Workspace workspace)
  {
    MDSWorkspaceProperties wps = new MDSWorkspaceProperties(workspace);
    // The wrapper is read-only, so callers cannot add or remove libraries through the returned
    // list.
    return Collections.unmodifiableList(wps.getCustomizationLibraries());
  }

  /**
   * Checks if customization is allowed for the XML document.
   *
   * @param context
   *          the XML context of the document.
   * @return true if customization is allowed for the document.
   */
  public boolean isCustomizationAllowed(XmlContext context)
  {
    if (context == null || !MDSDesignTime.getInstance().isMdxEnabled())
    {
      return false;
    }

    XmlModel model = context.getModel();
    if (model == null)
    {
      return false;
    }

    // The read lock is taken only after the context and model have passed their null checks, so
    // the finally block always has a model to release. Every early return inside the try still
    // releases the lock.
    model.acquireReadLock();
    try
    {
      Document doc = model.getDocument();
      if (doc == null)
      {
        return false;
      }

      Element root = doc.getDocumentElement();
      if (root == null)
      {
        return false;
      }

      AnnotationModel am = context.getAnnotationModel();
      // The instanceof test already rejects null, so the null check here only makes the intent
      // explicit.
      if (am == null || !(am instanceof MDXAnnotationModel))
      {
        return false;
      }

      AnnotationProvider ap = am.getAnnotationProvider(root);
      if (ap == null || !(ap instanceof MDXAnnotationProvider))
      {
        return false;
      }

      // The annotation is looked up under the MDS namespace. The setter below uses the same name,
      // and the two must stay in sync.
      QualifiedName ca = QualifiedName.getQualifiedName("http://xmlns.oracle.com/mds",
                                                        "customizationAllowed");
      AnnotationProperty result = ap.getAnnotationProperty(ca);
      if (result == null || !(result instanceof MDXAnnotationProperty))
      {
        return false;
      }

      String value = result.getValue();
      if (value == null)
      {
        return false;
      }

      // Any text other than "true", ignoring case, gives false. For example, "TRUE" gives true,
      // while "yes" and "1" give false.
      return Boolean.parseBoolean(value);
    }
    catch (Exception e)
    {
      // Any failure while reading the annotation is logged and treated as "not allowed" rather
      // than passed on to the caller.
      MDSDTLogger.log(ExceptionArb.ERROR_RETRIEVING_MDX_PROPERTY,
                      "customizationAllowed",
                      e);
      return false;
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  /**
   * Checks if the application configuration has valid customization
   * configuration settings.
   *
   * @param application
   *          the active design time application
   *
   * @return true if configuration has valid custConfig
   */
  public boolean isCustConfigValid(Workspace application)
  {
    URL adfConfigURL = IdeUtils.getApplicationAdfConfig(application);
    if (adfConfigURL != null)
    {
      Document configDoc;

      try
      {
        // A missing adf-config URL, a read failure or a parse failure all make the configuration
        // count as invalid.
        configDoc = DOMUtil.parse(adfConfigURL);
      }
      catch (IOException ie)
      {
        return false;
      }
      catch (SAXException se)
      {
        return false;
      }

      if (configDoc == null)
      {
        return false;
      }

      NodeList nl = configDoc.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config",
                                                     "cust-config");
      // Exactly one cust-config element is required, so zero or several elements both make the
      // configuration invalid.
      if (nl == null || nl.getLength() != 1)
      {
        return false;
      }

      Element configElem = (Element) nl.item(0);
      if (configElem == null)
      {
        return false;
      }

      // make sure we have customization-class
      NodeList cc = configElem.getElementsByTagName("customization-class");
      if (cc == null || cc.getLength() <= 0)
      {
        return false;
      }

      Element ccElem = (Element) cc.item(0);
      // Only the first customization-class is checked. Its name attribute must be non-empty, since
      // getAttribute returns an empty string when the attribute is absent.
      if (StringUtil.isEmptyOrNull(ccElem.getAttribute("name")))
      {
        return false;
      }

      return true;
    }

    return false;
  }

  /**
   * Set the mdx customizationAllowed setting for the XML context.
   *
   * @param context
   *          the XML context to operate on.
   * @param allowCustomizations
   *          the value to use for customizationAllowed.
   */
  public void setCustomizationAllowed(XmlContext context,
                                      final boolean allowCustomizations)
  {
    if (context == null)
    {
      return;
    }

    XmlModel model = context.getModel();
    // The update runs as a named transaction on the model, so the change is recorded as a single
    // edit. If the document, root or MDX annotation support is missing, it quietly does nothing.
    new FixedNameTransactionTask("Update Customization Allowed Settting")
      {
        public void performTask(AbstractModel model)
        {
          try
          {
            Document doc = model.getDocument();
            if (doc == null)
            {
              return;
            }

            Element root = doc.getDocumentElement();
            if (root == null)
            {
              return;
            }

            AnnotationModel am = model.getContext().getAnnotationModel();
            if (am == null || !(am instanceof MDXAnnotationModel))
            {
              return;
            }

            AnnotationProvider ap = am.getAnnotationProvider(root);
            if (ap == null || !(ap instanceof MDXAnnotationProvider))
            {
              return;
            }

            QualifiedName ca = QualifiedName.getQualifiedName("http://xmlns.oracle.com/mds",
                                                              "customizationAllowed");
            // The value is written as the literal "true" or "false", which the parse in
            // isCustomizationAllowed reads back.
            ap.addAnnotationProperty(ca,
                                     (allowCustomizations) ? Boolean.TRUE.toString() :
                                        Boolean.FALSE.toString());
          }
          catch (Exception e)
          {
            // Failures are only logged, so the caller gets no signal that the setting was not
            // written.
            MDSDTLogger.log(ExceptionArb.ERROR_SETTING_MDX_PROPERTY,
                            "customizationAllowed",
                            e);
          }
        }
      }.run(model);
  }
}
