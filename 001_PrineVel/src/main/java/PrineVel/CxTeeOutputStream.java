package PrineVel;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes everything written to it to two streams.
 */
public class CxTeeOutputStream extends OutputStream
{
    private final OutputStream first;
    private final OutputStream second;

    public CxTeeOutputStream(OutputStream first, OutputStream second)
    {
        this.first = first;
        this.second = second;
    }

    public void write(int b) throws IOException
    {
        // If the first stream throws, the second does not get the byte.
        first.write(b);
        second.write(b);
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        // Overridden so a block goes to each stream in one call rather than byte by byte.
        first.write(b, off, len);
        second.write(b, off, len);
    }

    public void flush() throws IOException
    {
        first.flush();
        second.flush();
    }

    /** Closes the first stream; the second, often standard output, stays open. */
    public void close() throws IOException
    {
        flush();
        first.close();
    }
}
