/*
 * Watches CORBA requests passing through the ORB. As a server interceptor, send_reply checks the
 * operation name of each outgoing reply and, for "rebind", prints a notice and calls
 * CxCosNameServerService.updateCosNameServerRepository(). As a client interceptor, send_request
 * tags an outgoing request with a fixed service context when the PICurrent slot given to the
 * constructor holds a boolean. Every other interception point does nothing.
 */
package PrineVel.CorbaServices;

import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInfo;

/**
 * This interceptor get involved when servant is registering with CosName server.
 */
public class NamingSvrListenerInterceptor extends org.omg.CORBA.LocalObject
    implements org.omg.PortableInterceptor.ClientRequestInterceptor
    , org.omg.PortableInterceptor.ServerRequestInterceptor {
  // Fields

  private org.omg.CosNaming.NamingContext nameService;

  private org.omg.PortableInterceptor.Current piCurrent;
  /**
   * Slot id allocated in NamingSvrListenerInitializer.post_init; send_request reads the slot with
   * this id.
   */
  private int outCallIndicatorSlotId;

  public NamingSvrListenerInterceptor(org.omg.CosNaming.NamingContext nc,
                              org.omg.PortableInterceptor.Current piCurr,
                              int outCallIndiSlotId) {
    nameService = nc;
    piCurrent = piCurr;
    outCallIndicatorSlotId = outCallIndiSlotId;
  }

  // ---
  // Implementation of ClientRequestInterceptor operations

  public String name() {
    return "NamingSvrListenerInterceptor";
  }

  public void destroy() {
  }

  private static final int serviceContextId = 100001;
  private static final byte[] serviceContextData = {0x01};

  public void send_request(ClientRequestInfo ri) {
	  try
	  {
		  // Only the kind of the slot's value is tested, not the value itself, so a boolean false
		  // still adds the context. An unset slot, returned as tk_null, adds nothing.
		  if(ri.get_slot(outCallIndicatorSlotId).type().kind().equals(org.omg.CORBA.TCKind.tk_boolean))
		  {
		      ServiceContext sc = new ServiceContext(serviceContextId,serviceContextData);

			  // Passing false means an existing context with the same id raises an error instead
			  // of being replaced.
			  ri.add_request_service_context(sc,false);
		  }
	  }
	  catch(org.omg.PortableInterceptor.InvalidSlot is)
	  {
		  System.out.println("Exception handling not shown.");
	  }
  }

  public void send_poll(ClientRequestInfo ri) {
  }

  public void receive_reply(ClientRequestInfo ri) {
  }

  public void receive_exception(ClientRequestInfo ri) {
  }

  public void receive_other(ClientRequestInfo ri) {
  }

  // ---
  // Implementation of ServerRequestInterceptor operations
  public void receive_request_service_contexts(
      org.omg.PortableInterceptor.ServerRequestInfo ri){

  }

  public void receive_request(ServerRequestInfo info){
  }


  public void send_reply(ServerRequestInfo info){
    // send_reply is reached only on a normal reply; a rebind that raised an exception goes to
    // send_exception, which does nothing, so no refresh happens. compareTo == 0 is an exact,
    // case-sensitive match.
    if ( info.operation().compareTo("rebind") == 0){
     System.out.println(">>>> Receive rebind command. Refresh IOR file now.");
     CxCosNameServerService.updateCosNameServerRepository();
	}
  }

  public void send_exception(ServerRequestInfo info){
  }

  public void send_other(ServerRequestInfo info){
  }
}
