package PrineVel.io;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

public class LineWriter extends FilterWriter {

    /**
     *  Write a string followed by the line separator.
     *  @param s String to be written
     *  @exception IOException If an I/O error occurs
     */

    public void writeln(String s) throws IOException {
        super.write(s);
        // Writes the platform line separator after the string.
        super.write(LINE_FEED_STR);
    }

    public void writeln() throws IOException {
        super.write(LINE_FEED_STR);
    }

    public LineWriter(Writer writer) {
        super(writer);
    }

    private static final String LINE_FEED_STR = System.getProperty("line.separator");

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
}
