/*
 * Exposes flow-trace settings and a snapshot of running flows as a CORBA servant. The servant is
 * created once, on first request, and its narrowed reference is cached for later callers. The two
 * trace-level operations pass straight through to `CxContext.flowTrace`. Any
 * `InterchangeExceptions` they raise are rethrown as `ICwServerException`. The snapshot operation
 * walks the shared flow context table and copies each context's status stack into IDL structs,
 * replacing null strings with empty ones because CORBA string marshalling does not accept null.
 */
package PrineVel;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.ICwServerException;
import PrideTia.ICxFlowTracing;
import PrideTia.ICxFlowTracingHelper;
import PrideTia.ICxFlowTracingPOA;
import PrideTia.IflowExecContextStruct;
import PrideTia.IflowExecStatusStruct;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class IdlFlowTrace extends ICxFlowTracingPOA 
{
  public static final String COPYRIGHT =
    "(C) Copyright Sample Software Ltd. 1997, 2003.";
  private IdlFlowTrace (){}

  private static ICxFlowTracing iFlowTrace;

  /**
   * On the first call a new servant is registered with the root POA and the reference is narrowed
   * and stored; later calls return the stored reference unchanged. POA failures propagate as
   * `ServantNotActive` or `WrongPolicy`.
   */
  public static ICxFlowTracing IgetFlowTrace () throws ServantNotActive,
    WrongPolicy
  {
    if (iFlowTrace == null)
    {
      // create a servant that acts like an IDL interface
      org.omg.CORBA.Object flowTraceObj =
        CxCorbaConfig.getRootPOA().servant_to_reference (new IdlFlowTrace());

      // return answer
      iFlowTrace = ICxFlowTracingHelper.narrow (flowTraceObj);
    }
    return iFlowTrace;
  }
  
  public final int IgetBusObjFlowTraceLevel(String busObjId) throws ICwServerException
  {
    try {
      return CxContext.flowTrace.getBusObjFlowTraceLevel(busObjId);

    } catch(InterchangeExceptions i) {
      // Only the message text is carried over; the three numeric fields of the server exception
      // are passed as zeros.
      throw new ICwServerException(i.getMessage(), 0, 0, 0);
    }
  }


  public final void IsetBusObjFlowTraceLevel(String busObjId, int flowTraceLevel) throws ICwServerException
  {
    try {
      CxContext.flowTrace.setBusObjFlowTraceLevel(busObjId, flowTraceLevel);

    } catch(InterchangeExceptions i) {
      // Uses the same conversion as the getter, so callers see one exception type for both
      // operations.
      throw new ICwServerException(i.getMessage(), 0, 0, 0);
    }
  }

  public final IflowExecContextStruct[] IgetAllFlowExecStatusesArray() throws ICwServerException
  {
    Vector iflowContextStructs = new Vector(); // vector of IflowExecContextStruct
    String componentName = null;
    Long startTime;
    String componentType = null;
    String initiator = null;
    String relParticipantName = null;
  
    Collection flowContextTable = CxContext.getFlowContextTable();
    Iterator i = flowContextTable.iterator();
    while(i.hasNext()) {
      FlowExecContext flowContext = (FlowExecContext)(i.next());
      Enumeration etrFlowExecStatusStackElems= flowContext.getFlowStatusStackElems();
      // A context with no status stack is skipped entirely, so it contributes no entry to the
      // returned array.
      if(etrFlowExecStatusStackElems == null) continue;

      IflowExecContextStruct iflownObjExecContextStruct = new IflowExecContextStruct();
      iflownObjExecContextStruct.objectEventId = flowContext.getObjectEventId();

      // the World's evil way of handling null pointers
      if(iflownObjExecContextStruct.objectEventId == null) {
        // The event id goes into an IDL string field, so null is replaced with an empty string.
        iflownObjExecContextStruct.objectEventId = "";
      }

      // execution stack
      Vector iflowStatusStructs = new Vector();
      // The stack is first copied into a vector so the exact count is known before the IDL array
      // is sized. Null elements are dropped, so a stack of three with one null yields a
      // `flowStatusTable` of length two.
      while(etrFlowExecStatusStackElems.hasMoreElements()) {
        FlowExecStatus flowExecStatus = (FlowExecStatus)(etrFlowExecStatusStackElems.nextElement());

        if(flowExecStatus != null)
          iflowStatusStructs.addElement(flowExecStatus);
      }

      // load status
      iflownObjExecContextStruct.flowStatusTable= new IflowExecStatusStruct[iflowStatusStructs.size()];
      for(int j = 0; j < iflowStatusStructs.size(); j++) {
        FlowExecStatus flowExecStatusStruct = (FlowExecStatus)(iflowStatusStructs.elementAt(j));
        iflownObjExecContextStruct.flowStatusTable[j] = new IflowExecStatusStruct();
      
        // Each string field below gets the same null-to-empty substitution before it is placed in
        // the IDL struct.
        componentName = flowExecStatusStruct.componentName;
        if(componentName == null) componentName = "";
        iflownObjExecContextStruct.flowStatusTable[j].componentName = componentName;

        startTime = new Long(flowExecStatusStruct.componentStartExecDateTime);
        iflownObjExecContextStruct.flowStatusTable[j].componentStartExecDateTime = startTime;

        componentType = flowExecStatusStruct.componentType;
        if(componentType == null) componentType = "";
        iflownObjExecContextStruct.flowStatusTable[j].componentType = componentType;

        initiator = flowExecStatusStruct.initiator;
        if(initiator == null) initiator = "";
        iflownObjExecContextStruct.flowStatusTable[j].initiator = initiator;

        relParticipantName = flowExecStatusStruct.relParticipantName;
        if(relParticipantName == null) relParticipantName = "";
        iflownObjExecContextStruct.flowStatusTable[j].relParticipantName = relParticipantName;
      }

      iflowContextStructs.addElement(iflownObjExecContextStruct);

      iflownObjExecContextStruct = null;
      flowContext = null;
    }

    // load flow contexts
    IflowExecContextStruct iflowContextStructArray[] = new IflowExecContextStruct[iflowContextStructs.size()];
    iflowContextStructs.copyInto(iflowContextStructArray);

    return iflowContextStructArray;
  }
}
