package PrineVel.metadata.model;

import java.io.Serializable;
import java.util.Set;

/**
 * A serializable Set of artifacts.
 */
public class ArtifactSet implements Serializable
{
	public static final String COPYRIGHT = 
		"(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Held by reference, not copied; the set and every element must be Serializable or the CORBA
     * transfer fails.
     */
    Set content;

    /**
     * @param contentToManage the content to manage
     */
    public ArtifactSet(Set contentToManage)
    {
        content = contentToManage;
    }

    /**
     * Returns the Set of Artifacts
     * @return the contents
     */
    public Set getContent()
    {
        return content;
    }
}
