package Server.metadata;

import PrineVel.Exceptions.UnsupportedZipEntryException;

import java.io.UnsupportedEncodingException;
import java.util.zip.ZipInputStream;

/**
 * Interface for a handler that knows how to parse content of
 * deployment XML file.
 */
public interface DeployContentHandler
{
    /**
     * Implementers read the entry from zis and put the result on xzipEntry. FileHandler, for
     * example, reads to the end of the entry and stores the raw bytes.
     */
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Handle the content of this deployment XML file.
     *
     * @param zis The zip stream to read data from.
     * @param xzipEntry An XML entry in the zip file.
     *
     * @exception UnsupportedZipEntryException
     * @exception UnsupportedEncodingException
     */
    public void read(ZipInputStream zis, XmlZipEntry xzipEntry)
        throws UnsupportedZipEntryException, UnsupportedEncodingException;
}
// DeployContentHandler
