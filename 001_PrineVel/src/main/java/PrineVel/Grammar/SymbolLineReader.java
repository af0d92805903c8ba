package PrineVel.Grammar;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;

/**
 * SymbolLineReader is the highest-level class for input to a parsed grammar
 * (symbolic input stream)
 */
public class SymbolLineReader extends LineNumberReader{
	
    /**
     * A mark covers 255 characters; ready() only peeks one character past its mark.
     */
    protected final int READ_AHEAD_LIMIT = 0xFF; // In characters.

    public SymbolLineReader(Reader inRdr) {
        super(inRdr);
    }

	public SymbolLineReader(Reader inRdr, int sz) {
		super(inRdr,sz);
	}
	
    /**
     * Tests whether a non-empty line can still be read from the input
     * stream, without consuming it.
     *
     * @return true if next input stream contains a symbol to be parsed
     */
    public boolean ready() throws IOException {
        // Returns false whenever the underlying stream cannot be read without blocking, even if
        // lines remain.
        boolean hasValidLine = super.ready();
        if (!hasValidLine) {
            return hasValidLine;
        }
        int c;
        do {
            mark();
            c = read();
        } while (c != -1 && c <= ' ');
        hasValidLine = (c != -1);
        // Blank lines and leading whitespace are consumed; only the first symbol character is peeked.
        resetReader();
        return hasValidLine;
    }

	protected boolean mark() {
		try {
        	mark(READ_AHEAD_LIMIT);
		}
        catch (IOException ioe) {
        	return false;
        }
		return true;
	}

	protected boolean resetReader() {
		try {
        	reset();
		}
        catch (IOException ioe) {
        	return false;
        }
		return true;
	}
	/**
	 * Extends readLine() to return useful parsable strings as symbols
	 * Eliminate any empty lines and get real, parsable strings
	 */
	public String readLine() {
		String trimmedLine = new String("");
		try {
			// Blank and whitespace-only lines are skipped, so a returned line is never empty.
			while (trimmedLine.length() == 0) {
				String inputLine = super.readLine();
				if (inputLine != null) {
					trimmedLine = inputLine.trim();
				}
				else {
					return null;
				}
			}
		}
		catch (IOException ioe) {
			// read error, treated as no more lines
			return null;
		}
		return trimmedLine;
	}
	
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
  }
