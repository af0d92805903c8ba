/*
 * Holds one component's execution record as public fields, which IflowExecStatusStructHelper reads
 * and writes in declaration order.
 */
package PrideTia;

/**
 * Execution status of one component in a traced flow.
 */
public final class IflowExecStatusStruct implements org.omg.CORBA.portable.IDLEntity
{
  public String componentName = null;
  /**
   * Travels on the wire as a 64-bit CDR long long and is 0 when the no-argument constructor is
   * used.
   */
  public long componentStartExecDateTime = (long)0;
  public String componentType = null;
  public String initiator = null;
  public String relParticipantName = null;

  public IflowExecStatusStruct ()
  {
  }

  public IflowExecStatusStruct (String _componentName, long _componentStartExecDateTime, String _componentType, String _initiator, String _relParticipantName)
  {
    componentName = _componentName;
    componentStartExecDateTime = _componentStartExecDateTime;
    componentType = _componentType;
    initiator = _initiator;
    relParticipantName = _relParticipantName;
  }
} // class IflowExecStatusStruct
