/*
 * Wraps a java.util.Enumeration as a CORBA connector-mapping enumeration servant; callers test
 * IhasMoreElements before each InextElement, and the wrapped enumeration can be read or replaced
 * at any time.
 */
package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposConnMapping;
import PrideTia.IReposConnMappingEnumPOA;

import java.util.Enumeration;

public class IdlReposConnMappingEnum extends IReposConnMappingEnumPOA
{
	
    public static final String COPYRIGHT = 
		"(C) Copyright Example Vendor 1997, 2004.";
	
	private Enumeration enum_;

	public IdlReposConnMappingEnum (Enumeration enum_) 
	{
		this.enum_ = enum_; 
	}

	public final boolean IhasMoreElements () 
	{ 
        return enum_.hasMoreElements();
    } 


	public final IReposConnMapping InextElement () throws ICxServerError 
	{
		try
        {
			// Any failure, including an exhausted enumeration or an element that is not an
			// IReposConnMapping, becomes ICxServerError with code 0.
			return ((IReposConnMapping) enum_.nextElement());
		}
        catch (Exception e) 
		{
			throw new ICxServerError (e.toString(), 0);
		}
	}

	public Enumeration getEnum () { return enum_; }

    public void setEnum (Enumeration enum_) { this.enum_ = enum_; }
}
