package PrineVel.BenchMark;

import PrineVel.BOFormatException;
import PrineVel.BusinessObjectInterface;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.NameFormatHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * BenchBOFormatHandler is a name-value handler whose only purpose is
 * to read in BOs specified in a benchmark config file
 * 
 */
public class BenchBOFormatHandler extends NameFormatHandler{

	/**
	 * Declare attributes
	 */
	protected BufferedReader bufReader;
	protected String END_BO_TOKEN = "<EndBO";
	protected String DELIMITER = ":";
	protected String START_BO_TOKEN = "<StartBO";
	protected String fileName;
	protected String ANGULAR_BRACKET = ">";
	int traceLevel;
	
	public static final String COPYRIGHT = 
		"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Constructor
	 */
	public BenchBOFormatHandler() {
	}

	/**
	 * Constructor. Attempts to open the file named <code>fileName</code>
	 *  and throws an exception if the file cannot be found
	 * @param fileName Name of the file to be read
	 */
	 
	public BenchBOFormatHandler(String fileName)
		throws Exception
	{
		this.fileName = fileName;
		try {
			openFile();
		} catch (Exception e) {
			throw e;
		}

	}	

	protected void openFile()
		throws Exception
	{
		try {
			File f1 = new File(fileName);
			FileReader fReader = new FileReader(f1);
			bufReader = new BufferedReader(fReader);
		} catch (FileNotFoundException e) {
			CxExceptionObject ceo =
				CxContext.msgs.generateMsg(45063, 8, fileName, e.getMessage());
			ceo.setExceptionStackString(e);
			CxContext.log.logMsg(ceo);
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Reads a BO specified by its name from the file associated
	 *  with this object
	 * @param r (Doesn't apply)
	 * @param objName Name of the BO to be fetched
	 * @return The <code>BusinessObjectInterface</code> instance
	 * representing the named BO from the file, or null if the
	 * BO cannot be found. Also returns null if an exception 
	 * occurs during the processing
	 */
	public BusinessObjectInterface getBO(Reader r, Object objName)
	{
		String BOName = (String)objName;
		BusinessObjectInterface bo = null;
		int numRewinds=0;
		String line;
		StringBuffer stringBuf = new StringBuffer();
		try {
			// On end of file the reader is reopened once, so a name missing from the file is
			// searched for from the start, and the search gives up after a second end of file.
			// This lets searches begin anywhere in the file.
			while (numRewinds < 2) 
			{
				if ((line = this.bufReader.readLine()) == null)
				{
					numRewinds++;
					rewindFile();
				} 
				else
				{
					// The start line is kept, trimmed, so that NameFormatHandler gets the whole
					// block from start to end.
					stringBuf.setLength(0);
					stringBuf.append(line.trim());
					stringBuf.append(NEWLINE);
					if (BOName.equalsIgnoreCase(getBONameFromLine(line)))
					{
						stringBuf.append(readBOFromFile(BOName));	
						NameFormatHandler nfh = new NameFormatHandler();
						return nfh.getBO(stringBuf.toString(), objName);
					}
				}
			}
		} catch (BOFormatException boe) {
			CxContext.log.logMsg(boe);
		} catch (Exception e) {
			CxExceptionObject ceo = CxContext.msgs.generateMsg(45064, 6, e.getMessage());
			CxContext.log.logMsg(ceo);			
		}
		
		// bo is never assigned, so null means not found or an error already logged.
		return bo;		
	}	
	
	protected void rewindFile()
		throws Exception
	{
		try {
			this.bufReader.close();
			openFile();
		} catch (Exception e) {
			throw e;
		}
	}
	
	protected String readBOFromFile(String BOName)
		throws IOException
	{
		StringBuffer sBuf = new StringBuffer();
		String line = null;
		try {
			while ((line = this.bufReader.readLine()) != null)
			{
				sBuf.append(line);
				// The end line is appended without a trailing NEWLINE. Matching uses indexOf, so
				// another BO whose name contains BOName can end the block.
				if (isEndBOToken(line, BOName))
				{
					break; 
				}
				sBuf.append(NEWLINE);
			}
		} catch (IOException e) {
			throw e;
		}
		return sBuf.toString();	
	}
	
	protected boolean isEndBOToken(String str, String BOName)
	{
		StringTokenizer st = new StringTokenizer(str, DELIMITER, false);
		try {
			String tok = st.nextToken();
			String bName = st.nextToken();
			if (!tok.equalsIgnoreCase(END_BO_TOKEN) ||
				bName.indexOf(BOName) < 0)
				return false;
			return true;
		} catch (NoSuchElementException e) {
			return false;
		} catch (NullPointerException npe) {
			return false;
		}
	}		

	protected String getBONameFromLine(String str)
	{
		StringTokenizer st = new StringTokenizer(str, DELIMITER, false);
		String tok;
		String bName;
		// A line with no ':' still yields its whole text as tok. A blank line has no tokens, so
		// it yields null.
		if (!st.hasMoreTokens())
			return null;
		tok = st.nextToken();
		if (tok.equalsIgnoreCase(START_BO_TOKEN))
		{
			bName = st.nextToken();
			if (bName != null && 
				 bName.indexOf(ANGULAR_BRACKET) > 0)
			{
				// The name is the text between ':' and the first '>'. A '>' at position 0 yields
				// null.
				return bName.substring(0, bName.indexOf(ANGULAR_BRACKET));
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
}
