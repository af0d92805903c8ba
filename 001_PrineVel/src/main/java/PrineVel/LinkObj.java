package PrineVel;

/**
 * Node of a LinkHeader list
 */

public class LinkObj
{
    public static final String COPYRIGHT =
		"(C) Copyright Sample Software Ltd. 1997, 2003.";
    protected String name;
	/**
	 * Set only through LinkHeader. delink leaves a removed node's own next and prev unchanged.
	 */
	protected LinkObj next;
	protected LinkObj prev;


/**
 * Constructor with  the name
 *
 * @param nm		Name of LinkObj
 */

	public LinkObj(String nm)
	{
		name = nm;
	}

	/**
	 * Return the name of LinkObj
	 *
	 * @return String name of LinkObj
	 */
	public String getName()
	{
		return name;
	}
}
