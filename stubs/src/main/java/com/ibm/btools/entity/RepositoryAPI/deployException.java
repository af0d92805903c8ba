package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity deployException (the maker's own code, not to be
 * used): the outcome of a deployment and the artifacts that failed.
 */
public class deployException extends XmlObject
{
    public PrimitiveXmlObject errorCode;
    public PrimitiveXmlObject errorMessage;
    public PrimitiveXmlObject deploySucceeded;
    public XmlObjectVector<artifact> artifact;

    public int getErrorCode()
    {
        return errorCode.getIntValue();
    }

    public void setErrorCode(int code)
    {
        errorCode.setIntValue(code);
    }

    public String getErrorMessage()
    {
        return errorMessage.getValue();
    }

    public void setErrorMessage(String message)
    {
        errorMessage.setValue(message);
    }

    public boolean getDeploySucceeded()
    {
        return deploySucceeded.getBoolValue();
    }

    public void setDeploySucceeded(boolean succeeded)
    {
        deploySucceeded.setBoolValue(succeeded);
    }

    public XmlObjectVector getArtifacts()
    {
        return artifact;
    }

    public void addArtifact(artifact a)
    {
        artifact.add(a);
    }
}
