package Server.metadata.components;

import java.util.Set;

abstract class ComponentInSet
	extends
		Component
	implements
		AccessibleComponentInfo,
		ComponentInSetInfo
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	private boolean isAvailable = false;

	public ComponentInSet(String componentName, String componentClass)
	{
		super(componentName, componentClass);
	}

	/**
	 * This limited equals checks that o is an instance of this class
	 * and belongs to the same component set before comparing keys.
	 */
	public boolean equals(Object o)
	{
		// o must be this class or a subclass, and must belong to the very same set. The same key
		// in two sets is not equal.
		if (!getClass().isInstance(o))
			return false;

		if (getComponentSet() != ((ComponentInSet)o).getComponentSet())
			return false;

		return super.equals(o);
	}

	public boolean isAvailable()
	{
		return isAvailable;
	}

	public void setIsAvailable(boolean isAvailable)
	{
		this.isAvailable = isAvailable;
	}

	public abstract ComponentSet getComponentSet();

    abstract public Set getAllDependents();
}
