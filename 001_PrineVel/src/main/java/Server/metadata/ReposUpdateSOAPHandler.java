/*
 * Handles a metadata update request that arrives as a SOAP body. It first checks the calling
 * session's access, then reads a deploy header and a zip packet from the request's child nodes and
 * runs them through a MetadataUpdateManager. It writes the header, plus an exception-style result
 * block, into the response node. A denied access check instead appends a securityError element to
 * the envelope and returns without reading the packet. Once the access check passes, the outcome
 * travels in an UpdateHaltException, and its error code is copied into the header that goes back
 * to the caller.
 */
package Server.metadata;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.UpdateHaltException;
import PrineVel.SOAPServices.CxSOAPHandler;
import PrineVel.metadata.client.NodeReader;
import PrineVel.metadata.client.NodeWriter;
import PrineVel.metadata.client.ReposAPIConstants;

import Server.Engine;
import Server.RepositoryServices.MetadataUpdateManager;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;

import com.ibm.btools.entity.RepositoryAPI.deployException;
import com.ibm.btools.entity.RepositoryAPI.deployHeader;
import com.ibm.btools.entity.RepositoryAPI.zipfile;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReposUpdateSOAPHandler extends BaseSOAPHandler 
   implements CxSOAPHandler, ReposAPIConstants
{
   public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 1997, 2004.";
   
   private static final String TRACE_SUBSYSTEM = "UPDATE_HANDLER";

   /**
    * Initial capacity of the StringWriter buffers used in writeResponse; the writers grow past it
    * when needed.
    */
   private static final int OUTPUT_BUFLEN = 512;

   /**
    * Reader and writer are per-instance fields, so concurrent requests routed to one registered
    * instance share them; each request has an update manager of its own.
    */
   private NodeWriter m_nodeWriter = new NodeWriter();
   private NodeReader m_nodeReader = new NodeReader();

   private XmlZipReader m_zipReader; 

   public ReposUpdateSOAPHandler()
   {
      super( TRACE_SUBSYSTEM );
   }

   public void handleSOAPRequest ( Node nodeRequest, 
                                   Node nodeResponse,
                                   CwSessionContext sessionContext )
   {
   //***************** begin checkin security
      String strBuff = "";
            
      try
      {

            CwAuthService authService = CxContext.getAuthService();
            Engine engine = EngineGlobals.getEngine();
            
            // The user name is filled in only when a session context is present; otherwise strBuff
            // stays empty and is still passed into the denial message.
            if (null != sessionContext)
            {
               strBuff = sessionContext.getUserName();
    
            }  
            // Denial is signalled only by a CwSecurityException; a normal return means access is
            // granted and control falls through to the update.
            authService.checkAccess(sessionContext,
                                    1,
                                    engine.getServerName (),
                                    16);

      }
      catch(CwSecurityException cwse)
      {
         //Log the error                                                                   
         CxContext.log.logMsg(cwse.getMessage());
         
         //Create the error message and append that error message to response.
         String strMsg = CxContext.msgs.generateMsg(
                          81019, 
                          6,
                          strBuff, 
                          "Update", 
                          "Server", 
                          EngineGlobals.getEngine().getServerName ()).getMsg();
         
         // The error goes under the document's envelope element rather than into nodeResponse, and
         // the early return ensures no packet is read or processed.
         appendErrorToResponse (nodeResponse, 
                                //name, type, version,code,description,
                                EngineGlobals.getEngine().getServerName (),
                                "Server", 
                                EngineGlobals.getEngine().IgetServerVersion(),
                                81019,
                                strMsg);
       
                             
         return;
         
      }      
              
      //***************** end checking security

      try
      {
         NodeList headerBody = nodeRequest.getChildNodes();
         
         printNodes( headerBody, isTraceEnabled(5));
                
                        
         deployHeader dHeader = new deployHeader();
         zipfile zfile = new zipfile();

         // Child node 0 is read as the header and child node 2 as the zip packet; any other
         // children are ignored.
         m_nodeReader.read( headerBody.item(0), dHeader );
         m_nodeReader.read( headerBody.item(2), zfile );
         
         // Default outcome is code 2812 with no results. If process returns normally, its results
         // are attached and this code stands; a caught failure replaces the whole object.
         UpdateHaltException szHalt = new UpdateHaltException(2812, 
            Collections.EMPTY_LIST);  
         
         try
         {
            MetadataUpdateManager metaUManager = new MetadataUpdateManager();
            metaUManager.openPacketSession ( zfile );
            szHalt.setResults( metaUManager.process ( 0 ));
         }
         catch ( IOException ioe )
         {
            // An I/O failure while opening or processing the packet becomes a 2769 halt whose
            // message embeds the I/O message, with an empty result list.
            szHalt = new UpdateHaltException( 
               CxContext.msgs.generateMsg(
               2769, 6,
               ioe.getMessage() ),
            2769,
            Collections.EMPTY_LIST );
         }
         catch (UpdateHaltException uhe )
         {
            // A halt thrown by the manager is reported as it is, keeping its own code and results.
            szHalt = uhe;
         }
         finally
         {
            // Runs whatever the update does. Even an unchecked exception from the manager yields a
            // response with the default 2812 code before that exception propagates.
            writeResponse( nodeResponse, dHeader, szHalt );
         }

      }
      catch (Exception e)
      {
         // Any other exception, including a failing writeResponse, is passed on to the caller.
         throw new RuntimeException( e );
      }
   }

   /**
    * Writes two elements into nodeResponse in order: the header, then the halt converted to a
    * deployException.
    */
   private final void writeResponse( Node nodeResponse,
                                     deployHeader dHeader,
                                     UpdateHaltException szHalt )
                                     throws IOException
   {
      StringWriter sw = new StringWriter( OUTPUT_BUFLEN );

      // The halt's code must be set on the header before it is written, since the header is
      // serialized as it stands at that moment.
      dHeader.setErrorCode (szHalt.getErrorCode() );
      m_nodeWriter.write( nodeResponse, dHeader, sw, true );

      sw = new StringWriter( OUTPUT_BUFLEN );
      deployException de = szHalt.toXmlDeployException();
      m_nodeWriter.write( nodeResponse, de, sw, false );

      sw.close();
   }
   
   /**
    * Appends error info to DOM node. 
    *
    * @param nodeResponse response node
    * @param name name of artifact
    * @param type type of artifact
    * @param artifactVsn version of artifact 
    * @param code error code
    * @param description description of error
    */
    
   private void appendErrorToResponse ( Node nodeResponse,
                                        String name,
                                        String type,
                                        String artifactVsn,
                                        int code,
                                        String description )
   {
      NodeWriter nw = new NodeWriter();
   
	   
      // Now add a securityError element to the SOAP envelope element
      Node deployResponse = nodeResponse
         .getOwnerDocument()
         .getElementsByTagName("SOAP-ENV:envelope")
         .item(0);
      
      // securityError hangs under the first SOAP-ENV:envelope element of the owning document; it
      // then gets an artifact child carrying name, type and version, followed by code and
      // description.
      Node securityError = nw.createElement(deployResponse, "securityError");
       
      Element artifact = nw.createElement(securityError, "artifact");
      
      artifact.setAttribute("name",    name        );
      artifact.setAttribute("type",    type        );
      artifact.setAttribute("version", artifactVsn );
      securityError.appendChild(artifact);

      nw.createElement(securityError, "code",        
                    Integer.toString(code)  );

      nw.createElement(securityError, "description", 
                    description   );
   
   }
}
