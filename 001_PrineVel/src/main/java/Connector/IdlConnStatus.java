package Connector;

import PrineVel.Connectors.ConnStatus;

import PrideTia.IConnStatusPOA;

/**
 * The implementation of IConnStatus IDL interface.<br>
 * Extends <b>IConnStatusPOA</b>
 */

public class IdlConnStatus extends IConnStatusPOA
{
  /** Copyright Statement */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

/**
 * The corresponding connector status
 */

    private ConnStatus theConnStatus;

/**
 * Constructor to instantiate implementation of IDL interface.
 * @param: cs ConnStatus, the ConnStatus object of which to instantiate the IdlConnStatus
 **/

    public IdlConnStatus(ConnStatus cs)
    {
        // Status() asks the wrapped ConnStatus on every call, so it always gives the current
        // value.
        theConnStatus = cs;
    }

/**
 * Gets the status of this connector.
 *
 * @return int, the status of this connector
 */

    public int Status()
    { return theConnStatus.getStatus();}

/**
 * Gets the current status
 *
 * @return ConnStatus, the current status
 */

    public ConnStatus getTheConnStatus()
    {
        return theConnStatus;
    }

/**
 * Sets the current status
 *
 * @param cs ConnStatus, the status to be set
 */

    public void setTheConnStatus(ConnStatus cs)
    {
        // Status() follows the replacement from the next call on.
        theConnStatus = cs;
    }
}
