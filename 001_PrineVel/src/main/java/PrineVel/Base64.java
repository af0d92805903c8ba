package PrineVel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import PrineVel.io.Base64Constants;
import PrineVel.io.Base64Decoder;
import PrineVel.io.Base64Encoder;

/**
 * Converts bytes to base-64 text and back.
 */
public class Base64
{
    /**
     * Encodes the bytes.  With lineBreaks the text comes in lines of 80
     * characters, each ended by a line feed; without, it is one line.
     */
    public static String encode(byte[] data, boolean lineBreaks)
    {
        // Initial capacity only: about 4 characters for 3 bytes plus room for the last group. For
        // example, 30 bytes give 44.
        StringWriter out = new StringWriter(data.length * 4 / 3 + 4);
        try {
            Base64Encoder enc = new Base64Encoder(out);
            enc.write(data);
            // The encoder is closed before the text is taken, so everything it wrote is in out.
            enc.close();
        } catch (IOException e) {
            // a StringWriter does not fail
        }
        String s = out.toString();
        // Removes every line feed the encoder put in, leaving a single line.
        if (!lineBreaks)
            s = s.replace(String.valueOf(Base64Constants.LINE_FEED), "");
        return s;
    }

    /**
     * Decodes base-64 text.  lineBreaks tells whether the text was written
     * in lines; line breaks and other characters outside the alphabet are
     * skipped either way.
     */
    public static byte[] decode(String text, boolean lineBreaks)
    {
        // Initial capacity only: 3 bytes for 4 characters plus 3. For example, 40 characters give
        // 33.
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() * 3 / 4 + 3);
        try {
            InputStream in = new Base64Decoder(new StringReader(text));
            // Copies byte by byte until the decoder reports the end with -1.
            for (int b = in.read(); b != -1; b = in.read())
                out.write(b);
        } catch (IOException e) {
            // a StringReader does not fail
        }
        return out.toByteArray();
    }
}
