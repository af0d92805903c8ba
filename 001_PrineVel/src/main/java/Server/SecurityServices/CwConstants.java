/*
 * Maps component names and component-qualified operation names to numeric codes and back, using
 * two static tables in which a component's index in the name list selects its row of operations.
 * Components match exactly, while operations match case-insensitively as Component_Operation; a
 * failed lookup returns 0, the slot of a blank entry.
 */
package Server.SecurityServices;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class CwConstants
{

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
    public Hashtable components;
    public Hashtable operation;
    public static String componenetList[] = {
        "", "Server", "", "Collaboration", "Connector", 
        "", "Maps", "Relationship", "Benchmark"
    };
    /**
     * Row i lists the operations of component i at their codes, with blank strings filling unused
     * codes.
     */
    public static String operationList[][] = {
        {
        }, {
            "", "Server_Start", "Server_Shutdown", "Server_Admin", "Server_Monitor", 
            "", "", "", "", "Server_Deploy", 
            "Server_DeployConfig", "Server_Export", "Server_ExportConfig", "Server_Delete", "", 
            "Server_Compile", "", "Server_ViewFailedEvents"
        }, {
            "", "", "", "", ""
        }, {
            "", "", "", "", "Collaboration_Start", 
            "Collaboration_Stop", "Collaboration_Pause", "", "Collaboration_Execute", "Collaboration_ResolveTranstatus", 
            "Collaboration_CancelLLBPFlow", "Collaboration_DropFailedEvents", "Collaboration_SubmitFailedEvents", "Collaboration_Shutdown"
        }, {
            "", "", "", "", "Connector_Start", 
            "Connector_Stop", "Connector_Pause", "Connector_Shutdown", "", "", 
            "", "Connector_DropFailedEvents", "Connector_SubmitFailedEvents"
        }, {
            ""
        }, {
            "", "", "", "", "", 
            "Maps_Start", "Maps_Stop"
        }, {
            "", "", "", "", "Relationship_Start", 
            "Relationship_Stop"
        }, {
            "", "Benchmark_Start", "Benchmark_Stop"
        }
    };

    public CwConstants()
    {
        components = new Hashtable();
        operation = new Hashtable();
    }

    public static String getComponentName(int i)
    {
        // i must lie between 0 and 8, or an ArrayIndexOutOfBoundsException is thrown.
        return componenetList[i];
    }

    public static int getComponentIndex(String name)
    {
        // The match is case-sensitive: "Server" gives 1, while "server" falls through to 0.
        for(int i = 0; i < componenetList.length; i++)
            if(componenetList[i].equals(name))
                return i;

        return 0;
    }

    // Returns the operation part of an entry such as "Server_Start", skipping the component prefix
    public static String getOperationName(int i, int j)
    {
        String temp = operationList[i][j];
        StringTokenizer stT = new StringTokenizer(temp, "_");
        // A blank entry has no tokens, so this call throws NoSuchElementException; for example,
        // (3, 4) yields "Start".
        stT.nextToken();
        String str = stT.nextToken();
        return str;
    }

    public static int getOperationIndex(String comp, String oper)
    {
        // Every row is searched and only the column is returned, so ("connector", "stop") matches
        // "Connector_Stop" and gives 5.
        for(int i = 0; i < operationList.length; i++)
        {
            for(int j = 0; j < operationList[i].length; j++)
                if((new StringBuffer()).append(comp).append("_").append(oper).toString().toUpperCase().equals(operationList[i][j].toUpperCase()))
                    return j;

        }

        return 0;
    }
}
