package PrineVel;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

/**
 * Reads a messages file and builds numbered messages from it.
 * <p>
 * In the file a message starts with a line that holds only its number; the
 * lines after it, up to the next number line or a line "[EXPL]" that
 * starts the message's explanation, are its text.  Lines that start with
 * '#' are comments.  In the text {1}, {2}, ... stand for the
 * parameters of the message.
 */
public class CxMsgFormat
{
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /** Names of the message types 0 to 10, used as prefix in the log. */
    private static final String[] PREFIXES = {
        "", "Trace", "Info", "Info", "Warning", "Warning", "Error",
        "Internal Error", "Fatal Error", "Internal Fatal Error", "Trace"
    };

    private final String msgFileName;
    private final String msgOptions;
    private final HashMap messages = new HashMap();
    /**
     * True only after the whole file was read without an IOException.
     */
    private boolean indexCreated;

    /**
     * Loads the messages of the file.  A file that cannot be read leaves
     * the set empty; its messages are then reported as missing.
     */
    public CxMsgFormat(String msgFileName, String msgOptions)
    {
        this(msgFileName, msgOptions, null);
    }

    /** As above, reading the file in the given encoding (UTF-8 where null). */
    public CxMsgFormat(String msgFileName, String msgOptions, String encoding)
    {
        this.msgFileName = msgFileName;
        this.msgOptions = msgOptions;
        try {
            load(encoding == null ? "UTF-8" : encoding);
            indexCreated = true;
        } catch (IOException e) {
            // A failed read may have loaded part of the file; it is dropped so that no message is
            // half loaded.
            messages.clear();
        }
    }

    /** Tells whether the messages file could be read. */
    public boolean wasMsgsIndexCreated()
    {
        return indexCreated;
    }

    private void load(String encoding) throws IOException
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(msgFileName), encoding));
        try {
            Integer number = null;
            StringBuffer text = null;
            boolean explanation = false;
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String t = line.trim();
                // Checked after trimming, so an indented '#' line is a comment too, even inside a
                // message.
                if (t.startsWith("#"))
                    continue;
                // The length test is needed because isNumber accepts the empty string.
                if (t.length() > 0 && isNumber(t)) {
                    // A new number ends the previous message; a repeated number replaces its
                    // earlier text.
                    if (number != null)
                        messages.put(number, text.toString().trim());
                    number = Integer.valueOf(t);
                    text = new StringBuffer();
                    explanation = false;
                } else if (t.equals("[EXPL]")) {
                    // Lines after [EXPL] are skipped until the next number line.
                    explanation = true;
                } else if (number != null && !explanation) {
                    if (text.length() > 0)
                        text.append(LINE_SEPARATOR);
                    // The raw line is kept, so indentation inside the text stays; only the whole
                    // message is trimmed.
                    text.append(line);
                }
            }
            // The last message has no number line after it, so it is stored here.
            if (number != null)
                messages.put(number, text.toString().trim());
        } finally {
            in.close();
        }
    }

    private static boolean isNumber(String s)
    {
        for (int i = 0; i < s.length(); i++)
            if (!Character.isDigit(s.charAt(i)))
                return false;
        // At most 9 digits, so Integer.valueOf and parseInt never overflow; the empty string
        // passes.
        return s.length() < 10;
    }

    /** Builds a parameter list of the given values. */
    public static CxVector createParamList(Object... values)
    {
        CxVector v = new CxVector(values.length);
        for (int i = 0; i < values.length; i++)
            v.addElement(values[i]);
        return v;
    }

    public String getMsgFileName()
    {
        return msgFileName;
    }

    public String getMsgOptions()
    {
        return msgOptions;
    }

    /** Tells whether the file holds the message. */
    public boolean msgExists(int msgNum)
    {
        return messages.containsKey(Integer.valueOf(msgNum));
    }

    /** Returns the name of a message type, such as "Error" for 6. */
    public String getMsgPrefix(int msgType)
    {
        // Types outside 0 to 10 give their number as text, e.g. 12 gives "12".
        if (msgType >= 0 && msgType < PREFIXES.length)
            return PREFIXES[msgType];
        return String.valueOf(msgType);
    }

    /** Returns the text of the message with no parameters. */
    public String getMsg(int msgNum)
    {
        return getMsg(msgNum, null);
    }

    /** Returns the text of the message with the parameters put in. */
    public String getMsg(int msgNum, Vector params)
    {
        return format(msgNum, params, null);
    }

    /**
     * Puts the parameters into the text of the message.  A message missing
     * from the file gives defaultText, or a note of the number and the
     * parameters where defaultText is null.
     */
    private String format(int msgNum, Vector params, String defaultText)
    {
        String text = (String) messages.get(Integer.valueOf(msgNum));
        if (text == null) {
            if (defaultText != null)
                text = defaultText;
            else {
                StringBuffer b = new StringBuffer("Message ").append(msgNum)
                    .append(" not found in message file ").append(msgFileName);
                if (params != null && params.size() > 0)
                    b.append(". Parameters: ").append(params);
                return b.toString();
            }
        }
        // Without parameters the text comes back unchanged, placeholders included.
        if (params == null || params.isEmpty())
            return text;
        StringBuffer out = new StringBuffer(text.length() + 32);
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int close = c == '{' ? text.indexOf('}', i) : -1;
            // close > i + 1 skips "{}"; a placeholder with no number, or beyond the parameters,
            // stays as written. E.g. "Read {1} of {3}" with [5, 9] gives "Read 5 of {3}".
            if (close > i + 1 && isNumber(text.substring(i + 1, close))) {
                int n = Integer.parseInt(text.substring(i + 1, close));
                if (n >= 1 && n <= params.size()) {
                    // Placeholders count from 1, Vector indexes from 0.
                    out.append(params.elementAt(n - 1));
                    i = close + 1;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    public CxExceptionObject generateMsg(int msgNum, int msgType)
    {
        return generateMsg(msgNum, msgType, (Vector) null, null);
    }

    public CxExceptionObject generateMsg(int msgNum, int msgType, Vector params)
    {
        return generateMsg(msgNum, msgType, params, null);
    }

    /**
     * Builds the message with the parameters; defaultText stands in for a
     * message the file lacks.
     */
    public CxExceptionObject generateMsg(int msgNum, int msgType, Vector params, String defaultText)
    {
        return new CxExceptionObject(msgFileName, msgNum, msgType, format(msgNum, params, defaultText));
    }

    public CxExceptionObject generateMsg(int msgNum, int msgType, Object... params)
    {
        return generateMsg(msgNum, msgType, createParamList(params), null);
    }

    /** Wraps a text that is not in the file as a message of the type. */
    public CxExceptionObject generateMsg(String text, int msgType)
    {
        // Number 0 marks a text not taken from the file.
        return new CxExceptionObject(msgFileName, 0, msgType, text);
    }

    /** Wraps a text already built as message msgNum of the type. */
    public CxExceptionObject generateMsg(int msgNum, String text, int msgType)
    {
        return new CxExceptionObject(msgFileName, msgNum, msgType, text);
    }

    /** Wraps a text that is not in the file, after the prefix, as a message of the type. */
    public CxExceptionObject generateMsg(String prefix, String text, int msgType)
    {
        return generateMsg(prefix == null ? text : prefix + text, msgType);
    }

    public CxExceptionObject generateMsgExObj(int msgNum, int msgType, Object... params)
    {
        return generateMsg(msgNum, msgType, createParamList(params), null);
    }
}
