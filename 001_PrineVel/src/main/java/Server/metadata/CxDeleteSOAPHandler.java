package Server.metadata;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.DeployHaltException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.SOAPServices.CxSOAPHandler;
import PrineVel.metadata.client.NodeWriter;
import PrineVel.metadata.client.ReposAPIConstants;

import Server.Engine;
import Server.RepositoryServices.RepositoryEntity;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class that handles SOAP requests for deleting repository artifacts.
 */
public class CxDeleteSOAPHandler extends BaseSOAPHandler implements
		CxSOAPHandler, ReposAPIConstants
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

	private static final String TRACE_SUBSYSTEM = "REPOS_DELETE_HANDLER";

	public CxDeleteSOAPHandler()
	{
		super(TRACE_SUBSYSTEM);
	}

	public void handleSOAPRequest(Node requestNode, Node responseNode, CwSessionContext sessionContext)
	{
		// Need to check for security
		CwAuthService authservice;
		String userName = "";
        try
        {
            authservice = CxContext.getAuthService();
            Engine engine = EngineGlobals.getEngine();
            if (sessionContext != null)
                userName = sessionContext.getUserName();
            // Check to make sure that the current user has permission on the entire server
            authservice.checkAccess(sessionContext, 1, engine.getServerName(), 13);
        }
        catch (CwSecurityException secex)
        {
            // Log security exception.
            CxContext.log.logMsg(secex.getMessage());
            // Build the access denied message and call appendSecurityErrorToResponse.
            String errMsg = CxContext.msgs.generateMsg(81019,
                            6,userName,"Delete","Server",EngineGlobals.getEngine().getServerName()).getMsg();
            appendSecurityErrorToResponse(responseNode, EngineGlobals.getEngine().getServerName(), 
                    "Server",
                    EngineGlobals.getEngine().IgetServerVersion(), 
                    81019, 
                    errMsg);
            // For security specific exceptions, just process them and return
            return;
        }


		Element element = (Element) requestNode;

		//
		// Get the force tag (if it is there...it doesn't have a value)
		//
		NodeList nodeList = element.getElementsByTagName("force");
		boolean forceDelete = false;
		if (nodeList.getLength() > 0)
		{
			forceDelete = true;
		}

		//
		// Get the deep tag (Should deep delete this artifact?)
		//
		nodeList = element.getElementsByTagName("deep");
		boolean deepDelete = false;
		if (nodeList.getLength() > 0)
		{
			deepDelete = true;
		}

		//
		// Get the dropRepos tag, if any. Should we completely
		// erase the entire repository?
		//
		nodeList = element.getElementsByTagName("dropRepos");
		boolean dropRepos = false;
		if (nodeList.getLength() > 0)
		{
			dropRepos = true;
		}

		NodeList artifacts = element.getElementsByTagName("artifact");

		//
		// Drop the whole repository only if asked to and no artifacts are
		// listed; otherwise delete the listed artifacts.
		//
		if (artifacts.getLength() == 0 && dropRepos == true)
		{
			try
			{
				dropRepository();
			}
			catch (RepositoryException rex)
			{
				// Errors from dropping the repository are reported with the artifact name
				// "EmptyRepos".
				appendErrorToResponse(responseNode, "EmptyRepos", "None", "None",
						rex.getExceptionObject().getMsgNumber(), rex.toString());
				return;
			}
		}
		else
		{
			try
			{
				CxReposDeleteUtil deleteUtil = new CxReposDeleteUtil();

				deleteUtil.delete(artifacts, forceDelete, deepDelete);
			}
			catch (DeployHaltException dhex)
			{
				trace(5, dhex.getMessage());
				CxContext.log.logMsg(dhex.getMessage());
				appendErrorToResponse(responseNode, "Server", getOperation(), "0",
						dhex.getErrorCode(), dhex.getMessage());
				return;
			}
			catch (Exception e)
			{                      
				trace(5, e.toString());
                CxContext.log.logMsg(e.toString()); 
				appendErrorToResponse(responseNode, "Server", getOperation(), "0",
						2806, e.toString());
				return;
			}
		}
	}

	/*
	 * This method will erase the repository.
	 *
	 */
	private void dropRepository() throws RepositoryException
	{
		// Create dummy instance
		new RepositoryEntity();
		try
		{
			// Call static method to drop the repository
			RepositoryEntity.deleteRepository();
		}
		catch (RepositoryException rex)
		{
			throw rex;
		}
	}

	/**
	 * @return the module name for this handler
	 */
	public String getModule()
	{
		return "delete";
	}

	/**
	 * @return the operation name for this handler
	 */
	public String getOperation()
	{
		return "delete";
	}

	/**
	 * @return the suboperation name for this handler
	 */
	public String getSubOperation()
	{
		return null;
	}

	// Error message node in the following format:
	//  <error>
	//    <artifact name="name" type="type" version="version"/>
	//    <code>error code</code>
	//    <description>error text</description>
	//  </error>
	private void appendErrorToResponse(Node responseNode, String artname, String arttype, String artver, int errcode, String text)
	{
		// Create contents in the DOM for the error response
		NodeWriter cwnw = new NodeWriter();

		Node errornode = cwnw.createElement(responseNode.getOwnerDocument().getElementsByTagName("SOAP-ENV:envelope").item(0), "error");


		Element arttxt = cwnw.createElement(errornode, "artifact");
		arttxt.setAttribute("name", artname);
		arttxt.setAttribute("type", arttype);
		arttxt.setAttribute("version", artver);

		errornode.appendChild(arttxt);

		cwnw.createElement(errornode, "code", Integer.toString(errcode));

		cwnw.createElement(errornode, "description", text);

		return;
	}

    private void appendSecurityErrorToResponse(Node responseNode, String artname, String arttype, String artver, int errcode, String text)
    {
        // Create contents in the DOM for the error response
        NodeWriter cwnw = new NodeWriter();

        Node errornode = cwnw.createElement(responseNode.getOwnerDocument().getElementsByTagName("SOAP-ENV:envelope").item(0), "securityError");


        Element arttxt = cwnw.createElement(errornode, "artifact");
        arttxt.setAttribute("name", artname);
        arttxt.setAttribute("type", arttype);
        arttxt.setAttribute("version", artver);

        errornode.appendChild(arttxt);

        cwnw.createElement(errornode, "code", Integer.toString(errcode));

        cwnw.createElement(errornode, "description", text);

        return;
    }

}
