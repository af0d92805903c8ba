package Connector;

import PrineVel.CxContext;
import PrineVel.Exceptions.CxEngineDelObjNotFound;
import PrineVel.Exceptions.InterchangeExceptions;

import Server.RegistryEntry;
import Server.RegistryService;

/**
 * Used to monitor the end of Event Recovery process
 * for connector controller
 *
 **/
public class RecoveringControllerThread implements Runnable {

    final public static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    private BusObjManager boMan;
    private RegistryService engineObjRegistry;
    private RegistryEntry registryObject;

    public RecoveringControllerThread(BusObjManager bm,
                                      RegistryService rs,
                                      RegistryEntry re) {
        boMan = bm;
        engineObjRegistry = rs;
        registryObject = re;
    }

    public void run() {


        // initDone blocks until event recovery finishes, so this thread exists only to wait off
        // the caller's thread.
        try {
            //Waits until all recovery events have completed
            boMan.initDone();
        } catch (InterchangeExceptions e) {
                       /*
               * Delete yourself from the reqistry, see if another thread removed you first
               */
              try {
                  // On failure this connector unregisters itself from the registry. The state
                  // handler may already have removed it, which is why not-found is ignored.
                  engineObjRegistry.delete(registryObject.getObjName());
              } catch (CxEngineDelObjNotFound olf) {
                  //State handler has already deleted it
              }

            /*
             * Log the exception
             */
            CxContext.log.logMsg(e.getExceptionObject());

        }
        catch (Exception e) {

            // Other exceptions are only logged, and the registry entry is kept.
            CxContext.log.logMsg(CxContext.msgs.generateMsg(191,
                                                            6,
                                                            e.getMessage()));
        }

    }

}
