package PrineVel.io;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.dom.DOMBuilder;
import PrineVel.dom.DOMException;
import PrineVel.dom.Document;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes MIME parts, each ended by its boundary followed by "--" as
 * MultipartParser expects.  The contents write themselves into the writer.
 */
public class MultipartWriter extends FilterWriter
{
    private final String boundary;

    public MultipartWriter(Writer out, String boundary)
    {
        super(out);
        this.boundary = boundary;
    }

    /** Writes one part: its content type line, the content and its boundary. */
    public void writeBlock(String contentType, MultipartContent content)
        throws InterchangeExceptions, IOException
    {
        // The blank line, two CRLFs, ends the part's header before the content starts.
        write("Content-Type: " + contentType + "\r\n\r\n");
        content.writeMultipartBlock(this);
        // The boundary follows the content with no line break of its own. Every part is closed
        // this way, not only the last.
        write(boundary + MultipartParser.MIME_BOUNDARY_TXT);
    }

    /** Returns a new empty document for a content to build and write. */
    public Document createDocument() throws DOMException
    {
        DOMBuilder builder = DOMBuilder.getInstance();
        try {
            return builder.newDocument();
        } finally {
            // The builder is released whether or not newDocument succeeds.
            builder.release();
        }
    }
}
