/*
 * Declares what an IConnector implementation provides: activation, start, stop and property calls,
 * plus getters that return references to other interfaces in this package. Through those
 * references a caller reaches the agent, status, statistics, per-application BO statistics,
 * application session and instance queue enumeration.
 */
package PrideTia;

/**
 * Operations that an IConnector servant implements and its stub forwards.
 */
public interface IConnectorOperations
{
  void Iactivate () throws PrideTia.ICxServerError;
  void Ideactivate ();
  /**
   * These getters hand back remote references and declare only ICwServerNullException.
   */
  PrideTia.IConnectorAgent IgetConnectorAgent () throws PrideTia.ICwServerNullException;
  PrideTia.IConnStatus IgetStatus () throws PrideTia.ICwServerNullException;
  PrideTia.IConnStatistics IgetStatistics () throws PrideTia.ICwServerNullException;
  PrideTia.IConnBOStatistics IgetBOStatistics (String IapplicationName, String IBOType) throws PrideTia.ICwServerNullException;
  PrideTia.IConnControllerApplicationSession IgetApplicationSession () throws PrideTia.ICwServerNullException;
  /**
   * Both setters can reject a change with INoRuntimeUpdateException as well as ICxServerError.
   */
  void IsetProperty (String propName, String propValue) throws PrideTia.INoRuntimeUpdateException, PrideTia.ICxServerError;
  void IsetPropertyValueAndType (String propName, String propValue, int propType) throws PrideTia.INoRuntimeUpdateException, PrideTia.ICxServerError;
  String IgetProperty (String propName) throws PrideTia.ICxServerError;
  void IdeleteProperty (String propName) throws PrideTia.ICxServerError;
  PrideTia.IInstanceQueueEnumeration IgetInstanceQueueEnum () throws PrideTia.ICwServerNullException;
  /**
   * Returns the same ConnectorPropsDef array type that IConnController's
   * IgetDeltaSupportForAgentBOs returns.
   */
  ConnectorPropsDef[] IgetAllProperties (boolean bShowMask) throws PrideTia.ICxServerError;
  void IStart () throws PrideTia.ICwServerException;
  void IStop () throws PrideTia.ICwServerException;
  void IPause () throws PrideTia.ICwServerException;
  PrideTia.IResource[] IgetAllResources () throws PrideTia.ICwServerException;
  void IupdateResources (PrideTia.IResource[] resources) throws PrideTia.ICwServerException;
  void IrefreshConnector () throws PrideTia.ICxServerError;
} // interface IConnectorOperations
