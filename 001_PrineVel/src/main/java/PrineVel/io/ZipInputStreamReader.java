package PrineVel.io;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Walks the entries of a zip stream: hasNext looks for the next entry,
 * next returns it and read copies its content.
 */
public class ZipInputStreamReader
{
    private final ZipInputStream in;
    private ZipEntry nextEntry;
    private final byte[] buf = new byte[8192];

    public ZipInputStreamReader(ZipInputStream in)
    {
        this.in = in;
    }

    public boolean hasNext() throws IOException
    {
        // Looks ahead only once. Repeated hasNext calls keep the same entry until next takes it.
        if (nextEntry == null)
            nextEntry = in.getNextEntry();
        return nextEntry != null;
    }

    /** Returns the next entry; its content is then read by read. */
    public ZipEntry next() throws IOException
    {
        // Fills nextEntry when hasNext was not called first; gives null when no entries remain.
        hasNext();
        ZipEntry e = nextEntry;
        nextEntry = null;
        return e;
    }

    /** Copies the content of the current entry to out; returns the number of bytes. */
    public int read(OutputStream out) throws IOException
    {
        int total = 0;
        // Reads until the end of the current entry, so call it after next. Before any next, no
        // entry is open and it returns 0.
        for (int n = in.read(buf, 0, buf.length); n > 0; n = in.read(buf, 0, buf.length)) {
            out.write(buf, 0, n);
            total += n;
        }
        return total;
    }

    public void close() throws IOException
    {
        in.close();
    }
}
