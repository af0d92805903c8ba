package Server.metadata;

import PrineVel.Exceptions.UnsupportedZipEntryException;
import PrineVel.metadata.client.ReposAPIConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.ZipInputStream;

/**
 * <code>FileHandler</code> handles the contents of any files contained
 * within the deployment XML.
 */
public class FileHandler implements DeployContentHandler, ReposAPIConstants
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
    /**
     * Used both as the read chunk size and as the starting capacity of the output buffer.
     */
    private final int OUTPUT_BUFLEN = 8192;
    /**
     * The read method reads data from the zip input stream and sets this
     * data into the passed in XmlZipEntry.
     *
     * @param zis The zip stream to read data from.
     * @param xzipEntry The XML entry to set the data onto.
     * @exception UnsupportedZipEntryException
     * @exception UnsupportedEncodingException
     */
    public void read(ZipInputStream zis, XmlZipEntry xzipEntry)
        throws UnsupportedZipEntryException, UnsupportedEncodingException
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(OUTPUT_BUFLEN);

        try {
            byte[] data = new byte[OUTPUT_BUFLEN];
            int total = 0;
            int bytesRead = 0;

            while(zis.available() == 1) {
                // ZipInputStream.read returns -1 at the end of the current entry, so only that
                // entry's bytes are collected.
                while((bytesRead = zis.read(data, 0, data.length)) > -1) {
                    outputStream.write(data, 0, bytesRead);
                }
            }
        }
        catch (IOException ioe) {
            // IO failures surface as an unchecked exception carrying only the message; neither
            // declared exception is thrown for them.
            throw new IllegalStateException(ioe.getMessage());
        }

        // An empty entry gives a zero-length array.
        xzipEntry.setData(outputStream.toByteArray());
    }
}
