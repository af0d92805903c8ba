package PrineVel;

import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.InterchangeExceptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

/**
 * Writes business objects as readable text with one attribute per line
 * and reads them back.  A business object is written as
 * <pre>
 * &lt;StartBO:Name&gt;
 * &lt;Verb:Create&gt;
 * attribute=value
 * childAttribute=&lt;StartBO:ChildName&gt;
 * ... the child's lines ...
 * &lt;EndBO:ChildName&gt;
 * &lt;EndBO:Name&gt;
 * </pre>
 * Unset attributes are left out, blank ones hold CxBlank, and each child
 * of a multiple cardinality attribute comes on a line of its own.  In
 * values a line break is written \n and a backslash \\.
 */
public class NameFormatHandler
{
    public static final String NEWLINE = "\n";

    protected static final String START_BO = "<StartBO:";
    protected static final String END_BO = "<EndBO:";
    protected static final String VERB = "<Verb:";
    protected static final String BLANK = "CxBlank";

    /** Returns the readable text of the business object. */
    public String dumpBO(BusinessObject bo) throws BOFormatException
    {
        StringBuffer out = new StringBuffer(1024);
        write(bo, out);
        return out.toString();
    }

    private void write(BusinessObject bo, StringBuffer out) throws BOFormatException
    {
        // Each object is framed by StartBO and EndBO lines carrying its name; read ends a block
        // only on the exact matching EndBO line.
        out.append(START_BO).append(bo.getName()).append('>').append(NEWLINE);
        if (bo.getVerb() != null)
            out.append(VERB).append(bo.getVerb()).append('>').append(NEWLINE);
        try {
            CxObjectSpec spec = bo.getSpecFor();
            for (int i = 0; i < spec.getAttributeCount(); i++) {
                String name = spec.getAttribute(i).getName();
                Object value = bo.getAttrValue(i);
                // Unset values write no line, so they read back as unset.
                if (CxObjectBase.isIgnoreValue(value))
                    continue;
                if (value instanceof CxObjectContainer) {
                    CxObjectContainer c = (CxObjectContainer) value;
                    // Each child gets its own "name=" line followed by its nested block. An empty
                    // container writes nothing and reads back unset rather than as an empty
                    // container.
                    for (int j = 0; j < c.getObjectCount(); j++) {
                        out.append(name).append('=');
                        write((BusinessObject) c.getObject(j), out);
                    }
                } else if (value instanceof BusinessObject) {
                    out.append(name).append('=');
                    write((BusinessObject) value, out);
                } else {
                    String text = CxObjectBase.isBlankValue(value) ? BLANK : escape(value.toString());
                    out.append(name).append('=').append(text).append(NEWLINE);
                }
            }
        } catch (InterchangeExceptions e) {
            throw new BOFormatException(e.getExceptionObject());
        }
        out.append(END_BO).append(bo.getName()).append('>').append(NEWLINE);
    }

    private static String escape(String s)
    {
        // Backslashes are escaped first so the ones added for line breaks are not doubled again.
        // For example, a, newline, b becomes the four characters a\nb. Escaping keeps every value
        // on one line, since reading is line based.
        return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
    }

    private static String unescape(String s)
    {
        // A backslash followed by n or r gives a line break. Any other escaped character is kept
        // as itself, so \\ gives \. A lone backslash at the end is kept.
        StringBuffer b = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                c = s.charAt(++i);
                b.append(c == 'n' ? '\n' : c == 'r' ? '\r' : c);
            } else
                b.append(c);
        }
        return b.toString();
    }

    /**
     * Reads the business object of the given name from the text; the text
     * must start with its StartBO line.
     */
    public BusinessObjectInterface getBO(String text, Object objName) throws BOFormatException
    {
        BufferedReader in = new BufferedReader(new StringReader(text));
        try {
            String first = nextLine(in);
            // The first non-blank line, trimmed, must equal <StartBO:name> exactly.
            if (first == null || !first.equals(START_BO + objName + ">"))
                throw new BOFormatException("Text does not start with " + START_BO + objName + ">");
            return read(in, (String) objName);
        } catch (IOException e) {
            throw new BOFormatException(e.toString());
        }
    }

    private static String nextLine(BufferedReader in) throws IOException
    {
        // Blank lines are skipped and every line is trimmed, so leading and trailing spaces of a
        // value are lost.
        for (String line = in.readLine(); line != null; line = in.readLine())
            if (line.trim().length() > 0)
                return line.trim();
        return null;
    }

    /** Reads the lines of a business object after its StartBO line, up to its EndBO line. */
    private BusinessObject read(BufferedReader in, String boName) throws BOFormatException, IOException
    {
        BusinessObject bo;
        try {
            bo = new BusinessObject(boName);
            // The loop ends only at the matching EndBO line or, with an error, at the end of the
            // text.
            for (String line = nextLine(in); ; line = nextLine(in)) {
                if (line == null)
                    throw new BOFormatException("No " + END_BO + boName + "> line");
                if (line.equals(END_BO + boName + ">"))
                    return bo;
                // A verb line may appear anywhere in the block; a later one replaces an earlier
                // one.
                if (line.startsWith(VERB) && line.endsWith(">")) {
                    bo.setVerb(line.substring(VERB.length(), line.length() - 1));
                    continue;
                }
                // The split is at the first '=', so values may contain '=' but names may not. A
                // line with no '=', or one starting with '=', is rejected.
                int eq = line.indexOf('=');
                if (eq <= 0)
                    throw new BOFormatException("Line without attribute name: " + line);
                String name = line.substring(0, eq);
                String value = line.substring(eq + 1);
                // A value shaped like <StartBO:X> starts a child; the recursive read consumes
                // lines up to <EndBO:X>.
                if (value.startsWith(START_BO) && value.endsWith(">")) {
                    BusinessObject child = read(in, value.substring(START_BO.length(), value.length() - 1));
                    CxObjectAttr attr = bo.getSpecFor().getAttribute(name);
                    // Children of a multiple cardinality attribute go into a container made, from
                    // the child's spec, on the first child. Later children are appended in text
                    // order.
                    if (attr.isMultipleCard()) {
                        Object c = bo.getAttrValue(name);
                        if (!(c instanceof CxObjectContainer)) {
                            c = new CxObjectContainer(child.getSpecFor());
                            bo.setAttrValue(name, c);
                        }
                        ((CxObjectContainer) c).insertObject(child);
                    } else
                        bo.setAttrValue(name, child);
                } else
                    bo.setAttrValue(name, value.equals(BLANK) ? CxObjectBase.getBLANK_VALUE() : unescape(value));
            }
        } catch (InterchangeExceptions e) {
            throw new BOFormatException(e.getExceptionObject());
        }
    }

    /** Turns a business object in its string message form into readable text. */
    public String saveBO(String busObjString) throws BOFormatException, BusObjSpecNameNotFoundException
    {
        try {
            // A missing spec name is rethrown as itself so callers can tell it apart; other errors
            // become BOFormatException.
            return dumpBO(new BusinessObject(new StringMessage(busObjString)));
        } catch (BusObjSpecNameNotFoundException e) {
            throw e;
        } catch (InterchangeExceptions e) {
            throw new BOFormatException(e.getExceptionObject());
        }
    }

    /** Turns readable text back into the string message form of the business object. */
    public String loadBO(String text) throws BOFormatException
    {
        String first = text.trim();
        // The name runs up to the first '>'. For example, "<StartBO:Customer>" gives Customer.
        // getBO then checks the whole line.
        int end = first.indexOf('>');
        if (!first.startsWith(START_BO) || end < 0)
            throw new BOFormatException("Text does not start with " + START_BO);
        String name = first.substring(START_BO.length(), end);
        // read always builds a BusinessObject, so the cast holds.
        return ((BusinessObject) getBO(first, name)).toStringMessage().toString();
    }
}
