/*
 * Builds Artifact objects for the components of one ComponentSet and caches one Artifact per
 * component key for the life of the factory. Public lookups first check that the component is the
 * very object the set holds. _getArtifact then creates and caches the artifact and, when wiring is
 * on, recursively builds artifacts for the direct prerequisites and links them in. The nested Home
 * chooses whether wiring is on or off.
 */
package Server.metadata.components;

import PrineVel.metadata.model.Artifact;
import PrineVel.metadata.model.ComponentKey;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

class ArtifactsFactory
	implements Artifacts
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	static class Home
		implements Artifacts.Home
	{
		public Artifacts createArtifacts(ComponentSet components)
		{
			return new ArtifactsFactory(components, true);
		}

		public Artifacts createArtifactsWithoutPrerequisites(ComponentSet components)
		{
			return new ArtifactsFactory(components, false);
		}
	}

	private ComponentSet componentSet;

	private boolean shouldWire;

	/**
	 * Ordered by ComponentKey.comparator, so components whose keys compare equal share one cached
	 * artifact.
	 */
	private Map artifactsMap = new TreeMap(ComponentKey.comparator);

	private ArtifactsFactory()
	{
	}

	protected ArtifactsFactory(ComponentSet components, boolean shouldWire)
	{
		this();

		this.shouldWire = shouldWire;
		componentSet = components;
	}

	public Set getAvailableArtifacts()
	{
		Set artifacts = new TreeSet(ComponentKey.comparator);

		for (Iterator components = componentSet.iterator();
			components.hasNext();)
		{
			ComponentInSetInfo component = (ComponentInSetInfo)components.next();
			// Unavailable components are skipped, so they never get an artifact here.
			if (!component.isAvailable())
				continue;

			Artifact artifact = getArtifact(component);
			artifacts.add(artifact);
		}

		return artifacts;
	}

	public Artifact getArtifact(ComponentInSetInfo component)
	{
		// This is a reference check, not equals, so a component with the same key that comes from
		// another set is rejected.
		if (componentSet.lookup(component) != component)
			throw new IllegalArgumentException();

		return _getArtifact(component);
	}

	private Artifact _getArtifact(ComponentInSetInfo component)
	{
		Artifact artifact = (Artifact)artifactsMap.get(component);

		if (artifact == null)
		{
			String capturedStructureVersion = component.getStructureVersion();

			if (capturedStructureVersion == null)
			{
				// no structure version recorded -- use '*v'
				capturedStructureVersion = "*v";
			}
			// Set the BW version of the template to '*v'
			artifact = new Artifact(
				component.getComponentName(),
				component.getComponentType(),
				"*v", // BW version
				capturedStructureVersion);
			// The entry is cached before wiring, so a prerequisite cycle that reaches this
			// component again gets the cached entry instead of recursing without end.
			artifactsMap.put(component, artifact);

			// wire up artifact to corresponding artifacts
			// one-level out
			if (shouldWire)
				wirePrerequisites(artifact, component);
		}

		return artifact;
	}

	private void wirePrerequisites(Artifact artifact, ComponentInSetInfo component)
	{
		Set prerequisites = component.getDirectPrerequisites();
		// just get direct prereqs

		for (Iterator prereqs = prerequisites.iterator();
			prereqs.hasNext();)
		{
			ComponentInSetInfo prereq = (ComponentInSetInfo)prereqs.next();

			Artifact prereqArtifact = _getArtifact(prereq);
			// Only direct prerequisites are linked, but each one's own _getArtifact call wires its
			// prerequisites in turn.
			artifact.addDependant(prereqArtifact);
		}
	}

	public Set getAvailableArtifacts(Set components)
	{
		Set artifacts = new TreeSet(ComponentKey.comparator);
		for (Iterator cs = components.iterator();
			cs.hasNext();)
		{
			ComponentInSetInfo component = (ComponentInSetInfo)cs.next();
			if (component.isAvailable())
			{
				// getArtifact throws IllegalArgumentException if an available component passed in
				// is not the object held by this factory's set.
				Artifact artifact = getArtifact(component);
				artifacts.add(artifact);
			}
		}
		return artifacts;
	}
}
