/*
 * Starts the trace agent without a compile-time reference to TESupportHome. It looks the class up
 * by name in its own package and reflectively calls that class's static startUpAgent. Any error is
 * printed rather than thrown.
 */
package PrineVel.dynamicaspects.tesupport;

import PrineVel.common.ExtendedObject;

import java.lang.reflect.Method;

public class TESupportLoader extends ExtendedObject implements Messages, TESupportConstants {

    public static final String COPYRIGHT = "(C) Copyright Example Software Co. 1997, 2004.";

    public static void loadTESupportIfEnabled() {
        TESupportLoader loader = new TESupportLoader();
        loader.loadTESupport();
    }

    public void loadTESupport() {
        try {
            startUpAgent();
        }
        catch (Exception ex) {ex.printStackTrace();}
    }
    /**
     * Sets up the TESupport
    */

    private void startUpAgent() throws Exception {
        String pkgName = this.getClass().getPackage().getName();
        String className = pkgName + '.' + "TESupportHome";
        Class clazz = Class.forName(className);
        Method m = clazz.getDeclaredMethod("startUpAgent");
        // For a static method the receiver is ignored, and the null argument array means no
        // arguments.
        m.invoke(clazz, null);
    }

}
