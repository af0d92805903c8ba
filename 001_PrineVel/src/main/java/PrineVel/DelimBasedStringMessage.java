package PrineVel;

public class DelimBasedStringMessage
{
public DelimBasedStringMessage()
{
    this( DEFAULT_SIZE );
}

public DelimBasedStringMessage( int capacity )
{
    if( capacity !=  LENGTH_CALCULATION_MODE )
    {
        theStringBuf = new CxListBuffer( capacity );
        theStringRef = null;
    }
    else
    {
        theStringBuf = null;
        theStringRef = null;
        mode = LENGTH_CALCULATION_MODE;
    }
}

public DelimBasedStringMessage( CxListBuffer msg, char delim )
{
	theStringBuf = null;
	theStringRef = msg;
	setDelimiter( delim );
}

public DelimBasedStringMessage( String msg )
{
	theStringBuf = null;
	theStringRef = new CxListBuffer( msg );
	setDelimiter( CxStringTokenizer.DEFAULT_DELIMITER );
}

public DelimBasedStringMessage( String msg, boolean delayTokenize )
{
    m_delayTokenize = delayTokenize;
	theStringBuf = null;
	theStringRef = new CxListBuffer( msg );
	setDelimiter( CxStringTokenizer.DEFAULT_DELIMITER );
}

public DelimBasedStringMessage( String msg, char delim )
{
	theStringBuf = null;
	theStringRef = new CxListBuffer( msg );
	setDelimiter( delim );
}

public DelimBasedStringMessage( String msg, char delim, boolean delayTokenize  )
{
    m_delayTokenize = delayTokenize;
    theStringBuf = null;
    theStringRef = new CxListBuffer( msg );
    setDelimiter( delim );
}
public DelimBasedStringMessage( String msg, String delimCodes )
{
	theStringBuf = null;
	theStringRef = new CxListBuffer( msg );
	setDelimiter( delimCodes );
}

public DelimBasedStringMessage( CxListBuffer msg )
{
	theStringBuf = null;
	theStringRef = msg;
	setDelimiter( CxStringTokenizer.DEFAULT_DELIMITER );
}

public void appendField( String field )
{
    if( mode == LENGTH_CALCULATION_MODE  )
    {
        if( field != null && !field.equals("") )
            messageLength += field.length();
        else
            messageLength += NULL_STRING_SIZE;
        messageLength++;
    }
    else
    {
        if( theStringBuf == null )
            theStringBuf = theStringRef;
        if( field == null  || field.equals("") )
            theStringBuf.append( (String)null );
        else
            theStringBuf.append( field );

        theStringBuf.append( delimiterString );
    }
}

public void appendField( CxListBuffer field )
{
    if( mode == LENGTH_CALCULATION_MODE  )
    {
        if( field != null )
            messageLength += field.length();
        else
            messageLength += NULL_STRING_SIZE;
        messageLength++;
    }
    else
    {
        if( theStringBuf == null )
            theStringBuf = theStringRef;
        if( field == null || field.length() == 0 )
            theStringBuf.append( (String)null );
        else
            theStringBuf.append( field );

        theStringBuf.append( delimiterString );
    }
}

public void initTokenizer()
{
    if( theStringRef == null )
    {
        theStringRef = theStringBuf;
        theStringBuf = null;
    }
}

/**
 * Returns the next non-empty token and moves the current position past
 * its delimiter.
 */
public String nextToken()
{
    int index = 0;
    int startPos = currentPosition;
    String str = null;
    int strLength = theStringRef.length();

    if( strLength != 0 )
    {
        do
        {
            if( str != null  &&  str.equals( "" ) )
                startPos++;
            str = theStringRef.substring( startPos, delimiter );
            index = startPos + str.length();
        } while( str.equals( "" ) );
        currentPosition = index + 1;
    }
    return str;
}

/**
 * Returns the next token as a CxListBuffer and moves the current position
 * past its delimiter.
 *
 * @return the token as a CxListBuffer
 */
public CxListBuffer nextTokenAsCxListBuffer()
{
    CxListBuffer theToken = null;
    int index = 0;
    int startPos = currentPosition;
    int strLength = theStringRef.length();

    if( strLength == 0 )
        return null;

    do
    {
        if( theToken == null )
        {
            theToken = theStringRef.subList( startPos, delimiter );
            if( theToken != null )
                index = startPos + theToken.length();
            else
                index = startPos;
        }
    } while( theToken == null );
    currentPosition = index + 1;
    return theToken;
}

public void skipTokens( int numToSkip )
{
	for( int i = 1; i <= numToSkip; i++ )
		nextToken();
}

public String nextToken( boolean reverseLookup )
{
	return nextToken();
}

public boolean hasMoreTokens()
{
	boolean retVal = false;
	int index = theStringRef.indexOf( delimiter, currentPosition );
	if( index > 0 )
		retVal = true;
	return retVal;
}

public CxListBuffer nextCxListBufferToken()
{
	return nextTokenAsCxListBuffer();
}

public String toString()
{
    String theMsg = null;
	if( theStringBuf != null )
        theMsg = theStringBuf.toString();
    else
        theMsg = theStringRef.toString();

	return theMsg;
}

public CxListBuffer toList()
{
	if( theStringBuf != null )
		return theStringBuf;
	else
		return theStringRef;
}

public void setDelimiter( char delimiter )
{
	this.delimiter = delimiter;
    this.delimiterString = String.valueOf( delimiter );
	if( theStringRef != null )
		initTokenizer();
}

public void setDelimiter( String delimiterData )
{
	setDelimiter( delimiterData.charAt( 0 ) );
}

public int getSizeInBytes()
{
    int length = 0;
    if( mode == LENGTH_CALCULATION_MODE )
        length = messageLength * BYTES_PER_CHAR;
    else
        length = (this.toString()).length() * BYTES_PER_CHAR;
    return length;
}

public int getCurrentPosition()
{
    return currentPosition;
}

public int getMessageLength()
{
    return messageLength;
}

public int getStringBufferLength()
{
    return theStringBuf.length();
}

public char getDelimiter()
{
    return delimiter;
}

public int getMode()
{
    return mode;
}

public boolean tokenInitiated()
{
    return ( theToker != null );
}


public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2004.";
private char delimiter = CxStringTokenizer.DEFAULT_DELIMITER;
private String delimiterString = "\u0003";
private CxListBuffer theStringBuf;
private CxListBuffer theStringRef;
private CxStringTokenizer theToker;
private int currentPosition = 0;
private static final int DEFAULT_SIZE = 1024;
public static final int LENGTH_CALCULATION_MODE = -1;
public static final int MESSAGE_BUILD_MODE = -2;
private final String nullStringLength = "4";
private int mode = MESSAGE_BUILD_MODE;
private int messageLength = 0;
public static final int NULL_STRING_SIZE = String.valueOf((String)null).length();
public static final int BYTES_PER_CHAR = 2;
private boolean m_delayTokenize = false;

} //end class
