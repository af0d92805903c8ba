package sun.io;

import java.io.CharConversionException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Stand-in for the old JDK converter sun.io.ByteToCharConverter (gone from the JDK), handing on
 * to java.nio.charset. A convert call decodes as much as fits in the output; the bytes of a
 * character cut at the end of the input are kept for the next call, and flush() reports them
 * as malformed if none follows.
 */
public class ByteToCharConverter
{
    private final String encoding;
    private final CharsetDecoder decoder;
    private byte[] pending = new byte[0];
    private int nextByte;

    private ByteToCharConverter(String encoding, Charset charset)
    {
        this.encoding = encoding;
        decoder = charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                         .onUnmappableCharacter(CodingErrorAction.REPORT);
    }

    public static ByteToCharConverter getConverter(String encoding) throws UnsupportedEncodingException
    {
        try {
            return new ByteToCharConverter(encoding, Charset.forName(encoding));
        } catch (IllegalArgumentException e) {
            throw new UnsupportedEncodingException(encoding);
        }
    }

    public String getCharacterEncoding()
    {
        return encoding;
    }

    public int getMaxCharsPerByte()
    {
        return (int) Math.ceil(decoder.maxCharsPerByte());
    }

    /** The index of the input byte after the last one this converter took. */
    public int nextByteIndex()
    {
        return nextByte;
    }

    /**
     * Decodes input[inStart..inEnd) into output[outStart..outEnd) and returns the number of
     * characters written.
     */
    public int convert(byte[] input, int inStart, int inEnd, char[] output, int outStart, int outEnd)
            throws CharConversionException
    {
        ByteBuffer in = ByteBuffer.allocate(pending.length + inEnd - inStart);
        in.put(pending).put(input, inStart, inEnd - inStart).flip();
        CharBuffer out = CharBuffer.wrap(output, outStart, outEnd - outStart);
        CoderResult r = decoder.decode(in, out, false);
        // Throws a plain CharConversionException here, where the JDK class threw
        // MalformedInputException, its subclass.
        if (r.isError())
            throw new CharConversionException("malformed input for " + encoding);
        int taken = in.position() - pending.length;
        // A full output returns the count written, where the JDK class threw
        // ConversionBufferFullException; nextByteIndex() still gives where to resume.
        if (r.isOverflow()) {
            pending = taken < 0 ? java.util.Arrays.copyOfRange(pending, in.position(), pending.length) : new byte[0];
            nextByte = inStart + Math.max(taken, 0);
        } else {
            pending = new byte[in.remaining()];
            in.get(pending);
            nextByte = inEnd;
        }
        return out.position() - outStart;
    }

    /** Ends the input: writes what the decoder still holds, and fails on a cut character. */
    public int flush(char[] output, int outStart, int outEnd) throws CharConversionException
    {
        ByteBuffer in = ByteBuffer.wrap(pending);
        CharBuffer out = CharBuffer.wrap(output, outStart, outEnd - outStart);
        CoderResult r = decoder.decode(in, out, true);
        if (r.isError() || in.hasRemaining())
            throw new CharConversionException("incomplete input for " + encoding);
        decoder.flush(out);
        reset();
        return out.position() - outStart;
    }

    public void reset()
    {
        decoder.reset();
        pending = new byte[0];
        nextByte = 0;
    }
}
