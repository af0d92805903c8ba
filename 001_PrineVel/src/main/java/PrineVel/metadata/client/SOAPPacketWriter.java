package PrineVel.metadata.client;

import PrineVel.SOAPServices.CxSOAPFault;
import PrineVel.SOAPServices.SOAPRequestDocument;
import PrineVel.SOAPServices.SOAPResponseDocument;
import PrineVel.metadata.MetadataMessageException;
import PrineVel.metadata.MetadataTransportException;

import PrideTia.ICwServerException;
import PrideTia.ITransportSession;

import java.io.IOException;
import java.util.List;

import org.omg.CORBA.SystemException;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  Protocol Layer that interacts with the transport and the messageWriter.
 *  It sends XML messages described as DOM documents over the wire with the transport.
 */
public class SOAPPacketWriter implements ReposAPIConstants {

  public static final String COPYRIGHT =
    "(C) Copyright IBM Corporation 1997, 2003.";
 
    /** Trace Identifier */
    protected static final String TRACE_SUBSYSTEM = "PACKET_WRITER";
  
  ITransportSession m_session;
  
  
  /**
   * @param someSession, the Corba session object.
   */
  public SOAPPacketWriter(ITransportSession someSession) {
    m_session = someSession;
  }

    /**
     * Write a SOAP request document to the wire
     * 
     * @param requestDocument the SOAP request document
     * @exception MetadataTransportException Serious Error such as disconnect
     * @exception MetadataMessageException Server Error from nestedException
     */

    public SOAPResponseDocument write(SOAPRequestDocument requestDocument) throws MetadataTransportException, MetadataMessageException {
        String responseDocument;
        SOAPResponseDocument response;
        String errorMsg = null;

        try {

            // Send the envelope to the server
            String xmlDoc = requestDocument.getDOMString();
            responseDocument = m_session.IsendEnvelope(xmlDoc);
            response = new SOAPResponseDocument(responseDocument, true);
            trace(5, responseDocument);
        }

        // ITransport: IO error.
        catch (IOException ioe) {
            errorMsg = ioe.getLocalizedMessage();
            throw new MetadataTransportException(errorMsg, 201);
        }

        // IsendEnvelope: server side error
        catch(ICwServerException isSession) {
            errorMsg = isSession.IerrorMessage;
            throw new MetadataTransportException(errorMsg, 2813);
        }

        // IsendEnvelope: ORB error
        catch (SystemException oe) {
            errorMsg = oe.getLocalizedMessage();
            throw new MetadataTransportException(errorMsg, 204);
        }

        // any other failure
        catch(Exception other) {
            errorMsg = other.getLocalizedMessage();
            throw new MetadataTransportException(errorMsg, 200);
        }

        // Determine if packet is error or not, the server serializes
        // exceptions into fault packets which are then deserialized
        // by the Response constructor and created locally into a MetadataMessageException.
        if (response.isErrorResponse()) {
            handleSoapException(response.getFaults());
        }
  
        return response;
    }
  

  /**
   * @param faults, been passed down from SOAPFaults
   * @exception MetadataMessageException always thrown, built from the first fault
   */
  private void handleSoapException(List faults) throws MetadataMessageException {

    try {
      // Only the first fault is used. An empty list ends up in the generic catch and produces code
      // 201.
      CxSOAPFault f = (CxSOAPFault)faults.get(0);
      int code = f.getErrorNumber();
      switch (code) {
        case 36501 :
        case 36503 :
        case 36506 :
        case 36507 :
          // nested server exceptions carry the server's message
          throw new MetadataMessageException(f.getErrorMsg(), 205);
        // Any other fault number is reported with an empty message and code 201.
        default :
          throw new MetadataMessageException("", 201);
      }

    } catch (MetadataMessageException e) {
      throw e;
    } catch (Exception e) {
        
      // The fault could not be read
      throw new MetadataMessageException(e.getLocalizedMessage(), 201);
    }

  }
  
  /** Accessors */
  public void setSession(ITransportSession someSession) {
    m_session = someSession;
  }
  
  /** Accessor */
  public ITransportSession getSession() {
    return m_session;
  }
  
  
  /** Tracing is disabled. */
  protected void trace(int type, String msg ) {
  }
  
  /**
   * Has no effect while trace is empty.
   */
  protected void printNodes( NodeList nl ) {
  
    int length = nl.getLength();
    
    for ( int i = 0; i < length; ++i ) {
      Node node = nl.item(i);
      String nodeVal = node.getNodeValue();
      trace(5, "deploy-node-request: " + nodeVal);
    }
  }
}
