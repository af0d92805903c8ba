package PrineVel;

import java.io.File;
import java.util.StringTokenizer;

/**
 * This class makes the filename platform specific, replacing '\' by the file separator char, for the given platform
 *
 */

public class FormatFileName
{
	public static final String COPYRIGHT =
	"(C) Copyright IBM Corporation 1997, 2003.";


	/**
	 * This method makes the filename platform specific, replacing '\' by the file separator char, for the given platform
	 *
	 * @param fileName name of the file
	 *
	 * @return fileName 
	 *
	 */


	static public String getLocalFileName(String fileName)
	{
		String token = null;
		String tmpString = new String();
		// Passing true returns each backslash as a token of its own, so every separator is kept
		// and replaced in place.
		StringTokenizer tokens = new StringTokenizer(fileName,"\\",true);
		while(tokens.hasMoreTokens())
		{
			token = tokens.nextToken();
			if(token.equals("\\"))
			{
				// A run of backslashes gives one separator each, for example "a\\b" with two
				// backslashes becomes "a//b" on a system whose separator is '/'.
				tmpString = tmpString + File.separatorChar;
			}
			else
			{
				tmpString = tmpString.concat(token);
			}
		}

		return tmpString;
	}

}
