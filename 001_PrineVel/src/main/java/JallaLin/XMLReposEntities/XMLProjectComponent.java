/*
 * Looks up a project element in the ReposProject held as the inherited delegate and sets its
 * description. open fetches the element only for a component that has a type, a name and kind
 * cwentity. close then writes the gathered Desc text to that element. getDelegate exposes the
 * element until removeDelegate clears it.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposProjElement;
import Server.RepositoryServices.ReposProject;

import JallaLin.XMLBaseProcessor;

public class XMLProjectComponent extends XMLBaseProcessor
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    private static final String ATTRIBUTE_TYPE  = "type";
    private static final String ATTRIBUTE_NAME  = "name";
    private static final String ATTRIBUTE_KIND  = "kind";

    private static final String ATTRIBUTE_KIND_CW_ENTITY  = "cwentity";

    private static final String PROPERTY_DESC = "Desc";

    private static final String[] PROPERTY_TAG_NAMES =
    {
        PROPERTY_DESC
    };

    private String m_type;
    private String m_name;
    private String m_kind;
    private String m_desc;

    private ReposProjElement m_projElement;

    public XMLProjectComponent()
    {
        // With no processor factory, this handler has no child handlers, and Desc is the only
        // property it reads.
        super(null, PROPERTY_TAG_NAMES);
    }

    public void reset()
    {
        m_type =
        m_name =
        m_kind =
        m_desc = null;
    }

    public void setAttribute(String strAttributeName, String  strValue) throws InterchangeExceptions
    {
        if (ATTRIBUTE_TYPE.equals(strAttributeName))
            m_type =  strValue;
        else if (ATTRIBUTE_NAME.equals(strAttributeName))
            m_name =  strValue;
        else if (ATTRIBUTE_KIND.equals(strAttributeName))
            m_kind =  strValue;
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
        // Calling equals on the constant keeps a missing kind from throwing. For kind "file" or no
        // kind at all, no element is fetched here.
        if (m_type != null && m_name != null && ATTRIBUTE_KIND_CW_ENTITY.equals(m_kind))
        {
            ReposProject reposProj = (ReposProject) super.getDelegate();
            m_projElement = reposProj.getElementInstance(m_name, m_type);
        }
    }

    public void close() throws InterchangeExceptions
    {
        // Both checks are needed: a null element means open skipped the component, and null Desc
        // text means there is nothing to write.
        if (m_projElement != null && m_desc != null)
            m_projElement.setDescription(m_desc);
    }

	public Object getDelegate()
	{
		return m_projElement;
	}

    public void removeDelegate()
    {
        m_projElement = null;
        super.removeDelegate();
    }

}
