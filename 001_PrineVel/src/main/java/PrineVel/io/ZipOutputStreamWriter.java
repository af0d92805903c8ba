package PrineVel.io;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes entries with their content to a zip stream.
 */
public class ZipOutputStreamWriter
{
    private final ZipOutputStream out;

    public ZipOutputStreamWriter(ZipOutputStream out)
    {
        this.out = out;
    }

    /** Writes an entry of the name of the given one with the first len bytes of data. */
    public void writeEntry(ZipEntry entry, byte[] data, int len) throws IOException
    {
        // A fresh entry keeps only the name and time, so size and checksum come from the data
        // written here.
        ZipEntry e = new ZipEntry(entry.getName());
        e.setTime(entry.getTime());
        out.putNextEntry(e);
        // len must be no more than data.length.
        out.write(data, 0, len);
        out.closeEntry();
    }

    public void close() throws IOException
    {
        out.close();
    }
}
