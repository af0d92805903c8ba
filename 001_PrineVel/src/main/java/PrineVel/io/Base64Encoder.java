package PrineVel.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Encodes the bytes written to it as base-64 text.  Output is
 * segmented into lines of LINE_WIDTH four-char blocks.
 */
public class Base64Encoder
        extends OutputStream
        implements Base64Constants
{
        /**
         * @see OutputStream#write(int)
         */

        public void write(int i)
            throws IOException
        {
            m_buf[m_pos++] = (byte)i;

            // Every 3 input bytes become one 4-char block, and a line feed follows each LINE_WIDTH
            // blocks (80 characters).
            if (m_pos == 3) {
                encodePiece(3, m_buf);
                writeOutput();

                m_pos = 0;

                if (m_count == LINE_WIDTH) {
                    m_writer.write(LINE_FEED);
                    m_count = 0;
                }
            }

        }

        /**
         * @see OutputStream#flush()
         */

        public void flush() throws IOException
        {
            if (0 < m_pos) {
                // A partial group is padded with '='; 1 byte gives "xx==" and 2 bytes give "xxx=".
                // Encoding here means later writes start a new block, so flushing mid-stream puts
                // padding inside the output.
                encodePiece(m_pos, m_buf);
                writeOutput();
                m_pos = 0;
            }

            m_writer.flush();
        }

        /**
         * Standard constructor.
         *
         * @param  writer   Where to write the readable output
         */
        public Base64Encoder(Writer writer)
        {
            m_buf = new byte[3];
            m_output = new char[4];
            m_writer = writer;
        }

        private void encodePiece(int p_size, byte p_input[])
        {
            int     idx;

            // Bytes are signed, so each shift is masked to keep only the intended bits.
            idx = (p_input[0] >> 2) & 0x3F;
            m_output[0] = BASE64_ENC[idx];

            idx = (p_input[0] & 0x3) << 4;
            if (p_size > 1)
                idx |= (p_input[1] >> 4) & 0xf;
            m_output[1] = BASE64_ENC[idx];

            if (p_size == 1) {
                m_output[2] = m_output[3] = '=';
            }
            else {
                idx = (p_input[1] & 0xf) << 2;
                if (p_size > 2)
                    idx |= (p_input[2] >> 6) & 0x3;
                m_output[2] = BASE64_ENC[idx];

                if (p_size == 2) {
                    m_output[3] = '=';
                }
                else {
                    idx = p_input[2] & 0x3F;
                    m_output[3] = BASE64_ENC[idx];
                }
            }

            return;
        }

        private void writeOutput()
            throws IOException
        {
            m_writer.write(m_output, 0, 4);
            m_count++;
        }


        /**
	 * @see OutputStream#close
	 */
	public void close() throws IOException
	{
            if (0 < m_pos) {
                encodePiece(m_pos, m_buf);
                writeOutput();
            }

            // A line feed is always written last, even right after a full line.
            m_writer.write(LINE_FEED);
            m_writer.close();
        }

        public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

        /**
         * Number of four-char blocks per line.
         */
        private static final int LINE_WIDTH = 20;

        /**
         * Raw input buffer.
         */
        private final byte			m_buf[];

        /**
         * Current encoded output buffer.
         */
        private final char			m_output[];

        /**
         * Current index within raw input buffer.
         */
        private int				m_pos;

        /**
         * Number of blocks written on the current line.
         */
        private int				m_count;

        /**
         * Write output here.
         */
        private final Writer			m_writer;
}
