package com.ibm.btools.orion;

/**
 * Stand-in for the XML binding library's SerializationException (the maker's own code, not to
 * be used): XML that could not be written or read, with the exception that caused it.
 */
public class SerializationException extends RuntimeException
{
    public Throwable innerException;

    public SerializationException(String message, Throwable innerException)
    {
        super(message, innerException);
        this.innerException = innerException;
    }
}
