package PrineVel;

import PrineVel.Exceptions.MsgDrvException;

/**
 * A mapping module provides object-to-message (and message-to-object)
 * translation for Business Objects.
 */
public interface BusinessObjectMapping
{
	/**
	 * Two-way translation between Business Objects and message formats; every failure is reported
	 * as MsgDrvException.
	 */
	public final String COPYRIGHT =
	  "(C) Copyright Sample Vendor Inc. 1997, 2003.";

	/**
	 * Maps an object into a target message format.
	 *
   * @param binObj PrineVel.BusinessObject
   * @exception  PrineVel.Exceptions.MsgDrvException
   * @return Object
	 */
  public Object mapToMsg (BusinessObject binObj) throws MsgDrvException;

	/**
	 * Maps a payload into a target message format.
	 *
   * @param payloadClassName java.lang.String
   * @param payload The payload message, a String.
   *
   * @exception  PrineVel.Exceptions.MsgDrvException
   * @return Object
	 */
	public Object mapToMsg(String payloadClassName,String payload)
                      throws MsgDrvException;

	/**
	 * Returns the message type of a message.
	 * 
   * @param binObj java.lang.Object
   * @exception  PrineVel.Exceptions.MsgDrvException
   * @return int
	 */
	public int getMsgType (Object binObj) throws MsgDrvException;

	/**
	 * This method maps an object into an untyped message.
	 * 
   * @param binObj java.lang.Object
   * @exception  PrineVel.Exceptions.MsgDrvException
   * @return java.lang.String
	 */
	public String mapToUntypedMsg (Object binObj)
                                 throws MsgDrvException;

	/**
	 * This method maps an untyped object into a typed message.
	 * 
   * @param namedMsg java.lang.Object
   * @exception  PrineVel.Exceptions.MsgDrvException
   * @return BusinessObject
	 */
	public BusinessObject mapToTypedMsg (Object namedMsg)
                                 throws MsgDrvException;

}
