package com.ibm.it.rome.xslm;

import com.ibm.it.rome.xslm.Exceptions.ITLMException;

/**
 * Stand-in for the licence service's ITLMApplicationToolkit (the maker's own code, not to be
 * used): the client of the licence service. No licence service is here, so every licence
 * request is refused.
 */
public class ITLMApplicationToolkit
{
    private final String traceFile;
    private final String messageFile;
    private final int timeout;

    private ITLMApplicationToolkit(String traceFile, String messageFile, int timeout)
    {
        this.traceFile = traceFile;
        this.messageFile = messageFile;
        this.timeout = timeout;
    }

    public static ITLMApplicationToolkit getInstance(String traceFile, String messageFile, int timeout) throws ITLMException
    {
        return new ITLMApplicationToolkit(traceFile, messageFile, timeout);
    }

    /** Always refuses: there is no licence service to grant one. */
    public ITLMApplicationLicense requestBasicLicense(byte[] publisherId, byte[] productId, byte[] versionId,
                                                      byte[] featureId, Object context) throws ITLMException
    {
        throw new ITLMException("No licence service is available; no licence was granted (timeout "
                                + timeout + " ms, trace " + traceFile + ", messages " + messageFile + ")");
    }
}
