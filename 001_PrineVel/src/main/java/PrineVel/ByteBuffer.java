package PrineVel;

public class ByteBuffer
{

public static final String COPYRIGHT =
"(C) Copyright Sample Vendor Inc. 1997, 2003.";
    //Default size of the byte array in bytes.
    static final int DEFAULT_SIZE = 1024;

    //If an append requires the byte array to be enlarged, it will be enlarged
    //by INCREASESIZE byte or to whatever size required whichever is greater.
    static final int INCREASESIZE = 1024;

    //The current size of our buffer.
    int bufsize = 0;

  //The wrapped byte array
  byte[] buf = null;

  /**
   * Number of valid bytes; buf may be longer than this.
   */
  int tail = 0;   //The current 0 based length of this byte array.

    public ByteBuffer(int sz)
    {
	bufsize = sz;
	buf = new byte[bufsize];
    }

    public ByteBuffer()
    {
	this(DEFAULT_SIZE);
    }

    /**
     * Wraps the caller's array without copying it, so later writes through getArray are visible to
     * the caller until the buffer grows.
     */
    public ByteBuffer(byte[] value)
    { //What the user give you is what you got!
	buf = value;
	bufsize = value.length;
	tail = value.length;
    }

    public int capacity()
    {
	return bufsize;
    }

    public void append(byte[] value)
    {
	append(value, 0, value.length);
    }

    public void append(byte[] value, int offset, int len)
    {
	byte temp[] = null;
	// The extra checks on the sum guard against int overflow when offset + len wraps around.
	if ((offset < 0) ||
	    (len < 0)    ||
	    (offset + len > value.length)||
	    (offset > value.length) ||
	    (offset + len < 0))
	    throw new IndexOutOfBoundsException();
	if (tail + len > bufsize)
	{
	    // Grows by len or 1024, whichever is larger. For example, tail 1000, bufsize 1024 and len
	    // 100 gives a new size of 2048.
	    if (len > INCREASESIZE)
	    {
		bufsize += len;
	    }
	    else
	    {
		bufsize += INCREASESIZE;
	    }
	    temp = new byte[bufsize];
	    System.arraycopy(buf, 0, temp, 0, buf.length);
	    buf = temp;
	    //Now append it...
	    System.arraycopy(value, offset, buf, tail, len);
	    tail += len;
	}
	else
	{
	    //Plenty of room so just.
	    System.arraycopy(value, offset, buf, tail, len);
	    tail += len;
	}
    }

    public void append(byte value)
    {
	byte temp[] = new byte[1];
	temp[0] = value;
	append(temp);
    }

    public byte[] subArray(int start)
    {
	return subArray(start, tail);
    }

    public byte[] subArray(int start, int end)
    {
	// Returns null when start is at or beyond tail, so for an empty buffer it always returns null.
	if ((start < 0) || (start >= tail))
	    return null;
	byte subArray[] = null;
	int fin = end;
	//Make sur end doesn't exceed the size of the array
	if (end > tail) fin = tail;
	// If end is less than start, this size is negative and throws NegativeArraySizeException.
	subArray = new byte[fin - start];
	System.arraycopy(buf, start, subArray, 0, fin - start);
	return subArray;
    }

    public int indexOf(byte b)
    {
	for (int i = 0; i < tail; ++i)
	{
	    if (b ==buf[i])
	    {
		return i;
	    }
	}
	return -1;
    }

    /**
     * Returns the internal array with all its capacity, not only the first tail bytes.
     */
    public byte[] getArray()
    {
	return buf;
    }

    /**
     * Only the length is cleared; old bytes stay in buf and will be overwritten.
     */
    public void reset()
    {
	tail = 0;
    }
}
