package PrineVel.io;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

public class CxBufferedReader extends FilterReader {

    /*
     * Constructor with a default buffer length.
     */
    public CxBufferedReader(Reader in_reader) {
        // Defaults to a 512-char buffer.
        this(in_reader, INPUT_BUFLEN);
    }

    /*
     * Constructor.
     */
    public CxBufferedReader(Reader in_reader,
                            int in_buflen) {
        super(in_reader);

        m_buflen = in_buflen;
        m_inputBuf = new char[in_buflen];
    }

    /*
     * Check whether or not end-of-file is reached.
     */
    public boolean isEOF() {
        return m_eof;
    }

    /*
     * Read a single character from this stream.
     */
    public int read() throws IOException {
        // Characters come from the buffer between m_beg and m_end; it is refilled only once empty.
        if (m_beg >= m_end && refill() < 0)
            return EOF;

        return m_inputBuf[m_beg ++];
    }

    /*
     * Read characters into a portion of an array.
     */
    public int read(char[] in_cbuf,
                    int off,
                    int len) throws IOException {
        // Once refill has hit end of input, m_eof stays set and any buffered chars are no longer
        // returned by this method.
        if (m_eof)
            return EOF;

        int in_idx = 0;

        while (len > 0) {
            int readlen = m_end - m_beg;

            if (readlen >= len) {
                System.arraycopy(m_inputBuf, m_beg, in_cbuf, off, len);
                m_beg += len;
                return in_idx + len;
            }
            else if (readlen > 0) {
                System.arraycopy(m_inputBuf, m_beg, in_cbuf, off, readlen);
                m_beg = m_end;
                in_idx += readlen;
                off += readlen;
                len -= readlen;
                continue;
            }
            // Reached only when the buffer is empty, which refill requires.
            if (refill() < 0)
                return in_idx > 0 ? in_idx : EOF; // Partial read.
        }

        return in_idx;
    }

    /*
     * Skip characters.
     */
    public long skip(long n) throws IOException {
        // With an empty buffer the skip goes straight to the underlying reader; otherwise buffered
        // chars are used first.
        if (m_end <= m_beg)
            return super.skip(n);

        long avail = m_end - m_beg;

        if (avail >= n) {
            m_beg  += n;
            return n;
        }

        m_beg  = m_end;
        return avail + super.skip(n - avail);
    }

    /*
     * Number of chars available in the buffer. I.e., w/o filling it.
     */
    protected int buflen() {
        return m_end - m_beg;
    }

    /*
     * Peek at a char from the buffer.
     * The buffer must contain enough characters to satisfy the request.
     */
    protected char peek(int i) throws IOException {
        // There is no bounds check against m_end; callers must keep i below buflen().
        return m_inputBuf[m_beg + i];
    }

    /*
     * Flush fetched chars to a string buffer.
     */
    protected void flush(StringBuffer io_buf) throws IOException {
        if (m_end > m_beg)
            flush(io_buf, m_end - m_beg);
    }

    /*
     * Flush a specified number of fetched chars to a string buffer.
     */
    protected void flush(StringBuffer io_buf, int datalen) throws IOException {
	if (datalen > 0 && m_beg + datalen <= m_end) {
            io_buf.append(m_inputBuf, m_beg, datalen);
            m_beg += datalen;
        }
    }

    /*
     * Refill the buffer.
     */
    protected int refill() throws IOException {
        // Refilling would overwrite chars not yet consumed, so it is refused while any remain.
        if (m_beg < m_end)
            throw new IOException();

        int readlen = super.read(m_inputBuf, 0, m_buflen);

        if (readlen > 0) {
            m_beg = 0;
            m_end = readlen;
        }
        else
            m_eof = true;

        return readlen;
    }

    static private final int	EOF = -1;
    static private final int	INPUT_BUFLEN = 512;

    private final int		m_buflen;		// input buffer length
    private final char[] 	m_inputBuf;		// input buffer
    private int			m_beg;			// next char position
    private int 		m_end;			// end of buffered chars
    private boolean 		m_eof;			// at eof

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
}
