package PrideTia;

/**
 * Operations that an IComponentFlowDescriptor servant implements and its stub forwards.
 */
public interface IComponentFlowDescriptorOperations
{
  boolean IisFlowMonitored ();
  /**
   * This is the only operation here that declares an exception. The skeleton returns it to the
   * caller as an exception reply.
   */
  void IsetIsFlowMonitored (boolean isFlowMonitored) throws ICwServerException;
  String IgetComponentName ();
  int IgetComponentType ();
} // interface IComponentFlowDescriptorOperations
