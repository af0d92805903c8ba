package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposPropEnumPOA;
import PrideTia.IReposProperty;

import java.util.Enumeration;

/**
  Property enumeration CORBA stub wrapping an enumeration of properties.
*/

public class IdlReposPropEnum extends IReposPropEnumPOA
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";

	private java.util.Enumeration enum_;

	public IdlReposPropEnum(java.util.Enumeration enum_)
	{
		this.enum_ = enum_;
	}

	/**
	  @return  boolean  true if there are more properties
	*/
	public final boolean IhasMoreElements()
	{
		return enum_.hasMoreElements();
	}

	/**
	  @return  IReposProperty  the next property
	  @exception ICxServerError  on error
	*/
	public final IReposProperty InextElement()
	throws ICxServerError
	{
	  try
	  {
		// Elements are cast to IReposProperty, so the wrapped enumeration must hold CORBA property
		// references.
		return (IReposProperty)enum_.nextElement();
	  } 
	  catch (Exception l_ex)
	  {
		  // The whole exception text, class name included, is passed on, because an exhausted
		  // enumeration may carry no message of its own.
		  throw new ICxServerError(l_ex.toString(), 0);
	  }
	 }

	public java.util.Enumeration getEnum() {
		return enum_;
	}

	public void setEnum(java.util.Enumeration enum_) {
		this.enum_ = enum_;
	}
}
