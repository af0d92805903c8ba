package PrineVel.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;

/**
 * Breaks an input stream to tokens separated by a given single-byte delimiter.
 *
 * <pre>
 *      m_buflen                        size of input buffer to read
 * </pre>
 */

public class CxStreamTokenizer {

    /**
     * Creates a stream tokenizer for the given input stream.
     * Tokens are separated by the given single-byte delimiter and decoded with the given encoding.
     */

    public CxStreamTokenizer(InputStream in, byte delimiter, String enc) {
        this(in, delimiter, enc, INPUT_BUFLEN);
    }

    public CxStreamTokenizer(InputStream in, byte delimiter, String enc, int buflen) {
        m_input = in;
        m_delimiter = delimiter;
        m_enc = enc;
        m_buflen = buflen;
        m_inputBuf = new byte[buflen];
    }

    /**
     * Checks if there are any more tokens available from this tokenizer's stream. If there is at least one token available,
     * then the next token available from this tokenizer's stream is a valid token. Otherwise, if there are no more tokens
     * available from this tokenizer's stream, then this tokenizer's stream has been exausted.
     */

    public boolean hasMoreTokens() {
        return !m_eof;
    }

    /**
     * Returns the next byte array available from this tokenizer's stream.
     */

    public byte[] fetch()
        throws NoSuchElementException, IOException {
        byte[] token = _fetch();

        if (null == token)
            throw new NoSuchElementException();

        return token;
    }

    /**
     * Returns the next token in the stream, ignoring the delimiter.
     */

    public String nextToken()
        throws NoSuchElementException, IOException {
        byte[] token = fetch();
        // Decoding uses m_enc; an unsupported name throws UnsupportedEncodingException, which is
        // an IOException.
        return token.length == 0 ? "" : new String(token, m_enc);
    }

    private byte[] _fetch() throws IOException {
        if (m_eof)
            return null;

        while (true) {
            for (int i = m_beg; i < m_end; ++ i) {
                if (m_inputBuf[i] == m_delimiter) {
                    // Bytes before the delimiter are saved and the delimiter itself is dropped
                    // from the token.
                    if (i > m_beg)
                        m_tokenBuf.write(m_inputBuf, m_beg, i - m_beg);

                    m_beg = i + 1;
                    return flush();
                }
            }
            if (m_end > m_beg)
                m_tokenBuf.write(m_inputBuf, m_beg, m_end - m_beg);

            int readlen = m_input.read(m_inputBuf, 0, m_buflen);

            // At end of input the remaining bytes, possibly none, form a final token, so input
            // ending in the delimiter yields one extra empty token.
            if (readlen < 0) {
                m_eof = true;
                return flush();
            }

            // Try again with reloaded input buffer
            m_beg = 0;
            m_end = readlen;
        }
    }

    private byte[] flush() {
        byte[] token = m_tokenBuf.toByteArray();
        m_tokenBuf.reset();

        return token;
    }

    private final InputStream			m_input;		// where to read the stream from
    private final byte 				m_delimiter;		// delimiter byte
    private final String			m_enc;			// encoding of tokens
    private static final int			INPUT_BUFLEN = 512;

    private final int				m_buflen;		// input buffer length
    private final byte[] 				m_inputBuf;		// input buffer
    private ByteArrayOutputStream 		m_tokenBuf = new ByteArrayOutputStream();	// to write bytes before flush
    private int					m_beg;			// next byte position
    private int 				m_end;			// num bytes read
    private boolean 				m_eof;			// at eof

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
}
