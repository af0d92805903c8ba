package com.ibm.wbis.flowmonitor.util;

/**
 * FieldFormatter is a simple formatter used to help format
 * values into a fixed-length field for ASCII text output.
 * Fields that are longer than the defined width are truncated.
 * Fields that are shorter than the defined width are either
 * left justified (default) or right justified and padded with spaces.
 */

public class FieldFormatter {
    /**
     * The whitespace buffer is static and shared by every instance, and nothing here synchronizes
     * access to it.
     */
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004."; 

    // Storage for whitespace that is used for filling out fields
    // to the requested size.
    private static char[] whitespace;

    /**
     * Construct a FieldFormatter.
     */
    public FieldFormatter() {
        // The buffer starts with room for 32 spaces (32 + 16 = 48), so short padding needs no
        // allocation.
        if (whitespace == null)
            growWhitespace(32);
    }

    /**
     * Truncate a field if its length is > the requested length,
     * otherwise pad it with trailing whitespace.
     * @see #truncateField(String, int, boolean)
     */
    public String truncateField(String str, int len) {
        // Use a left justification default if no flag is specified.
        return truncateField(str, len, false);
    }

    /**
     * Left justify and pad a field with trailing whitespace.
     * @see #truncateField(String, int, boolean)
     */
    public String leftJustify(String str, int len) {
        return truncateField(str, len, false);
    }

    /**
     * Right justify and pad a field with leading whitespace.
     * @see #truncateField(String, int, boolean)
     */
    public String rightJustify(String str, int len) {
        return truncateField(str, len, true);
    }

    /**
     * Formats a field to a fixed size. 
     * If the string is longer than the requested length, it is
     * truncated. If the string is shorter than the requested length,
     * it is either right justified or left justified.
     * 
     * Whitespace is added to pad the field out to the
     * requested length.
     */
    public String truncateField(String str, int len, boolean rightJustified) {
        // Zero passes this check and yields an empty string for any non-empty input. A null str
        // throws NullPointerException on the next line.
        if (len < 0)
            throw new IllegalArgumentException("minimum truncation length is 1");

        int padLen = len - str.length();
        if (padLen == 0) {
            return str;
        } else if (padLen > 0) {
            // The buffer only grows. A pad of 100 replaces it with 150 spaces, and later pads up
            // to 150 reuse it.
            if (padLen > whitespace.length) {
                growWhitespace(padLen);
            }
            return rightJustified
                ? (new StringBuffer().append(new String(whitespace, 0, padLen)).append(str).toString())
                : (new StringBuffer().append(str).append(new String(whitespace, 0, padLen)).toString());
        } else {
            // Cutting always keeps the leading characters, even when rightJustified is true.
            return str.substring(0, len);
        }
    }

    /**
     * The new buffer holds half again the requested size, so a slightly larger pad later does not
     * force another allocation.
     */
    private void growWhitespace(int size) {
        // Make the new whitespace buffer much larger, so that subsequent
        // expansions aren't necessary.
        whitespace = new char[size + size / 2];
        for (int i = 0; i < whitespace.length; ++i)
            whitespace[i] = ' ';
    }

}
