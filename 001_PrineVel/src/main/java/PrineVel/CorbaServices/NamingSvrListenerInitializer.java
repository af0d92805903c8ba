/*
 * Installs a NamingSvrListenerInterceptor as a server request interceptor during ORB
 * initialization. post_init fetches PICurrent and allocates a slot id, then passes both to the
 * interceptor with no naming context. Any failure is printed rather than thrown, so post_init
 * always returns normally.
 */
package PrineVel.CorbaServices;

import org.omg.CORBA.LocalObject;
import org.omg.PortableInterceptor.Current;
import org.omg.PortableInterceptor.CurrentHelper;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;

/**
 * Registers a NamingSvrListenerInterceptor as server request interceptor.
 */
public class NamingSvrListenerInitializer extends LocalObject implements ORBInitializer {
  public void pre_init(ORBInitInfo info) {
  }

  public void post_init(ORBInitInfo info) {
    try {

      Current piCurrent = CurrentHelper.narrow(info.resolve_initial_references("PICurrent"));
      int outCallIndicatorSlotId = info.allocate_slot_id();
      NamingSvrListenerInterceptor serverListener;
      serverListener = new PrineVel.CorbaServices.NamingSvrListenerInterceptor(null, piCurrent, outCallIndicatorSlotId);
      info.add_server_request_interceptor(serverListener);
    } catch (Throwable ex) {
      System.out.println("Exception handling not shown." + ex);
    }
  }
}
