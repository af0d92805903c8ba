package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity deployHeader (the maker's own code, not to be
 * used): the header of a deployment reply.
 */
public class deployHeader extends XmlObject
{
    public PrimitiveXmlObject errorCode;

    public int getErrorCode()
    {
        return errorCode.getIntValue();
    }

    public void setErrorCode(int code)
    {
        errorCode.setIntValue(code);
    }
}
