package Server.RepositoryServices;
import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IReposBusObjReference;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposConnector;
import PrideTia.IReposResource;
import PrideTia.IResourcePoolAllocation;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.SystemException;

/**
 * Reads repository definitions as line-based text blocks that end with "[End]". In converting mode
 * each field is echoed to conversionOutStream and the repository is left untouched. Otherwise
 * fields are applied to repository objects through the IDL stubs.
 */
public class UpgradeTool {
    /**
     * Starts at 1. Server-error messages report currentLineNumber - 1.
     */
    private int currentLineNumber = 1;
    private boolean converting = false;
    private PrintWriter conversionOutStream;
    private static Console GenericUIConsole = new GenericUIConsole();
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * readBusObjRef: reads in a business object reference from a buffered
     * reader. Unless skipLookup is true, an existing reference of that name
     * is looked up first; otherwise an empty one is created. It then either
     * outputs the information, or modifies the repository.
     */
    private void readBusObjRef(BufferedReader in, IReposCollaborationTemplate collab,
            boolean skipLookup) throws UIExitException {
        IReposBusObjReference busObjRefIn = null;
        boolean done = false;
        boolean hasBusObjType = false;
        // Stays true unless the lookup runs without throwing.
        boolean isNewRef = true;
        String refNameString, refLockRightsString, busObjTypeName;
        String token, token1;


        try {
            StringTokenizer st;
            st = readLine(in);
            if (st == null) {
                GenericUIConsole.printMessage(2,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-64,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }
            // The first field must be the name; any other first token is a syntax error.
            token = getTrimmedToken(st);
            if (!token.equalsIgnoreCase("name")) {
                genSyntaxError(in, "Business Object References must have the name as the first field");
            }
            refNameString = getTillEndOfLine(st);
            // A null name is rejected before any repository call.
            if (refNameString == null) {
                genSyntaxError(in, "Null business object reference name encountered");
            }
            if (converting)
                conversionOutStream.print("\tName = " + refNameString + LINE_SEPARATOR);
            try {
                // The lookup runs only when updating the repository and skipLookup is false. An
                // ICxServerError from the lookup is treated as "not found", so the reference is
                // created and later added as new.
                if (!skipLookup && !converting) {
                    busObjRefIn = collab.IgetBusObjRef(refNameString);
                    isNewRef = false;
                }
            }
            catch (ICxServerError theError) {
                isNewRef = true;
            }
            // In converting mode busObjRefIn stays null, so every write to it must sit in a
            // non-converting branch.
            if (busObjRefIn == null) {
                if (!converting) busObjRefIn = collab.IcreateEmptyBusObjRef(refNameString);
            }
            while (!done) {
                // A line can hold several tokens, so a field name and its value may share a line.
                // The next line is read only once the current tokenizer is empty.
                if (!st.hasMoreElements()) {
                    st = readLine(in);
                }
                if (st == null) {
                    GenericUIConsole.printMessage(2,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-65,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                }
                token = getTrimmedToken(st);
                // Section headers are split on brackets and spaces, so "[Verb]" or "[ End ]" gives
                // the keyword "Verb" or "End". Keywords match case-insensitively.
                if (token.startsWith("[")) {
                    StringTokenizer tempToken =
                            new StringTokenizer(token, "[] ", false);
                    token1 = tempToken.nextToken();
                    if (token1.equalsIgnoreCase("Property")) {
                        if (converting)
                            conversionOutStream.print(LINE_SEPARATOR + "\t[Property]" + LINE_SEPARATOR);
                        // Nested readers consume lines up to their own [End], so this loop resumes
                        // after the whole sub-block.
                        readProperty(in, busObjRefIn);
                    }
                    else if (token1.equalsIgnoreCase("Verb")) {
                        if (converting)
                            conversionOutStream.print(LINE_SEPARATOR + "\t[Verb]" + LINE_SEPARATOR);
                        readBusObjSpecVerb(in, null, busObjRefIn);
                    }
                    else if (token1.equalsIgnoreCase("end")) {
                        if (converting) conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
                        done = true;
                    }
                    else {
                        genSyntaxError(in, "Unknown token \"" + token1 + "\" encountered.");
                    }
                }
                else if (token.equalsIgnoreCase("BusObjType")) {
                    busObjTypeName = getTillEndOfLine(st);
                    if (busObjTypeName != null) {
                        if (converting)
                            conversionOutStream.print("\tBusObjType = " + busObjTypeName + LINE_SEPARATOR);
                        else {
                            hasBusObjType = true;
                            busObjRefIn.IbusObjType(busObjTypeName);
                        }
                    }
                }
                else if (token.equalsIgnoreCase("IsRequired")) {
                    try {
                        // The Boolean string constructor gives true only for "true" in any case;
                        // any other word gives false. A missing value throws
                        // NoSuchElementException, which is caught here so the field is skipped
                        // instead of reaching the outer end-of-file handler.
                        Boolean fieldVal = new Boolean(getTrimmedToken(st));
                        if (converting) {
                            conversionOutStream.print("\tIsRequired = " + fieldVal.toString() + LINE_SEPARATOR);
                        } else busObjRefIn.IisRequired(fieldVal.booleanValue());
                    }
                    catch (NoSuchElementException theError) {
                    }
                }
                else if (token.equalsIgnoreCase("IsConfigured")) {
                    try {
                        Boolean fieldVal = new Boolean(getTrimmedToken(st));
                        if (converting) conversionOutStream.print("\tIsConfigured = " + fieldVal.toString() + LINE_SEPARATOR);
                        else busObjRefIn.IisConfigured(fieldVal.booleanValue());
                    }
                    catch (NoSuchElementException theError) {
                    }
                }
                else if (token.equalsIgnoreCase("connectorName")) {
                    refLockRightsString = getTillEndOfLine(st);
                    if (refLockRightsString != null) {
                        if (converting) conversionOutStream.print("\tConnectorName = " + refLockRightsString + LINE_SEPARATOR);
                        else busObjRefIn.IconnectorName(refLockRightsString);
                    }
                }
                else if (token.equalsIgnoreCase("BindingRule")) {
                    refLockRightsString = getTillEndOfLine(st);
                    if (refLockRightsString != null) {
                        busObjRefIn.IbindingRule(refLockRightsString);
                    }
                }
                else if (token.equalsIgnoreCase("RemotePort")) {
                    refLockRightsString = getTillEndOfLine(st);
                    if (refLockRightsString != null) {
                        busObjRefIn.IremotePortName(refLockRightsString);
                    }
                }
                else {
                    genSyntaxError(in, "Unknown field name \"" + token + "\" encountered.");
                }
            }
            // Validation and commit happen only after [End], so fields may come in any order. A
            // repeated field keeps its last value.
            if (!converting) {
                // BusObjType is required only for new references. An existing reference is changed
                // in place and never added a second time.
                if (isNewRef && !hasBusObjType) {
                    genSyntaxError(in, "All business object references must contain a BusObjType field");
                }
                if (isNewRef) collab.IaddBusObjRef(busObjRefIn);
            }
        }
        catch (ICxServerError theError) {
            GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR + "Line "
                            + (currentLineNumber - 1)
                            + " Server error: "
                            + theError.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-66,
                    LINE_SEPARATOR
                            + "Line "
                            + (currentLineNumber - 1)
                            + " Server error: "
                            + theError.IerrorMessage);
        }
        catch (SystemException theError) {
            GenericUIConsole.printMessage(2,
                    "ORB Error: " + theError.toString());
            undo();
            GenericUIConsole.exitSystem(-67,
                    "ORB Error: " + theError.toString());
        }
        catch (NoSuchElementException theError) {
            GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-68,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
        }
    }

    /**
     * Reads one resource block: a "Name" line first, then Value fields and
     * [ResourcePoolAllocation] sub-blocks, then [End]. When not converting, a Value field is
     * required, and the resource is filled and saved.
     */
    private void readResource(BufferedReader in, Object parent)
            throws UIExitException {
        IReposResource resIn = null;
        boolean done = false;
        boolean hasValue = false;
        boolean isNewRes = true;
        String refNameString, connectorName;
        String token, token1;

        try {
            StringTokenizer st;
            st = readLine(in);
            if (st == null) {
                GenericUIConsole.printMessage(2,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-69,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }
            token = getTrimmedToken(st);
            if (!token.equalsIgnoreCase("Name")) {
                genSyntaxError(in, "Resources must have the name as the first field");
            }
            refNameString = getTillEndOfLine(st);
            // A null name is rejected before the resource is created.
            if (refNameString == null) {
                genSyntaxError(in, "Null resource name encountered");
            }
            if (converting)
                conversionOutStream.print("\tName = " + refNameString + LINE_SEPARATOR);
            done = false;
            String classID = null;
            // For connector "Conn" and resource "Pool" this gives "Conn.Pool.3".
            if (parent instanceof IReposConnector)
                classID = ((IReposConnector) parent).Iname()
                        + "."
                        + refNameString
                        + "."
                        + Integer.toString(3);
            // The cast requires parent to be an IReposConnector, or it throws ClassCastException.
            resIn = ((IReposConnector) parent).IgetEmptyResource(refNameString);
            // Allocations are collected while parsing and handed to the resource as one array once
            // the block ends.
            ArrayList rpaCollection = new ArrayList();
            while (!done) {
                if (!st.hasMoreElements()) {
                    st = readLine(in);
                }
                if (st == null) {
                    GenericUIConsole.printMessage(2,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-70,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                }
                token = getTrimmedToken(st);
                if (token.startsWith("[")) {
                    StringTokenizer tempToken =
                            new StringTokenizer(token, "[] ", false);
                    token1 = tempToken.nextToken();
                    if (token1.equalsIgnoreCase("ResourcePoolAllocation")) {
                        if (converting) conversionOutStream.print(LINE_SEPARATOR
                                + "\t[ResourcePoolAllocation]"
                                + LINE_SEPARATOR);
                        IResourcePoolAllocation afresh = readResourcePoolAllocation(in, resIn);
                        rpaCollection.add(afresh);
                    }
                    else if (token1.equalsIgnoreCase("End")) {
                        if (converting) conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
                        done = true;
                    }
                    else {
                        genSyntaxError(in, "Unknown token \"" + token1 + "\" encountered.");
                    }
                }
                else if (token.equalsIgnoreCase("Value")) {
                    connectorName = getTillEndOfLine(st);
                    if (connectorName != null) {
                        if (converting) conversionOutStream.print("\tValue = " + connectorName + LINE_SEPARATOR);
                        else {
                            hasValue = true;
                            // Value must parse as a decimal int, for example "10".
                            // Integer.parseInt throws NumberFormatException for other text, and no
                            // catch below handles it.
                            resIn.Ivalue(Integer.parseInt(connectorName));
                        }
                    }
                }
                else {
                    genSyntaxError(in, "Unknown field name \"" + token + "\" encountered.");
                }
            }
            if (!converting) {
                if (isNewRes && !hasValue) {
                    genSyntaxError(in, "All resources must contain a Value field");
                }
                // With no [ResourcePoolAllocation] blocks, size is 0 and an empty array is set.
                int size = rpaCollection.size();
                IResourcePoolAllocation[] rpaArray = new IResourcePoolAllocation[size];
                System.arraycopy(rpaCollection.toArray(), 0, rpaArray, 0, size);
                resIn.IsetResourcePoolAllocation(rpaArray);
                // The resource is saved only in non-converting mode, after its allocations are
                // attached.
                resIn.Isave();
            }
        }
        catch (ICwServerException theError) {
            GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR + "Line "
                            + (currentLineNumber - 1)
                            + " Server error: "
                            + theError.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-71,
                    LINE_SEPARATOR
                            + "Line "
                            + (currentLineNumber - 1)
                            + " Server error: "
                            + theError.IerrorMessage);
        }
        catch (SystemException theError) {
            GenericUIConsole.printMessage(2,
                    "ORB Error: " + theError.toString());
            undo();
            GenericUIConsole.exitSystem(-72,
                    "ORB Error: " + theError.toString());
        }
        catch (NoSuchElementException theError) {
            GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-73,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
        }
    }

    /**
     * Reads one allocation block: a "ResourceClassName" line first, then Tag, MinAlloc and
     * MaxAlloc in any order, then [End]. It returns the built allocation, or null in converting
     * mode.
     */
    private IResourcePoolAllocation readResourcePoolAllocation(BufferedReader in,
                                                               IReposResource resource)
            throws UIExitException {
        boolean done = false;
        boolean hasTag = false;
        boolean hasMaxAlloc = false;
        boolean hasMinAlloc = false;
        String refNameString, token, connectorName, token1;
        String tag = null;
        String minAlloc = null, maxAlloc = null;
        try {
            StringTokenizer st;
            st = readLine(in);
            if (st == null) {
                GenericUIConsole.printMessage(2,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-74,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }
            token = getTrimmedToken(st);
            // The first field must be ResourceClassName; any other first token is a syntax error.
            if (!token.equalsIgnoreCase("ResourceClassName")) {
                genSyntaxError(in, "Resource pool allocation must have the resource class name as the first field");
            }
            refNameString = getTillEndOfLine(st);
            if (refNameString == null) {
                genSyntaxError(in, "Null resource class name encountered");
            }
            if (converting)
                conversionOutStream.print("\tResourceClassName = " + refNameString + LINE_SEPARATOR);
            done = false;
            while (!done) {
                if (!st.hasMoreElements()) {
                    st = readLine(in);
                }
                if (st == null) {
                    GenericUIConsole.printMessage(2,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-75,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                }
                token = getTrimmedToken(st);
                if (token.startsWith("[")) {
                    StringTokenizer tempToken =
                            new StringTokenizer(token, "[] ", false);
                    token1 = tempToken.nextToken();
                    if (token1.equalsIgnoreCase("End")) {
                        if (converting) conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
                        done = true;
                    }
                    else {
                        genSyntaxError(in, "Unknown token \"" + token1 + "\" encountered.");
                    }
                }
                else if (token.equalsIgnoreCase("Tag")) {
                    connectorName = getTillEndOfLine(st);
                    if (connectorName != null) {
                        if (converting) conversionOutStream.print("\tTag = " + connectorName + LINE_SEPARATOR);
                        else {
                            hasTag = true;
                            tag = connectorName;
                        }
                    }
                }
                else if (token.equalsIgnoreCase("MinAlloc")) {
                    connectorName = getTillEndOfLine(st);
                    if (connectorName != null) {
                        if (converting) conversionOutStream.print("\tMinAlloc = " + connectorName + LINE_SEPARATOR);
                        else {
                            hasMinAlloc = true;
                            minAlloc = connectorName;
                        }
                    }
                }
                else if (token.equalsIgnoreCase("MaxAlloc")) {
                    connectorName = getTillEndOfLine(st);
                    if (connectorName != null) {
                        if (converting) conversionOutStream.print("\tMaxAlloc = " + connectorName + LINE_SEPARATOR);
                        else {
                            hasMaxAlloc = true;
                            maxAlloc = connectorName;
                        }
                    }
                }
                else {
                    genSyntaxError(in, "Unknown field name \"" + token + "\" encountered.");
                }
            }
            // In converting mode nothing was stored, so null is returned. The caller's collection
            // then holds nulls, but it is read only when not converting.
            if (converting) return null;
            // All three fields are required, checked after [End], so their order inside the block
            // is free.
            if (!hasTag || !hasMaxAlloc || !hasMinAlloc) {
                genSyntaxError(in, "All resource allocations must contain a Tag field, a MinAlloc field and a MaxAlloc field");
            }
            // MinAlloc and MaxAlloc are parsed as int, for example "1" and "5". No check relates
            // the two values here.
            return new IResourcePoolAllocation(refNameString,
                    tag,
                    Integer.parseInt(minAlloc),
                    Integer.parseInt(maxAlloc));
        }
        catch (SystemException theError) {
            GenericUIConsole.printMessage(2,
                    "ORB Error: " + theError.toString());
            undo();
            GenericUIConsole.exitSystem(-76,
                    "ORB Error: " + theError.toString());
        }
        catch (NoSuchElementException theError) {
            GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-77,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
        }
        // Reached only after one of the handlers above has run.
        return null;
    }

}
