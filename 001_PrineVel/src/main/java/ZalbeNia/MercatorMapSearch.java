package ZalbeNia;

import PrineVel.CxContext;
import PrineVel.Exceptions.RepositoryException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An encapsulated search for mercator map list:
 *
 */

public class MercatorMapSearch implements ReposAction
{
    // Constants
    public static final String COPYRIGHT =
       "(C) Copyright IBM Corporation 1997, 2003.";


    private Connection conn = null;
    /**
     * Rows come back as map name, source business object and destination business object, in that
     * order.
     */
    private String MERC_QUERY = "SELECT mapName, sourceBusObj, destBusObj " +
                                 "FROM CxReposMercMapInfo";

    public MercatorMapSearch(Connection conn) {
        this.conn = conn;
    }

    public Map execute() throws RepositoryException {
      return (Map) execute(null);
    }

    /**
     * Returns a map of source and destination business objects corresponding to each mercator map
     *
     * @return map format is:
     *                 key: MERCATOR Map Name (String)
     *               value: List containing
     *                         source business object (String),
     *                    &    destination business object (String)
     */
    public Object execute(Object input) throws RepositoryException {

        Statement stmt = null;
        Object rc = null;
        String mapName;
        ResultSet results = null;
        Map mercMap = new HashMap();
        List mercam = null;

        try {
          stmt = this.conn.createStatement();
          results = stmt.executeQuery(MERC_QUERY);

          // A map name seen again overwrites the earlier entry, so the last row wins.
          while (results.next()) {
             mapName = results.getString("mapName");
             // the base map info row is not a real map
             if (mapName.equals("CxBaseMapInfo"))
               continue;
             // Index 0 holds the source business object and index 1 the destination.
             mercam = new ArrayList(2);
             mercam.add(results.getString("sourceBusObj"));
             mercam.add(results.getString("destBusObj"));
             mercMap.put(mapName, mercam);
          }

          rc = mercMap;

        }
        catch (Exception e) {
           // Every failure, including a bad connection, becomes a RepositoryException; the
           // statement is never closed here.
           throw new RepositoryException(CxContext.msgs.generateMsg("SQL problem: " + e.getMessage(), 8));
        }

        return rc;
    }
}
