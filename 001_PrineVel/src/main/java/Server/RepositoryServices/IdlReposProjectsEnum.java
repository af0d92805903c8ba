package Server.RepositoryServices;

import PrideTia.ICwServerException;
import PrideTia.IReposProject;
import PrideTia.IReposProjectsEnumPOA;

import java.util.Enumeration;

/**
 * Enumeration IDL CORBA stub; this is the interface from the CORBA client to Infrastructure.
 * This structure wraps around an enumeration forwarding its methods to the underlying enumeration.
 */

public class IdlReposProjectsEnum extends IReposProjectsEnumPOA {
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
    
    private Enumeration m_enum;
    
    public IdlReposProjectsEnum(Enumeration p_enum) {
        m_enum = p_enum;
    }
    
    /**
     * Returns the next project in the enumeration
     */
    public IReposProject InextElement() throws ICwServerException {
        try {
            // Each element must already be an IReposProject object reference, since the cast would
            // fail on a plain repository project.
            return (IReposProject)m_enum.nextElement();
        } catch (Exception e) {
        	// Any failure, including running past the end, becomes a server exception with message
        	// number zero, so the client cannot tell the causes apart by number.
        	throw new ICwServerException(e.getMessage(), 0, 4, 0);
        }
    }
    
    /**
     * Checks if there are more projects in the enumeration
     */
    public boolean IhasMoreElements() {
        return m_enum.hasMoreElements();
    }
}
