package PrineVel;

/**
 * Something known by a name and a version.
 */
public interface CxNamedEntity
{
    public String getName();

    /**
     * The version goes with the name; neither is set through this interface.
     */
    public CxVersion getVersion();
}
