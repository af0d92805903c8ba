package PrineVel;

import PrineVel.Exceptions.SerializationVersionFormatException;

/**
 * This class is a mutable derivative of the StringBuffer class in the basic Java 
 * package. The class is designed to be used to build a string that contains at its
 * most basic level, length indentifiers. The length fields will localize the token
 * in the string buffer.
 * <p>
 * This class has a special capability that can be used before appending fields. The 
 * -1 mode maintains a length count of the fields added but not the message string
 * itself. This can be used by callers to calculate a size field for a block of 
 * fields shortly before appending them. 
 * <p>
 * To extract/retrieve the nextToken, an internal index is maintained to support
 * re-entrant calls. However, non-sequential (random) access to the length tokens
 * is not available by this implementation.
 */

public class StringMessage {
    public static final String COPYRIGHT   = "(C) Copyright IBM Corporation 1997, 2004."; 

    // Special mode that must be set before appending fields to calculate the size 
    // of the string buffer without actually building the string
    public static final int LENGTH_CALCULATION_MODE = -1;
    public static final int MESSAGE_BUILD_MODE = -2;
    public static final int HEADER_POSITION = 0;
    public static final int HEADER_LENGTH = 14;
    public static final int TRANSACTION_HEADER_LENGTH = 25;
    private static final int DEFAULT_SIZE = 1024;

    // Delimeter string to be used to delimiter string field lengths from the data in
    // "theStringBuf"
    private char delimiter = CxStringTokenizer.DEFAULT_DELIMITER;
    private String delimiterString = "\u0003"; 
    
    // The primary storage area for all of the String message data 
    private CxListBuffer theStringBuf;
    
    // The current mode of operation 
    private int mode = MESSAGE_BUILD_MODE;
    
    // Tracks the length of fields when appended in mode = LENGTH_CALCULATION_MODE.
    // This variable should be set to zero before appending a new set of fields.
    private int messageLength = 0;
    
    // Records the current position within the message buffer for string token iteration
    // Service routines can also update the current "token index" to skipToken, etc
    private int currentPosition = 0;
    
    public int getCurrentPosition(){
        return currentPosition;
    }
    
    public int getMessageLength(){
        return messageLength;
    }
    
    public int getStringBufferLength(){
        return theStringBuf.length();
    }
    
    public int getMode(){
        return mode;
    }
    
    // A null string field size
    public final static int NULL_STRING_SIZE = String.valueOf((String)null).length();
    private final String nullStringLength = "4";
    
    // The number of bytes used to represent a character. Used to calculate message length sizes
    public final static int BYTES_PER_CHAR = 2;
    
    
    public StringMessage() {
        this(DEFAULT_SIZE);
    }

    public StringMessage(int size) {
          if ( size != LENGTH_CALCULATION_MODE ) {
              theStringBuf = new CxListBuffer(size);
          } else {
              // No storage required for length calculation mode
              theStringBuf = null;
              mode = LENGTH_CALCULATION_MODE;
          }
    }

    /**
     * Constructor to take the String variable
     */
    public StringMessage(String str) {
        // Create the buffer
        theStringBuf = new CxListBuffer(str);
        setDelimiter(CxStringTokenizer.DEFAULT_DELIMITER);
    }

    /**
     * Constructor to take the String variable; the second argument is ignored
     */
    public StringMessage(String str, String buffer) {
        // Create the buffer
        theStringBuf = new CxListBuffer(str);
        setDelimiter(CxStringTokenizer.DEFAULT_DELIMITER);
    }
    
    /**
     * Constructor to take desired CxListBuffer construct
     */
    public StringMessage(CxListBuffer buffer) {
        // Create the buffer
        theStringBuf = buffer;
        setDelimiter(CxStringTokenizer.DEFAULT_DELIMITER);
    }

    /**
     * Constructor to take the initial message
     */
    public StringMessage(String theString, boolean hexReceived) {
        // Create the buffer
        theStringBuf = new CxListBuffer(theString);
        this.setDelimiter(CxStringTokenizer.DEFAULT_DELIMITER);
    }

    // Appends a single Java String to the current StringBuffer
    public void appendField(String info) {
        if ( mode == LENGTH_CALCULATION_MODE ) { 
            // Build the total string message field size count only
            if ( info == null || info.equals("") ) {
               messageLength += String.valueOf(NULL_STRING_SIZE).length() + 1 /* delimiter */ 
                                   + NULL_STRING_SIZE;
            } else {
               messageLength += String.valueOf(info.length()).length() + 1 /* delimiter */  
                                   + info.length();
            }
        } else if ( mode == MESSAGE_BUILD_MODE ) { 
            // Append the information if the field is not null
            if (info != null && !info.equals("")) {
                theStringBuf.append(String.valueOf(info.length()));
                theStringBuf.append(delimiterString);
                theStringBuf.append(info);
            } else { // for null or empty
                theStringBuf.append(nullStringLength);
                theStringBuf.append(delimiterString);
                theStringBuf.append((String)null);
            }
        }
    }

    /**
     * Return the next Token in the Transaction/StringMessage
     * 
     * @return String - the token or null if none remaining.
     */
    public String nextToken() throws SerializationVersionFormatException {
        // If we're out of tokens, return null
        if( currentPosition >= theStringBuf.length() )
            return null;

        // Get the length of the next field (StringMessage token)
        int len = this.readFieldLength();        

        // Extract the token
        try {
            String chunk = theStringBuf.substring(currentPosition, currentPosition + len);

            // Set currentPosition pointer to next item in StringBuffer
            currentPosition += len;
            return chunk;
        } catch (IndexOutOfBoundsException e) {
            // End of token string, return null
            return null;
        }
    }
    
    /**
     * Skips over the passed number of tokens
     * 
     * @param i
     *                integer denoting the number of tokens to be skipped
     */
    public void skipTokens(int i) {
        int theTokenCount = 0;
        int fenceline = theStringBuf.length();

        try {
            while (theTokenCount < i && currentPosition < fenceline) {
                int len = readFieldLength();
                currentPosition += len;
                theTokenCount++;
            }
        } catch (SerializationVersionFormatException e) {
           // just skip
        }
    }

    /**
     * Returns the StringMessage buffer as a string
     */
    public String toString() {
        if( theStringBuf != null )
            return theStringBuf.toString();
        
        return null;
    }
    /**
     * Gives the internal list buffer
     */
    public CxListBuffer toList() {
        return theStringBuf; 
    }
    
    /**
     * Sets the delimiter to be used for separating length from strings. This must be 
     * set before tokens may be added to the StringMessage buffer.
     */
    public void setDelimiter(char newDelimiterChar) {
        delimiter = newDelimiterChar;
        delimiterString = String.valueOf(newDelimiterChar);
    }

    /**
     * Sets the delimiter to be used for separating length from strings. This must be 
     * set before tokens may be added to the StringMessage buffer.
     */
    public void setDelimiter(String newDelimiterString) {
        // Set the value string.charAt(0) in case a non-char delimiter was entered.
        this.setDelimiter(newDelimiterString.charAt(0));
    }

    /**
     * Returns the total size of the StringMessage buffer. The byte size (#bytes) is 
     * returned, not length bytes.
     * <p>Note: due to the BYTES_PER_CHAR, the returned long may be larger than the
     *          actual size. This is because the unicode storage size may potentially
     *          be larger, but probably not until multi-byte chars are to be supported
     */
    public int getSizeInBytes() {
        if ( mode == LENGTH_CALCULATION_MODE ) {
            return ( messageLength * BYTES_PER_CHAR );
        } else {
            return ( theStringBuf.length() * BYTES_PER_CHAR );
        }
    }

    /**
     * This method looks at the current field (String Message Token) and determines
     * the length, advancing the currentIndex field to the offset of the beginning
     * of the field data (end of the length).
     */
    private final int readFieldLength() throws SerializationVersionFormatException {
          int fieldLength = 0; 
          char digit;
          int delIndex = currentPosition;
          boolean delimiterFound = false;
          
          // offset from current postion
          while (delIndex < theStringBuf.length()) {
               digit = theStringBuf.charAt(delIndex);
               if (digit >= '0' && digit <= '9' ) {
                   fieldLength = 10*fieldLength + (digit-'0');
                   delIndex++;
                   continue;
               }
               // The length must have at least one digit before the delimiter
               if ((digit == this.delimiter) && (delIndex > currentPosition)) {
                   delIndex++;
                   delimiterFound = true;
               }
               break;
          }
          if (delimiterFound) {
              currentPosition = delIndex;
              return fieldLength;
          }
          throw new SerializationVersionFormatException( CxContext.msgs.generateMsg(202,6));
    }
    
    
} // EOC - StringMessage
