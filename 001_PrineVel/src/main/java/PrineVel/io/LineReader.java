package PrineVel.io;

import java.io.IOException;
import java.io.Reader;
import java.util.NoSuchElementException;

/**
 * A lines is determined by read up to the <code>line.separator</code> line break string.
 */

public class LineReader extends CxReaderTokenizer {

    /**
     * Reads a line from input. A line is a series of characters
     * terminated by the <code>line.separator</code> string, which is
     * not returned.
     *
     * @exception NoSuchElementException if the end of input was already reached
     * @exception IOException if a character can not be read from this input
     */

    public String readLine() throws NoSuchElementException, IOException {
        return super.nextToken();
    }

    /**
     * Skips empty lines and reads to the next non-empty one.
     */

    public String readNonEmptyLine()
        throws NoSuchElementException, IOException {
        String str = "";

        // Stops at end of input, so "" can still be returned when no non-empty line remains.
        while ("".equals(str) && !isEOF())
            str = readLine();

        return str;
    }

    public LineReader(Reader reader) {
        super(reader, LINE_FEED_CHARS);
    }

    /**
     * Uses the platform separator, such as "\n" or "\r\n", so files from another platform may not
     * split correctly.
     */
    private static final String LINE_FEED_STR = System.getProperty("line.separator");
    private static final char[] LINE_FEED_CHARS = LINE_FEED_STR.toCharArray();
    private static final int LINE_FEED_LEN = LINE_FEED_CHARS.length;

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
}
