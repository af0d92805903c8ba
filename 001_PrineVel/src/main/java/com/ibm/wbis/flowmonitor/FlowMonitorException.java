/*
 * Checked exception that carries an integer code, normally one of the Messages constants, next to
 * its message text.
 */
package com.ibm.wbis.flowmonitor;

/**
 * An extended typed exception for the Flow Monitor product.
 */
public class FlowMonitorException extends java.lang.Exception implements Messages {

    public static final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 1997, 2003.";
    /**
     * Both constructors overwrite this 4011 start value with the given code.
     */
    private int errorCode = 4011;

    public FlowMonitorException(int errorCode) {
        this("", errorCode);
    }

    public FlowMonitorException(String msgText, int errorCode) {
        super(msgText);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Adds the code to the standard text, so the result ends in, for example, "; errorCode=4002".
     */
    public String toString() {
        return super.toString() + "; errorCode=" + errorCode;
    }
}
