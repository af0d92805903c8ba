package Server.RepositoryServices;

import PrineVel.CxVector;
import PrideTia.ICxServerError;
import PrideTia.IReposConnMapping;
import PrideTia.IReposConnector;
import PrideTia.IReposProject;
import PrideTia.IReposSession;
import PrideTia.ProjElementId;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.zip.CRC32;

import org.omg.CORBA.SystemException;

//
// The UpgradeTool object contains methods to upgrade a repository,
// as well as printing repository object to a text file
//

public class UpgradeTool {

  private int currentLineNumber = 1;
  /**
   * When true, the parsed input is rewritten to conversionOutStream instead of being applied to
   * the repository.
   */
  private boolean converting = false;
  private PrintWriter conversionOutStream;
  private String characterEncoding;
  private static Console GenericUIConsole = new GenericUIConsole();
  private static final String LINE_SEPARATOR = System.getProperty("line.separator");
  private StringBuffer projectHolder = new StringBuffer();
  /**
   * This flag is static, so deep mode applies to every instance.
   */
  private static boolean m_deep = false;

  //
  // Print a project definition and, in deep mode, all of its elements
  //
  // @param session the repository session
  // @param project the project
  // @param writer the PrintWriter to write to
  //

  private void printProject(IReposSession session,
                            IReposProject project,
                            PrintWriter writer) throws UIExitException
  {
    // The buffer is shared across calls, so it is cleared first. Without this, an earlier
    // project's text would be printed again.
    projectHolder.setLength(0);

    projectHolder.append("[ProjectDefinition]" + LINE_SEPARATOR);

    projectHolder.append("Name = " + project.IgetName() + LINE_SEPARATOR);
    projectHolder.append("StructureVersion = " + project.IgetStructureVersion() + LINE_SEPARATOR);
    String projContent = project.IgetContent();
    if (!isNull(projContent)) {
      // The checksum covers the same content written between [BeginBlob] and [EndBlob]. The blob
      // and checksum appear only when isNull reports that content is present.
      projectHolder.append("Checksum = " + Long.toString(computeCheckSum(projContent)) + LINE_SEPARATOR);
      projectHolder.append("[BeginBlob]" + LINE_SEPARATOR);
      projectHolder.append(projContent);
      projectHolder.append(LINE_SEPARATOR + "[EndBlob]" + LINE_SEPARATOR);
    }
    projectHolder.append("[End]" + LINE_SEPARATOR);
    // The whole definition is built first and then written in a single print.
    writer.print(projectHolder.toString());

    if (!m_deep)
      return;

    // Print all elements of the project, grouped by type
    ProjElementId[] elements = project.IgetElementsInfo();

    CxVector uic = new CxVector();
    CxVector coll = new CxVector();
    CxVector bo = new CxVector();
    CxVector conn = new CxVector();
    CxVector other = new CxVector();

    for (int i=0; i < elements.length; i++) {
      String name = elements[i].name;
      String type = elements[i].type;
      // Types are matched without regard to case. Each entry is stored as "type:name", the form
      // printEntity receives.
      if (type.equalsIgnoreCase("CollabTemplate"))
        uic.addElement(type + ":" + name);
      else if (type.equalsIgnoreCase("Collaboration"))
        coll.addElement(type + ":" + name);
      else if (type.equalsIgnoreCase("BusObj"))
        bo.addElement(type + ":" + name);
      else if (type.equalsIgnoreCase("Connector"))
        conn.addElement(type + ":" + name);
      else
        other.addElement(type + ":" + name);
    }

    // Business objects first, then templates, collaborations, connectors and the rest
    for (int i=0; i < bo.size(); i++)
      printEntity((String) bo.elementAt(i), session, writer);
    for (int i=0; i < uic.size(); i++)
      printEntity((String) uic.elementAt(i), session, writer);
    for (int i=0; i < coll.size(); i++)
      printEntity((String) coll.elementAt(i), session, writer);
    for (int i=0; i < conn.size(); i++)
      printEntity((String) conn.elementAt(i), session, writer);
    for (int i=0; i < other.size(); i++)
      printEntity((String) other.elementAt(i), session, writer);
  }

  //
  // Removes all the white spaces from the nextToken from a string tokenizer
  //
  // @param tokenizer the string tokenizer
  // @return the next token without any white spaces
  //

  private String getTrimmedToken(StringTokenizer tokenizer)
  {
    try {
      String token;
      do {
        // Tokens that are empty after trimming are skipped. When the tokenizer runs out, this
        // returns "" rather than null.
        token = (tokenizer.nextToken()).trim();
      } while (token.equals(""));
      return token;
    }
    catch (NoSuchElementException exception) {}

    return "";
  }

  //
  // Returns all the characters from the next token in a string tokenizer
  //
  // @param tokenizer the string tokenizer
  // @return all the characters up to the end of the line
  // with the leading white space stripped off
  //

  private String getTillEndOfLine(StringTokenizer tokenizer)
  {
    try {
      // Switching the delimiter set to newline returns the rest of the line starting at the '='
      // that ended the field name, so the first character is dropped. For example, "Name = Foo"
      // gives "Name" from getTrimmedToken, then "= Foo" here, which becomes "Foo". A name with
      // nothing after it yields null.
      String line = tokenizer.nextToken("\n").substring(1);
      return (line.trim());
    }
    catch (NoSuchElementException exception) {}

    return null;
  }


  //
  // Computes the check sum of the given string, ignoring white space.
  //
  // @param str the given string
  //
  // @return the check sum
  //
  
  private long computeCheckSum(String str)
  {
    StringBuffer strBuffer = new StringBuffer();
    int strLength = str.length();
    char ch;
    
    // Carriage returns, newlines, tabs and spaces are skipped, so changes in line endings or
    // indentation do not alter the checksum. For example, "a b\r\n" and "ab\n" hash the same.
    for (int ii=0; ii < strLength; ++ii) {
      ch = str.charAt(ii);
      if ((ch != '\r') && (ch != '\n') &&
          (ch != '\t') && (ch != ' '))
        strBuffer.append(ch);
    }
    
    CRC32 crc32 = new CRC32();
    
    // If the bytes cannot be produced in characterEncoding, the exception is swallowed and the CRC
    // keeps its initial value, 0.
    try {
      crc32.update(strBuffer.toString().getBytes(characterEncoding));
    }
    catch (Exception exception) {}

    // The value is an unsigned 32-bit CRC held in a long, so it is never negative.
    return (crc32.getValue());
  }

  //
  // Reads and tokenizes the next line in a file
  // Skips any blank lines
  //
  // @param reader the BufferedReader reader
  // @return the string tokenizer
  //

  private StringTokenizer readLine(BufferedReader reader)
    throws UIExitException
  {
    try {
      String line = reader.readLine();

      if (line == null)
        return (null);

      // The counter is incremented after every read, so it stays one past the line just read; the
      // error messages print currentLineNumber - 1 for that reason.
      ++currentLineNumber;

      StringTokenizer tokenizer = new StringTokenizer(line, " ", false);
      StringTokenizer otherTokenizer = new StringTokenizer(line, "\t\n\r=", false);

      // Both tokenizers must have a token for a line to count as content. A line of only spaces
      // fails the space tokenizer, and a line of only tabs or '=' fails the other, so both kinds
      // are skipped as blank.
      while (!(((otherTokenizer.hasMoreElements()) && (tokenizer.hasMoreElements())))) {
        line = reader.readLine();
        ++currentLineNumber;
        if (line == null)
          return (null);
        tokenizer = new StringTokenizer(line, " ", false);
        otherTokenizer = new StringTokenizer(line, "\t\n\r=", false);
      }

      // The caller gets the tokenizer that splits on tab, CR, LF and '=' but not on space, so
      // field names keep their inner spaces and getTrimmedToken trims them.
      return (otherTokenizer);
    } catch (IOException exception) {
      String msg = "IOException encountered:" + exception.getMessage();
      GenericUIConsole.printMessage(2, msg);
      undo();
      GenericUIConsole.exitSystem(-24, msg);
    }

    return (null);
  }

  //
  // Reads a connector mapping for the given connector and sets its properties
  //
  // @param reader the buffered reader
  // @param connector the connector
  //

  private void readConnectorMapping(BufferedReader reader,
                                    IReposConnector connector)
    throws UIExitException
  {
    IReposConnMapping map = null;

    StringTokenizer tokenizer = null;
    boolean hitEndOfMapping = false;
    String token = null;
    String fieldName = null;
    String value = null;

    try {
      tokenizer = readLine(reader);

      if (tokenizer == null) {
        String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
        GenericUIConsole.printMessage(2, msg);
        undo();
        GenericUIConsole.exitSystem(-25, msg);
      }

      fieldName = getTrimmedToken(tokenizer);

      // The first non-blank line of a mapping must be its name field. The mapping cannot be
      // created until its name is known.
      if (!fieldName.equalsIgnoreCase("name"))
        genSyntaxError(reader, "Connector Mappings must have the name as the first field");

      value = getTillEndOfLine(tokenizer);

      if (value == null)
        genSyntaxError(reader, "Null map name encountered");

      // When converting, the mapping is only echoed to conversionOutStream and map stays null.
      // Every map call below is therefore limited to the non-converting branch.
      if (converting)
        conversionOutStream.print("\tName = " + value + LINE_SEPARATOR);
      else
        map = connector.IcreateEmptyMap(value);

      while (!(hitEndOfMapping)) {
        tokenizer = readLine(reader);

        if (tokenizer == null) {
          String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
          GenericUIConsole.printMessage(2, msg);
          undo();
          GenericUIConsole.exitSystem(-26, msg);
        }

        token = getTrimmedToken(tokenizer);

        if (token.startsWith("[")) {
          // Section headers such as "[Property]" are reduced to their bare name by splitting on
          // brackets and spaces.
          fieldName = (new StringTokenizer(token, "[] ", false)).nextToken();

          if (fieldName.equalsIgnoreCase("Property")) {
            if (converting)
              conversionOutStream.print(LINE_SEPARATOR + "\t[Property]" + LINE_SEPARATOR);
            // When converting, map is null at this point.
            readProperty(reader, map);
          } else if (fieldName.equalsIgnoreCase("End")) {
            if (converting)
              conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
            hitEndOfMapping = true;
          } else {
            genSyntaxError(reader, "Unknown token \"" + fieldName + "\" encountered.");
          }
        } else {
          if (token.equalsIgnoreCase("JavaClassName")) {
            value = getTillEndOfLine(tokenizer);

            if (value != null) {
              if (converting)
                conversionOutStream.print("\tJavaClassName = " + value + LINE_SEPARATOR);
              else
                map.IjavaClassName(value);
            }

          } else if (token.equalsIgnoreCase("JavaClassFileName")) {
            value = getTillEndOfLine(tokenizer);

            if (value != null) {
              if (converting)
                conversionOutStream.print("\tJavaClassFileName = " + value + LINE_SEPARATOR);
              else
                map.IjavaClassFileName(value);
            }

          } else if (token.equalsIgnoreCase("Version")) {
            value = getTillEndOfLine(tokenizer);

            if (value != null) {
              if (converting)
                conversionOutStream.print("\tVersion = " + value + LINE_SEPARATOR);
              else
                map.Iversion(value);
            }
          } else {
            genSyntaxError(reader, "Unknown field name \"" + token + "\" encountered.");
          }
        }
      }

      // The mapping is added to the connector only after its [End] line has been read.
      if (!(converting))
        connector.IaddMapping(map);

    } catch (ICxServerError e) {
      // The reported line is the last one read.
      String msg = LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage;
      GenericUIConsole.printMessage(2, msg);
      undo();
      GenericUIConsole.exitSystem(-27, msg);
    } catch (SystemException corbaError) {
      String msg = "ORB Error: " + corbaError.toString();
      GenericUIConsole.printMessage(2, msg);
      GenericUIConsole.exitSystem(-28, msg);
    }
  }

  //
  // Reads and sets all properties of the DeltaSupport for a connector
  //
  // @param reader the reader
  // @param connector the connector
  //

  private void readDeltaSupport(BufferedReader reader,
                                IReposConnector connector)
    throws UIExitException
  {
    StringTokenizer tokenizer = null;
    boolean hitEndOfDeltaSupport = false;
    String token = null;
    String fieldName = null;
    String suppValue = null;

    while (!(hitEndOfDeltaSupport)) {
      try {
        tokenizer = readLine(reader);

        if (tokenizer == null) {
          String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
          GenericUIConsole.printMessage(2, msg);
          undo();
          GenericUIConsole.exitSystem(-29, msg);
        }

        token = getTrimmedToken(tokenizer);

        if (token.startsWith("[")) {
          fieldName = (new StringTokenizer(token, "[] ", false)).nextToken();

          if (fieldName.equalsIgnoreCase("End")) {
            if (converting)
              conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
            hitEndOfDeltaSupport = true;
          } else {
            genSyntaxError(reader, "Unknown token \"" + fieldName + "\" encountered.");
          }
        } else {
          if (!token.equalsIgnoreCase("name"))
            genSyntaxError(reader, "Delta Support property must start with a name");

          String boRefName = getTillEndOfLine(tokenizer);

          if (boRefName == null)
            genSyntaxError(reader, "Null business object reference name encountered");

          if (converting)
            conversionOutStream.print("\tName = " + boRefName + LINE_SEPARATOR);

          // Each delta support entry spans two lines: a name line followed by a DeltaSupport line.
          tokenizer = readLine(reader);

          if (tokenizer == null) {
            String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
            GenericUIConsole.printMessage(2, msg);
            undo();
            GenericUIConsole.exitSystem(-30, msg);
          }

          token = getTrimmedToken(tokenizer);

          if (!
              (token.equalsIgnoreCase("DeltaSupport")))
            genSyntaxError(reader, "Delta support property must have the delta support defined ");

          suppValue = getTrimmedToken(tokenizer);

          if (suppValue != null) {
            boolean suppFlag = (new Boolean(suppValue)).booleanValue();

            // The converted output holds the negation of the DeltaSupport flag that was read.
            if (converting) {
              if (suppFlag)
                conversionOutStream.print("false" + LINE_SEPARATOR);
              else
                conversionOutStream.print("true" + LINE_SEPARATOR);
            } else
              connector.IaddDeltaSupport(boRefName, suppFlag);
          }
        }
      } catch (ICxServerError e) {
        String msg = LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage;
        GenericUIConsole.printMessage(2, msg);
        undo();
        GenericUIConsole.exitSystem(-31, msg);
      } catch (SystemException corbaError) {
        String msg = "ORB Error: " + corbaError.toString();
        GenericUIConsole.printMessage(2, msg);
        undo();
        GenericUIConsole.exitSystem(-32, msg);
      }
    }
  }

  //
  // Reads and sets all supported business object specifications for a connector
  //
  // @param reader the reader
  // @param connector the connector
  //

  private void readSupportedBusObjSpecs(BufferedReader reader,
                                        IReposConnector connector)
    throws UIExitException
  {
    StringTokenizer tokenizer = null;
    boolean hitEndOfSupSpec = false;
    String token = null;
    String fieldName = null;
    String suppValue = null;

    while (!(hitEndOfSupSpec)) {
      try {
        tokenizer = readLine(reader);

        if (tokenizer == null) {
          String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
          GenericUIConsole.printMessage(2, msg);
          undo();
          GenericUIConsole.exitSystem(-33, msg);
        }

        token = getTrimmedToken(tokenizer);

        if (token.startsWith("[")) {
          fieldName = (new StringTokenizer(token, "[] ", false)).nextToken();

          if (fieldName.equalsIgnoreCase("End")) {
            if (converting)
              conversionOutStream.print("\t[End]" + LINE_SEPARATOR);

            hitEndOfSupSpec = true;
          } else {
            genSyntaxError(reader, "Unknown token \"" + fieldName + "\" encountered.");
          }
        } else {
          if (!token.equalsIgnoreCase("name"))
            genSyntaxError(reader, "Supported business object specs must have the name as the first field");

          String boRefName = getTillEndOfLine(tokenizer);

          if (boRefName == null)
            genSyntaxError(reader, "Null business object reference name encountered");

          if (converting)
            conversionOutStream.print("\tName = " + boRefName + LINE_SEPARATOR);

          // Each spec spans two lines: a name line followed by a MappingRequired or AppEndSupport
          // line.
          tokenizer = readLine(reader);

          if (tokenizer == null) {
            String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;

            GenericUIConsole.printMessage(2, msg);
            undo();
            GenericUIConsole.exitSystem(-34, msg);
          }

          fieldName = getTrimmedToken(tokenizer);

          // AppEndSupport is written out as MappingRequired when converting
          if (fieldName.equalsIgnoreCase("AppEndSupport") && converting) {
            conversionOutStream.print("\tMappingRequired = ");
          } else if (!(fieldName.equalsIgnoreCase("MappingRequired")))
            genSyntaxError(reader, "Supported business object specs must have the MappingRequired field");

          suppValue = getTrimmedToken(tokenizer);

          if (suppValue != null) {
            boolean suppFlag = (new Boolean(suppValue)).booleanValue();

            // The converted MappingRequired value is the negation of the flag that was read. new
            // Boolean gives true only for "true" in any letter case, so any other text is written
            // as "true".
            if (converting) {
              if (suppFlag)
                conversionOutStream.print("false" + LINE_SEPARATOR);
              else
                conversionOutStream.print("true" + LINE_SEPARATOR);
            } else {
              connector.IaddSupportedSpec(boRefName, suppFlag);
            }
          }
        }
      } catch (ICxServerError e) {
        String msg = LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage;
        GenericUIConsole.printMessage(2, msg);
        undo();
        GenericUIConsole.exitSystem(-35, msg);
      } catch (SystemException corbaError) {
        String msg = "ORB Error: " + corbaError.toString();
        GenericUIConsole.printMessage(2, msg);
        undo();
        GenericUIConsole.exitSystem(-36, msg);
      }
    }
  }
}
