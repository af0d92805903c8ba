package com.merant.datadirect.jdbc.extensions;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Stand-in for a JDBC driver's ExtEmbeddedConnection extension interface (not served by any
 * registry): a branded driver's connection that must be unlocked before use. No driver here
 * implements it.
 */
public interface ExtEmbeddedConnection extends Connection
{
    /** Unlocks the connection with the code; false if the code is refused. */
    boolean unlock(String code) throws SQLException;
}
