package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity compileException (the maker's own code, not to be
 * used): a compile problem of an artifact.
 */
public class compileException extends XmlObject
{
    public PrimitiveXmlObject isError;
    public PrimitiveXmlObject errorCode;
    public PrimitiveXmlObject errorMessage;

    public String isError()
    {
        return isError.getValue();
    }

    public String getErrorCode()
    {
        return errorCode.getValue();
    }

    public String getErrorMessage()
    {
        return errorMessage.getValue();
    }
}
