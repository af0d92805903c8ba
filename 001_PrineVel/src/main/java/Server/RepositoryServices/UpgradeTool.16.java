package Server.RepositoryServices;
import PrineVel.CxVector;
import PrideTia.DlmId;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposNativeMapDefinition;
import PrideTia.IReposSession;
import PrideTia.NativeMapDLMInfo;
import PrideTia.NativeMapDLMParmInfo;
import PrideTia.NativeMapId;
import PrideTia.NativeMapInstanceAttributes;
import PrideTia.VersionRelatedInformation;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.SystemException;

/**
 * Loads repository definitions from a line-based text file through an IReposSession. Every map it
 * saves and every pool configuration it sends goes into objectsAdded, and every map it deletes to
 * make room for a replacement goes into objectsDeleted. Every fatal error calls undo() before
 * exitSystem(-1).
 */
public class UpgradeTool {

  private IReposSession session;
  private int currentLineNumber = 1;
  private CxVector objectsAdded = new CxVector();
  private CxVector objectsDeleted = new CxVector();
  private static final String LINE_SEPARATOR = System
      .getProperty("line.separator");

  /**
   * These mode flags are static, so they are shared by all instances. Answering "c" at a prompt
   * clears INTERACT for the rest of the run.
   */
  private static boolean REPLACE = false;
  private static boolean IGNORE = false;
  private static boolean INTERACT = false;
  /**
   * When true, readNativeMapDefinition parses and consumes the definition but makes no repository
   * calls.
   */
  private boolean converting = false;
  private static Console GenericUIConsole = new GenericUIConsole();

  /**
   * Pairs a connection pool definition with its compression flag so the load can be recorded in
   * objectsAdded.
   */
  class ConnectionPoolInfo {
    String definition;

    boolean isCompressed;

    public ConnectionPoolInfo(String definition, boolean isCompressed) {
      this.definition = definition;
      this.isCompressed = isCompressed;
    }

    public String getDefinition() {
      return definition;
    }

    public boolean isCompressed() {
      return isCompressed;
    }

  }

  /**
   * Reads one native map definition, from its "name" line through the closing [End], and creates
   * and saves it unless it is skipped. Any server, ORB or end-of-input failure calls undo() and
   * exits with -1.
   */
  private void readNativeMapDefinition(BufferedReader reader)
      throws UIExitException {
    StringTokenizer tokenizer;

    String token = null;
    String nativeMapName = null;
    String nativeMapVersion = null;
    String structureVersion = null;
    NativeMapInstanceAttributes nativeMapAttributes = new NativeMapInstanceAttributes();
    NativeMapDLMInfo dlmInfo = null;
    CxVector dlmInputParmsVector = new CxVector();
    CxVector dlmOutputParmsVector = new CxVector();
    boolean inputParms = false;
    boolean outputParms = false;
    boolean versionFound = false;

    IReposNativeMapDefinition nativeMap = null;

    // 4 = active, 6 = inactive, 11 = unknown
    int state = 4;

    boolean skipObject = false;
    boolean replacedObject = false;
    boolean propertyFound = false;
    String nativeMapPropertyName = null;
    String nativeMapPropertyAttrName = null;
    int nativeMapPropertyAttrType = 0;
    String nativeMapPropertyAttrValue = null;
    String nativeMapPropertyAttrDescription = null;
    // Defaults for every DLM field the file leaves out: empty strings, zeros, false, and no
    // parameters. The branches below write into this same object through
    // nativeMapAttributes.dlmInfo.
    dlmInfo = new NativeMapDLMInfo(new DlmId(), false, "", 0, "", "", 0, false,
        "", "", new NativeMapDLMParmInfo[0], new NativeMapDLMParmInfo[0]);
    nativeMapAttributes.dlmInfo = dlmInfo;

    nativeMapAttributes.versionInfo = new VersionRelatedInformation();

    try {
      tokenizer = readLine(reader);
      if (tokenizer == null) {
        GenericUIConsole.printMessage(2, LINE_SEPARATOR
            + "Unexpected end of file encountered" + LINE_SEPARATOR);
        undo();
        GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
            + "Unexpected end of file encountered" + LINE_SEPARATOR);
      }

      token = getTrimmedToken(tokenizer);
      if (!token.equalsIgnoreCase("name")) {
        genSyntaxError(reader,
            "The first field in a native map definition must be its name");
      }

      //Read the Native Map name
      nativeMapName = getTillEndOfLine(tokenizer);
      if (nativeMapName == null) {
        genSyntaxError(reader, "Null native map name encountered");
      }
      nativeMapAttributes.name = nativeMapName;
      GenericUIConsole.printMessage(2, "Native map \"" + nativeMapName + "\"");

      // Every line between the name and the first Version line is read and ignored. The Version
      // value becomes part of the NativeMapId used for the existence check.
      while (versionFound == false) {
        tokenizer = readLine(reader);
        token = getTrimmedToken(tokenizer);
        if (token.equalsIgnoreCase("Version")) {
          versionFound = true;
          nativeMapVersion = getTillEndOfLine(tokenizer);
          nativeMapAttributes.versionInfo.version = nativeMapVersion;
        }
      }
      // Existence is checked only in IGNORE or REPLACE mode. Any ICwServerException from the
      // lookup is swallowed, and the map is then loaded as a new object. In IGNORE mode, a map is
      // skipped only when the lookup succeeds.
      if (converting == false && (IGNORE || REPLACE)) {
        try {
          if (nativeMapName == null)
            nativeMapName = nativeMapAttributes.name = "";
          if (nativeMapVersion == null)
            nativeMapVersion = "";
          NativeMapId nativeMapId = new NativeMapId(nativeMapName,
              nativeMapVersion, "");
          //Check if the object already exists.  If it does, replace or ignore it
          //depending on the input
          nativeMap = session.IgetNativeMapDefinition(nativeMapId);
          if (IGNORE) {
            skipObject = true;
          }
          else { //Interact/Replace
            String userInput = "";
            if (INTERACT) {
              try {
                userInput = getUserInput("Native map", nativeMapName);
              }
              catch (IOException ioe) {
              }
            }
            // Without INTERACT, an existing map is always replaced. With INTERACT, "y" replaces
            // this map and "c" replaces it and stops prompting. Any other answer skips the map,
            // including the empty answer left when reading input fails.
            if (!INTERACT || (userInput.equalsIgnoreCase("y") || userInput
                .equalsIgnoreCase("c"))) {
              if (userInput.equalsIgnoreCase("c")) {
                INTERACT = false;
              }
              try {
                session.IdeleteNativeMap(nativeMapId);

                objectsDeleted.addElement(nativeMap);
                replacedObject = true;
              }
              catch (ICxServerError cxSE) {
                GenericUIConsole.printMessage(2,
                    "Unable to delete native map " + nativeMapName
                        + " from the repository");
                skipObject = true;
              }
            }
            else {
              skipObject = true;
            }
          }
        }
        catch (ICwServerException cwSE) {
        }
      }
      boolean endReached = false;
      if (!skipObject) {
        //Cycle through the native map defintion file and process the tokens
        while (endReached == false) {
          tokenizer = readLine(reader);

          if (tokenizer == null) {
            GenericUIConsole.printMessage(2, LINE_SEPARATOR
                + "Unexpected end of file encountered" + LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
                + "Unexpected end of file encountered" + LINE_SEPARATOR);
          }
          token = getTrimmedToken(tokenizer);

          // An [End] first closes an open parameter section. Only an [End] seen outside both
          // sections ends the map. Both flags are set only while neither is set, so at most one is
          // ever true.
          if (token.equalsIgnoreCase("[End]")) {
            //[End] with no specifics implies this was the end of the map definition
            if (inputParms) {
              inputParms = false;
            }
            else if (outputParms) {
              outputParms = false;
            }
            else {
              endReached = true;
            }
          }
          else { //Map DLM attributes
            if (!inputParms && !outputParms) {
              // A later Version line overrides the stored version. The NativeMapId used above
              // keeps the header value.
              if (token.equalsIgnoreCase("Version")) {
                nativeMapAttributes.versionInfo.version = getTillEndOfLine(tokenizer);
              }
              else if (token.equalsIgnoreCase("StrucutureVersion")) {
                structureVersion = getTillEndOfLine(tokenizer);
                if (!structureVersion.equals("1.0.0")) {
                  readNativeMapDefinition(nativeMapName, nativeMapVersion,
                      structureVersion, reader);
                  return;
                }
              }
              else if (token.equalsIgnoreCase("IsFrozen")) {
                String isNativeMapFrozenString = getTillEndOfLine(tokenizer);
                // Boolean(String) is true only for "true" in any case. Every other value,
                // including null, gives false.
                nativeMapAttributes.versionInfo.isFrozen = new Boolean(
                    isNativeMapFrozenString);
              }
              else if (token.equalsIgnoreCase("State")) {
                // An unrecognized state keeps the previous value, which starts as 4.
                String nativeMapState = getTillEndOfLine(tokenizer).trim();
                if (nativeMapState.equalsIgnoreCase("Active")) {
                  state = 4;
                }
                else if (nativeMapState.equalsIgnoreCase("InActive")) {
                  state = 6;
                }
                else if (nativeMapState.equalsIgnoreCase("Unknown")) {
                  state = 11;
                }
              }
              else if (token.equalsIgnoreCase("DLMName")) {
                String dlmName = getTillEndOfLine(tokenizer);
                dlmInfo.dlm.name = dlmName;
              }
              else if (token.equalsIgnoreCase("DLMVersion")) {
                String dlmVersion = getTillEndOfLine(tokenizer);
                dlmInfo.dlm.version = dlmVersion;
              }
              else if (token.equalsIgnoreCase("DLMIsFrozen")) {
                String isDlmFrozenString = getTillEndOfLine(tokenizer);
                dlmInfo.isFrozen = new Boolean(isDlmFrozenString);
              }
              else if (token.equalsIgnoreCase("DLMDescription")) {
                String dlmDescription = getTillEndOfLine(tokenizer);
                if (dlmDescription != null) {
                  dlmDescription = replaceSubstring(dlmDescription, "\u001e",
                      LINE_SEPARATOR);
                  dlmInfo.description = dlmDescription;
                }
              }
              else if (token.equalsIgnoreCase("DLMOwnerType")) {
                String dlmOwnerType = getTillEndOfLine(tokenizer);
                // Must be an integer. A non-numeric value throws NumberFormatException, which is
                // not among the exceptions handled in this method.
                dlmInfo.ownerType = new Integer(dlmOwnerType);
              }
              else if (token.equalsIgnoreCase("DLMCreationDate")) {
                String dlmCreationDate = getTillEndOfLine(tokenizer);
                dlmInfo.creationDate = dlmCreationDate;
              }
              else if (token.equalsIgnoreCase("DLMLastModified")) {
                String dlmLastModified = getTillEndOfLine(tokenizer);
                dlmInfo.lastModified = dlmLastModified;
              }
              else if (token.equalsIgnoreCase("DLMTraceLevel")) {
                String dlmTraceLevel = getTillEndOfLine(tokenizer);
                dlmInfo.traceLevel = new Integer(dlmTraceLevel);
              }
              else if (token.equalsIgnoreCase("DLMIsCompiled")) {
                String isDlmCompiledString = getTillEndOfLine(tokenizer);
                dlmInfo.isCompiled = new Boolean(isDlmCompiledString);

              }
              else if (token.equalsIgnoreCase("DLMClassPath")) {
                String dlmClassPath = getTillEndOfLine(tokenizer);
                dlmInfo.classPath = dlmClassPath;
              }
              else if (token.equalsIgnoreCase("MethodName")) {
                String dlmMethodName = getTillEndOfLine(tokenizer);
                dlmInfo.methodName = dlmMethodName;
              }
              else if (token.equalsIgnoreCase("[InputParameters]")) {
                inputParms = true;
              }
              else if (token.equalsIgnoreCase("[OutputParameters]")) {
                outputParms = true;
              }
              else if (token.equalsIgnoreCase("[Property]")) {
                // Only property PropertyValues with attribute INSTANCE_REUSE is accepted, and
                // anything else undoes and exits. A second [Property] block overwrites the values
                // from the first, so only the last one is applied.
                boolean endOfProperty = false;
                while (endOfProperty == false) {
                  tokenizer = readLine(reader);
                  if (tokenizer == null) {
                    GenericUIConsole.printMessage(1, LINE_SEPARATOR
                        + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
                        + "Unexpected end of file encountered" + LINE_SEPARATOR);
                  }
                  token = getTrimmedToken(tokenizer);

                  if (token.equalsIgnoreCase("[End]")) {
                    endOfProperty = true;
                  }
                  else if (token.equalsIgnoreCase("Name")) {
                    nativeMapPropertyName = getTillEndOfLine(tokenizer);
                    if (!nativeMapPropertyName
                        .equalsIgnoreCase("PropertyValues")) {
                      GenericUIConsole.printMessage(1,
                          "Unsupported native map property "
                              + nativeMapPropertyName + " encountered");
                      undo();
                      GenericUIConsole.exitSystem(-1,
                          "Unsupported native map property "
                              + nativeMapPropertyName + " encountered");
                    }
                  }
                  else if (token.equalsIgnoreCase("AttrName")) {
                    nativeMapPropertyAttrName = getTillEndOfLine(tokenizer);
                    if (!nativeMapPropertyAttrName
                        .equalsIgnoreCase("INSTANCE_REUSE")) {
                      GenericUIConsole.printMessage(1,
                          "Unsupported native map property attribute "
                              + nativeMapPropertyAttrName + " encountered");
                      undo();
                      GenericUIConsole.exitSystem(-1,
                          "Unsupported native map property attribute "
                              + nativeMapPropertyAttrName + " encountered");
                    }
                  }
                  else if (token.equalsIgnoreCase("AttrValue")) {
                    nativeMapPropertyAttrValue = getTillEndOfLine(tokenizer);
                  }
                  else if (token.equalsIgnoreCase("AttrType")) {
                    try {
                      nativeMapPropertyAttrType = new Integer(
                          getTillEndOfLine(tokenizer)).intValue();
                    }
                    catch (java.lang.NumberFormatException nfe) {
                      genSyntaxError(reader,
                          "Attribute types must be valid integers.");
                    }
                  }
                  else if (token.equalsIgnoreCase("AttrDescription")) {
                    nativeMapPropertyAttrDescription = getTillEndOfLine(tokenizer);
                    if (nativeMapPropertyAttrDescription != null
                        && nativeMapPropertyAttrDescription != "") {
                      nativeMapPropertyAttrDescription = replaceSubstring(
                          nativeMapPropertyAttrDescription, "\u001e",
                          LINE_SEPARATOR);
                    }
                    else {
                      nativeMapPropertyAttrDescription = "";
                    }
                  }
                  else {
                    genSyntaxError(reader, "Unknown attribute '" + token
                        + "' in Native map ");
                  }
                }
                propertyFound = true;
              }
              else {
                genSyntaxError(reader, "Unknown attribute '" + token
                    + "' in Native map ");
              }
            }
            else { //Map DLM Input/Output Parameters
              // Inside a parameter section, only [Parameter] is allowed. readDlmParm reads that
              // parameter's body.
              if (token.equalsIgnoreCase("[Parameter]")) {
                if (inputParms) {
                  NativeMapDLMParmInfo parmInfo = readDlmParm(reader);
                  dlmInputParmsVector.addElement(parmInfo);
                }
                else if (outputParms) {
                  NativeMapDLMParmInfo parmInfo = readDlmParm(reader);
                  dlmOutputParmsVector.addElement(parmInfo);
                }
              }
              else {
                genSyntaxError(reader,
                    "Should have seen a parameter.  Encountered illegal attribute  "
                        + token);
              }
            }
          }
        }
      }
      else { //Skip object
        try {
          skipObject(reader);
        }
        catch (IOException ioe) {
          GenericUIConsole.printMessage(2, "IOException encountered:"
              + ioe.getMessage());
          undo();
          GenericUIConsole.exitSystem(-1, "IOException encountered:"
              + ioe.getMessage());
        }
        GenericUIConsole.printMessage(2, "Native map definition "
            + nativeMapAttributes.name + " skipped");
      }

      // A skipped map or a conversion run never reaches the repository. An empty parameter vector
      // yields a zero-length array.
      if (converting == false && skipObject == false) {

        //Input Parms
        int inputParmSize = dlmInputParmsVector.size();
        NativeMapDLMParmInfo[] inputParmsArray = new NativeMapDLMParmInfo[inputParmSize];

        for (int i = 0; i < inputParmSize; i++) {
          inputParmsArray[i] = (NativeMapDLMParmInfo) dlmInputParmsVector
              .elementAt(i);
        }
        nativeMapAttributes.dlmInfo.inputParms = inputParmsArray;

        //Output Parms
        int outputParmSize = dlmOutputParmsVector.size();
        NativeMapDLMParmInfo[] outputParmsArray = new NativeMapDLMParmInfo[outputParmSize];
        for (int i = 0; i < outputParmSize; i++) {
          outputParmsArray[i] = (NativeMapDLMParmInfo) dlmOutputParmsVector
              .elementAt(i);
        }
        nativeMapAttributes.dlmInfo.outputParms = outputParmsArray;

        // The map must exist before its property is set, because the property goes through the
        // created map's DLM interface. Status and structure version are set before the single
        // IsaveMap call.
        nativeMap = session.IcreateNativeMapDefinition(nativeMapAttributes);

        //Set the value for the property
        if (propertyFound) {
          readNativeMapProperty(nativeMapPropertyName,
              nativeMapPropertyAttrName, nativeMapPropertyAttrValue,
              nativeMapPropertyAttrType, nativeMapPropertyAttrDescription,
              nativeMap.IgetDLMInterface());
        }

        nativeMap.IsetStatus(state);

        if (nativeMapAttributes.dlmInfo.isCompiled && state == 4) {
        }
        // Always stamped "1.0.0", the only structure this method parses itself.
        nativeMap.IsetStructureVersion("1.0.0");
        session.IsaveMap(nativeMap);

        // Recorded only after the save succeeds.
        objectsAdded.addElement(nativeMap);

        if (replacedObject) {
          GenericUIConsole.printMessage(2, "Native map "
              + nativeMapAttributes.name + " is replaced");
        }

      }
    }
    catch (ICxServerError cxSE) {
      GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cxSE.IerrorMessage);
      undo();
      GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cxSE.IerrorMessage);
    }

    catch (ICwServerException cwSE) {
      GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cwSE.IerrorMessage);
      undo();
      GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cwSE.IerrorMessage);
    }

    catch (ICwServerNullException cwNSE) {
      GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cwNSE.IerrorMessage);
      undo();
      GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cwNSE.IerrorMessage);
    }

    catch (SystemException se) {
      GenericUIConsole.printMessage(2, "ORB error: " + se.toString());
      undo();
      GenericUIConsole.exitSystem(-1, "ORB error: " + se.toString());
    }
    catch (NoSuchElementException nse) {
      GenericUIConsole.printMessage(2, LINE_SEPARATOR
          + "Unexpected end of file encountered" + LINE_SEPARATOR);
      undo();
      GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
          + "Unexpected end of file encountered" + LINE_SEPARATOR);

    }

  }

  /**
   * Reads the connection pool section up to [End]: an optional Compressed flag, a Checksum line
   * and a blob. Only a blob whose checksum matches is sent to the repository.
   */
  private void readDBConnectionPools(BufferedReader reader)
      throws UIExitException {
    // Compression stays on unless the value is exactly "FALSE", ignoring case.
    boolean isCompressed = true;
    StringTokenizer tokenizer;
    String token;
    boolean endOfConnectionPoolReached = false;
    String checkSumString = null;
    StringBuffer connectionPoolsDefinition = new StringBuffer();

    try {
      tokenizer = readLine(reader);

      while (tokenizer != null && !endOfConnectionPoolReached) {
        token = getTrimmedToken(tokenizer);
        //Process data
        if ("[End]".equalsIgnoreCase(token)) {
          endOfConnectionPoolReached = true;
        }
        else if ("Compressed".equalsIgnoreCase(token)) {
          String boolValue = getTillEndOfLine(tokenizer);
          if ("FALSE".equalsIgnoreCase(boolValue)) {
            isCompressed = false;
          }
        }
        else if ("Checksum".equalsIgnoreCase(token)) {
          checkSumString = getTillEndOfLine(tokenizer);
        }
        else if ("[BeginBlob]".equalsIgnoreCase(token)) {
          boolean endOfConnectionPoolReached2 = false;
          // Blob lines are read straight from the reader instead of through readLine. They are
          // appended with no separator between them, and the checksum is computed over that joined
          // text. A blank blob line makes nextToken throw NoSuchElementException, which is
          // reported as an unexpected end of file.
          String temp = reader.readLine();
          while (temp != null && !endOfConnectionPoolReached2) {
            // Splitting on whitespace and '=' lets "[EndBlob]" be found even with leading blanks
            // or trailing text.
            tokenizer = new StringTokenizer(temp, " \t \n \r = ", false);
            String token2 = tokenizer.nextToken();
            if ("[EndBlob]".equalsIgnoreCase(token2)) {
              endOfConnectionPoolReached2 = true;
            }
            else {
              connectionPoolsDefinition.append(temp);
              temp = reader.readLine();
            }
          }

        }
        tokenizer = readLine(reader);
      }

      // Reached when input runs out before [End], including when a blob never sees [EndBlob].
      if (!endOfConnectionPoolReached) {
        undo();
        GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
            + "Unexpected end of file encountered" + LINE_SEPARATOR);
      }

      String definition = connectionPoolsDefinition.toString();

      String agreeingCheckSum = Long.toString(computeCheckSum(definition));

      // A missing Checksum line leaves checkSumString null, which never matches. The section is
      // then skipped with a message, without exiting or undoing.
      if (!agreeingCheckSum.equals(checkSumString)) {
        GenericUIConsole.printMessage(1, LINE_SEPARATOR
            + "The definition for connection pools "
            + "has been modified. Thus, it will not be loaded.");
        // don't add to objectsAdded
        return;
      }

      // The command name sent to the server depends only on REPLACE.
      String configCommandName = REPLACE ? "update" : "insert_update";

      session.IsetReposCopyRuntimeEntityConfig(configCommandName, definition,
          isCompressed);
      objectsAdded.add(new ConnectionPoolInfo(definition, isCompressed));
    }
    catch (IOException ioe) {
      undo();
      GenericUIConsole.exitSystem(-1, "IOException encountered:"
          + ioe.getMessage());
    }

    catch (ICwServerException cwSE) {
      // Both branches undo and exit. The flags value only chooses between the "Server error" and
      // "Server message" wording.
      if (cwSE.IexceptionFlags > 2) {
        undo();
        GenericUIConsole.exitSystem(-1, "Line " + (currentLineNumber - 1)
            + " Server error: " + cwSE.IerrorMessage);
      }
      else {
        undo();
        GenericUIConsole.exitSystem(-1, "Line " + (currentLineNumber - 1)
            + " Server message: " + cwSE.IerrorMessage);
      }
    }
    catch (SystemException se) {
      undo();

      GenericUIConsole.exitSystem(-1, "ORB error: " + se.toString());
    }
    catch (NoSuchElementException nse) {
      undo();

      GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
          + "Unexpected end of file encountered" + LINE_SEPARATOR);
    }
  }

}
