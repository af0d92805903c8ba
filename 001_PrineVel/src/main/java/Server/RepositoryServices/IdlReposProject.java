package Server.RepositoryServices;

import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.ICwServerException;
import PrideTia.IReposProjectPOA;
import PrideTia.ProjElementId;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Project IDL CORBA stub; this is the interface from the CORBA client to Infrastructure.
 *
 */

public class IdlReposProject extends IReposProjectPOA {
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
    
    private ReposProject m_delegate;
    
    public IdlReposProject(ReposProject p_delegate) {
        m_delegate = p_delegate;
    }
    
    /**
     * Set the contents of the project
     */
    
    public void IsetContent(String p_content) {
    	m_delegate.setBlob(p_content);
    }
    
    /**
     * Returns the name of the linked object.
     */
    public String IgetName() {
        String l_name = m_delegate.getProjectName();
        // A null project name is returned as an empty string, because a CORBA string result cannot
        // carry null back to the client.
        if (l_name == null)
            return "";
        else
            return l_name;
    }
    
    /**
     * Obtain XML structure version number of current project
     */
    public String IgetStructureVersion() {
        // getStructureVersion() is dereferenced before the null test, so a null version object
        // throws here and the empty-string branch below only covers a null from toString().
        String l_ver = m_delegate.getStructureVersion().toString();
        if(l_ver == null)
            return "";
        else
            return l_ver;
    }
    
    /**
     * Set XML structure version number for current project
     * @exception ICwServerException on error
     */
    public void IsetStructureVersion(String p_strVer)
        throws ICwServerException{
        try {
            m_delegate.setStructureVersion(p_strVer);
        } catch(InterchangeExceptions l_ex) {
            // The server error is built from the message and message number of the wrapped
            // exception object, so the client sees the same numbered message the repository
            // raised.
            throw new ICwServerException(l_ex.getMessage(), l_ex.getExceptionObject().getMsgNumber(), 4, 0);
        }
    }
    
    /**
     * Writes project info to the underlying storage. 
     * @exception ICwServerException on error
     */
    public void Isave() throws ICwServerException {
        try {
            m_delegate.write();
        } catch (InterchangeExceptions l_ex) {
            throw new ICwServerException(l_ex.getMessage(), l_ex.getExceptionObject().getMsgNumber(), 4, 0);
        }
    }
    
    /**
     * Returns the project content i.e. the XML in the project blob
     */
    public String IgetContent() {
    	String l_content = m_delegate.getBlob();
    	if(l_content == null)
    		return "";
    	else
    		return l_content;
    }
    /**
     * Returns the system and base name of each element in the project
     */
    public final ProjElementId[] IgetElementsInfo()
    {
		// With no delegate the client gets an empty array, not a failure; the other methods here
		// have no such check and would throw.
		if (m_delegate == null)
			return new ProjElementId[0];
		
		ArrayList l_names = m_delegate.getElementNames();
		int l_count = l_names.size();
		Vector l_vector = new Vector(l_count);
		for (int i = 0; i < l_count; i++)
		{
			// Each entry is itself a list holding the system name at index 0 and the base name at
			// index 1, and the casts assume exactly that shape.
			ArrayList l_lst = (ArrayList)l_names.get(i);
			String l_system = (String)l_lst.get(0);
			String l_baseName = (String)l_lst.get(1);
			
			// Null names are replaced by empty strings because the ProjElementId fields are sent
			// over CORBA and cannot be null.
			if (l_system == null)
				l_system = "";
			if (l_baseName == null)
				l_baseName = "";
				
			ProjElementId l_projElm = new ProjElementId(l_system, l_baseName);
			l_vector.addElement(l_projElm);	
		}
		
		// The vector is copied into an exact-size array, so the client gets one element per name
		// entry in the same order.
		ProjElementId l_ProjElmArray[] = new ProjElementId[l_vector.size()];
		l_vector.copyInto(l_ProjElmArray);
		return l_ProjElmArray;
	}

}
