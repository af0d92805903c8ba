package com.ibm.mq;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for the message-queue client library's MQMessage (not served by any registry): a message
 * descriptor and a data buffer with one cursor for reading and writing. Numbers are big-endian
 * and strings are read and written in ISO-8859-1, one byte a character.
 */
public class MQMessage
{
    public byte[] messageId = MQC.MQMI_NONE;
    public byte[] correlationId = MQC.MQCI_NONE;
    /** Lifetime in tenths of a second; MQEI_UNLIMITED never expires. */
    public int expiry = MQC.MQEI_UNLIMITED;
    /**
     * The real default is MQPER_PERSISTENCE_AS_Q_DEF, which takes the queue's setting; here
     * messages default to non-persistent.
     */
    public int persistence = MQC.MQPER_NOT_PERSISTENT;

    private byte[] buf = new byte[256];
    private int len;
    private int pos;

    private final DataInputStream in = new DataInputStream(new InputStream() {
        public int read()
        {
            return pos < len ? buf[pos++] & 0xff : -1;
        }
    });
    private final DataOutputStream out = new DataOutputStream(new OutputStream() {
        public void write(int b)
        {
            if (pos == buf.length)
                buf = Arrays.copyOf(buf, buf.length * 2);
            buf[pos++] = (byte) b;
            len = Math.max(len, pos);
        }
    });

    /** Empties the buffer and puts the cursor at its start; the descriptor stays. */
    public void clearMessage() throws IOException
    {
        len = 0;
        pos = 0;
    }

    /** Bytes from the cursor to the end of the data. */
    public int getDataLength() throws IOException
    {
        return len - pos;
    }

    public int getMessageLength() throws IOException
    {
        return len;
    }

    public int getTotalMessageLength()
    {
        // After a truncated get this is the cut length, not the full length on the queue as in the
        // real class.
        return len;
    }

    /** Moves the cursor to an absolute offset in the data. */
    public void seek(int offset) throws EOFException
    {
        if (offset < 0 || offset > len)
            throw new EOFException("offset " + offset + " outside the message of " + len + " bytes");
        pos = offset;
    }

    /** Sets the size of the buffer, keeping the data that fits; the cursor stays within it. */
    public void resizeBuffer(int size) throws IOException
    {
        if (size < len) {
            len = size;
            pos = Math.min(pos, len);
        }
        buf = Arrays.copyOf(buf, Math.max(size, 1));
    }

    public int readInt() throws IOException
    {
        return in.readInt();
    }

    public int readInt4() throws IOException
    {
        return in.readInt();
    }

    public String readUTF() throws IOException
    {
        return in.readUTF();
    }

    /** Reads that many characters. */
    public String readString(int length) throws IOException
    {
        byte[] b = new byte[length];
        in.readFully(b);
        return new String(b, StandardCharsets.ISO_8859_1);
    }

    public void readFully(byte[] b) throws IOException
    {
        in.readFully(b);
    }

    public void readFully(byte[] b, int off, int length) throws IOException
    {
        in.readFully(b, off, length);
    }

    public void write(byte[] b) throws IOException
    {
        out.write(b);
    }

    public void writeInt(int v) throws IOException
    {
        out.writeInt(v);
    }

    public void writeUTF(String s) throws IOException
    {
        out.writeUTF(s);
    }

    public void writeString(String s) throws IOException
    {
        out.write(s.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The whole data, for a put. */
    byte[] getData()
    {
        return Arrays.copyOf(buf, len);
    }

    /** Replaces the data with what a get returned and puts the cursor at its start. */
    void setData(byte[] data)
    {
        buf = data.length == 0 ? new byte[1] : data;
        len = data.length;
        pos = 0;
    }
}
