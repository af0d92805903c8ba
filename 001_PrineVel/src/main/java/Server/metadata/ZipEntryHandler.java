package Server.metadata;

import PrineVel.Exceptions.UnsupportedZipEntryException;
import PrineVel.io.ZipInputStreamReader;

import java.io.UnsupportedEncodingException;
import java.util.zip.ZipInputStream;

/**
 * Handler that reads the content of deployment zip entries.
 */
public interface ZipEntryHandler
{
  /**
   * Implementations read only the current entry's content and store it into the given entry.
   */
  public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2003.";

  //
  // Read the current zip entry's content into the given entry.
  //
  public void read(ZipInputStreamReader reader, XmlZipEntry entry)
  throws UnsupportedZipEntryException;
  /**
   * Same operation for a raw ZipInputStream; this overload may also report an unsupported
   * character encoding.
   */
  public void read(ZipInputStream reader, XmlZipEntry entry)
  throws UnsupportedZipEntryException, UnsupportedEncodingException;
}
