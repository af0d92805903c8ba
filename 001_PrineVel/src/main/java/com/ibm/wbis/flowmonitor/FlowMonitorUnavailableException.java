/*
 * Subtype of FlowMonitorException that hands its text and code straight to the parent, so
 * getErrorCode and toString report them and any handler for the parent also catches it.
 */
package com.ibm.wbis.flowmonitor;

/**
 * An extended un-typed exception for the Flow Monitor product.
 */

public class FlowMonitorUnavailableException extends FlowMonitorException implements Messages {

    public static final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 1997, 2003.";
    private int errorCode = 4011;

    public FlowMonitorUnavailableException(int errorCode) {
        super(errorCode);
    }

    public FlowMonitorUnavailableException(String msgText, int errorCode) {
        super(msgText, errorCode);
    }
}
