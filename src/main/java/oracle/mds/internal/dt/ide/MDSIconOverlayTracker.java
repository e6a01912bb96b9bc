/*
 * Builds explorer icon overlays for MDS documents through one lazily created tracker registered
 * under OVERLAY_ID with the shared IconOverlayCache. isControlled admits leaf nodes, projects and
 * workspaces, and getOverlays returns one slot per element. Workspaces, projects and documents
 * customizable in the current context get no overlay; other documents get a locked icon with a
 * tooltip giving the reason, and read-only-exempted ones get only a tooltip. The workspace and
 * project found by getContext are kept between elements of one call and reset whenever a workspace
 * or project element appears.
 */
package oracle.mds.internal.dt.ide;

import java.net.URL;
import java.util.Iterator;

import javax.swing.Icon;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.explorer.IconOverlay;
import oracle.ide.explorer.IconOverlayCache;
import oracle.ide.explorer.IconOverlayTracker;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.library.AddinLibrary;
import oracle.jdeveloper.library.JLibrary;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.cust.CustRegistryImpl;
import oracle.mds.internal.dt.util.URLUtil;

/**
 * Tracks nodes for icon overlay information.
 */
public class MDSIconOverlayTracker
  extends IconOverlayTracker
{
  /**
   * Get the shared instance of MDSIconOverlayTracker
   * @return MDSIconOverlayTracker The shared instance, created on first use.
   */
  public static synchronized MDSIconOverlayTracker getInstance()
  {
    // Guarded by the class lock, so concurrent first calls still create exactly one tracker.
    if (sInstance == null)
      sInstance =
          new MDSIconOverlayTracker(OVERLAY_ID, IconOverlayCache.getInstance());

    return sInstance;
  }

  /*
   * @see oracle.ide.explorer.IconOverlayTracker#isControlled(Element)
   */
  protected boolean isControlled(Element element)
  {
    // && binds tighter than ||, so this reads (leaf and Node) or Project or Workspace; a folder
    // node that may have children and is neither is not controlled.
    if (!element.mayHaveChildren() && element instanceof Node || element instanceof Project || element instanceof Workspace)
    {
      return true;
    }

    return false;
  }

  /*
   * @see oracle.ide.explorer.IconOverlayTracker#getOverlays(Element[])
   */
  protected IconOverlay[] getOverlays(Element[] elements)
  {
    Workspace workspace = null;
    Project project = null;
    MDSDesignTimeImpl dt =
      (MDSDesignTimeImpl)MDSDesignTime.getInstance();
    CustRegistryImpl custReg =
      (CustRegistryImpl)dt.getCustomizationRegistry();
    Node node = null;
    Icon icon = null;
    String toolTip = null;

    // Same length as the input so indexes match; slots left unset stay null.
    IconOverlay[] overlays = new IconOverlay[elements.length];
    for (int i = 0; i < elements.length; i++)
    {
      // Assumes every element is a Node, as isControlled admits.
      node = (Node)elements[i];
      if( node instanceof Workspace )
      {
        // A workspace or project element clears the cached context, forcing a fresh getContext
        // lookup for the next customizable node.
        workspace = null;
      }
      else if( node instanceof Project )
      {
        project = null;
      }
      else
      {
        // Every document starts with the locked icon; only the exemption branch below removes it.
        icon      = OracleIcons.getIcon("overlay/locked.png");
        toolTip   = null;
        // Non-XML nodes skip the customization checks and reach the exempt or non-customizable
        // branch with a null tooltip.
        if( node instanceof XMLSourceNode )
        {
          // Customization and mdx documents are tested before customizability, so they always get
          // their own tooltips.
          if( URLUtil.isCustDoc(node.getURL(), null) )
          {
            // customization document
            toolTip = CustRes.get("MDS_CUST_NODE_TOOL_TIP");
          }
          else if( URLUtil.isMDXDoc(node.getURL(), null) )
          {
            // mdx document
            toolTip = CustRes.get("MDX_NODE_TOOL_TIP");
          }
          else if( dt.isCustomizable(node) )
          {
            // customizable node, but check additional restrictions
            // which might render this as non-customizable
            if( workspace == null ||
                project == null )
            {
              // getContext may return no workspace or project when no open project holds the node;
              // the next customizable node then looks them up again.
              Context context = getContext(node);
              workspace = context.getWorkspace();
              project   = context.getProject();
            }
            if( workspace != null &&
                dt.isCustomizationsEnabled(workspace) )
            {
              // ADF Page document
              if( URLUtil.isJSPX(node.getURL()) ) 
              {
                // With no project found, a JSPX page is treated as customizable.
                if( project == null ||
                    IdeUtils.isJSPXCustomizable(project)    )
                {
                  // Customizable node, and it has customization persistence set up
                  toolTip = null;
                }
                else
                {
                  // doesn't have the prerequisites set up
                  toolTip = CustRes.get("CUST_NO_ADFV_SETTINGS_TOOL_TIP");
                }
              }
              else if( workspace != null &&
                       dt.isStaticCustomizableOnly(node) &&
                       !dt.isCurrentCustContextStatic(workspace) )
              {
                toolTip = CustRes.get("CUST_NON_STATIC_CONTEXT_TOOL_TIP");
              }
              else
              {
                // Customizable node and supported customization context
                toolTip = null;
              }
              // continue leaves overlays[i] null: the node is customizable now, so it gets no
              // overlay.
              if( toolTip == null )
              {
                // customizable in the current context: no overlay
                continue;
              }
            }
            else
            {
              // customizable node, but customizations are not enabled
              toolTip = CustRes.get("CUST_NO_CUST_CONTEXT_TOOL_TIP");              
            }
          }
        }
        // Reached for non-XML nodes and for XML nodes that are neither customization, mdx nor
        // customizable documents.
        if( toolTip == null )
        {
          if( custReg.isExemptedFromReadOnly(node.getURL()) )
          {
            // the node is exempted from read-only
            icon    = null;
            // With a null icon the overlay carries only the tooltip.
            toolTip = CustRes.get("READ_ONLY_EXEMPTED_TOOL_TIP");
          }
          else
          {
            // the node is non-customizable
            toolTip = CustRes.get("NON_CUST_NODE_TOOL_TIP");
          }
        }        
        overlays[i] = new IconOverlay(icon, null, toolTip);
      }
    }
    return overlays;
  }
  
  /**
   * Finds the open workspace and project containing the node, either in
   * the project contents or, for jar URLs, in a non-addin project library.
   */
  private Context getContext(Node node)
  {
    // Returned empty, without workspace or project, when no open project contains the node.
    Context context = new Context();

    // The first open workspace and open project that match win; later ones are not examined.
    Iterator itr = Ide.getWorkspaces().getChildren();
    while( itr.hasNext() )
    {
      Element e = (Element)itr.next();
      if( !(e instanceof Workspace) )
      {
        continue;
      }

      Workspace workspace = (Workspace) e;
      if( !workspace.isOpen() )
      {
        continue;
      }

      Iterator itr2 = workspace.getChildren();
      while( itr2.hasNext() )
      {
        e = (Element)itr2.next();
        if( !(e instanceof Project) )
        {
          continue;
        }

        Project project = (Project)e;
        if( !project.isOpen() )
        {
          continue;
        }

        // Plain URLs are matched against the project's full content set, and jar URLs against its
        // library classpaths.
        if( !URLUtil.isJarUrl(node.getURL()) )
        {
          ContentSet contentSet =
            ProjectContent.getInstance(project).getAllContents();
          if( contentSet.canHaveMember(node.getURL()) )
          {
            context.setWorkspace(workspace);
            context.setProject(project);
            return context;
          }
        }
        else
        {
          JProjectLibraries projectLibraries =
            JProjectLibraries.getInstance(project);
          JLibrary[] libraries =
            projectLibraries.getLibraries();

          for( JLibrary library : libraries )
          {
            // Add-in libraries are skipped, so a jar found only on an add-in library does not tie
            // the node to the project.
            if( library instanceof AddinLibrary )
            {
              continue;
            }

            if( isWithinLibraryPath(library.getClassPath(), node.getURL()) )
            {
              context.setWorkspace(workspace);
              context.setProject(project);
              return context;
            }
          }
        }
      }
    }

    return context;
  }

  private boolean isWithinLibraryPath(URLPath path, URL url)
  {
    // A library without a classpath matches nothing.
    if( path == null )
    {
      return false;
    }

    // The node matches as soon as any classpath entry is a base URL of it.
    for( URL entry : path.asList() )
    {
      if( URLFileSystem.isBaseURLFor(entry, url) )
      {
        return true;
      }
    }

    return false;
  }


  /**
   * Creates a new instance.
   */
  private MDSIconOverlayTracker(String infoTypeId, IconOverlayCache cache)
  {
    super(infoTypeId, cache);
  }

  private static MDSIconOverlayTracker sInstance;
  /**
   * Identifier under which this tracker's overlay information is registered with the cache.
   */
  private static final String OVERLAY_ID = "mds.dt.overlay.tags";
}
