package com.ibm.it.rome.xslm.Exceptions;

/**
 * Stand-in for the licence service's ITLMException (the maker's own code, not to be used): a
 * licence request that the service refused.
 */
public class ITLMException extends Exception
{
    public ITLMException(String message)
    {
        super(message);
    }
}
