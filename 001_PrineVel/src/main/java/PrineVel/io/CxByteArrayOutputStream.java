package PrineVel.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 *  A ByteArrayOutputStream with a default initial size of OUTPUT_BUFLEN
 *  that gives access to its internal buffer.
 */

public class CxByteArrayOutputStream extends ByteArrayOutputStream {

    /*
     * Constructor with a default buffer length.
     */
    public CxByteArrayOutputStream() {
        this(OUTPUT_BUFLEN);
    }

    /*
     * Constructor.
     */
    public CxByteArrayOutputStream(int in_buflen) throws IllegalArgumentException {
        super(in_buflen);
    }

    /**
     * Returns the internal buffer itself; only the first getCount() bytes are valid, and it is
     * replaced when the stream grows.
     */
    public byte[] getByteArray() {
        return buf;
    }

    public int getCount() {
        return count;
    }

    /**
     * Creates a new ByteArrayInputStream that uses the internal byte array buffer
     * as its buffer array. The buffer array is not copied.
     */
    public ByteArrayInputStream toByteArrayInputStream() {
      // Shares the buffer, so writes made after this call that do not grow the stream can show
      // through the input stream.
      return new ByteArrayInputStream(buf, 0, count);
    }

    static private final int    OUTPUT_BUFLEN = 512;

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
}
