package Server.metadata.components;

import PrineVel.metadata.model.Artifact;

import java.util.Set;

public interface Artifacts
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * Shared factory. createArtifacts wires each artifact to its prerequisites' artifacts;
     * createArtifactsWithoutPrerequisites creates unlinked artifacts.
     */
    public static final Home home = new ArtifactsFactory.Home();

    /**
     * Returns the set of available artifacts corresponding to the components
     * in this artifacts repository.
     *
     * @return    the set of available artifacts corresponding to all available
     *            components in this artifacts repository.
     */
    public Set getAvailableArtifacts();

    /**
     * Returns the artifact corresponding to the specified component.
     *
     * @pre        component != null
     * @pre        Collection is in a set
     * @return    the artifact corresponding to the specified component.
     */
    public Artifact getArtifact(ComponentInSetInfo component);

    /**
     * Returns the set of available artifacts corresponding to the specified
     * components.
     *
     * @param    components subset of components
     *            whose artifacts are desired
     * @pre        all components are in set
     * @return    the set of available artifacts corresponding to the
     *            specified components.
     */
    public Set getAvailableArtifacts(Set components);

    interface Home
    {
        /**
         * Components passed to the returned Artifacts must be the instances held by this set, not
         * merely equal keys.
         */
        public Artifacts createArtifacts(ComponentSet components);
        public Artifacts createArtifactsWithoutPrerequisites(ComponentSet components);
    }
}
