/*
 * Holds the names of the Performance configuration subsection and its thread pool lingering time
 * property. Its upgrade step leaves configuration untouched for every version pair.
 */
package PrineVel.PerformanceServices;

import PrineVel.Configurable;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxUpgradeFailureException;

public class PerformanceConfig implements Configurable {


    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    public final static String SUBSECTION = "Performance";
    public final static String PROP_THREADPOOL_LINGERING_TIME = "ThreadPoolLingeringTime";

    /**
     * Empty body, so no upgrade work is done and no `CxUpgradeFailureException` is ever thrown.
     */
    public void upgradeConfig(CxVersion activeVersion, CxVersion currentVersion ) throws CxUpgradeFailureException {
    }

}
