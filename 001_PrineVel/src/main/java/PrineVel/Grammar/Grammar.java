package PrineVel.Grammar;

/**
 * <p>
 * <code>Grammar</code> specifies an input stream and contains the necessary logic
 * to parse that input stream.  <code>Grammar</code> is the base class for
 * specific language parsers and is responsible for handling SymbolLineReaders.
 * </p>
 *
 * A derived class must implement the abstract Parse() method, using the
 * various protected support methods contained in this class to read and
 * parse individual grammar symbols.
 */
public abstract class Grammar implements GrammarConstants {
    /**
     * Must be set before any symbol is read; the no-argument constructor leaves it null.
     */
    protected SymbolLineReader inStream = null; 
    /**
     * One-symbol lookahead buffer: nextSymbol fills it and getNextSymbol drains it.
     */
    private GrammaticalSymbol currentSymbol = null;

    protected GrammaticalSymbol getNextSymbol() {
        if (currentSymbol != null) {
            // Return a defensive copy in case the outside world decides to
            // modify it.
            GrammaticalSymbol symbol = new GrammaticalSymbol(currentSymbol);
            currentSymbol = null;
            return symbol;
        }
        else {       
            return readNextSymbol();
        }
    }
        
    protected GrammaticalSymbol readNextSymbol() {
        GrammaticalSymbol symbol;

        String inputLine = null;
        // Blank lines are already skipped and lines trimmed by SymbolLineReader.
        inputLine = inStream.readLine();
        // Running out of input is always an error here because the grammar expects more symbols.
        if (inputLine == null) {
			throw new EndOfStreamException(
				"Unexpected end of stream encountered at line " + 
				 getLineNumber()
			);
        }
        int lineLength = inputLine.length();
        /**
         * Determine symbol type by checking first character in inputLine.
         * Tags are indicated by enclosing character sequence in square brackets.
         * Name-value pairs are of the form <name>=<value> with optional beginning
         * and ending whitespace.  Uninterpreted symbols are everything else.
         */
        if (inputLine.startsWith("[") && (inputLine.endsWith("]")) && lineLength > 2) {
            // Create tag symbol with the brackets stripped off.
            return new GrammaticalSymbol(
                inputLine.substring(1, lineLength-1)
            );
        }
        else {
			/** 
             * parseNameValuePair() constructs a new symbol, which
			 * may be null if the input line is NOT a name-value pair
             */
			NameValuePair nameValuePair = 
                parseNameValuePair(inputLine);
			if (nameValuePair != null) {
				symbol = new GrammaticalSymbol(nameValuePair);
			}
			else {
				symbol = new GrammaticalSymbol(UNKNOWN_SYMBOL);
			}
                    
            // Return a text symbol (a name-value pair or uninterpreted line)
            return symbol;
        }
    }
    
    /**
     * Peeks without consuming; repeated calls return the same symbol until getNextSymbol.
     */
    protected GrammaticalSymbol nextSymbol() {
        if (currentSymbol != null) {
            // Parser instances may use this to determine if an entity body is
            // empty without consuming a symbol if not empty (can do lookahead).
            return currentSymbol;
        }       
        currentSymbol = readNextSymbol();
        return currentSymbol;
    }
        
	/**
	 * Constructs a parser for the given lineReader.
	 * 
	 * @param lineReader
	 */
    public Grammar(SymbolLineReader lineReader) {
        inStream = lineReader;
    }

	/**
	 * Default constructor; no symbol input line reader is set.
	 */
	public Grammar() {
	}

	/**
	 * Parse must be implemented to parse the current point in the stream
	 * for a product specific syntax entity.
	 * 
	 * @throws GrammarException for grammar syntax violations 
	 */
	abstract protected void Parse() throws GrammarException;
	
	/**
	 * Reads the next symbol from the input stream and checks to see if it
	 * is a name-value pair with the given name argument.  If the symbol is
	 * a name-value pair with the expected name, its value is returned.
	 * If the name is not as expected, or the symbol is not a name-value
	 * pair, an exception is thrown.
	 * 
	 * @param name is the expected name argument
	 * @return String value of the expected name-value pair
	 */
    protected String readAndGetValueForName(
        String name) throws UnexpectedSymbolException
    {
    	// Checked by peeking first so a wrong symbol type is reported without consuming it.
    	if (nextSymbol().symbolType != NAMEVALUE_PAIR_SYMBOL) {
    		throw new UnexpectedSymbolException(
    			name, 
    			getLineNumber(), 
    			NAMEVALUE_PAIR_SYMBOL);
    	}    		
        // The pair is consumed even when its name is wrong, before the exception is thrown.
        NameValuePair nameValuePair = getNextSymbol().getNameValuePair();
    	// Case-insensitive, e.g. "NAME=x" matches "Name".
    	if (nameValuePair.name.equalsIgnoreCase(name)) {
        	return nameValuePair.value;
    	}
        else {
        	throw new IncorrectIdentifierException(
                NAMEVALUE_PAIR_SYMBOL, 
                getLineNumber(), 
                nameValuePair.name,
                name);
        }
    }

    /**
     * Splits an input line at the first '=' into a name-value pair,
     * or returns null if the line is not a name-value pair.
     */
    protected NameValuePair parseNameValuePair(String inputLine) {
        if (inputLine == null) {
            return null;
        }
        int eqIndex = inputLine.indexOf('=');
        // Requires at least one character before '='; "=x" and "x" both return null.
        if (eqIndex > 0) {
            String name = inputLine.substring(0, eqIndex).trim();
            if (name.length() == 0) {
                return null;
            }
            // Everything after the first '=' is the value, so "a=b=c" gives value "b=c";
            // NameValuePair trims both parts.
            String valueString = inputLine.substring(eqIndex+1, inputLine.length());
            return new NameValuePair(name, valueString);
        }
		else {
			return null;
		}
    }

    protected boolean nextIsNameValue() {
        return (nextSymbol().symbolType == NAMEVALUE_PAIR_SYMBOL) ? true : false;
    }

    protected boolean nextIsTag(String tagNameLowerCase) {        		
        GrammaticalSymbol nextSymbol = nextSymbol();
        // nextSymbol never returns null; it throws EndOfStreamException at end of input.
        if (nextSymbol == null) {
            return false;
        }
        else {
            boolean result = 
                (nextSymbol.symbolType == TAG_SYMBOL) ? true : false;        
            // A null name matches any tag.
            if (tagNameLowerCase != null) {
                /*
                 * check for tag match by given name, ignoring case
                 */
				if (result == true) {
					/*
					 * Symbol type matched, need to verify against expected name
					 */
					String actualTag = nextSymbol.getTag(); 
					result = (actualTag != null) && (
						tagNameLowerCase.equalsIgnoreCase(actualTag)
					);
				}
            }
            return result;
        }
    }
    
	/**
	 * ParseTag takes a lowercase tag and verifies
	 * that the next input symbol in the stream is the tag
	 * by that name and consumes it by calling the 
	 * getNextSymbol() method.
	 */
    protected void ParseTag( String tagNameLowerCase) {		        
        // ParseTag always needs one more symbol; end of input throws EndOfStreamException.
        GrammaticalSymbol nextSymbol = nextSymbol();

		if (nextSymbol.symbolType == TAG_SYMBOL) {
			// The tag is consumed before its name is checked, so a mismatch still advances the
			// stream.
			getNextSymbol(); // Consume the symbol.
			// Check for specific tag match
			if (!nextSymbol.getTag().equalsIgnoreCase(tagNameLowerCase)) {
				throw new IncorrectIdentifierException(
                    nextSymbol.symbolType, 
                    getLineNumber(), 
                    nextSymbol.getTag(),
                    tagNameLowerCase);
			}
		}
		else {
			throw new UnexpectedSymbolException(
	    		tagNameLowerCase, 
	    		getLineNumber(), 
	    		TAG_SYMBOL);
		}
    }

    protected int getLineNumber() {
        // Reports the reader's position, which can lie past the line of a lookahead symbol.
        return inStream.getLineNumber();
    }
    
    public static final String COPYRIGHT = 
       "(C) Copyright IBM Corporation 1997, 2003.";
}
