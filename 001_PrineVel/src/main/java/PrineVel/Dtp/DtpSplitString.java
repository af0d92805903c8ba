package PrineVel.Dtp;

import PrineVel.CxContext;
import PrineVel.Exceptions.DtpNoElementAtPositionException;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A string split into its parts at any of the delimiter characters, e.g. a map association
 * "name$type$sources" split at "$".
 */
public class DtpSplitString
{
	private Vector elements = new Vector();

	public DtpSplitString(String source, String delimiters)
	{
		// Each character of delimiters separates parts. Runs of delimiters and delimiters at
		// either end yield no empty parts, so "a$$b$" gives 2.
		StringTokenizer st = new StringTokenizer(source, delimiters);
		while (st.hasMoreTokens())
			elements.addElement(st.nextToken());
	}

	public int getElementCount()
	{
		// 0 for an empty source.
		return elements.size();
	}

	/**
	 * The part at the given 0-based position.
	 */
	public String elementAt(int position) throws DtpNoElementAtPositionException
	{
		if (position < 0 || position >= elements.size())
			throw new DtpNoElementAtPositionException(CxContext.msgs.generateMsg(
				"No element at position " + position, 6));
		return (String) elements.elementAt(position);
	}
}
