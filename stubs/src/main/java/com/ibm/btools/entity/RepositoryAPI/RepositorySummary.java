package com.ibm.btools.entity.RepositoryAPI;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity RepositorySummary (the maker's own code, not to be
 * used): the artifacts of a repository.
 */
public class RepositorySummary extends XmlObject
{
    public XmlObjectVector<artifact> artifact;

    public XmlObjectVector getArtifacts()
    {
        return artifact;
    }

    public void addArtifact(artifact a)
    {
        artifact.add(a);
    }
}
