package Server.RepositoryServices;

import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.CxVector;
import PrineVel.Exceptions.EncryptionException;
import PrineVel.common.ExtendedObject;
import PrideTia.BusinessObjectDefinitionId;
import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IReposRelationshipDefinition;
import PrideTia.IReposRelationshipDefinitionGlobalDefaults;
import PrideTia.IReposSession;
import PrideTia.RelationshipRoleInstanceAttributes;
import PrideTia.RelationshipRoleStorageSpecification;
import PrideTia.RoleBOAttr;
import PrideTia.RoleType;
import PrideTia.StoredProcedureSpecification;
import PrideTia.TableSpecification;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.SystemException;

/**
 * Reads sections of a repos_copy input file and either saves them through the session or, when
 * converting, writes them back out to conversionOutStream. Every fatal error calls undo() before
 * exitSystem so that objects already saved are removed again.
 */
public class UpgradeTool  {
    
    // Current line number in the input file
    private int currentLineNumber = 1;

    /*
    Objects saved to the repository from the input file so far.
    */
    private CxVector objectsAdded = new CxVector();

    private IReposSession session;

    //in repository id for decryption purpose 
    private String inFileRepositoryID = null;

    // if the upgrade tool is converting rather than importing
    private boolean converting = false;
    private PrintWriter conversionOutStream;

    //Console, UI
    private static Console GenericUIConsole = new GenericUIConsole();
    private static final String LINE_SEPARATOR = 
            System.getProperty("line.separator");

    /**
     * Pairs a relationship definition read from the file with whether saving it replaces one
     * already in the repository; the flag only drives the "is replaced" message.
     */
    private class ReposCopyRelationships {
        private IReposRelationshipDefinition newRelationship;
        private boolean isOverwritten;
        public ReposCopyRelationships(IReposRelationshipDefinition newReposRel,
                                      boolean overwritten) {
            newRelationship = newReposRel;
            isOverwritten = overwritten;
        }
        public IReposRelationshipDefinition getIReposRelDef(){
            return newRelationship;
        }
        public boolean isReposRelDefOverwritten(){
            return isOverwritten;
        }
    } // class ReposCopyRelationships

    // Names of the relationships whose runtime schema is not created;
    // the value "*" means no schema is created for any relationship.
    private static CxVector relationshipsNotToCreateSchemaFor = new CxVector();

    // If true, relationships are saved even when some of their participants
    // are missing, and the user gets a warning.
    private static boolean ignoreMissingObjects = false;

      
       /** 
        * Reads a relationship role from the .rep file.
        * @return RelationshipRoleInstanceAttributes object, or null when converting
        */
    private RelationshipRoleInstanceAttributes readRelationshipRole(BufferedReader reader) throws UIExitException {

        StringTokenizer usableLine = null;
        CxVector attributes = new CxVector();
        String relationshipName = null;
        boolean managedIds = false;

        String businessObjectName = null;
        String tableOwner = null;
        String tableName = null;
        String instanceID = null;
        String status = null;
        String storedProcedureOwner = null;
        String storedProcedureName = null;

        final String BUSINESS_OBJECT = "BusinessObject";
        final String TABLE_OWNER = "TableOwner";
        final String TABLE_NAME = "TableName";
        final String INSTANCE_ID_COLUMN = "InstanceIDColumn";
        final String STATUS_COLUMN = "StatusColumn";
        final String STORED_PROCEDURE_OWNER = "StoredProcedureOwner";
        final String STORED_PROCEDURE_NAME = "StoredProcedureName";
        final String END = "end";

        try {

            // read first line i.e. rleationship name
            usableLine = readLine(reader);
            if (usableLine == null) {
                GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }

            String token = getTrimmedToken(usableLine);
            if (token.equalsIgnoreCase("name") == false) {
                genSyntaxError(reader, "The first field in a role definition must be its name");
            }

            // A name line with nothing after the field name is a syntax error.
            relationshipName = getTillEndOfLine(usableLine);
            if (relationshipName == null) {
                genSyntaxError(reader, "Null relationship name encountered");
            }
            GenericUIConsole.printMessage(2, "Role \"" + relationshipName + "\"");

            // write the extracted relationship name onto converted output
            if (converting)
                conversionOutStream.print("\tName" + " = " + relationshipName + LINE_SEPARATOR);

            // Read the line that specifies whether or not cw manages the ids
            usableLine = readLine(reader);
            if (usableLine == null) {
                GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }

            token = getTrimmedToken(usableLine);
            if (token.equalsIgnoreCase("CwManagedIds") == false) {
                genSyntaxError(reader, ("The second field in a role definition must " + "specify whether its ids are managed by the Interchange Server."));
            }
            String boolString = getTillEndOfLine(usableLine);

            // Default the boolean value if if it is null
            if (boolString == null) {
                managedIds = false;
            } else {
                // Boolean.valueOf yields true only for "true" in any case; any other text gives
                // false.
                managedIds = Boolean.valueOf(boolString).booleanValue();
            }
            // A missing value is written out as the text "null".
            if (converting)
                conversionOutStream.print("\tCwManagedIds" + " = " + boolString + LINE_SEPARATOR);

            boolean done = false;

            // Now we read in a group of strings that describe the business object definition of the 
            // end point
            while (done == false) {
                usableLine = readLine(reader);
                if (usableLine == null) {
                    GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                }
                token = getTrimmedToken(usableLine);

                if (token.equalsIgnoreCase(BUSINESS_OBJECT)) {
                    String toke1 = getTillEndOfLine(usableLine);
                    businessObjectName = toke1;
                    if (converting)
                        conversionOutStream.print("\tBusinessObject" + " = " + toke1 + LINE_SEPARATOR);
                } // if

                else if (token.equalsIgnoreCase(TABLE_OWNER)) {
                    String toke2 = getTillEndOfLine(usableLine);
                    tableOwner = toke2;
                    if (converting)
                        conversionOutStream.print("\tTableOwner" + " = " + toke2 + LINE_SEPARATOR);
                } // if

                else if (token.equalsIgnoreCase(TABLE_NAME)) {
                    String toke3 = getTillEndOfLine(usableLine);
                    tableName = toke3;
                    if (converting)
                        conversionOutStream.print("\tTableName" + " = " + toke3 + LINE_SEPARATOR);
                } // else if

                else if (token.equalsIgnoreCase(INSTANCE_ID_COLUMN)) {
                    String toke4 = getTillEndOfLine(usableLine);
                    instanceID = toke4;
                    if (converting)
                        conversionOutStream.print("\tInstanceIDColumn" + " = " + toke4 + LINE_SEPARATOR);
                } // else if

                else if (token.equalsIgnoreCase(STATUS_COLUMN)) {
                    String toke5 = getTillEndOfLine(usableLine);
                    status = toke5;
                    if (converting)
                        conversionOutStream.print("\tStatusColumn" + " = " + toke5 + LINE_SEPARATOR);
                } // else if

                else if (token.equalsIgnoreCase(STORED_PROCEDURE_OWNER)) {
                    String toke6 = getTillEndOfLine(usableLine);
                    storedProcedureOwner = toke6;
                    if (converting)
                        conversionOutStream.print("\tStoredProcedureOwner" + " = " + toke6 + LINE_SEPARATOR);
                } // else if

                else if (token.equalsIgnoreCase(STORED_PROCEDURE_NAME)) {
                    String toke7 = getTillEndOfLine(usableLine);
                    storedProcedureName = toke7;
                    if (converting)
                        conversionOutStream.print("\tStoredProcedureName" + " = " + toke7 + LINE_SEPARATOR);
                } // else if

                // A section marker: an attribute or the end of the role
                else if (token.startsWith("[")) {
                    // "[", "]" and blank are all delimiters, so "[Attribute]" gives "Attribute"
                    // and "[End]" gives "End". A bare "[]" has no token, and nextToken throws
                    // NoSuchElementException, which is reported as an unexpected end of file.
                    StringTokenizer relationTO1 = new StringTokenizer(token, "[] ", false);
                    String relTO1 = relationTO1.nextToken();
                    if (relTO1.equalsIgnoreCase("Attribute"))
                        attributes.addElement(readRoleAttribute(reader));
                    else {
                        if (relTO1.equalsIgnoreCase(END))
                            done = true;
                        else {
                            genSyntaxError(reader, ("Unknown token \"" + relTO1 + "\" encountered when reading " + "role " + relationshipName));
                        }
                    }
                } else // Unknown field name
                {
                    genSyntaxError(reader, ("Unknown field name \"" + token + "\" encountered when reading " + "role " + relationshipName));
                }
            }

            // In conversion mode every field has already been echoed to the output, so no role
            // object is built.
            if (converting) {
                return null;
            }

            int numRoleBOAttrs = attributes.size();
            RoleBOAttr[] rbattr = null;

            // The "CwSimpleDataType" match ignores case. A role with no BusinessObject line gets
            // an empty name in its definition id.
            boolean simpleBO = false;
            if (businessObjectName != null) {
                if (businessObjectName.equalsIgnoreCase("CwSimpleDataType") == true)
                    simpleBO = true;
            }
            if (businessObjectName == null)
                businessObjectName = "";
            rbattr = new RoleBOAttr[numRoleBOAttrs];
            for (int i = 0; i < numRoleBOAttrs; i++) {
                rbattr[i] = (RoleBOAttr) attributes.elementAt(i);
            }

            // Table, column and stored procedure fields that the file did not give are passed on
            // as null.
            return (new RelationshipRoleInstanceAttributes(relationshipName, 
                                               new RoleType(new BusinessObjectDefinitionId(
                                            		   		businessObjectName, ""), 
                                                                        rbattr,
                                                                        managedIds,
                                                                        simpleBO),
                                               new RelationshipRoleStorageSpecification(new TableSpecification(
                                                                                                                               tableOwner, 
                                                                                                                               tableName), 
                                                                                                            instanceID, status),
                                               new StoredProcedureSpecification(storedProcedureOwner,storedProcedureName)));
        }

        catch(org.omg.CORBA.SystemException e)
        {
            GenericUIConsole.printMessage(2,"ORB error: " + e.toString());
            undo();
            GenericUIConsole.exitSystem(-1,"ORB error: " + e.toString());
        }catch (NoSuchElementException e) {
            // The tokenizers throw this when a line has fewer tokens than expected, so a truncated
            // line is reported the same way as a truncated file.
            GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
        }

        // Reached only if exitSystem returns.
        return null;
    }

    /*
    Saves the relationship definitions read from the input file, deciding for each
    whether its runtime schema is created.
    @param vector the vector with the ReposCopyRelationships to save
    */
    private void sendRelationships(CxVector vector) throws UIExitException {

        ReposCopyRelationships rel = null;
        boolean doCreateSchema = true;

        // Every relationship named with the schema option must be in the input
        boolean ignorePromptTillEnd = false;
        boolean missingIds = false;
        // This runs before the loop, so an unknown name in the option causes an exit before any
        // relationship in this call is saved.
        validateRelationshipSchemaOption(vector);
        for (int n = 0;n < vector.size(); n++) {
            rel = (ReposCopyRelationships) vector.elementAt(n);
            IReposRelationshipDefinition IRelDef = rel.getIReposRelDef();
            doCreateSchema = true;
            // in UI mode ask the user; otherwise look at the relationshipsNotToCreateSchemaFor list
            if (GenericUIConsole.isUIEnabled()) {
                // no prompting for if everything has been ignored
                if (ignorePromptTillEnd) {
                    doCreateSchema = false;
                    IRelDef.IsetState(6);
                } // if
                else {
                    String msgStr = "Do you want to create Schema for Relationship '" + IRelDef.IgetName() + "'\n" + "\n" + " [Abort] Do not create schema\n" + " [Retry] Create Schema\n" + " [Ignore] Do not create for all\n";

                    String decision = GenericUIConsole.getUserInput(msgStr);

                    // "y" creates the schema. "n" skips it for this relationship only. "c" skips
                    // it for this and every later relationship without asking again. Skipping also
                    // sets state 6.
                    if (decision.compareToIgnoreCase("y") == 0)
                        doCreateSchema = true;
                    else if (decision.compareToIgnoreCase("n") == 0) {
                        doCreateSchema = false;
                        IRelDef.IsetState(6);
                    } else if (decision.compareToIgnoreCase("c") == 0) {
                        doCreateSchema = false;
                        ignorePromptTillEnd = true;
                        IRelDef.IsetState(6);
                    } else {
                        GenericUIConsole.printMessage(2, "Wrong answer: default to not creating schema");
                        doCreateSchema = true;
                    } // else
                } // else
            } // if
            else {
                // get the flag for creating schema
                doCreateSchema = shouldCreateRuntimeSchema(IRelDef);
            } // else

            // keep the original state; the definition is saved with state 6
            int relDefState = IRelDef.IgetState();
            IRelDef.IsetState(6);

            if (converting)
                conversionOutStream.print(LINE_SEPARATOR + "[RelationshipDefinition]" + LINE_SEPARATOR);

            int existingObjectDeltas;

            try {
                // save the relationship, creating the schema if requested
                existingObjectDeltas = IRelDef.IsaveIgnore(doCreateSchema, ignoreMissingObjects);
                if (ignoreMissingObjects && existingObjectDeltas != 0) {
                    missingIds = true;
                }
                // add it to overall set so we can delete all,
                // in case of errors
                if (existingObjectDeltas <= 1)
                    objectsAdded.addElement(IRelDef);

                // display message if it is replaced
                if (rel.isReposRelDefOverwritten())
                    GenericUIConsole.printMessage(2, "Relationship Definition " + IRelDef.IgetName() + " is replaced");
            } // try

            catch (ICxServerError err) {
                String errMsg = LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + err.IerrorMessage;
                GenericUIConsole.printMessage(1, errMsg);
                undo();
                GenericUIConsole.exitSystem(-1, errMsg);
            } // catch (ICxServerError err)

            // The relationship is started only when its state before the forced 6 was 4 and its
            // schema was created.
            if (relDefState == 4) {
                // start it only if its schema was created
                if (doCreateSchema) {
                    try {
                        IRelDef.Istart();
                    } catch (ICwServerException cse) {
                        GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Failed to activate relationship " + IRelDef.IgetName() + LINE_SEPARATOR);
                    } // catch
                } // if
            } // if
        } // for
        if (ignoreMissingObjects && missingIds == true) {
            GenericUIConsole.printMessage(2,LINE_SEPARATOR + "Some of the participants for " +
                            "relationships were missing.\n" +
                            "For more info, refer to "+ 
                            "Interchange server log file." + 
                            LINE_SEPARATOR);
        }
    } // sendRelationships

    /*
    * Method Desc:
    * To validate the -r option values with the relationship names given in the .rep file
    * Arguments:
    * @param vector the vector that has the reldefs in it
    * Exits if one of the named relationships is not in the vector.
    */
    private void validateRelationshipSchemaOption(CxVector vector) throws UIExitException {
        // unless the option is "*", each name must match a relationship in the .rep file
        if (relationshipsNotToCreateSchemaFor.contains("*")) {
            return;
        }

        ReposCopyRelationships rel = null;

        // The option list is copied so it stays intact for shouldCreateRuntimeSchema. Each name
        // found in the file is removed from the copy, and any left over are unknown.
        // ArrayList.remove compares with String.equals, so matching is case-sensitive.
        List copySchemaRels = new ArrayList(relationshipsNotToCreateSchemaFor);
        IReposRelationshipDefinition IRelDef = null;
        String relName = null;
        for (Iterator iterator = vector.iterator(); iterator.hasNext();) {
            rel = (ReposCopyRelationships) (iterator.next());
            IRelDef = rel.getIReposRelDef();
            relName = IRelDef.IgetName();
            copySchemaRels.remove(relName);
        }

        if (!copySchemaRels.isEmpty()) {
            final String msgPrefix = "The specified relationships do not exist in the input repository: ";
            String missingSchemaRels = ExtendedObject.asCommaSeparatedList(copySchemaRels);
            undo();
            GenericUIConsole.exitSystem(-1, msgPrefix + missingSchemaRels);
        }
    } // validateRelationshipSchemaOption

    /*
    This method returns if the relationship runtime schmea should be created
    @param relDef the relationship to be considered
    return true if the we need to create the schema, false otherwise
    */
    private boolean shouldCreateRuntimeSchema(IReposRelationshipDefinition relDef) {

        boolean result = false;
        // "*" turns off the schema for every relationship but, unlike a named entry, does not set
        // state 6 here.
        if (relationshipsNotToCreateSchemaFor.contains("*"))
            result = false;
        else {
            if (relationshipsNotToCreateSchemaFor.contains(relDef.IgetName())) {
                result = false;
                // mark the state to be inactive
                relDef.IsetState(6);
            } else // not in the list
                result = true;
        } // else
        return result;
    } // shouldCreateRuntimeSchema


     /** 
      * Reads in a relationshipGlobalSystemDefaults in the the input file
      * and saves it in the repository.
      */
    private void readRelationshipGlobalDefaults(BufferedReader reader) throws UIExitException {

        StringTokenizer usableLine = null;
        String token = null;

        String databaseURL = null;
        String databaseType = null;
        String loginName = null;
        String newLoginPassword = null;

        final String DATABASE_URL = "DatabaseURL";
        final String DATABASE_TYPE = "DatabaseType";
        final String LOGIN_NAME = "LoginName";
        final String LOGIN_PASSWORD = "loginpassword";

        try {
            usableLine = readLine(reader);
            if (usableLine == null) {
                GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }

            token = getTrimmedToken(usableLine);
            // DatabaseURL must be the first line of the section.
            if (token.equalsIgnoreCase(DATABASE_URL) == false)
                genSyntaxError(reader, ("The first field in a relationshipGlobalSystemDefaults must be " + "its DatabasURL"));

            GenericUIConsole.printMessage(2, "RelationshipGlobalSystemDefault \"" + "RelationshipGlobalSystemDefault" + "\"");

            token = getTillEndOfLine(usableLine);
            if (token == null)
                genSyntaxError(reader, "database URL null Encountered");

            // The conversion output gets the URL as read, before upgradeJdbcURL rewrites it.
            if (converting)
                conversionOutStream.print("DatabaseURL" + " = " + token + LINE_SEPARATOR);

            try {
                // A null result keeps the URL as read. A CxConfigException becomes a syntax error.
                String newURL = CxConfig.upgradeJdbcURL(token);
                if (newURL != null) {
                    token = newURL;
                }
            } catch (CxConfigException e) {
                genSyntaxError(reader, e.getExceptionObject().getMsg());
            }
            databaseURL = token;
            // Go through the rest of the lines in the section
            boolean done = false;
            while (done == false) {
                usableLine = readLine(reader);

                if (usableLine == null) {
                    GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                }

                token = getTrimmedToken(usableLine);

                if (token.equalsIgnoreCase(DATABASE_TYPE)) {
                    databaseType = getTillEndOfLine(usableLine);
                    if (converting)
                        conversionOutStream.print(DATABASE_TYPE + " = " + databaseType + LINE_SEPARATOR);
                } // if
                else if (token.equalsIgnoreCase(LOGIN_NAME)) {
                    loginName = getTillEndOfLine(usableLine);
                    if (converting)
                        conversionOutStream.print(LOGIN_NAME + " = " + loginName + LINE_SEPARATOR);
                } // else if
                else if (token.equalsIgnoreCase(LOGIN_PASSWORD)) {
                    String loginPassword = getTillEndOfLine(usableLine);
                    newLoginPassword = loginPassword;
                    // Decryption runs only when both the repository id and the password are
                    // present. Otherwise the value is stored exactly as read.
                    if (this.isNull(inFileRepositoryID) == false && this.isNull(newLoginPassword) == false) {
                        try {
                            newLoginPassword = new CxEncryptJavaInterface().decrypt(loginPassword, inFileRepositoryID);
                        } catch (EncryptionException ee) {
                            genSyntaxError(reader, (" Unable to decrypt Relationship password using the RepositoryID. Either RepositoryID or encrypted relationship passwords are wrong in the repos_copy input file. Please try repos_copy out from the server and load the repository and if the problem still persist then Please Contact Technical Support for help. Server error : " + ee.errorMessage));
                        }
                    } // if

                    // The output gets the password after decryption.
                    if (converting)
                        conversionOutStream.print("LoginPassword" + " = " + newLoginPassword + LINE_SEPARATOR);
                } // else
                else if (token.equalsIgnoreCase("[End]")) {
                    done = true;

                    if (converting)
                        conversionOutStream.print("[End]" + LINE_SEPARATOR);
                    // Save the defaults in the repository
                    IReposRelationshipDefinitionGlobalDefaults rep;
                    rep = session.IgetRelationshipDefinitionGlobalDefaults();
                    rep.IsetDbmsURL(databaseURL);
                    // DatabaseType must be present and numeric. Otherwise parseInt throws
                    // NumberFormatException, which none of the catches here handles.
                    rep.IsetDbmsType(Integer.parseInt(databaseType));
                    rep.IsetDbmsLoginName(loginName);
                    rep.IsetDbmsPassword(newLoginPassword);
                    rep.Isave();
                    // Recorded so that undo() can remove the defaults if a later section fails.
                    objectsAdded.add(rep);
                } // else if
                else {
                    genSyntaxError(reader, "Unknown token " + "\"" + token + "\"" + " encountered.");
                }
            }
        } // try

        catch (ICxServerError err) {
            GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + err.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + err.IerrorMessage);
        } // catch (ICxServerError err)

        catch (org.omg.CORBA.SystemException e) {
            GenericUIConsole.printMessage(2, "ORB error: " + e.toString());
            undo();
            GenericUIConsole.exitSystem(-1, "ORB error: " + e.toString());
        }
    } // readRelationshipGlobalDefaults

}
