/*
 * An XML source node which, in the customization role, takes its parser configuration from the
 * matching base node, and otherwise uses the inherited configuration.
 */
package oracle.mds.internal.dt.ide;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.buffer.ParserConfiguration;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.internal.dt.IdeUtils;

public class MDSCustomizationNode extends XMLSourceNode {
    public MDSCustomizationNode(URL url) {
        super(url);
    }

    public MDSCustomizationNode() {
    }

    @Override
    public ParserConfiguration getParserConfiguration(JDevXmlContext xmlContext) {
        XMLSourceNode baseNode = null;
        // in the customization role use the parser configuration of the base node
        if(MDSDesignTime.getInstance().isCustomizationRole() && xmlContext != null) {
            baseNode = IdeUtils.getBaseSourceNode(xmlContext);
        }
        // baseNode stays null outside the customization role, when xmlContext is null, or when no
        // base is found, and each of these cases reaches the inherited configuration at the end.
        if (baseNode != null) {
            // The base node is put in a new context that keeps this document's workspace and
            // project, so its XML context belongs to the same project.
            Context baseNodeContext = new Context(null,
                    xmlContext.getWorkspace(),
                    xmlContext.getProject(),
                    baseNode);
            JDevXmlContext baseNodeXMLContext =
                   JDevXmlContext.getXmlContext(baseNodeContext);
            return baseNode.getParserConfiguration(baseNodeXMLContext);
          }
        return super.getParserConfiguration(xmlContext);
    }
}
