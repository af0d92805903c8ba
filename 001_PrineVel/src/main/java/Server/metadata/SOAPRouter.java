package Server.metadata;

import PrineVel.CxContext;
import PrineVel.SOAPServices.CxSOAPHandler;
import PrineVel.SOAPServices.SOAPConstants;
import PrineVel.SOAPServices.SOAPFaultResponseDocument;
import PrineVel.SOAPServices.SOAPRequestDocument;
import PrineVel.SOAPServices.SOAPResponseDocument;

import Server.SecurityServices.CwSessionContext;

import java.io.IOException;
import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Router to handle SOAP requests
 */
public class SOAPRouter implements SOAPConstants
{
public static final String COPYRIGHT =
 "(C) Copyright Example Vendor 1997, 2004.";

/**
 * Falls back to the default server name and version in the two-argument constructor.
 */
public SOAPRouter()
{
   this(null, null);
}

public SOAPRouter(String servername, String serverversion)
{
   // A null argument is replaced by a default, so mServerName and mServerVersion are never null
   // after construction.
   mServerName = new String(null == servername ? "ValreDor" : servername);
   mServerVersion = new String(null == serverversion ? "4.2.0.0" : serverversion);
   smHashMap = new HashMap();
}

/**
 * getHandler
 * @param strModule a String value
 * @param strOperation a String value
 * @param strSubOperation a String value
 * @return a CxSOAPHandler value
 */
public CxSOAPHandler getHandler(String strModule, String strOperation, String strSubOperation)
{
   Object value = null;
   // Every lookup and registration goes through composeKey, so the key format has to match the
   // handler key taken from the request.
   String key = composeKey(strModule, strOperation, strSubOperation);

   // The map is locked on every get and put, so registration and lookup can run on different
   // threads.
   synchronized( smHashMap )
   {
      value = smHashMap.get(key);
   }
   return (CxSOAPHandler) value;
}

/**
 * getHandler
 * @param strModule a String value
 * @param strOperation a String value
 * @return a CxSOAPHandler value
 */
public CxSOAPHandler getHandler(String strModule, String strOperation)
{
   return getHandler(strModule, strOperation, null);
}

/**
 * getHandler
 * @param strModule a String value
 * @return a CxSOAPHandler value
 */
public CxSOAPHandler getHandler(String strModule)
{
   return getHandler(strModule, null, null);
}

/**
 * composeKey
 * @param strModule a String value
 * @param strOperation a String value
 * @param strSubOperation a String value
 * @return a String value
 */
public static String composeKey
   (String strModule, String strOperation, String strSubOperation)
{
   // Parts are concatenated with no separator and null parts are skipped. For example,
   // ("A","BC",null) and ("AB","C",null) both give "ABC", and a later registration replaces an
   // earlier one under the same key.
   String key = "";

   if (null != strModule)
   {
      key += strModule;
   }
   if (null != strOperation)
   {
      key += strOperation;
   }
   if (null != strSubOperation)
   {
      key += strSubOperation;
   }
   return key;
}

/**
 * registerHandler
 * @param _handler a CxSOAPHandler value
 */
public void registerHandler(CxSOAPHandler _handler)
{
   registerHandler(_handler.getModule(), _handler.getOperation(), _handler.getSubOperation(), _handler);
}

/**
 * registerHandler
 * @param _strModule a String value
 * @param _strOperation a String value
 * @param _strSubOperation a String value
 * @param _handler a CxSOAPHandler value
 */
public void registerHandler(String _strModule, String _strOperation, String _strSubOperation, CxSOAPHandler _handler)
{
   String key = composeKey(_strModule, _strOperation, _strSubOperation);

   synchronized(smHashMap)
   {
      // Registering under an existing key replaces the previous handler.
      smHashMap.put(key, _handler);
   }
}

protected SOAPFaultResponseDocument createSOAPProblemDocument(SOAPRequestDocument sourceDocument)
{
   SOAPFaultResponseDocument pd = new SOAPFaultResponseDocument(mServerName, mServerVersion);

   // With no fault code from validation, a generic "Client" fault is used; the fault details from
   // the source document are added in both cases.
   if (null == sourceDocument.getSOAPFaultCode())
   {
      pd.addFaultCode("Client", "Incorrect input SOAP Request");
   }
   else
   {
      pd.addFaultCode(sourceDocument.getSOAPFaultCode(), sourceDocument.getFaultString());
   }

   pd.addFaultDetail( sourceDocument.getFaults());

   CxContext.log.logMsg(CxContext.msgs.generateMsg(36501, 4));

   return pd;
}

protected SOAPFaultResponseDocument create36501ErrorResponse()
{
   SOAPFaultResponseDocument respDoc;

   respDoc = new SOAPFaultResponseDocument(mServerName, mServerVersion);

   respDoc.addFaultCode("Client", "Incorrect input SOAP Request");
   respDoc.addFaultDetail( "36501", "Unknown Error (Parsing)", "Unknown parsing error");

   CxContext.log.logMsg(CxContext.msgs.generateMsg(36501, 4));

   return respDoc;
}

protected SOAPFaultResponseDocument create36503ErrorResponse(SOAPRequestDocument reqDoc)
{
   SOAPFaultResponseDocument respDoc;

   // The fault document is built on the request's own DOM, so the original envelope is reused.
   respDoc = new SOAPFaultResponseDocument( reqDoc.getDocument(),
                                            mServerName,
                                            mServerVersion);
   respDoc.addFaultDetail( "36503",
                           "Handler not found",
                           "operation : " + reqDoc.getHandlerKey() + " is not supported"  );
   respDoc.addFaultCode("Client", "Incorrect input SOAP Request");

   CxContext.log.logMsg(CxContext.msgs.generateMsg(36503, 4, reqDoc.getHandlerKey()));

   return respDoc;
}

protected SOAPFaultResponseDocument create36507ErrorResponse(SOAPRequestDocument reqDoc)
{
   SOAPFaultResponseDocument respDoc;

   respDoc = new SOAPFaultResponseDocument( reqDoc.getDocument(),
      mServerName,
      mServerVersion);

   respDoc.addFaultDetail( "36507",
      "Handler malfunction",
      "operation : " + reqDoc.getHandlerKey() + " is not handled properly in the server");

   respDoc.addFaultCode( "Server", "Handler does not handle the request correctly");

   CxContext.log.logMsg(CxContext.msgs.generateMsg(36507, 4, reqDoc.getHandlerKey()));

   return respDoc;
}

protected SOAPFaultResponseDocument create36506ErrorRersponse(SOAPRequestDocument sourceDocument, Exception e)
{
   SOAPFaultResponseDocument respDoc;

   CxContext.log.logMsg( CxContext.msgs.generateMsg( 36506,
                                                     6,
                                                     e.getLocalizedMessage() ));

   respDoc = new SOAPFaultResponseDocument(sourceDocument.getDocument(), mServerName, mServerVersion);
   respDoc.addFaultDetail( "36506", "Response cannot be sent", "Error Formatting response: " + e.getLocalizedMessage());
   respDoc.addFaultCode( "Server", "SOAP/XML construction error");

   return respDoc;
}

protected SOAPResponseDocument handleSOAPRequestCommon(SOAPRequestDocument sourceDocument, CwSessionContext sessionContext)
{
   SOAPResponseDocument respDoc = null;

   // Validation problems are checked before the null-document check, so a failed validation is
   // always reported through createSOAPProblemDocument.
   if (sourceDocument.anyProblem())
   {
      // It turns out SOAP request validation failed. Create the appropriate error response and send it
      return createSOAPProblemDocument(sourceDocument);
   }

   String strKey = null;
   Node destinationNode = null;
   Node responseNode = null;

   if (null == sourceDocument.getDocument())
   {
      //The SOAP request could not be parsed. Create an error response and send it
      return create36501ErrorResponse();
   }
   Node reqHeader = sourceDocument.getHeaderNode();
   Node reqBody = sourceDocument.getBodyNode();

   // The lookup uses the document's combined handler key as the module, with null operation and
   // sub-operation, so it matches a key composed from all three parts at registration.
   CxSOAPHandler handler = getHandler(sourceDocument.getHandlerKey());

   if (null == handler)
   {
      // We do not have a handler for the request. Create an error response and send it.
      return create36503ErrorResponse(sourceDocument);
   }

   Element respBody;

   // The request body is swapped for a new empty SOAP-ENV:Body before the handler runs; the
   // handler reads from the detached reqBody and writes into this new body.
   responseNode    = sourceDocument.getDocument().createElementNS( "http://schemas.xmlsoap.org/soap/envelope/", "SOAP-ENV:Body" );
   respBody        = (Element) responseNode;

   respBody.setAttribute( "xmlns:SOAP-ENV", "http://schemas.xmlsoap.org/soap/envelope/" );

   sourceDocument.removeBodyNode();
   sourceDocument.setBody( respBody );

   handler.handleSOAPRequest(reqBody, responseNode, sessionContext);

   // responseNode is a local variable that was assigned above, so this branch is not reached after
   // the handler call.
   if (null == responseNode)
   {
      // The handler did not set a response node. This is a coding error. Create an error document.
      return create36507ErrorResponse( sourceDocument );
   }

   Object respDocToSend = null;
   try
   {
      //create a null response document (trivial case)
      respDoc = new SOAPResponseDocument( sourceDocument.getDocument(), mServerName, mServerVersion);
   }
   catch ( Exception e )
   {
      respDoc = create36506ErrorRersponse( sourceDocument, e );
   }

   return respDoc;
}

/**
 * Handles a SOAP request given as a string.
 *
 * @param strRequest the SOAP request
 * @param sessionContext the session context of the caller
 *
 * @return the SOAP response, or an empty string if it could not be built
 */
public String handleRequest(String strRequest, CwSessionContext sessionContext)
{
   //convert the request string to a SOAP request document
   SOAPRequestDocument reqDoc = new SOAPRequestDocument(strRequest);

   // handle the SOAP request document. Any exceptions should be appropriately managed by that method
   SOAPResponseDocument respDoc = handleSOAPRequestCommon(reqDoc, sessionContext);

   //Now, convert the generated SOAP response document to a string and send it to the requestor.
   String strRequestorResponse = null;

   try
   {
      strRequestorResponse = respDoc.getDOMString();
   }
   catch (IOException e)
   {
      //It turns out we could not construct the response properly. Log the error.
      CxContext.log.logMsg(CxContext.msgs.generateMsg(36500, "Parsing Error: " + e, 4));
   }

   // Callers always get a string: an empty one when serialising fails.
   if (null == strRequestorResponse)
   {
      strRequestorResponse = "";
   }

   return strRequestorResponse;
}

/**
 * Handles a SOAP request given as a byte array.
 *
 * @param byaRequest the SOAP request
 * @param sessionContext the session context of the caller
 *
 * @return the SOAP response, or an empty array if it could not be built
 */
public byte[] handleRequest(byte[] byaRequest, CwSessionContext sessionContext)
{
   //convert the byte array to a SOAP request document
   SOAPRequestDocument reqDoc = new SOAPRequestDocument(byaRequest);

   // handle the SOAP request document. Any exceptions should be appropriately managed by that method
   SOAPResponseDocument respDoc = handleSOAPRequestCommon(reqDoc, sessionContext);

   //Now, convert the generated SOAP response document to a byte array and send it to the requestor.
   byte[] byaRequestorResponse = null;

   try
   {
      byaRequestorResponse = respDoc.getDOMByteArray();
   }
   catch (IOException e)
   {
      //It turns out we could not construct the response properly. Log the error.
      CxContext.log.logMsg(CxContext.msgs.generateMsg(36500, "Parsing Error: " + e, 4));
   }

   // Callers always get an array: an empty one when serialising fails.
   if (null == byaRequestorResponse)
   {
      byaRequestorResponse = new byte[0];
   }

   return byaRequestorResponse;
}

/**
 * hash map
 */
protected HashMap smHashMap;

/**
 * server name
 */
protected String  mServerName    = "";

/**
 * server version
 */
protected String  mServerVersion = "";

}
