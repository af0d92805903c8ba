package Model;

import java.util.Vector;

/**
 * The process diagram of one map method, with its input and output business object parameters.
 */
public class ModelDLMMethod extends ModelDiagram
{
	/**
	 * Both lists start empty, never null.
	 */
	private Vector inputParms = new Vector();
	private Vector outputParms = new Vector();

	/**
	 * The input parameters, as ModelDLMParmReference elements in their order.
	 */
	public Vector getInputParms()
	{
		return inputParms;
	}

	public void addInputParm(ModelDLMParmReference parm)
	{
		// Parameters keep the order they were added in; nothing here sorts them by sequence
		// number.
		inputParms.addElement(parm);
	}

	/**
	 * The output parameters, as ModelDLMParmReference elements in their order.
	 */
	public Vector getOutputParms()
	{
		return outputParms;
	}

	public void addOutputParm(ModelDLMParmReference parm)
	{
		outputParms.addElement(parm);
	}
}
