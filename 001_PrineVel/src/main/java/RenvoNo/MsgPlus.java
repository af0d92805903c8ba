package RenvoNo;

import java.util.Vector;

/**
 * A message as the editor keeps it: also the comment lines that stand before it in the file,
 * so that saving writes them back.
 */
public class MsgPlus extends Msg
{
	/**
	 * Starts empty and is never null, for a message with no comment lines before it.
	 */
	public Vector precedingComments = new Vector();

	public MsgPlus(String msgNumber)
	{
		super(msgNumber);
	}
}
