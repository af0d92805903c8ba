/*
 * Declares what a collaboration adds on top of the template operations it extends: attribute
 * accessors, transaction and trace levels, in-transit persistence, the message recipient and named
 * properties. IReposCollaborationPOA dispatches to these methods. 15 of the 20 declare
 * ICxServerError, some also ICwServerException, which the skeleton turns into exception replies.
 */
package PrideTia;

/**
 * Operations that a collaboration object adds to those of its template.
 */
public interface IReposCollaborationOperations extends IReposCollaborationTemplateOperations
{
  String IfromTemplate ();
  /**
   * This is a getter and setter pair for one attribute, reached remotely as _get_IConfiguredStatus
   * and _set_IConfiguredStatus. IfromTemplate above has only a getter.
   */
  String IConfiguredStatus ();
  void IConfiguredStatus (String newIConfiguredStatus);
  boolean IisDelegatedTransaction ();
  void IisDelegatedTransaction (boolean newIisDelegatedTransaction);
  void IupdateConnectorNames (String connectorName, String oldConnectorName) throws ICxServerError;
  void IsetTranLevel (int tranlevel) throws ICxServerError;
  int IgetTranLevel () throws ICxServerError;
  void IsetEffectiveTranLevel (int tranlevel) throws ICxServerError;
  void IsetCollaborationTraceLevel (int tracelevel) throws ICxServerError, ICwServerException;
  int IgetCollaborationTraceLevel () throws ICxServerError;
  void IsetInTransitPersistence (boolean persistflag) throws ICxServerError;
  boolean IgetInTransitPersistence () throws ICxServerError;
  void IsetSystemTraceLevel (int tracelevel) throws ICxServerError, ICwServerException;
  void IsetMessageRecipient (String recipient) throws ICxServerError, ICwServerException;
  String IgetMessageRecipient () throws ICxServerError, ICwServerException;
  String IgetPropertyValue (String propname) throws ICxServerError;
  String IgetSystemPropertyValue (String propname) throws ICxServerError;
  void IsetProperty (String name, String value) throws ICxServerError, ICwServerException;
  void IsetSystemProperty (String name, String value) throws ICxServerError, ICwServerException;
} // interface IReposCollaborationOperations
