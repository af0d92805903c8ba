package Server.SecurityServices.LoginClient;

import SydeFen.IAccessEngine;
import SydeFen.ICxAccessError;
import SydeFen.IInterchangeAccessSession;

import TalvoDex.IInterchangePerfMonitorSession;
import TalvoDex.IPerfMonitorEngine;

import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineSession;

import java.util.Properties;

/**
 * 
 * The CxSecureloginClient interface declares the secure login and logout
 * operations for engine, access and performance monitor sessions.
 * 
 * 
 */
public interface CxSecureloginClient {
  /**
   *  Variable which contains the copyright notice
   */
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

  /**
   * Registers a secure connnection between a client and the server. After a
   * client session is established you must log in to receive a name which
   * identifies your connection with the WebSphere Business Integration
   * Adapter server. You must use this name as the locator to receive an
   * object reference to the server in CORBA. You do this using the login
   * method.
   * 
   * @param engineSession - The Corba server object that maps a CORBA
   *            session.
   * @param prop - Properties object should contains following key-value
   *            pairs containing the authentication information to log in
   *            to the server.
   * @exception PrideTia.ICxServerError -
   *                CORBA system exception
   * @return IEngine -
   *               A description and CORBA reference for the engine.
   */
  public IEngine login(IEngineSession engineSession,
                       Properties prop) throws PrideTia.ICxServerError;

  /**
   * Registers a client connection between a client and the server. After a
   * client session is established you must log in to receive a name which
   * identifies your connection with the WebSphere Business Integration
   * Adapter server. You must use this name as the locator to receive an
   * object reference to the server in CORBA. You do this using the login
   * method. This method is for interchange Access session.
   * 
   * @param engineInstance -
   *            A description and CORBA reference for the engine.
   * @param prop - Properties object should contains following key-value
   *            pairs containing the authentication information to log in
   *            to the server.
   * @return The interchange access session.
   * @exception SydeFen.ICxAccessError -
   *                CORBA system exception
   */
  public IInterchangeAccessSession login(IAccessEngine engineInstance,
                                         Properties prop) throws SydeFen.ICxAccessError;

  /**
   * Registers a client connection between a client and the server. After a
   * client session is established you must log in to receive a name which
   * identifies your connection with the WebSphere Business Integration
   * Adapter server. You must use this name as the locator to receive an
   * object reference to the server in CORBA. You do this using the login
   * method. This method is for interchange performance monitor session.
   * 
   * @param engineInstance -
   *            A description and CORBA reference for the engine.
   * @param prop - Properties object should contains following key-value
   *            pairs containing the authentication information to log in
   *            to the server.
   * @return The interchange Performance Monitor session.
   * @exception SydeFen.ICxAccessError -
   *                CORBA system exception
   */
  public IInterchangePerfMonitorSession login(IPerfMonitorEngine engineInstance,
                                              Properties prop) throws SydeFen.ICxAccessError;

  /**
   * Terminates a client session. During logout, objects created by using the
   * login method in IEngineSession are destroyed. All session level data is
   * destroyed when you log out.
   * 
   * @param engine - the engine instance.
   * @exception PrideTia.ICxServerError -
   *                CORBA system exception
   */
  public void logout(IEngine engine) throws PrideTia.ICxServerError;

  /**
   * Terminates a client session. During logout, objects created by using the
   * login method in IEngineSession are destroyed. All session level data is
   * destroyed when you log out. This method is for interchange access
   * session.
   * 
   * @param engineInstance -
   *            the interchange access session instance
   * @exception SydeFen.ICxAccessError -
   *                CORBA system exception
   */
  public void logout(IInterchangeAccessSession engineInstance) throws SydeFen.ICxAccessError;

  /**
   * Terminates a client session. During logout, objects created by using the
   * login method in IEngineSession are destroyed. All session level data is
   * destroyed when you log out. This method is for interchange performance
   * session.
   * 
   * @param PerfMonitorEngineInstance -
   *            the interchange Performance session instance
   * @exception SydeFen.ICxAccessError -
   *                CORBA system exception
   */
  public void logout(IInterchangePerfMonitorSession PerfMonitorEngineInstance) throws SydeFen.ICxAccessError;
}
