/*
 * Fixed name strings; TEAgent is passed to the start and stop trace log messages.
 */
package PrineVel.dynamicaspects.tesupport;

public interface TESupportConstants {

    public static final String COPYRIGHT = "(C) Copyright Example Software Co. 1997, 2003.";

    static final String TEAgent = "TEAgent";
    static final String TraceListener = "TraceListener";

}
