/*
 * Fills in a ReposProject, taken from the inherited delegate, from a Project element's name and
 * flags attributes and its Desc text. setAttribute stores the attributes and open writes them.
 * setProperty gathers the Desc text and close writes it, so a description is applied only once the
 * element is finished. Date and Node children go to their own handlers.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposProject;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLProject extends XMLBaseProcessor
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    private static final String[] CHILD_TAG_NAMES =
    {
        "Desc",
        "Date",
        "Owner",
        "Node"
    };

    /**
     * Matched to CHILD_TAG_NAMES by index; Desc and Owner have null here, so neither gets a
     * handler class.
     */
    private static final String[] HANDLER_CLASS_NAMES =
    {
        null,
        "XMLProjectDate",
        null,
        "XMLProjectNode"
    };

    private static final XMLProcessorFactory m_processorFactory =
        new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

    private static final String ATTRIBUTE_NAME  = "name";
    private static final String ATTRIBUTE_FLAGS = "flags";

    private static final String PROPERTY_DESC = "Desc";

    private static final String[] PROPERTY_TAG_NAMES =
    {
        PROPERTY_DESC
    };

    private String m_name;
    private String m_flags;
    private String m_desc;

    public XMLProject()
    {
        super(m_processorFactory, PROPERTY_TAG_NAMES);
    }

    public void reset()
    {
        m_name =
        m_flags =
        m_desc = null;
    }

    public void setAttribute(String strAttributeName, String  strValue) throws InterchangeExceptions
    {
        if (ATTRIBUTE_NAME.equals(strAttributeName))
            m_name = strValue;
        else if (ATTRIBUTE_FLAGS.equals(strAttributeName))
            m_flags = strValue;
    }

     public void setProperty(String strPropertyName, String strValue) throws InterchangeExceptions
    {
        if(PROPERTY_DESC.equals(strPropertyName))
        {
            m_desc =  XMLBaseProcessor.append(m_desc, strValue);
        }
    }

    public void open() throws InterchangeExceptions
    {
        ReposProject delegate = (ReposProject) super.getDelegate();
        // Each value is written only when its attribute was present, so a missing attribute leaves
        // the project's current value in place.
        if (m_name != null)
            delegate.setProjectName(m_name);
        if (m_flags != null)
            delegate.setClientFlags(parseSafeInt(m_flags));
    }

    public void close() throws InterchangeExceptions
    {
        ReposProject delegate = (ReposProject) super.getDelegate();
        if (m_desc != null)
            delegate.setDescription(m_desc);
    }
}
