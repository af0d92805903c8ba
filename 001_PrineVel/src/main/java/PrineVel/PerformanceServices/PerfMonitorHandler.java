/*
 * Makes the performance monitor a domain member under the given name, passing a fixed version
 * string and numeric code to the base.
 */
package PrineVel.PerformanceServices;

import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.MonitorConstants;

public class PerfMonitorHandler extends DomainMember implements MonitorConstants {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";


    public PerfMonitorHandler(String bforName) {
        super(bforName, "4.0.0", 14);
    }

}
