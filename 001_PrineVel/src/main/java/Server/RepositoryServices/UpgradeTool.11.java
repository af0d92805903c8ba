package Server.RepositoryServices;
import PrineVel.CxVector;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposCollaboration;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposSession;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.SystemException;

/**
 * Reads collaboration and collaboration-template definitions from a text stream. Each one either
 * loads into the repository through session or, while converting, is rewritten to
 * conversionOutStream.
 */
public class UpgradeTool {
	/**
	 * Line counter for error messages. It starts at 1.
	 */
	private int currentLineNumber = 1;

	/**
	 * Objects saved during this run, kept for undo.
	 */
	private CxVector objectsAdded = new CxVector();

	private IReposSession session;
	private boolean converting = false;
	private PrintWriter conversionOutStream;

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	private static Console GenericUIConsole = new GenericUIConsole();

	/**
	 * These flags are static, so every instance shares them, and INTERACT can be cleared during a
	 * run.
	 */
	private static boolean REPLACE = false;
	private static boolean IGNORE = false;
	private static boolean INTERACT = false;

	/**
	 * Reads one object whose header line is the next line of reader. The object is either loaded,
	 * replaced, skipped or converted. Server, ORB and end-of-file errors undo the run's changes
	 * and exit.
	 */
	private void readCollaboration(BufferedReader reader, boolean isTemplate) throws UIExitException {
		StringTokenizer st = null;
		String token = null;
		String collabTemplateName = null;
		String fromTemplateName = null;
		IReposCollaborationTemplate collabTemplate = null;
		String immediateValue = null;
		String packageName = null;
		boolean skipFlag = false;
		boolean replacedFlag = false;
		IReposCollaborationTemplate existedTemplate = null;
		IReposCollaboration existedCollaboration = null;

		try {
			st = readLine(reader);
			if (st == null) {
				GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				undo();
				GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
			}
			token = getTrimmedToken(st);
			// A null token passes this check, so only a first field with a different name is
			// rejected.
			if ((token != null) && (!token.equalsIgnoreCase("name")))
				genSyntaxError(reader, "The first field of a collaboration or template must be its name.");

			collabTemplateName = getTillEndOfLine(st);

			if (isTemplate) {
				if (collabTemplateName == null)
					genSyntaxError(reader, "Null collaboration template name encountered");
				GenericUIConsole.printMessage(2, "Collaboration Template \"" + collabTemplateName + "\"");
			} else {
				if (collabTemplateName == null)
					genSyntaxError(reader, "Null collaboration name encountered");
				GenericUIConsole.printMessage(2, "Collaboration \"" + collabTemplateName + "\"");
			}

			if (converting) {
				conversionOutStream.print("Name = " + collabTemplateName + LINE_SEPARATOR);
			}

			// Check for a parent template name
			if (!isTemplate) {
				// A collaboration's second line must name its template. A template has no such
				// line.
				st = readLine(reader);
				if (st == null) {
					GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
					undo();
					GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				}
				token = getTrimmedToken(st);
				if (!token.equalsIgnoreCase("fromtemplate")) {
					genSyntaxError(reader, "The second field of a collaboration must be the name of the template from which to create the collaboration.");
				}
				fromTemplateName = getTrimmedToken(st);
				if (converting) {
					conversionOutStream.print("FromTemplate = " + fromTemplateName + LINE_SEPARATOR);
				}
			}

			// In conversion mode the repository is never touched and collabTemplate stays null.
			// Only the output stream is written.
			if (!converting) {
				// Handle an existing object before creating the template or
				// collaboration
				if (IGNORE || REPLACE) {
					// remove it from the repository
					try {
						if (isTemplate) {
							// check collaboration template
							existedTemplate = session.IgetCollaborationTemplate(collabTemplateName);
						} else {
							existedCollaboration = session.IgetCollaboration(collabTemplateName);
						}

						// IGNORE takes precedence when both IGNORE and REPLACE are set. Skipping
						// only happens when the lookup above found the object; a missing object is
						// always created.
						if (IGNORE)
							skipFlag = true;
						else {
							String input = "";
							if (INTERACT) {
								try {
									if (isTemplate)
										input = getUserInput("Collaboration template ", collabTemplateName);
									else
										input = getUserInput("Collaboration ", collabTemplateName);
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							// Without INTERACT, input stays "" and the replace goes ahead. With
							// INTERACT, only "y" or "c" replaces; any other answer, or an
							// IOException while asking, skips the object. Since INTERACT is
							// static, "c" stops the prompts for every later object in the run.
							if (!INTERACT || (INTERACT && ((input.equalsIgnoreCase("y")) || (input.equalsIgnoreCase("c"))))) {
								if (input.equalsIgnoreCase("c")) // change to
																 // auto ok
									INTERACT = false;
								try {
									if (isTemplate) {
										// delete collaboration template from
										// repository
										session.IdeleteCollaborationTemplateClmOption(collabTemplateName, false);
										objectsDeleted.addElement(existedTemplate);
									} else {
										session.IdeleteCollaboration(collabTemplateName);
										objectsDeleted.addElement(existedCollaboration);
									}
									// replacedFlag is set only after the delete succeeded. It
									// selects the "is replaced" message after the save.
									replacedFlag = true;
									if (isTemplate)
										session.IcreateCollaborationTemplate(collabTemplateName);
									else
										session.IcreateCollaboration(collabTemplateName, fromTemplateName);
								} catch (ICxServerError soe) {
									// If the delete or the re-creation fails, the object is only
									// skipped and the run continues.
									if (isTemplate)
										GenericUIConsole.printMessage(2, "Unable to delete collaboration template " + collabTemplateName + " from the repository");
									else
										GenericUIConsole.printMessage(2, "Unable to delete collaboration " + collabTemplateName + " from the repository");
									skipFlag = true;
								}
							} else {
								skipFlag = true;
							}
						}
					} catch (ICxServerError soe) {
						// Does not exists, no need to delete
					} catch (ICwServerNullException snoe) {
						// Does not exists, no need to delete
					} catch (ICwServerException se) {
						// Error number 2102 is handled like the two lookup exceptions above,
						// meaning the object is absent and nothing is deleted. Any other server
						// exception is rethrown to the outer handler, which undoes and exits.
						if (se.IerrorNumber == 2102) {
							// Does not exist, no need to delete
						} else {
							se.printStackTrace();
							throw se;
						}
					}
				}
				// Now we can create what we want
				if (isTemplate) {
					collabTemplate = session.IcreateCollaborationTemplate(collabTemplateName);
				} else {
					collabTemplate = session.IcreateCollaboration(collabTemplateName, fromTemplateName);
				}
			}

			// Read the fields up to the closing [End]
			if (!skipFlag) {
				boolean foundEndOfBE = false;
				while (!foundEndOfBE) {
					st = readLine(reader);

					if (st == null) {
						GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
						undo();
						GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
					}

					// One empty line is tolerated by reading the next line.
					if (st.hasMoreTokens()) {
						// We're Ok, we have some tokens to look at.
					} else {
						st = readLine(reader);
					}
					if (st == null) {
						GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
						undo();
						GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
					}

					token = getTrimmedToken(st);

					if (token.startsWith("[")) {
						
						// Brackets and spaces are delimiters, so "[End]" yields "End" and
						// "[Property]" yields "Property".
						StringTokenizer strTmp = new StringTokenizer(token, "[] ", false);
						String temp = strTmp.nextToken();

						if (temp.equalsIgnoreCase("BusinessObjectReference")) {
							if (converting) {
								conversionOutStream.print(LINE_SEPARATOR + "\t[BusinessObjectReference]" + LINE_SEPARATOR);
								readBusObjRef(reader, packageName);
							} else {
								readBusObjRef(reader, collabTemplate, isTemplate);
							}
						} else if (temp.equalsIgnoreCase("Property")) {
							if (converting) {
								conversionOutStream.print(LINE_SEPARATOR + "\t[Property]" + LINE_SEPARATOR);
							}
							readProperty(reader, collabTemplate);
						} else if (temp.equalsIgnoreCase("Scenario")) {
							readScenario(reader, collabTemplate, isTemplate);
						} else if (temp.equalsIgnoreCase("MapsAssociatedForPort")) {
							readMapRefForBusObj(reader, collabTemplate);
						} else if (temp.equalsIgnoreCase("End")) {
							foundEndOfBE = true;
						} else {
							genSyntaxError(reader, "Unknown token \"" + temp + "\" encountered.");
						}
					} else if (token.equalsIgnoreCase("JavaClassName") && converting) {
						immediateValue = getTillEndOfLine(st);
						// Splits at the first dot only. For "a.b.c", PackageName "a" is written
						// and packageName becomes "b.c". Without a dot, both take the whole value.
						int idx = immediateValue.indexOf(".");
						if (idx == -1) {
							packageName = immediateValue;
							conversionOutStream.print("PackageName = " + immediateValue + LINE_SEPARATOR);
						} else {
							conversionOutStream.print("PackageName = " + immediateValue.substring(0, idx) + LINE_SEPARATOR);
							packageName = immediateValue.substring(idx + 1, immediateValue.length());
						}
					} else if (token.equalsIgnoreCase("JavaClassFileName")) {
						immediateValue = getTillEndOfLine(st);
					} else if (token.equalsIgnoreCase("version")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							if (converting)
								conversionOutStream.print("Version = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.Iversion(immediateValue);
						}
					} else if (token.equalsIgnoreCase("StrucutureVersion")) {
						immediateValue = getTillEndOfLine(st);
						// Any value other than "1.0.0" hands the rest of the object to
						// readCollaborationTemplate and returns. That skips the save and the
						// conversion trailer below.
						collabTemplate.IsetStructureVersion(immediateValue);
						// other structure versions are read by the template reader
						if (!immediateValue.equals("1.0.0")) {
							readCollaborationTemplate(reader, collabTemplate);
							return;
						}
					} else if (token.equalsIgnoreCase("description")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							immediateValue = replaceSubstring(immediateValue, "\u001E", LINE_SEPARATOR);

							if (converting)
								conversionOutStream.print("Description = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.Idescription(immediateValue);
						}
					} else if (token.equalsIgnoreCase("installDate")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("InstallDate = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IinstallDate(immediateValue);
						}
					} else if (token.equalsIgnoreCase("maxTranLevel")) {
						try {
							immediateValue = getTrimmedToken(st);
							// The value is parsed in both modes, so a non-integer is a syntax
							// error even while converting. A missing value leaves the field unset.
							Integer i = new Integer(immediateValue);
							if (converting)
								conversionOutStream.print("MaxTranLevel = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.ImaxTranLevel(i.intValue());

						} catch (NoSuchElementException nsee) {
						} catch (NumberFormatException nfe) {
							genSyntaxError(reader, "MaxTranLevel must be a valid integer");
						}
					} else if (token.equalsIgnoreCase("EffectiveTranLevel")) {
						try {
							immediateValue = getTrimmedToken(st);
							Integer i = new Integer(immediateValue);

							if (converting)
								conversionOutStream.print("EffectiveTranLevel = " + immediateValue + LINE_SEPARATOR);
							else
								((IReposCollaboration)collabTemplate).IsetEffectiveTranLevel(i);
						} catch (NoSuchElementException nsee) {
						} catch (NumberFormatException nfe) {
							genSyntaxError(reader, "EffectiveTranLevel must be a valid integer");
						}
					} else if (token.equalsIgnoreCase("lastModified")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("LastModified = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IlastModified(immediateValue);
						}
					} else if (token.equalsIgnoreCase("creationtime")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("CreationTime = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IcreationTime(immediateValue);
						}
					} else if (token.equalsIgnoreCase("startExecutionTime")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("StartExecutionTime = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IstartExecutionTime(immediateValue);
						}
					} else if (token.equalsIgnoreCase("endExecutionTime")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("EndExecutionTime = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IendExecutionTime(immediateValue);
						}
					} else if (token.equalsIgnoreCase("recurrenceFactor")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("RecurrenceFactor = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IrecurrenceFactor(immediateValue);
						}
					} else if (token.equalsIgnoreCase("packageName")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							collabTemplate.IpackageName(immediateValue);
						}
					} else if (token.equalsIgnoreCase("ParentName")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							collabTemplate.Iparent(immediateValue);
						}
					} else if (token.equalsIgnoreCase("ParentVersion")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							collabTemplate.IparentVersion(immediateValue);
						}
					} else if (token.equalsIgnoreCase("TraceLevel")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							try {
								collabTemplate.ItraceLevel(new Integer(immediateValue).intValue());
							} catch (NumberFormatException e) {
								genSyntaxError(reader, "Invalid trace level \"" + immediateValue + "\" encountered for collabortion.");
							}
						}
					} else if (token.equalsIgnoreCase("MessageRecipient")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							collabTemplate.ImessageRecipient(immediateValue);
						}
					} else if (token.equalsIgnoreCase("isDelegatedTransaction")) {
						// Handle collaboration specific field.
						try {
							if (converting) {
								immediateValue = getTrimmedToken(st);
								conversionOutStream.print("IsDelegatedTransaction = " + immediateValue + LINE_SEPARATOR);
							} else {
								if (collabTemplate instanceof IReposCollaboration) {
									// Boolean(String) is true only for "true", ignoring case. Any
									// other text sets false.
									Boolean b = new Boolean(getTrimmedToken(st));
	
									((IReposCollaboration) collabTemplate).IisDelegatedTransaction(b.booleanValue());
								} else {
									genSyntaxError(reader, token + " is an invalid field for a collaboration template.");
								}
							}
						} catch (NoSuchElementException e) {
						}
					} else if (token.equalsIgnoreCase("isConfigured") || token.equalsIgnoreCase("ConfiguredStatus")) {
						// Handle collaboration specific field.
						{
							immediateValue = getTrimmedToken(st);
							if (collabTemplate instanceof IReposCollaboration) {
								
								// Only "ACTIVE" or "true", compared case-sensitively, give
								// "ACTIVE". Everything else, including a missing value, gives
								// "INACTV". For a template the value is read but not used.
								String isConfig =  "INACTV";
								
								if("ACTIVE".equals(immediateValue) || "true".equals(immediateValue)) {
									isConfig = "ACTIVE";
								}
								
								((IReposCollaboration) collabTemplate).IConfiguredStatus(isConfig);
							}
						}
					} else {
						genSyntaxError(reader, "Unknown field name \"" + token + "\" encountered.");
					} // if-else-if-...
				} // while
			} else {
				// skip to the end of the object
				try {
					// The remaining lines up to the object's closing [End] must be consumed, so
					// the next object starts on the right line.
					skipObject(reader);
				} catch (IOException ioe) {
					GenericUIConsole.printMessage(2, "IOException encountered:" + ioe.getMessage());
					undo();
					GenericUIConsole.exitSystem(-1, "IOException encountered:" + ioe.getMessage());
				}
				if (isTemplate) {
					GenericUIConsole.printMessage(2, "Collaboration template " + collabTemplateName + " skipped");
				} else {
					GenericUIConsole.printMessage(2, "Collaboration " + collabTemplateName + " skipped");
				}
			}
			// Templates are stamped with structure version "1.0.0" before saving. An object is
			// recorded in objectsAdded only after IsaveTemplate returned, so undo covers saved
			// objects only.
			if (!converting && !skipFlag) {
				if (isTemplate)
					collabTemplate.IsetStructureVersion("1.0.0");
				session.IsaveTemplate(collabTemplate);
				objectsAdded.addElement(collabTemplate);
				if (replacedFlag) {
					if (isTemplate)
						GenericUIConsole.printMessage(2, "Collaboration template " + collabTemplateName + " is replaced");
					else
						GenericUIConsole.printMessage(2, "Collaboration " + collabTemplateName + " is replaced");
				}
			} else {
				if (converting) {
					// A converted template gets one generated scenario, named after the class part
					// taken from JavaClassName. It is written before the template's own closing
					// [End].
					if (isTemplate) {
						// the scenario is named after the class name read
						// from JavaClassName
						conversionOutStream.print(LINE_SEPARATOR + "\t[Scenario]" + LINE_SEPARATOR);
						conversionOutStream.print("\tName = " + packageName + LINE_SEPARATOR);
						conversionOutStream.print("\tVersion = 1.0.0" + LINE_SEPARATOR);
						conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
						conversionOutStream.print(LINE_SEPARATOR + "[End]" + LINE_SEPARATOR);
					} else {
						conversionOutStream.print(LINE_SEPARATOR + "[End]" + LINE_SEPARATOR);
					}
				}
			}
		} catch (ICxServerError soe) {
			// Server errors, ORB errors and running out of tokens all end the run the same way:
			// message, undo, then exit with -1.
			GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Line " + (currentLineNumber - 1) + " Server error: " + soe.IerrorMessage);
			undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Line " + (currentLineNumber - 1) + " Server error: " + soe.IerrorMessage);
		} catch (ICwServerException se) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Line " + (currentLineNumber - 1) + " Server error: " + se.IerrorMessage);
			undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Line " + (currentLineNumber - 1) + " Server error: " + se.IerrorMessage);
		} catch (SystemException se) {
			GenericUIConsole.printMessage(2, "ORB Error: " + se.toString());
			undo();
			GenericUIConsole.exitSystem(-1, "ORB Error: " + se.toString());
		} catch (NoSuchElementException nsee) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
			undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
		}
	}

	/**
	 * Objects removed from the repository while replacing, kept for undo.
	 */
	private CxVector objectsDeleted = new CxVector();
}
