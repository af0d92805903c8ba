package Model;

import java.io.Serializable;

/**
 * A business object parameter of a map method: its variable name, its business object type and
 * its place in the parameter list.
 */
public class ModelDLMParmReference implements Serializable
{
	/**
	 * A fixed value, so saved instances still deserialize after compatible class changes.
	 */
	static final long serialVersionUID = 1234554321L;

	private String parmVarName;
	private String type;
	/**
	 * Position in the parameter list, stored as given.
	 */
	private int seqNo;

	public ModelDLMParmReference(String parmVarName, String type, int seqNo)
	{
		this.parmVarName = parmVarName;
		this.type = type;
		this.seqNo = seqNo;
	}

	public String getParmVarName()
	{
		return parmVarName;
	}

	public String getType()
	{
		return type;
	}

	public int getSeqNo()
	{
		return seqNo;
	}
}
