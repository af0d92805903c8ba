package Server.RepositoryServices;

import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.CxVector;
import PrineVel.Exceptions.EncryptionException;
import PrideTia.BusinessObjectDefinitionId;
import PrideTia.DataSourceDef;
import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IReposRelationshipDefinition;
import PrideTia.IReposSession;
import PrideTia.LoginInfo;
import PrideTia.NativeMapDLMParmInfo;
import PrideTia.RelationshipDefinitionId;
import PrideTia.RelationshipDefinitionInstanceAttributes;
import PrideTia.RelationshipRoleInstanceAttributes;
import PrideTia.VersionRelatedInformation;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.SystemException;

public class UpgradeTool {
	private int currentLineNumber = 1;
	private IReposSession session;
	private String inFileRepositoryID = null;
	private boolean converting = false;
	private PrintWriter conversionOutStream;
	private static Console GenericUIConsole = new GenericUIConsole();
	private static boolean REPLACE = false;
	private static boolean IGNORE = false;
	private static boolean INTERACT = false;
	private CxVector objectsDeleted = new CxVector();
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * This internal class contains an IReposRelationshipDefinition plus a boolean
	 * indicating whether or not this IReposRelationshipDefinition overwrote
	 * another.  This object is used by the readRelationship method.
	 */
	private class ReposCopyRelationships {
		private IReposRelationshipDefinition newRelationship;
		private boolean isOverwritten;

		public ReposCopyRelationships(IReposRelationshipDefinition newRelationship, boolean isOverwritten) {
			this.newRelationship = newRelationship;
			this.isOverwritten = isOverwritten;
		}

		public IReposRelationshipDefinition getIReposRelDef() {
			return this.newRelationship;
		}

		public boolean isReposRelDefOverwritten() {
			return this.isOverwritten;
		}

	}

	private void readRelationship(BufferedReader in, CxVector _import_relationships) throws UIExitException {
		String relationshipName = null;
		String relationshipVersion = null;
		IReposRelationshipDefinition relationship = null;
		String identity = null;
		String databaseURL = null;
		String databaseType = null;
		String loginName = null;
		String loginPassword = null;
		String isStatic = null;
		String cached = null;
		// state codes: 4 = active, 6 = inactive, 11 = unknown
		int state = 4;
		// 0 = import the object, 1 = skip it
		int action = 0;
		boolean isOverwritten = false;

		try {
			// Read the name
			StringTokenizer line = this.readLine(in);
			if (line == null) {
				GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
				this.undo();
				GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			}
			String token = this.getTrimmedToken(line);
			if (!token.equalsIgnoreCase("name")) {
				this.genSyntaxError(in, "The first field in a relationship definition must be its name");
			}
			relationshipName = this.getTillEndOfLine(line);
			if (relationshipName == null) {
				this.genSyntaxError(in, "Null relationship name encountered");
			}
			GenericUIConsole.printMessage(2, "Relationship \"" + relationshipName + "\"");
			if (converting) {
				conversionOutStream.print("Name = " + relationshipName + LINE_SEPARATOR);
			}

			// Read the version
			line = this.readLine(in);
			if (line == null) {
				GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
				this.undo();
				GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			}

			token = this.getTrimmedToken(line);
			if (!token.equalsIgnoreCase("version")) {
				this.genSyntaxError(in, "Relationship definition is missing version");
			}
			relationshipVersion = this.getTillEndOfLine(line);
			if (converting) {
				conversionOutStream.print("Version = " + relationshipVersion + LINE_SEPARATOR);
			}

			// Ask the user how they want to handle this.
			if (!converting && (IGNORE || REPLACE)) {
				try {
					if (relationshipName == null) {
						relationshipName = "";
					}
					if (relationshipVersion == null) {
						relationshipVersion = "";
					}
					RelationshipDefinitionId rid = new RelationshipDefinitionId(relationshipName, relationshipVersion);

					IReposRelationshipDefinition resource = session.IgetRelationshipDefinition(rid);
					if (IGNORE) { // -ignore
						action = 1;
					} else { // -replace option
						String exists = "";
						if (INTERACT) {
							try {
								exists = this.getUserInput("Relationship", relationshipName);
							} catch (IOException e) {
							}
						}

						if (!INTERACT || INTERACT && (exists.equalsIgnoreCase("y") || exists.equalsIgnoreCase("c")))// All
																													// Yes
						{
							if (exists.equalsIgnoreCase("c")) // All Yes then no
																// more questions
							{
								INTERACT = false;
							}
							try {
								resource.Istop();
								session.IdeleteRelationshipDefinition(rid);
								this.objectsDeleted.addElement(resource);
								isOverwritten = true; // flag the thing as
														// overwriting something.
							} catch (ICxServerError ex) {
								GenericUIConsole.printMessage(2, "Unable to delete relationship " + relationshipName + " from the repository");
								action = 1;
							} catch (ICwServerException ex) {
								GenericUIConsole.printMessage(2, "Unable to deactivate relationship " + relationshipName + " in order to delete from the repository");
								action = 1;
							}
						} else { // Otherwise no. Don't replace.
							action = 1;
						}
					}
				} catch (ICxServerError ex) { // no relationship of the same
												// name exists yet, so it is
												// created below
				}
			}

			// Skip this object if needed
			if (action == 1) {
				try {
					this.skipObject(in);
				} catch (IOException e) {
					GenericUIConsole.printMessage(2, "IOException encountered:" + e.getMessage());
					this.undo();
					GenericUIConsole.exitSystem(-1, "IOException encountered:" + e.getMessage());
				}
				GenericUIConsole.printMessage(2, "Relationship definition " + relationshipName + " skipped");
			} else {

				// Read all the elements of the relationship from the repos copy
				String fieldName = null;
				boolean endOfObject = false;
				while (!endOfObject) {
					line = this.readLine(in);
					if (line == null) {
						GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
						this.undo();
						GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
					}
					fieldName = this.getTrimmedToken(line);
					if (fieldName.equalsIgnoreCase("state")) {
						String value = this.getTillEndOfLine(line);
						if (value.equalsIgnoreCase("Active")) {
							state = 4;
						} else if (value.equalsIgnoreCase("InActive")) {
							state = 6;
						} else if (value.equalsIgnoreCase("Unknown")) {
							state = 11;
						}

						if (converting) {
							conversionOutStream.print("State = " + value + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("identity")) {
						identity = this.getTillEndOfLine(line);
						if (converting) {
							conversionOutStream.print("Identity = " + identity + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("static")) {
						isStatic = this.getTillEndOfLine(line);
						if (converting) {
							conversionOutStream.print("Static = " + isStatic + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("cached")) {
						cached = this.getTillEndOfLine(line);
						if (converting) {
							conversionOutStream.print("Cached = " + cached + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("databaseURL")) {
						databaseURL = this.getTillEndOfLine(line);
						//Translate Weblogic url into JDBC driver specific url
						// no support for other(non-weblogic)databases
						try {
							if (databaseURL.startsWith("jdbc:weblogic:mssqlserver4")) {
								databaseURL = CxConfig.convertWeblogicToMerantSQLServerURL(databaseURL);
							}
							else if (databaseURL.startsWith("jdbc:weblogic:oracle")) {
								databaseURL = CxConfig.convertWeblogicToOracleThinURL(databaseURL);
							}
						} catch (CxConfigException cce) {
							this.genSyntaxError(in,cce.getExceptionObject().getMsg());
						}
						if (converting) {
							conversionOutStream.print("DatabaseURL = " + databaseURL + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("DatabaseType")) {
						databaseType = this.getTillEndOfLine(line);
						if (converting) {
							conversionOutStream.print("DatabaseType = " + databaseType + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("loginname")) {
						loginName = this.getTillEndOfLine(line);
						if (converting) {
							conversionOutStream.print("LoginName = " + loginName + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("loginpassword")) {
						loginPassword = this.getTillEndOfLine(line);
						// Decrypt the password using InterChange RepositoryID and Encryption api 
						if(!this.isNull(this.inFileRepositoryID) && (!this.isNull(loginPassword))){
							try{
								loginPassword = new CxEncryptJavaInterface().decrypt(loginPassword, this.inFileRepositoryID);
							}
							catch(EncryptionException exp){
								genSyntaxError(in,
												" Unable to decrypt Relationship password "
													+ "using the RepositoryID. Either RepositoryID or encrypted relationship " 
													+ "passwords are wrong in the repos_copy input file. Please make sure relationship passwords are right through CSM and then do repos_copy out from the Interchange Server. If the problem still persist then Please Contact Technical Support for help. " +
												"Server error : " + ((EncryptionException)exp).errorMessage);
							}
						}
						
						if (converting) {
							conversionOutStream.print("LoginPassword = " + loginPassword + LINE_SEPARATOR);
						}
					} else if (fieldName.startsWith("[")) {
						StringTokenizer st = new StringTokenizer(fieldName, "[] ", false);
						String token2 = st.nextToken();

						if (token2.equalsIgnoreCase("Role")) {
							if (relationship == null) {
								if (databaseType == null) {
									databaseType = String.valueOf(0);
								}
								if (relationshipVersion == null) {
									relationshipVersion = "";
								}

								VersionRelatedInformation v = new VersionRelatedInformation(relationshipVersion, false);
								DataSourceDef ds = new DataSourceDef(databaseURL, false, new Integer(databaseType).intValue(), false, new LoginInfo(loginName,
										false, loginPassword, false));
								Boolean idtyp = new Boolean(identity);
								Boolean statictyp = new Boolean(isStatic);
								Boolean cachetyp = new Boolean(cached);
								RelationshipRoleInstanceAttributes[] roles = {};
								RelationshipDefinitionInstanceAttributes rdia = new RelationshipDefinitionInstanceAttributes(relationshipName, v, roles, idtyp
										.booleanValue(), statictyp.booleanValue(), cachetyp.booleanValue(), ds);
								relationship = session.IcreateRelationshipDefinition(rdia);
							}
							RelationshipRoleInstanceAttributes roleInstanceAttr = this.readRelationshipRole(in);
							relationship.IaddRole(relationship.IcreateRelationshipRole(roleInstanceAttr));
						} else if (token2.equalsIgnoreCase("end")) {
							endOfObject = true;
							if (converting) {
								conversionOutStream.print("[End]" + LINE_SEPARATOR);
							}
						} else {
							this.genSyntaxError(in, "Unknown token \"" + token2 + "\" encountered.");
						}
					} else {
						this.genSyntaxError(in, "Unknown field name \"" + fieldName + "\" encountered.");
					} // if..else tree
				} // End of while loop

				// attempt to create a new object with the dataSource, but only
				// if something has not already created one
				if (relationship == null) {
					if (databaseType == null) {
						databaseType = String.valueOf(0);
					}
					VersionRelatedInformation v = new VersionRelatedInformation(relationshipVersion, false);
					DataSourceDef ds = new DataSourceDef(databaseURL, false, new Integer(databaseType).intValue(), false, new LoginInfo(loginName, false,
							loginPassword, false));
					Boolean idtyp = new Boolean(identity);
					Boolean statictyp = new Boolean(isStatic);
					Boolean cachetyp = new Boolean(cached);
					RelationshipRoleInstanceAttributes[] roles = {};
					RelationshipDefinitionInstanceAttributes rdia = new RelationshipDefinitionInstanceAttributes(relationshipName, v, roles, idtyp.booleanValue(),
							statictyp.booleanValue(), cachetyp.booleanValue(), ds);
					relationship = session.IcreateRelationshipDefinition(rdia);
				}
				// set the correct state
				relationship.IsetState(state);
			} // if..else tree to skip or not
			// Collect this relationship and its overwritten flag to a collection
			// for later.
			if (!converting && action != 1) {
				_import_relationships.addElement(new ReposCopyRelationships(relationship, isOverwritten));
			}
		} catch (ICxServerError exp) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Line " + (this.currentLineNumber - 1) + " Server error: " + exp.IerrorMessage);
			this.undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line " + (this.currentLineNumber - 1) + " Server error: " + exp.IerrorMessage);
		} catch (SystemException systemException) {
			GenericUIConsole.printMessage(2, "ORB error: " + systemException.toString());
			this.undo();
			GenericUIConsole.exitSystem(-1, "ORB error: " + systemException.toString());
		} catch (java.util.NoSuchElementException exp) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			this.undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
		} // try..catch pair
	}

	private String readComponentName(BufferedReader in, String componentType) throws UIExitException {
		String name = null;
		// Read the name
		StringTokenizer line = this.readLine(in);
		if (line == null) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			this.undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
		}
		String token = this.getTrimmedToken(line);
		if (!token.equalsIgnoreCase("name")) {
			this.genSyntaxError(in, "The first field in a " + componentType + " definition must be its name");
		}

		name = this.getTillEndOfLine(line);
		if (name == null) {
			name = "unknown";
		}

		return name;
	}

	private NativeMapDLMParmInfo readDlmParm(BufferedReader in) throws UIExitException {
		boolean endOfObject = false;
		NativeMapDLMParmInfo dlmParm = new NativeMapDLMParmInfo();
		dlmParm.parmType = new BusinessObjectDefinitionId();
		try {
			while (!endOfObject) {
				StringTokenizer line = this.readLine(in);
				if (line == null) {
					GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
					this.undo();
					GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
				}
				String token = this.getTrimmedToken(line);
				if (token.equalsIgnoreCase("Name")) {
					dlmParm.parmName = this.getTillEndOfLine(line);
				} else if (token.equalsIgnoreCase("IsInput")) {
					String getval = this.getTillEndOfLine(line);
					dlmParm.isInput = new Boolean(getval);
				} else if (token.equalsIgnoreCase("Position")) {
					String getvar = this.getTillEndOfLine(line);
					dlmParm.position = new Integer(getvar);
				} else if (token.equalsIgnoreCase("BODName")) {
					dlmParm.parmType.name = this.getTillEndOfLine(line);
				} else if (token.equalsIgnoreCase("BODVersion")) {
					dlmParm.parmType.version = this.getTillEndOfLine(line);
				} else if (token.equalsIgnoreCase("[End]")) {
					endOfObject = true;
				} else {
					this.genSyntaxError(in, "Unknown attribute " + token + " in Native map ");
				}
			}
		} catch (SystemException systemException) {
			GenericUIConsole.printMessage(2, "ORB error: " + systemException.toString());
			this.undo();
			GenericUIConsole.exitSystem(-1, "ORB error: " + systemException.toString());
			return null;
		} catch (java.util.NoSuchElementException exp) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			this.undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			return null;
		} // try..catch pair
		if (converting) {
			return null;
		}

		return dlmParm;

	}
}
