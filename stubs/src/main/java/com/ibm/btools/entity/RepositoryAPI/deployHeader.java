package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity deployHeader (the maker's own code, not to be
 * used): the header of a deployment request (its chunk id) or reply (its error code).
 */
public class deployHeader extends XmlObject
{
    public PrimitiveXmlObject chunkId;
    public PrimitiveXmlObject errorCode;

    public deployHeader()
    {
    }

    public deployHeader(int chunkId)
    {
        this.chunkId.setIntValue(chunkId);
    }

    public int getErrorCode()
    {
        return errorCode.getIntValue();
    }

    public void setErrorCode(int code)
    {
        errorCode.setIntValue(code);
    }
}
