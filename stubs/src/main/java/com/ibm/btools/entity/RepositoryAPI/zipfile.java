package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity zipfile (the maker's own code, not to be used): a
 * zip file carried as Base64 text.
 */
public class zipfile extends XmlObject
{
    public PrimitiveXmlObject content;

    public zipfile()
    {
    }

    public zipfile(String base64Content)
    {
        content.setValue(base64Content);
    }

    public String getContent()
    {
        return content.getValue();
    }
}
