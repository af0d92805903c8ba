package RenvoNo;

import java.util.Vector;

/**
 * One message of a message file: its number, the lines of its text and the lines of its
 * explanation.
 */
public class Msg
{
	/**
	 * Both line vectors start empty and are never null, so a message may have no text or
	 * explanation lines.
	 */
	public String msgNumber;
	public Vector msgText = new Vector();
	public Vector msgExplanation = new Vector();

	public Msg(String msgNumber)
	{
		this.msgNumber = msgNumber;
	}
}
