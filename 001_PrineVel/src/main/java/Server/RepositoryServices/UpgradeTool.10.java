package Server.RepositoryServices;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.CxVector;
import PrineVel.Exceptions.EncryptionException;
import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IReposAttribute;
import PrideTia.IReposBusObjReference;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposConnMapping;
import PrideTia.IReposConnector;
import PrideTia.IReposProperty;
import PrideTia.IReposScenario;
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
 * Loads repository objects from a text dump through the session. With converting set, property
 * blocks are echoed to conversionOutStream instead of being applied.
 */
public class UpgradeTool {

    /**
     * Starts at 1 and is advanced after each line read, so it stays one past the last line read.
     * Error messages therefore print currentLineNumber - 1.
     */
    private int currentLineNumber = 1;

    private CxVector objectsAdded = new CxVector();

    private IReposSession session;


    /**
     * Key for decrypting type 8 attribute values. While null, those values are kept exactly as
     * read.
     */
    private String inFileRepositoryID = null;
    /**
     * When true, property names and attributes are written to conversionOutStream and no
     * repository property is looked up or created.
     */
    private boolean converting = false;
    private PrintWriter conversionOutStream;

    private static Console GenericUIConsole = new GenericUIConsole();
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private void readProperty(BufferedReader in,
                              Object parent)
                       throws UIExitException {
        String token;
        Object currentReference = null;
        Object currentObject = null;
        IReposProperty property = null;
        String attrDescription = null;
        int attrType = 0;
        String attrName = null;
        String attrValue = null;
        boolean existingProperty = false;
        try {
            StringTokenizer tokenizer = readLine(in);
            if (tokenizer == null) {
                GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR +
                    "Unexpected end of file encountered" +
                    LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR +
                    "Unexpected end of file encountered" +
                    LINE_SEPARATOR);
            }
            token = getTrimmedToken(tokenizer);
            if (token.equalsIgnoreCase("name") == false) {
                genSyntaxError(in,
                    "Properties must have the property name as the first field");
            }
            String propName = getTillEndOfLine(tokenizer);
            if (propName == null) {
                genSyntaxError(in, "Null property name encountered");
            }
            if (converting == true) {
                conversionOutStream.print("\tName = " + propName +
                    LINE_SEPARATOR);
            }
            else {
                // A server error on lookup means the property does not exist, so an empty one is
                // created. existingProperty decides whether attributes are updated in place and
                // whether the property is attached at the end.
                if (parent instanceof IReposCollaborationTemplate) {
                    try {
                        property =
                            ((IReposCollaborationTemplate) parent).
                            IgetProperty(propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        property =
                            ((IReposCollaborationTemplate) parent).
                            IcreateEmptyProperty(propName);
                    }
                }
                else if (parent instanceof IReposConnector) {
                    try {
                        property = ((IReposConnector) parent).IgetProperty(
                            propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        property = ((IReposConnector) parent).
                            IcreateEmptyProperty(propName);
                    }
                }
                else if (parent instanceof IReposConnMapping) {
                    try {
                        property = ((IReposConnMapping) parent).IgetProperty(
                            propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        property = ((IReposConnMapping) parent).
                            IcreateEmptyProperty(propName);
                    }
                }
                else if (parent instanceof IReposBusObjReference) {
                    try {
                        property =
                            ((IReposBusObjReference) parent).IgetProperty(
                            propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        property =
                            ((IReposBusObjReference) parent).
                            IcreateEmptyProperty(propName);
                    }
                }
                else if (parent instanceof IReposBusObjSpec) {
                    try {
                        property = ((IReposBusObjSpec) parent).IgetProperty(
                            propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        property = ((IReposBusObjSpec) parent).
                            IcreateEmptyProperty(propName);
                    }
                }
                else if (parent instanceof IReposScenario) {
                    try {
                        property = ((IReposScenario) parent).IgetProperty(
                            propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        try {
                            property =
                                ((IReposScenario) parent).IcreateEmptyProperty(propName);
                        }
                        catch (ICwServerException be) {
                            // If creation fails, property is left null.
                            property = null;
                        }
                    }
                }
                else {
                    // Only the six parent types above carry properties. Anything else ends the
                    // program.
                    GenericUIConsole.printMessage(2,
                        "FATAL INTERNAL ERROR");
                    GenericUIConsole.exitSystem(-1, "FATAL INTERNAL ERROR");
                }
            }
            boolean nameSeen = false;
            boolean end = false;
            boolean valueSeen = false;
            boolean descriptionSeen = false;
            boolean endSeen = false;
            while (end == false) {
                tokenizer = readLine(in);
                if (tokenizer == null) {
                    GenericUIConsole.printMessage(2,
                        LINE_SEPARATOR +
                        "Unexpected end of file encountered" +
                        LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-1, LINE_SEPARATOR +
                        "Unexpected end of file encountered" +
                        LINE_SEPARATOR);
                }
                token = getTrimmedToken(tokenizer);
                if (token.startsWith("[")) {
                    // Brackets and spaces are stripped, so "[ End ]" matches too. Any other
                    // bracketed token fails the checks below and becomes a syntax error.
                    token = new StringTokenizer(token, "[] ", false).nextToken();
                    if (token.equalsIgnoreCase("end") == true) {
                        if (converting == true) {
                            conversionOutStream.print("\t[End]" +
                                LINE_SEPARATOR);
                        }
                        endSeen = true;
                    }
                }
                // An attribute is committed only when the next AttrName or [End] arrives. At that
                // point all of its fields are known.
                if (token.equalsIgnoreCase("AttrName") == true ||
                    endSeen == true) {
                    if (nameSeen == true) {
                        // This branch also catches [End] or a second AttrName after an attribute
                        // that had no AttrValue.
                        if (valueSeen == false) {
                            genSyntaxError(in, "Attribute name encountered twice");
                        }
                        else {
                            // This association is not stored. A warning naming the attribute and
                            // connector is printed instead, and the rest of the property still
                            // loads.
                            if (parent instanceof IReposConnector && propName.equals("AssociatedMaps") && attrValue.equals("MercMap")) {
                                String connectorName = ((IReposConnector) parent).Iname();
                                GenericUIConsole.printMessage(2,
                                    "WARNING: Ignoring association to Mercator Map \"" + attrName + "\" " +
                                    "in Connector \"" + connectorName + "\". Mercator Maps are deprecated; " +
                                    "this association is no longer valid.");
                            }
                            else if (existingProperty == true) {
                                // An existing property is updated in place. If the attribute is
                                // not found, the lookup throws and the attribute is added instead.
                                try {
                                    IReposAttribute currentAttr =
                                        property.IfindAttribute(attrName);
                                    currentAttr.IattrType(attrType);
                                    currentAttr.Ivalue(attrValue);
                                    if (descriptionSeen == true) {
                                        currentAttr.Idescription(
                                            attrDescription);
                                    }
                                    else {
                                        // The description is cleared so an old description does
                                        // not survive when the file gives none.
                                        currentAttr.Idescription("");
                                    }
                                }
                                catch (ICxServerError e) {
                                    if (descriptionSeen == true) {
                                        property.IaddAttrWithDescription(
                                            attrName, attrType, attrValue,
                                            attrDescription);
                                    }
                                    else {
                                        property.IaddAttrWithDescription(
                                            attrName, attrType, attrValue, "");
                                    }
                                }
                            }
                            else {
                                if (descriptionSeen == true) {
                                    property.IaddAttrWithDescription(attrName,
                                        attrType, attrValue, attrDescription);
                                }
                                else {
                                    property.IaddAttrWithDescription(attrName,
                                        attrType, attrValue, "");
                                }
                            }
                            // Per-attribute state is reset so the next attribute defaults to type
                            // 0 and needs its own AttrValue. attrValue itself is left alone
                            // because valueSeen guards it.
                            descriptionSeen = false;
                            valueSeen = false;
                            attrType = 0;
                            if (endSeen == true) {
                                end = true;
                            }
                            else {
                                attrName = getTillEndOfLine(tokenizer);
                                if (attrName == null) {
                                    genSyntaxError(in, "Null attribute name encountered");
                                }
                                nameSeen = true;
                            }
                        }
                    }
                    else {
                        if (endSeen == true) {
                            end = true;
                        }
                        else {
                            attrName = getTillEndOfLine(tokenizer);
                            if (attrName == null) {
                                genSyntaxError(in, "Null attribute name encountered");
                            }
                            nameSeen = true;
                            if (converting == true) {
                                conversionOutStream.print("\tAttrName = " +
                                    attrName + LINE_SEPARATOR);
                            }
                        }
                    }
                }
                else if (token.equalsIgnoreCase("AttrType") == true) {
                    if (nameSeen == false) {
                        genSyntaxError(in,
                            "The first field of a attribute must be its name");
                    }
                    try {
                        // A missing value passes null to Integer. That throws
                        // NumberFormatException and is reported as a syntax error.
                        attrType = (new Integer(getTillEndOfLine(tokenizer))).
                            intValue();
                    }
                    catch (NumberFormatException e) {
                        genSyntaxError(in,
                            "Attribute types must be valid integers.");
                    }
                }
                else if (token.equalsIgnoreCase("AttrValue") == true) {
                    if (nameSeen == false) {
                        genSyntaxError(in,
                            "The first field of a attribute must be its name");
                    }
                    attrValue = getTillEndOfLine(tokenizer);
                    if (attrValue == null) {
                        // A missing value is stored as an empty string, so later string
                        // comparisons never see null.
                        attrValue = "";
                    }
                    valueSeen = true;
                    if (isNull(attrValue) == false) {
                        // type 8 marks an encrypted password attribute
                        if (attrType == 8 &&
                            (inFileRepositoryID != null)) {
                            try {
                                CxEncryptJavaInterface cxPassEncrypt = new
                                    CxEncryptJavaInterface();
                                attrValue = cxPassEncrypt.decrypt(attrValue,
                                    inFileRepositoryID);
                            }
                            catch (NullPointerException npe) {
                                genSyntaxError(in,
                                    " Unable to decrypt Connector property using the RepositoryID. Either RepositoryID or encrypted connector property value is wrong in the repos_copy input file. Please make sure encrypted Connector property value is right through CSM and then repos_copy out from the server and load the repository. if the problem still persist then Please Contact Technical Support for help.");
                            }
                            catch (EncryptionException cee) {
                                genSyntaxError(in,
                                    " Unable to decrypt Connector property using the RepositoryID. Either RepositoryID or encrypted connector property value is wrong in the repos_copy input file. Please make sure encrypted Connector property value is right through CSM and then repos_copy out from the server and load the repository. if the problem still persist then Please Contact Technical Support for help. Server Error: " +
                                    cee.errorMessage);
                            }
                        }
                        else if (attrName.equalsIgnoreCase("ApplicationPassword")) {
                            attrType = 8;
                        }
                    }
                    if (converting == true) {
                        conversionOutStream.print("\tAttrValue = " + attrValue +
                            LINE_SEPARATOR);
                    }
                }
                else if (token.equalsIgnoreCase("AttrDescription") == true) {
                    if (nameSeen == false) {
                        genSyntaxError(in,
                            "The first field of a attribute must be its name");
                    }
                    attrDescription = getTillEndOfLine(tokenizer);
                    if (attrDescription != null && attrDescription != "") {
                        descriptionSeen = true;
                        attrDescription = replaceSubstring(attrDescription,
                            "\u001e", LINE_SEPARATOR);
                    }
                }
                else {
                    // end is still false at this point, so every token not listed above is
                    // rejected.
                    if (end == false) {
                        genSyntaxError(in,
                            "The only valid fields for properties are either \"AttrName\", \"AttrType\", \"AttrDescription\", or \"AttrValue\".  Encountered \"" +
                            token + "\"");
                    }
                }
            }
            // A new property is attached to its parent only after all its attributes are read.
            // Existing properties were already changed in place.
            if (existingProperty == false) {
                if (converting == false) {
                    if (parent instanceof IReposCollaborationTemplate) {
                        ((IReposCollaborationTemplate) parent).IaddProperty(
                            property);
                    }
                    else if (parent instanceof IReposConnector) {
                        ((IReposConnector) parent).IaddProperty(property);
                    }
                    else if (parent instanceof IReposConnMapping) {
                        ((IReposConnMapping) parent).IaddProperty(property);
                    }
                    else if (parent instanceof IReposBusObjReference) {
                        ((IReposBusObjReference) parent).IaddProperty(
                            property);
                    }
                    else if (parent instanceof IReposBusObjSpec) {
                        ((IReposBusObjSpec) parent).IaddProperty(property);
                    }
                    else if (parent instanceof IReposScenario) {
                        ((IReposScenario) parent).IaddProperty(property);
                    }
                }
            }
        }
        catch (ICxServerError e) {
            // Every fatal path calls undo before exitSystem. The line number is one less than the
            // counter: after reading the first line, the counter is 2 and the message says Line 1.
            GenericUIConsole.printMessage(2, LINE_SEPARATOR +
                "Line " + (currentLineNumber - 1) + " Server error: " +
                e.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line " +
                (currentLineNumber - 1) + " Server error: " + e.IerrorMessage);
        }
        catch (SystemException e) {
            GenericUIConsole.printMessage(2,
                "ORB Error: " + e.toString());
            undo();
            GenericUIConsole.exitSystem(-1, "ORB Error: " + e.toString());
        }
        catch (NoSuchElementException e) {
            GenericUIConsole.printMessage(2,
                LINE_SEPARATOR +
                "Unexpected end of file encountered" +
                LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR +
                "Unexpected end of file encountered" +
                LINE_SEPARATOR);
        }
    }

    /**
     * Reads template fields up to [End], then checks the blob against its checksum before saving.
     * Unrecognised tokens are ignored here, unlike in readProperty.
     */
    private void readCollaborationTemplate(BufferedReader in,
                                           IReposCollaborationTemplate colTemp)
                                    throws UIExitException {

        boolean done = false;
        String token;
        Object currentObject = null;
        Object currentReference = null;
        String strBlob = null;
        StringBuffer strTemp = new StringBuffer();
        StringTokenizer tokenizer;
        // Without a Checksum line this stays empty and never equals a computed value, so the
        // template is rejected.
        String strChkSum = new String();
        // Defaults to compressed. Values other than TRUE or FALSE leave the current setting
        // unchanged.
        boolean bCompressed = true;

        while (done == false) {
            tokenizer = readLine(in);
            if (tokenizer == null) {
                GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR +
                    "Unexpected end of file encountered" +
                    LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR +
                    "Unexpected end of file encountered" +
                    LINE_SEPARATOR);
            }
            token = getTrimmedToken(tokenizer);
            if (token.equalsIgnoreCase("[End]") == true) {
                done = true;
            }
            else if (token.equalsIgnoreCase("[Property]") == true) {
                readProperty(in, colTemp);
            }
            else if ("Compressed".equalsIgnoreCase(token)) {
                String strCompressed = getTillEndOfLine(tokenizer);

                if ("TRUE".equalsIgnoreCase(strCompressed)) {
                    bCompressed = true;
                }
                else {
                    if ("FALSE".equalsIgnoreCase(strCompressed)) {
                        bCompressed = false;
                    }
                }
            }
            else if (token.equalsIgnoreCase("Checksum") == true) {
                String strValue = getTillEndOfLine(tokenizer);

                if (strValue != null) {
                    strChkSum = strValue;
                }
            }
            else if (token.equalsIgnoreCase("[BeginBlob]") == true) {
                String tmpStr = null;
                while (true) {
                    try {
                        tmpStr = in.readLine();
                    }
                    catch (IOException e) {
                        GenericUIConsole.printMessage(2,
                            "IOException encountered:" + e.getMessage());
                        undo();
                        GenericUIConsole.exitSystem(-1,
                            "IOException encountered:" + e.getMessage());
                    }
                    if (tmpStr == null) {
                        GenericUIConsole.printMessage(2,
                            LINE_SEPARATOR +
                            "Unexpected end of file encountered" +
                            LINE_SEPARATOR);
                        undo();
                        GenericUIConsole.exitSystem(-1, LINE_SEPARATOR +
                            "Unexpected end of file encountered" +
                            LINE_SEPARATOR);
                    }
                    // The blob loop reads the reader directly, so it advances the line counter
                    // itself.
                    currentLineNumber++;
                    tokenizer = new StringTokenizer(tmpStr, "\t\n\r=", false);
                    // Blank lines, or lines made only of delimiters, are part of the blob and must
                    // be kept. Dropping them would change the checksum.
                    if (tokenizer.hasMoreElements() == true) {
                        token = getTrimmedToken(tokenizer);
                        if (token.equalsIgnoreCase("[EndBlob]") == true) {
                            break;
                        }
                        else {
                            // Each line is stored with this platform's line separator, whatever
                            // the file used. The checksum is computed over that text.
                            strTemp.append(tmpStr + LINE_SEPARATOR);
                        }
                    }
                    else {
                        strTemp.append(tmpStr + LINE_SEPARATOR);
                    }
                }
            }
        }

        // Any change to the blob text, including added or removed lines, makes the checksum
        // comparison fail.
        strBlob = strTemp.toString();
        // Finished reading in the blob.  Now check if it is OK

        if (strChkSum.equals(Long.toString(computeCheckSum(strBlob))) == false) {
            GenericUIConsole.printMessage(2,
                LINE_SEPARATOR +
                "The definition for collaboration template " +
                colTemp.Iname() +
                " has been modified. Thus, it will not be loaded.");
            // A rejected template is neither saved nor recorded in objectsAdded. No undo or exit
            // happens, so loading continues.
            return;
        }
        try {
            // The XML is set before the save so the saved template carries the blob. Properties
            // read above are already attached to colTemp.
            colTemp.IsetXMLTemplate(strBlob, bCompressed);
            session.IsaveTemplate(colTemp);
            try {
                // Populate runs only after a successful save. Its failure does not stop the
                // template from being recorded.
                colTemp.Ipopulate();
            }
            catch (ICwServerException e) {
                // a failed populate does not stop the load
            }
            // Recorded only after a successful save.
            objectsAdded.addElement(colTemp);
        }
        catch (ICwServerException e) {
            GenericUIConsole.printMessage(2, LINE_SEPARATOR +
                "Line " + (currentLineNumber - 1) + " Server error: " +
                e.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line " +
                (currentLineNumber - 1) + " Server error: " + e.IerrorMessage);
        }
    }

}
