package PrineVel.io;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

public class MultipartParser extends FilterReader {

    /*
     * Reads the content of a MIME part and reports end of input once the
     * boundary delimiter is reached. Characters that only partly match the
     * delimiter are returned as content.
     */

    public MultipartParser(Reader in_reader, String mime_boundary) {
        // Matches "boundary--", the boundary followed by "--".
        this(in_reader, mime_boundary + MIME_BOUNDARY_TXT, 0);
    }

    private MultipartParser(Reader in_reader, String in_delimiters, int beg) {
        super(in_reader);

	m_delimiters = in_delimiters.toCharArray();
        // The lookahead buffer holds exactly one delimiter length, enough to keep a partial match
        // for replay.
        m_buflen = m_delimiters.length;
        m_inputBuf = new char[m_buflen];
    }

    /**
     * Does not close the underlying reader, so later parts can be read after init().
     */
    public void close() throws IOException {
        // Only marks end of input; the underlying reader stays open.
        m_eof = true;
    }

    public void init() {
        m_beg = 0;
        m_end = 0;
        m_eof = false;
    }

    public int read() throws IOException {
        if (m_eof)
            return EOF;
        else
            return _read();
    }

    public int read(char[] cbuf, int off, int len) throws IOException {
        if (m_eof)
            return EOF;

        int i = off;
        int j;

        for (j = 0; j < len; ++j) {
            int c = _read();

            if (c == EOF)
                return j > 0 ? j : EOF; // Partial read

            cbuf[i++] = (char)c;
        }

        return j;
    }

    private int _read() throws IOException {
	if (m_beg < m_end && m_inputBuf[m_beg] != m_delimiters[0])
            return m_inputBuf[m_beg ++];

	int n = m_end - m_beg; // buffered chars, checked again from a delimiter start
	int c = n > 0 ? m_inputBuf[m_beg] : super.read();

	if (c == EOF) {
            m_eof = true;
            return EOF;
        }

        // On a possible delimiter start, chars are read ahead; a full match ends the part, and a
        // mismatch returns the start as content and checks the chars after it again.
        if (c == m_delimiters[0]) {
            System.arraycopy(m_inputBuf, m_beg, m_inputBuf, 0, n);
            m_inputBuf[0] = (char)c;
            m_beg = 0;
            m_end = 1;

            for (int i = 1; i < m_buflen; ++i) {
                int c1 = i < n ? m_inputBuf[i] : super.read();

                if (c1 == EOF) {
                    m_end = i;
                    return m_inputBuf[m_beg ++]; // Return delimiter start to avoid double reporting eof
                }

                m_inputBuf[i] = (char)c1;

                if ((char)c1 != m_delimiters[i]) {
                    m_end = Math.max(i + 1, n);
                    return m_inputBuf[m_beg ++]; // Return delimiter start to avoid double reporting eof
                }
            }

            m_eof = true;
            return EOF; // On purpose to avoid reporting multipart delimiter
        }

        return c;
    }

    private final char[]                m_delimiters;           // MIME boundary delimiters
    private final int			m_buflen;		// input buffer length
    private final char[] 		m_inputBuf;		// input buffer
    private int				m_beg;			// next char position
    private int 			m_end;			// end of buffered chars
    private boolean 			m_eof;			// at eof

    private static final int EOF = -1;
    public static final String MIME_BOUNDARY_TXT  = "--";


    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
}
