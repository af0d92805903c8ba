/*
 * Handles a Node element. Component children go to XMLProjectComponent, and nested Node elements
 * come back to XMLProjectNode, so nodes can nest to any depth. It keeps no state and reads no
 * properties of its own.
 */
package JallaLin.XMLReposEntities;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLProjectNode extends XMLBaseProcessor
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    private static final String[] CHILD_TAG_NAMES =
    {
        "Component"
    };

    private static final String[] HANDLER_CLASS_NAMES =
    {
        "XMLProjectComponent"
    };

    private static final String[] XCHILD_TAG_NAMES =
    {
        "Node"
    };

    private static final String[] XHANDLER_CLASS_NAMES =
    {
        "XMLProjectNode"
    };

    private static final XMLProcessorFactory m_processorFactory =
        new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES, XCHILD_TAG_NAMES, XHANDLER_CLASS_NAMES);

    public XMLProjectNode()
    {
        super(m_processorFactory);
    }
}
