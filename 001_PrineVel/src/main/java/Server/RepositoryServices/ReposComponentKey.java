/*
 * Immutable key pairing a component class with a component name; the constructor stores both and
 * the two getters return them unchanged.
 */
package Server.RepositoryServices;

public class ReposComponentKey implements ComponentDescriptorKey
{
	  public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";
	  final Class type;
	  final String name;
	  
	  public ReposComponentKey(Class type, String name)
	  {
		  this.type = type;
		  this.name = name;
	  }


	public Class getComponentClass() 
	{
		return type;
	}

	public String getComponentName() 
	{
		return name;
	}
}
