package Model;

/**
 * An outbound service call, synchronous (waiting for the reply) unless set otherwise.
 */
public class ModelSendCall extends ModelService
{
	/**
	 * True by default; false makes the call not wait for the reply.
	 */
	private boolean sync = true;

	public ModelSendCall(ModelProcess parent)
	{
		super(parent);
	}

	public boolean isSync()
	{
		return sync;
	}

	public void setSync(boolean sync)
	{
		this.sync = sync;
	}
}
