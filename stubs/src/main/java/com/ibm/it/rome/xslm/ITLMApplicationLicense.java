package com.ibm.it.rome.xslm;

/**
 * Stand-in for the licence service's ITLMApplicationLicense (the maker's own code, not to be
 * used): a licence granted to the application, given back with release(). The stand-in service
 * grants none.
 */
public interface ITLMApplicationLicense
{
    void release();
}
