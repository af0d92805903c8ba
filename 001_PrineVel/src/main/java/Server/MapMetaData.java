package Server;

/**
 * MapMetaData - Interface to handle the meta-data for a Map.
 *
 */

public interface MapMetaData {
    public final static String COPYRIGHT = "(C) Copyright ExampleCo 1997, 2003.";

    /**
     * Accessors for a map's name, version and the business object names it reads from and writes
     * to.
     */
    public String getMapName();
    public String getVersion();
    public String[] getSrcBOs();
    public String[] getDestBOs();
}
