/*
 * Wraps a StringBuilder and forwards each call to it. Every mutator returns this, so calls chain;
 * e.g. new CxStringBuffer().append("a").append(1) gives "a1". Like StringBuilder, it is not
 * synchronized.
 */
package PrineVel;

/**
 * A growable string, the server's counterpart of StringBuffer.
 */
public class CxStringBuffer
{
    private final StringBuilder buf;

    public CxStringBuffer()
    {
        buf = new StringBuilder();
    }

    public CxStringBuffer(int capacity)
    {
        buf = new StringBuilder(capacity);
    }

    public CxStringBuffer(String s)
    {
        // A null s throws NullPointerException from the StringBuilder constructor.
        buf = new StringBuilder(s);
    }

    /**
     * A null object is appended as the text "null".
     */
    public CxStringBuffer append(Object o)
    {
        buf.append(o);
        return this;
    }

    public CxStringBuffer append(String s)
    {
        buf.append(s);
        return this;
    }

    public CxStringBuffer append(char c)
    {
        buf.append(c);
        return this;
    }

    public CxStringBuffer append(char[] c)
    {
        buf.append(c);
        return this;
    }

    /**
     * Appends len chars starting at c[offset]; a range outside the array throws
     * IndexOutOfBoundsException.
     */
    public CxStringBuffer append(char[] c, int offset, int len)
    {
        buf.append(c, offset, len);
        return this;
    }

    public CxStringBuffer append(int i)
    {
        buf.append(i);
        return this;
    }

    public CxStringBuffer append(long l)
    {
        buf.append(l);
        return this;
    }

    public CxStringBuffer append(boolean b)
    {
        buf.append(b);
        return this;
    }

    public CxStringBuffer insert(int offset, String str)
    {
        buf.insert(offset, str);
        return this;
    }

    /**
     * Removes chars from start up to but not including end, and clamps an end past the length;
     * e.g. "abcdef" with delete(2, 10) leaves "ab".
     */
    public CxStringBuffer delete(int start, int end)
    {
        buf.delete(start, end);
        return this;
    }

    public CxStringBuffer deleteCharAt(int index)
    {
        buf.deleteCharAt(index);
        return this;
    }

    public int length()
    {
        return buf.length();
    }

    public char charAt(int index)
    {
        return buf.charAt(index);
    }

    public void setLength(int len)
    {
        buf.setLength(len);
    }

    public String toString()
    {
        return buf.toString();
    }
}
