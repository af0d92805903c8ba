package JalvoDor;

import PrineVel.CxConstant;

/**
 * Constants of the connector agent's start: the separator of file paths and the name of the
 * system message file it reads before its own configuration is known.
 */
public interface AppEndConstants
{
    /**
     * This is read once from the running JVM's system properties, when the interface is
     * initialised.
     */
    public static final String FILE_SEPERATOR = System.getProperty("file.separator");

    public static final String DEFAULT_MSG_FILE_NAME = CxConstant.GENERIC_CW_MESSAGE_FILE;
}
