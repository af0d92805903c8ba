package PrineVel.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Reads base-64 text from a reader and returns the decoded bytes.
 */

public class Base64Decoder extends InputStream implements Base64Constants
{
   /**
    * {@link InputStream#read}
    */

   public int read() throws IOException
   {
      // Decoded bytes are returned masked to 0..255, as InputStream.read requires.
      if (m_pos < m_len)      // if m_buf contains stuff
         return m_buf[m_pos++] & 0xff;

      int j = 0;

      // Characters not in BASE64_ENC, such as line feeds, are skipped without filling a slot, so
      // only alphabet characters and '=' make up the four-value block.
      while (j < 4) {
         int i = m_reader.read();
         // Returns -1 even if part of a block was read; those partial values are dropped.
         if (i == -1)    // if eof
            return i;

         // convert the char to byte
         {
            char	c = (char)i;
            if (c == '=')
               m_input[j++] = BASE64_EMPTY;
            else {
               for (int k = 0; k < BASE64_ENC.length; ++k) {
                  if (BASE64_ENC[k] == c) {
                     m_input[j++] = (byte)k;
                     break;
                  }
               }
            }
         }
      }

      m_pos = 0;
      m_len = decodePiece(m_input);

      if (m_len > 0)
         return m_buf[m_pos++] & 0xff;
      else
         return -1;
   }

   /**
    *  Standard constructor.
    *
    *  @param  reader a reader to read characters from
    */

   public Base64Decoder(Reader reader)
   {
      m_reader = reader;
   }

   private int decodePiece(byte p_input[])
   {
      // A block starting with padding decodes to nothing and read reports end of input.
      if (p_input[0] == BASE64_EMPTY)
         return 0;

      int     j = 0;
      byte b1 = p_input[0];
      byte b2 = (p_input[1] == BASE64_EMPTY) ? (byte)0 : p_input[1];
      // Each output byte joins bits of two 6-bit values; for "TWFu" (19, 22, 5, 46) this gives
      // 'M', 'a', 'n'.
      m_buf[j++] = (byte) ((b1 << 2 & 0xFC) | (b2 >> 4 & 0x3));
      if (p_input[2] != BASE64_EMPTY) {
         b1 = p_input[2];
         m_buf[j++] = (byte) ((b2 << 4 & 0xF0) | (b1 >> 2 & 0xF));

         if (p_input[3] != BASE64_EMPTY) {
            b2 = p_input[3];
            m_buf[j++] = (byte) ((b1 << 6 & 0xC0) | (b2 & 0x3F));
         }
      }
      return j;
   }

   /**
    * Decoded output bytes.
    */
   private final byte[]	m_buf = new byte[3];

   /**
    * Four base-64 values of the current input block.
    */
   private final byte[]	m_input = new byte[4];

   /**
    * Current index within output buffer.
    */
   private int		m_pos;

   /**
    * Current byte len of output buffer.
    */
   private int m_len;

   /**
    * Source of the base-64 characters.
    */
   private final Reader m_reader;

   /**
    * Code to use for empty trailing characters.
    */
   private static final byte BASE64_EMPTY = -1;

   public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
}
