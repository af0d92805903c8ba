/*
 * Holds a connection name, user name and password, and compares two such sets of credentials. The
 * password must match exactly, while the connection and user names match ignoring case.
 */
package PrineVel.PersistentServices;

public class AuthenticationInfo {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    private String jdbcConnectionName;
    private String userName;
    private String password;

    public AuthenticationInfo(String jdbcConnName, String userName, String password) {
        this.jdbcConnectionName = jdbcConnName;
        this.userName = userName;
        this.password = password;
    }

    /**
     * Example: stored ("Db1", "Admin", "x") against ("DB1", "admin", "x") gives true, while a
     * password of "X" instead of "x" gives false.
     */
    public boolean authenticate(AuthenticationInfo checkInfo) {
        // Both passwords being null counts as a match; if only one is null, the result is false.
        if (checkInfo.password == null && password == null) {
            // both passwords absent: treated as matching
        } else {
            try {
                if (!(checkInfo.password.equals(this.password))) {
                    return false; //passwords do not match
                }
            } catch (NullPointerException npex) {
                return false;
            }
        }
        //password authenticated, check the other attributes.

        if (!(checkInfo.jdbcConnectionName.equalsIgnoreCase(this.jdbcConnectionName))) {
            return false;
        }

        if (!(checkInfo.userName.equalsIgnoreCase(this.userName))) {
            return false;
        }

        return true;

    }
    public String getDataStoreName() {
        return jdbcConnectionName;
    }
    public String getUserId() {
        return userName;
    }
    public String getPassword() {
        return password;
    }

}
