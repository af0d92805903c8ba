/*
 * Turns a deployment zip, given either as a Base64 zipfile or as a ZipInputStream, into a sequence
 * of XmlZipEntry records. Each read call takes the next file entry and derives its type code, name
 * and owner from the entry path through fillEntry and factorType. It then passes the shared stream
 * to the ZipEntryHandler registered under that derived code, which loads the content. Before
 * reading, a type dispenser, the handlers and a stream must be set; close ends reading.
 */
package Server.metadata;

import PrineVel.Base64;
import PrineVel.ConstantDispenser;
import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.Exceptions.UnsupportedConstantException;
import PrineVel.Exceptions.UnsupportedZipEntryException;
import PrineVel.Tracing.BaseTrace;
import PrineVel.io.ZipInputStreamReader;

import Server.metadata.management.DeploymentContentTypes;

import com.ibm.btools.entity.RepositoryAPI.zipfile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads objects from an XML zip file.
 * The path names of entries in the zip file define the type
 * of object that the zip contains.
 */
public class XmlZipReader
extends BaseTrace
implements DeploymentContentTypes
{
  public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2004.";

  private static final String TRACE_SUBSYSTEM = "XML_ZIP_READER";
  protected ZipInputStreamReader m_zipInput;
  /**
   * Handlers keyed by Integer type code. The lookup uses the code fillEntry stores, so handlers
   * must be registered under refined codes such as 16 or 21, not only under the code of the path
   * segment.
   */
  protected Map m_zipHandlers;
  /**
   * Maps path segments and file base names to int codes in fillEntry and factorType; it must be
   * set before the first read.
   */
  protected ConstantDispenser m_typeDispenser;

  public XmlZipReader()
  {
    super(TRACE_SUBSYSTEM);
    m_zipHandlers = new CxHashMap();
  }

  public ZipEntryHandler addZipEntryHandler(ZipEntryHandler handler, int key)
  {
    // Replaces any handler already stored under the key and returns the replaced one, or null if
    // there was none.
    return (ZipEntryHandler) m_zipHandlers.put(new Integer(key), handler);
  }

  public void setTypeDispenser(ConstantDispenser disp)
  {
    m_typeDispenser = disp;
  }

  public void setZipfile(zipfile zip)
  throws IOException
  {
    // The whole archive is decoded into memory before streaming starts.
    byte[] zipData = Base64.decode(zip.getContent(), false);
    ByteArrayInputStream input = new ByteArrayInputStream(zipData);
    ZipInputStream zipInput = new ZipInputStream(input);
    setZipStream(zipInput);
  }

  public void setZipStream(ZipInputStream input)
  throws IOException
  {
    m_zipInput = new ZipInputStreamReader(input);
  }

  public void close()
  {
    // Any IOException from close is ignored. Clearing the field makes later read calls log a
    // message and return false instead of touching a closed stream.
    try {
      m_zipInput.close();
    } catch (IOException e) { /* no-op */ }
    m_zipInput = null;
  }

  /**
   * Attempt to read the next entry in the zip file.
   * @param packet The object into which the parsed entry will be stored.
   * @return true if an entry was read, false otherwise (e.g.,
   *   zipfile is closed or has no more entries)
   */
  public boolean read(XmlZipEntry packet)
  throws UnsupportedZipEntryException, IOException
  {
    ZipEntry entry;
    String name;

    // No stream has been set, or close was already called.
    if (m_zipInput == null)
    {
      CxContext.log.logMsg(CxContext.msgs.generateMsg(2725, 7));
      return false;
    }

    if (m_zipInput.hasNext())
    {
      entry = m_zipInput.next();
      name = entry.getName();
      // Each consecutive directory entry adds one recursive call until a file entry or the end of
      // the archive is reached.
      if (entry.isDirectory())
      {
        // skip directories, go to next file
        return read(packet);
      }

      try {
        // An unknown type name surfaces as an UnsupportedZipEntryException that carries the entry
        // path.
        fillEntry(packet, name);
      } catch (UnsupportedConstantException e) {
        throw new UnsupportedZipEntryException(
            CxContext.msgs.generateMsg(2726, 6, name));
      }

      // The handler reads the current entry's content from the shared reader into packet; a
      // missing handler throws instead.
      getHandler(packet.getType(), packet.getName()).read(m_zipInput, packet);
      return true;
    }

    return false;
  }

  private final ZipEntryHandler getHandler(int key, String name)
  throws UnsupportedZipEntryException
  {
    Integer kobj = new Integer(key);
    ZipEntryHandler handler = (ZipEntryHandler) m_zipHandlers.get(kobj);

    if (handler == null)
      throw new UnsupportedZipEntryException(
          CxContext.msgs.generateMsg(2727, 7, name));

    return handler;
  }

  /**
   * Example: path "Maps/Foo_en_US.txt" gives type "Maps", filename "Foo_en_US.txt" and name
   * "Foo_en_US". Only the first slash counts, so "A/B/c.xml" gives filename "B/c.xml" and name
   * "B/c".
   */
  private final void fillEntry(XmlZipEntry packet, String path)
  throws UnsupportedConstantException
  {
    int typeKey;
    int componentKey;
    int slash;
    String type;
    String component;
    String name = path;

    //
    // The part before the first slash names the type; without a slash
    // the type is the path without its extension.
    //
    slash = path.indexOf('/');
    if (slash == -1)
    {
      type = stripExtension(path);
    } else {
      type = path.substring(0, slash);
      name = path.substring(slash+1);
    }

    typeKey = m_typeDispenser.type2int(type);
    component = stripExtension(name);
      
    // factorType receives the full file name with its extension, because the extension decides the
    // refined code.
    componentKey = factorType(name, typeKey);

    trace(4, new StringBuffer()
              .append("Parsed packet: ").append(packet.toString()).toString());

    packet.setFilename(name);
    packet.setName(component);
    packet.setType(componentKey);

    // For codes 21 and 22 the owner name is left as it was, so a reused packet keeps its previous
    // owner name. The default branch makes the component its own owner, with its own code as the
    // owner type.
    switch (componentKey) {
      //
      // Global defaults
      //
      case 11:
        packet.setOwnerName("System Global Defaults");
        packet.setOwnerType(5);
        break;
      //
      // Map implementation and message files
      //
      case 16:
      case 17:
        packet.setOwnerName(stripLocale(component));
        packet.setOwnerType(2);
        break;
  
      //
      // Collaboration implementation and message files
      //
      case 18:
      case 19:
        packet.setOwnerName(stripLocale(component));
        packet.setOwnerType(8);
        break;

      //
      // Class Files
      //
      case 21:
        packet.setOwnerType(2);
        break;
        
      case 22:
        packet.setOwnerType(8);
        break;
        
      //
      // All others
      //
      default:
        packet.setOwnerName(component);
        packet.setOwnerType(componentKey);
    }

    return;
  }

  private String stripLocale(String fileBase)
  {
    // Drops the last six characters, e.g. "Foo_en_US" becomes "Foo". The name must be at least six
    // characters long, or substring throws.
    return fileBase.substring(0, fileBase.length() - 6);
  }

  private final String stripExtension(String filename)
  {
    int suffix;
    String component = filename;

    // lastIndexOf keeps inner dots, so "a.b.xml" becomes "a.b". The test suffix > 0 leaves a name
    // whose only dot is its first character, such as ".xml", unchanged.
    suffix = component.lastIndexOf('.');
    if (suffix > 0)
      component = filename.substring(0, suffix);

    return component;
  }

  private final int factorType(String filename, int typeKey)
  throws UnsupportedConstantException
  {
    // Codes 2 and 8 are refined by extension, checked in the order .java, .txt, .class, and fall
    // back to the original code. For example, code 2 with "Foo.class" gives 21.
    switch (typeKey)
    {
      case 2:
        if (isImplFile(filename))
          return 16;
        else if (isMessageFile(filename))
          return 17;
        else if (isClassFile(filename))
          return 21;
        else
          return typeKey;
        
      case 8:
        if (isImplFile(filename))
          return 18;
        else if (isMessageFile(filename))
          return 19;
        else if (isClassFile(filename))
          return 22;
        else
          return typeKey;
        
      case 14:
        // For code 14 the real type is named by the file's base name, so "X.xml" is looked up as
        // "X"; an unknown name throws UnsupportedConstantException.
        return m_typeDispenser.type2int(stripExtension(filename));
        
      default:
        return typeKey;
    }
  }

  private final boolean isImplFile(String name)
  {
    return name.endsWith(".java");
  }
  
  private final boolean isClassFile(String name)
  {
    return name.endsWith(".class");
  }

  private final boolean isMessageFile(String name)
  {
    return name.endsWith(".txt");
  }
}
