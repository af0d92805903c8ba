package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity artifact (the maker's own code, not to be used): a
 * repository artifact, its dependencies and its compile problems.
 */
public class artifact extends XmlObject
{
    public String name;
    public String type;
    public String version;
    public String structureVersion;
    public int errorCode;
    public String errorMessage;
    public XmlObjectVector<artifact> dependency;
    public XmlObjectVector<compileException> compileProblem;

    public String getArtifactName()
    {
        return name;
    }

    public void setArtifactName(String v)
    {
        name = v;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String v)
    {
        type = v;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String v)
    {
        version = v;
    }

    public String getStructureVersion()
    {
        return structureVersion;
    }

    public void setStructureVersion(String v)
    {
        structureVersion = v;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(int v)
    {
        errorCode = v;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String v)
    {
        errorMessage = v;
    }

    public XmlObjectVector getDependencies()
    {
        return dependency;
    }

    public XmlObjectVector getCompileProblems()
    {
        return compileProblem;
    }
}
