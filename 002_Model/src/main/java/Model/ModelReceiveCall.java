package Model;

/**
 * An inbound service call: the process waits here for a call to arrive.
 */
public class ModelReceiveCall extends ModelService
{
	/**
	 * Its correlation sets and timeout come from ModelService.
	 */
	public ModelReceiveCall(ModelProcess parent)
	{
		super(parent);
	}
}
