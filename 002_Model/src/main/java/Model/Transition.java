package Model;

/**
 * A link of the flow of control. A normal transition (type 0) may have a guard condition; an
 * exception transition (type 1) is taken when its named exception is thrown.
 */
public class Transition extends ModelLink
{
	public static final int NORMAL = 0;
	public static final int EXCEPTION = 1;

	private int linkType = NORMAL;
	/**
	 * The guard object and its text are separate fields; setting one does not update the other.
	 */
	private Condition guard;
	private String guardCondition;
	private String exceptionName;

	public Transition(ModelProcess parent)
	{
		super(parent);
	}

	public int getLinkType()
	{
		return linkType;
	}

	public void setLinkType(int linkType)
	{
		this.linkType = linkType;
	}

	public Condition getGuard()
	{
		return guard;
	}

	public void setGuard(Condition guard)
	{
		this.guard = guard;
	}

	public String getGuardCondition()
	{
		return guardCondition;
	}

	public void setGuardCondition(String guardCondition)
	{
		this.guardCondition = guardCondition;
	}

	public String getExceptionName()
	{
		return exceptionName;
	}

	/**
	 * Naming the exception makes this an exception transition.
	 */
	public void setExceptionName(String exceptionName)
	{
		this.exceptionName = exceptionName;
		// The type switches to EXCEPTION even for a null name, and clearing the name does not
		// switch it back.
		this.linkType = EXCEPTION;
	}
}
