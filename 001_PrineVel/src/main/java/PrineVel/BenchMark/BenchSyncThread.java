/*
 * Runnable that makes one benchSync call with its object and prints the benchmark start banner
 * once for the whole process.
 */
package PrineVel.BenchMark;

import PrineVel.CxContext;

import java.io.PrintWriter;
import java.util.Date;

public class BenchSyncThread implements Runnable {

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	BenchSync syncObj;
	/**
	 * Static, so every constructor call replaces the writer that all threads share; the banner
	 * goes to the most recently given writer.
	 */
	static PrintWriter outStream;
	Object benchObject;	// Object passed to benchSync when the thread runs

    /**
     * Set on the first print and never reset, so later runs in the same process print no banner.
     */
    static boolean msgPrinted = false;
    
	public BenchSyncThread(BenchSync syncObj, Object benchObj, PrintWriter out){
		this.syncObj = syncObj;
    	this.outStream = out;
    	this.benchObject = benchObj;
	}
    public void run(){
        try {
            syncObj.benchSync(benchObject);
            // The banner prints only after benchSync returns without an exception.
            printStartMsg();
        }
        catch (OutOfMemoryError oome) {
            try {
                CxContext.log.logMsg(oome);
            }
            catch (OutOfMemoryError th)
            { }

            // Exits the process after an out-of-memory error, even if logging it also ran out of
            // memory.
            while (true)
                System.exit(-1);
        }
        catch(Throwable t){
            // Other failures are logged and the thread ends without printing the banner.
            CxContext.log.logMsg(t);
        }
    }
    private synchronized static void printStartMsg(){
        if(!msgPrinted){
            outStream.println("**** START BENCHMARK : "+(new Date().toString())+" ****\r\n");
            msgPrinted = true;
        }
    }


}
