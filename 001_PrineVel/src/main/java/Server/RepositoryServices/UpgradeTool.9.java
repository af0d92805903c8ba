package Server.RepositoryServices;

import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IReposBusObjReference;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposScenario;
import PrideTia.MapsAssociated;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.SystemException;

/**
 * Converts sectioned text, with one "Key value" field per line and "[Section]" headers, into
 * repository objects or echoed output; field keys match case-insensitively, and every failure
 * reports, calls undo(), then exits with -1.
 */
public class UpgradeTool
{
	private int currentLineNumber = 1;
	private PrintWriter conversionOutStream;
	/**
	 * This field has the same name as its class, so every GenericUIConsole.printMessage or
	 * exitSystem call below goes through this instance.
	 */
	private static Console GenericUIConsole = new GenericUIConsole();
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Reads one MapsAssociated section in fixed order: CollaborationName, PortName, MapName,
	 * MapType, MapDirection, then [End]; a field out of order is a syntax error.
	 */
	private void readMapRefForBusObj(
	BufferedReader conversionInStream,
	IReposCollaborationTemplate instance)
	throws UIExitException
	{
		MapsAssociated mapRef = null;
		IReposBusObjReference busObjRef = null;
		try
		{
			StringTokenizer st = readLine(conversionInStream);
			if(st == null)
			{
				GenericUIConsole.printMessage(2,(LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
				undo();
				GenericUIConsole.exitSystem(-1,(LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			}
			String tokenBuffer = getTrimmedToken(st);
			/* Read owner name line*/
			if (!tokenBuffer.equalsIgnoreCase("CollaborationName"))
			{
				// Only the CollaborationName key is checked; its value is never read.
				genSyntaxError(conversionInStream, "MapsAssociated must have the collaboration name as the first field");
			}
			/* Read port name */
			st = readLine(conversionInStream);
			tokenBuffer = getTrimmedToken(st);
			if (!tokenBuffer.equalsIgnoreCase("PortName"))
			{
				genSyntaxError(conversionInStream, "MapsAssociated must have the port name attribute.");
			}
			// The PortName value is both the business object reference looked up on the template
			// and the AssociatedOwnerName.
			String collabName = getTillEndOfLine(st);
			if (collabName == null)
			{
				genSyntaxError(conversionInStream, "Null business object reference name encountered");
			}
			busObjRef = instance.IgetBusObjRef(collabName);
			mapRef = new MapsAssociated();
			mapRef.OwnerName = instance.Iname();
			mapRef.AssociatedOwnerName = collabName;
			mapRef.OwnerType = 1;
			/* Read map name */
			st = readLine(conversionInStream);
			tokenBuffer = getTrimmedToken(st);
			if (!tokenBuffer.equalsIgnoreCase("MapName"))
			{
				genSyntaxError(conversionInStream, "MapsAssociated must have the map name attribute.");
			}
			String mapName = getTillEndOfLine(st);
			if (mapName == null)
			{
				genSyntaxError(conversionInStream, "Null map name encountered");
			}
			mapRef.MapName = mapName;
			/* Read map type */
			st = readLine(conversionInStream);
			tokenBuffer = getTrimmedToken(st);
			if (!tokenBuffer.equalsIgnoreCase("MapType"))
			{
				genSyntaxError(conversionInStream, "MapsAssociated must have the map type attribute.");
			}
			String mapType = getTillEndOfLine(st);
			if (mapType == null)
			{
				genSyntaxError(conversionInStream, "Null map type encountered");
			}
			// Value matching is case-sensitive, unlike the keys; only "NativeMap" gives 2, and any
			// other text gives 0.
			if (mapType.equals("NativeMap"))
			{
				mapRef.MapType = 2;
			}
			else
			{
				mapRef.MapType = 0;
			}
			/* Read map direction */
			st = readLine(conversionInStream);
			tokenBuffer = getTrimmedToken(st);
			if (!tokenBuffer.equalsIgnoreCase("MapDirection"))
			{
				genSyntaxError(conversionInStream, "MapsAssociated must have the map direction attribute.");
			}
			String mapDirection = getTillEndOfLine(st);
			if (mapDirection == null)
			{
				genSyntaxError(conversionInStream, "Null map direction encountered");
			}
			// "InBoundToServer" gives 1 and "ReturnToAccessCaller" gives 2; any other text gives
			// 0.
			if (mapDirection.equals("InBoundToServer"))
			{
				mapRef.DirectionOfMap = 1;
			}
			else if (mapDirection.equals("ReturnToAccessCaller"))
			{
				mapRef.DirectionOfMap = 2;
			}
			else
			{
				mapRef.DirectionOfMap = 0;
			}
			/* Read end of section */
			st = readLine(conversionInStream);
			tokenBuffer = getTrimmedToken(st);
			if (!tokenBuffer.equalsIgnoreCase("[End]"))
			{
				genSyntaxError(conversionInStream, "End missing.");
			}
			// The map is attached and the template saved only after [End] has been read, so a
			// truncated section changes nothing here.
			MapsAssociated[] tempMapsArray = { mapRef };
			busObjRef.IaddMaps(tempMapsArray);
			instance.Isave();
		}
		catch (ICxServerError e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
		}
		catch (ICwServerException e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
		}
		catch (SystemException sysex)
		{
			GenericUIConsole.printMessage(2, "ORB Error: " + sysex.toString());
			undo();
			GenericUIConsole.exitSystem(-1, "ORB Error: " + sysex.toString());
		}
		catch (NoSuchElementException e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
		}
	}

	/**
	 * Echoes one business object reference section to conversionOutStream instead of writing it to
	 * the repository; the name must come first, and other fields and subsections may follow in any
	 * order until [End].
	 */
	private void readBusObjRef(
	BufferedReader conversionInStream,
	String repReposNode)
	throws UIExitException
	{
		String tempBufferString = null;
		String tokenBuffer = null;
		StringTokenizer st = null;
		try
		{
			// This exit happens before any line is read and does not call undo().
			if(repReposNode == null)
			{
				GenericUIConsole.printMessage(2, "FATAL ERROR ENCOUNTERED.  UNABLE TO CONVERT FILE");
				GenericUIConsole.exitSystem(-1, "FATAL ERROR ENCOUNTERED.  UNABLE TO CONVERT FILE");
			}
			st = readLine(conversionInStream);
			if(st == null)
			{
				GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
				undo();
				GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			}
			tokenBuffer = getTrimmedToken(st);
			/* Check if first field is name. */
			if (!tokenBuffer.equalsIgnoreCase("name"))
			{
				genSyntaxError(conversionInStream,"Business Object References must have the name as the first field");
			}
			tempBufferString = getTillEndOfLine(st);
			if (tempBufferString == null)
			{
				genSyntaxError(conversionInStream, "Null business object reference name encountered");
			}
			conversionOutStream.print("\tName = " + tempBufferString + LINE_SEPARATOR);
			boolean propertiesDone = false;
			while (propertiesDone == false)
			{
				// Tokens left on the current line are used before the next line is read, so a
				// field may follow another on the same line.
				if (st.hasMoreElements() == false)
					st = readLine(conversionInStream);
				if(st == null)
				{
					GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
					undo();
					GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
				}
				tokenBuffer = getTrimmedToken(st);
				if (tokenBuffer.startsWith("["))
				{
					// Splitting on "[] " turns "[Property]" into "Property" and "[End]" into
					// "End".
					StringTokenizer tempSt = new StringTokenizer(tokenBuffer, "[] ", false);
					tempBufferString = tempSt.nextToken();
					/* New Property Section */
					if (tempBufferString.equalsIgnoreCase("Property"))
					{
						conversionOutStream.print(LINE_SEPARATOR + "\t[Property]" + LINE_SEPARATOR);
						// Properties here have no scenario, so null is passed.
						readProperty(conversionInStream, null);
						continue;
					}
					/* New Verb Section */
					else if (tempBufferString.equalsIgnoreCase("Verb"))
					{
						conversionOutStream.print(LINE_SEPARATOR + "\t[Verb]" + LINE_SEPARATOR);
						readBusObjSpecVerb(conversionInStream, repReposNode);
						continue;
					}
					/* End Section */
					else if (tempBufferString.equalsIgnoreCase("end"))
					{
						conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
						propertiesDone = true;
						continue;
					}
					else
					{
						genSyntaxError(conversionInStream, "Unknown token \"" + tempBufferString + "\" encountered.");
					}
				}
				/* BusObjType field */
				else if (tokenBuffer.equalsIgnoreCase("BusObjType"))
				{
					tempBufferString = getTillEndOfLine(st);
					if (tempBufferString != null)
					{
						conversionOutStream.print("\tBusObjType = " + tempBufferString + LINE_SEPARATOR);
					}
					continue;
				}
				/* IsRequired field */
				else if (tokenBuffer.equalsIgnoreCase("IsRequired"))
				{
					try
					{
						tempBufferString = getTrimmedToken(st);
						// new Boolean gives true only for "true" in any case; any other word is
						// written as false.
						Boolean isRequiredBool = new Boolean(tempBufferString);
						conversionOutStream.print("\tIsRequired = " + isRequiredBool.toString() + LINE_SEPARATOR);
						continue;
					}
					catch (NoSuchElementException e) // Null field
					{
					}
				}
				/* IsConfigured field */
				else if (tokenBuffer.equalsIgnoreCase("IsConfigured"))
				{
					try
					{
						tempBufferString = getTrimmedToken(st);
						Boolean isConfiguredBool = new Boolean(tempBufferString);
						conversionOutStream.print("\tIsConfigured = " + isConfiguredBool.toString() + LINE_SEPARATOR);
						continue;
					}
					catch (NoSuchElementException e) // Null field
					{
					}
				}
				/* ConnectorName field */
				else if (tokenBuffer.equalsIgnoreCase("connectorName"))
				{
					tempBufferString = getTillEndOfLine(st);
					if (tempBufferString != null)
					{
						conversionOutStream.print("\tConnectorName = " + tempBufferString + LINE_SEPARATOR);
					}
					continue;
				}
				/* Invalid field name */
				else
				{
					genSyntaxError(conversionInStream, "Unknown field name \"" + tokenBuffer + "\" encountered.");
				}
			}
		}
		catch (SystemException sysex)
		{
			GenericUIConsole.printMessage(2, "ORB Error: " + sysex.toString());
			undo();
			GenericUIConsole.exitSystem(-1, "ORB Error: " + sysex.toString());
		}
		catch (NoSuchElementException e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
		}
	}

	/**
	 * Fills a scenario on the collaboration template from one section; nothing is echoed to
	 * conversionOutStream.
	 */
	private void readScenario(
	BufferedReader conversionInStream,
	IReposCollaborationTemplate reposCollabTemp,
	boolean createScenario)
	throws UIExitException
	{
		IReposScenario scenario = null;
		StringTokenizer st = null;
		String tokenBuffer = null;
		String tempBufferString = null;
		boolean addFlag = true;
		try
		{
			st = readLine(conversionInStream);
			if(st == null)
			{
				GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
				undo();
				GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			}
			tokenBuffer = getTrimmedToken(st);
			/* Check if first field is name. */
			if (!tokenBuffer.equalsIgnoreCase("name"))
			{
				genSyntaxError(conversionInStream, "Scnearios must have the name as the first field");
			}
			tempBufferString = getTillEndOfLine(st);
			if (tempBufferString == null)
			{
				genSyntaxError(conversionInStream, "Null scenario name encountered");
			}
			try
			{
				// When an existing scenario is reused, it is not added again at the end.
				if (createScenario == false)
				{
					scenario = reposCollabTemp.IgetScenario(tempBufferString);
					addFlag = false;
				}
			}
			catch (ICxServerError e)
			{
				addFlag = true;
			}
			if (scenario == null)
			{
				try
				{
					scenario = reposCollabTemp.IcreateEmptyScenario(tempBufferString);
				}
				catch (ICwServerException e)
				{
					scenario = null;
				}
			}
			boolean propertiesDone = false;
			while (propertiesDone == false)
			{
				if (st.hasMoreElements() == false)
					st = readLine(conversionInStream);
				if(st == null)
				{
					GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
					undo();
					GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
				}
				tokenBuffer = getTrimmedToken(st);
				if (tokenBuffer.startsWith("["))
				{
					StringTokenizer tempSt = new StringTokenizer(tokenBuffer, "[] ", false);
					tempBufferString = tempSt.nextToken();
					/* New Property Section */
					if (tempBufferString.equalsIgnoreCase("Property"))
					{
						readProperty(conversionInStream, scenario);
						continue;
					}
					/* End Section */
					else if (tempBufferString.equalsIgnoreCase("end"))
					{
						propertiesDone = true;
						continue;
					}
					else
					{
						genSyntaxError(conversionInStream, "Unknown token \"" + tempBufferString + "\" encountered.");
					}
				}
				/* Description field */
				else if (tokenBuffer.equalsIgnoreCase("Description"))
				{
					tempBufferString = getTillEndOfLine(st);
					if (tempBufferString != null)
					{
						scenario.Idescription(replaceSubstring(tempBufferString, "\u001e", LINE_SEPARATOR));
					}
					continue;
				}
				/* Version field */
				else if (tokenBuffer.equalsIgnoreCase("Version"))
				{
					tempBufferString = getTillEndOfLine(st);
					if (tempBufferString != null)
					{
						scenario.Iversion(tempBufferString);
					}
					continue;
				}
				/* Content field */
				else if (tokenBuffer.equalsIgnoreCase("Content"))
				{
					tempBufferString = getTillEndOfLine(st);
					if (tempBufferString != null)
					{
						scenario.Icontent(tempBufferString);
					}
					continue;
				}
				/* Invalid field name */
				else
				{
					genSyntaxError(conversionInStream, "Unknown field name \"" + tokenBuffer + "\" encountered.");
				}
			}
			// The scenario is added only after [End] has been reached.
			if (addFlag == true)
			{
				reposCollabTemp.IaddScenario(scenario);
			}
		}
		catch (ICxServerError e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
		}
		catch (SystemException sysex)
		{
			GenericUIConsole.printMessage(2, "ORB Error: " + sysex.toString());
			undo();
			GenericUIConsole.exitSystem(-1, "ORB Error: " + sysex.toString());
		}
		catch (NoSuchElementException e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
		}
	}
}
