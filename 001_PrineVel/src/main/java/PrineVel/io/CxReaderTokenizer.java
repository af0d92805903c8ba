package PrineVel.io;

import java.io.IOException;
import java.io.Reader;
import java.util.NoSuchElementException;

public class CxReaderTokenizer extends CxBufferedReader {

    /**
     * Creates a reader tokenizer for the given reader.
     * Tokens are separated by the given sequence of delimiter chars.
     */

    public CxReaderTokenizer(Reader reader, char[] delimiters) {
        super(reader);
        m_delimiters = delimiters;
        // An empty delimiter array would make _fetch index m_delimiters[0] out of bounds.
        m_delimiterLength = delimiters.length;
    }

    /**
     * Checks if there are any more tokens available from this tokenizer's stream. If there is at least one token available,
     * then the next token available from this tokenizer's stream is a valid token. Otherwise, if there are no more tokens
     * available from this tokenizer's stream, then this tokenizer's stream has been exausted.
     */

    public boolean hasMoreTokens() {
        return !isEOF();
    }

    /**
     * Returns the next token in the stream without removing the delimiter.
     */

    public String fetch()
        throws NoSuchElementException, IOException {
        if (isEOF())
            throw new NoSuchElementException();

        return _fetch();
     }

    /**
     * Returns the next token available from this tokenizer's stream.
     */

    public String nextToken()
        throws NoSuchElementException, IOException {
        String token = fetch();
        int length = token.length();

        // Tokens come back with the delimiter attached, so its length is stripped here; a token no
        // longer than the delimiter becomes "".
        return length <= m_delimiterLength ? "" : token.substring(0, length - m_delimiterLength);
    }

    private String _fetch() throws IOException {
        int bufLength;
        int buflen;

        do {
            bufLength = super.buflen();

__findSubstring : {
                for (buflen = 0; buflen < bufLength; ) {
                    // m_matchPos persists across buffer refills, so a delimiter split between two
                    // reads is still found. After a mismatch the current char is rechecked as
                    // a new start.
                    int c = super.peek(buflen ++);
                    if (c == m_delimiters[m_matchPos])
                        ++ m_matchPos;
                    else if (m_matchPos > 0)
                        m_matchPos = (c == m_delimiters[0]) ? 1 : 0;

                    if (m_matchPos == m_delimiterLength) {
                        m_matchPos = 0;
                        break __findSubstring; // Delimiter found
                    }
                }

                // The whole block, including any partly matched delimiter, goes into the token and
                // matching carries on after refill.
                super.flush(m_tokenBuf);
                continue;    // No delimiter in this block. Read the next one.
            }

            super.flush(m_tokenBuf, buflen);
            return _flush();
        }
        while (super.refill() >= 0);

        // At end of input the unmatched rest of the delimiter is appended, so nextToken can strip
        // a full delimiter from the last token.
        m_tokenBuf.append(m_delimiters, m_matchPos, m_delimiterLength - m_matchPos);
        return _flush();
    }

    private String _flush() {
        String str = m_tokenBuf.toString();
        m_tokenBuf.setLength(0);

        return str;
    }

    private final char[]				m_delimiters;		// delimiter chars
    private final int					m_delimiterLength;	// num chars in delimiter
    private int						m_matchPos;		// position in delimeter array
    private StringBuffer                                m_tokenBuf = new StringBuffer();                               // to write chars before flush

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
}
