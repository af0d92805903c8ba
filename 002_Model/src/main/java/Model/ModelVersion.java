/*
 * Wraps a version string so two versions are equal, and hash alike, exactly when their strings
 * match.
 */
package Model;

import java.io.Serializable;

/**
 * The version of an entity, in dotted form such as 1.0.0.
 */
public class ModelVersion implements Serializable
{
	static final long serialVersionUID = 1234554321L;

	private String version;

	public ModelVersion(String version)
	{
		this.version = version;
	}

	public boolean equals(Object other)
	{
		// Null or any other type gives false, since instanceof fails on it.
		return (other instanceof ModelVersion) && version.equals(((ModelVersion) other).version);
	}

	public int hashCode()
	{
		return version.hashCode();
	}

	public String toString()
	{
		return version;
	}
}
