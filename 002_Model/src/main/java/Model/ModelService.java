package Model;

import java.util.Vector;

/**
 * A service call node: the business object it is registered with (name, verb, reference name)
 * and the one of the called component, its wait timeout and its correlation sets.
 */
public class ModelService extends ModelNode
{
	/**
	 * The Reg fields name the business object the node is registered with; the Comp fields name
	 * the called component's.
	 */
	private String regBusObjName;
	private String regBusObjVerb;
	private String regBusObjRefName;
	private String compBusObjName;
	private String compBusObjVerb;
	private String compBusObjRefName;
	/**
	 * Null until set; NOTUSED_TYPE marks a timeout that is present but not used.
	 */
	private ModelTimeout timeout;
	private Vector correlationSets = new Vector();

	public ModelService(ModelProcess parent)
	{
		super(parent);
	}

	public String getRegBusObjName()
	{
		return regBusObjName;
	}

	public void setRegBusObjName(String regBusObjName)
	{
		this.regBusObjName = regBusObjName;
	}

	public String getRegBusObjVerb()
	{
		return regBusObjVerb;
	}

	public void setRegBusObjVerb(String regBusObjVerb)
	{
		this.regBusObjVerb = regBusObjVerb;
	}

	public String getRegBusObjRefName()
	{
		return regBusObjRefName;
	}

	public void setRegBusObjRefName(String regBusObjRefName)
	{
		this.regBusObjRefName = regBusObjRefName;
	}

	public String getCompBusObjName()
	{
		return compBusObjName;
	}

	public void setCompBusObjName(String compBusObjName)
	{
		this.compBusObjName = compBusObjName;
	}

	public String getCompBusObjVerb()
	{
		return compBusObjVerb;
	}

	public void setCompBusObjVerb(String compBusObjVerb)
	{
		this.compBusObjVerb = compBusObjVerb;
	}

	public String getCompBusObjRefName()
	{
		return compBusObjRefName;
	}

	public void setCompBusObjRefName(String compBusObjRefName)
	{
		this.compBusObjRefName = compBusObjRefName;
	}

	public ModelTimeout getTimeout()
	{
		return timeout;
	}

	public void setTimeout(ModelTimeout timeout)
	{
		this.timeout = timeout;
	}

	/**
	 * Creates a new correlation set and adds it to this node.
	 */
	public CorrelationSet createEmptySet()
	{
		CorrelationSet set = new CorrelationSet(this);
		// Each call adds a fresh set owned by this node, so repeated calls give several empty
		// sets.
		correlationSets.addElement(set);
		return set;
	}

	/**
	 * Returns the live list; changes made through it change this node's sets.
	 */
	public Vector getCorrelationSets()
	{
		return correlationSets;
	}
}
