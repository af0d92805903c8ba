/*
 * Serves one client's repository session over CORBA: most calls build or look up a repository
 * entity, wrap it in an Idl servant, register it with OrbObjActivator, narrow the reference to its
 * IDL interface and record it in IdlCache under the session context. Most create, save and delete
 * calls then run notifyObjectChanged, which pushes an IobjectUpdateDef to the callbacks in a
 * static list shared by all sessions. Deletes mostly check access, remove the entity, then drop it
 * from the admin service. Repository exceptions are turned into ICxServerError or
 * ICwServerException, mostly keeping their message number.
 */
package Server.RepositoryServices;

import Collaboration.CollaborationGroup;

import Connector.ControllerEndConfig;

import PrineVel.Base64;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.EncryptionException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.ResourceManagement.ResourceAllocationInfo;
import PrineVel.ResourceManagement.ResourceInfo;
import PrineVel.Scheduling.IdlPersistentScheduler;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.DomainStateManager;
import PrineVel.XMLServices.RuntimeEntities.CwDBConnectionCache;
import PrineVel.XMLServices.RuntimeEntities.CwDBConnectionCacheQuery;
import PrineVel.ZipIO;

import PrideTia.CollabAndDescription;
import PrideTia.CollabAndPortForSpec;
import PrideTia.CollabId;
import PrideTia.CollaborationDetailedDescription;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IDependencyGeneration;
import PrideTia.IDependencyGenerationHelper;
import PrideTia.IPersistentScheduler;
import PrideTia.IReposBenchmark;
import PrideTia.IReposBenchmarkHelper;
import PrideTia.IReposBlob;
import PrideTia.IReposBlobHelper;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposBusObjSpecEnum;
import PrideTia.IReposBusObjSpecEnumHelper;
import PrideTia.IReposBusObjSpecHelper;
import PrideTia.IReposCollTemplateEnum;
import PrideTia.IReposCollTemplateEnumHelper;
import PrideTia.IReposCollabEnum;
import PrideTia.IReposCollabEnumHelper;
import PrideTia.IReposCollaboration;
import PrideTia.IReposCollaborationHelper;
import PrideTia.IReposCollaborationPOATie;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposCollaborationTemplateHelper;
import PrideTia.IReposConnector;
import PrideTia.IReposConnectorEnum;
import PrideTia.IReposConnectorEnumHelper;
import PrideTia.IReposConnectorHelper;
import PrideTia.IReposMercatorMapDefinition;
import PrideTia.IReposMercatorMapDefinitionHelper;
import PrideTia.IReposNativeMapDefinition;
import PrideTia.IReposNativeMapDefinitionHelper;
import PrideTia.IReposProject;
import PrideTia.IReposProjectHelper;
import PrideTia.IReposProjectsEnum;
import PrideTia.IReposProjectsEnumHelper;
import PrideTia.IReposRelationshipDefinition;
import PrideTia.IReposRelationshipDefinitionGlobalDefaults;
import PrideTia.IReposRelationshipDefinitionGlobalDefaultsHelper;
import PrideTia.IReposRelationshipDefinitionHelper;
import PrideTia.IReposResource;
import PrideTia.IReposResourceHelper;
import PrideTia.IReposSessionPOA;
import PrideTia.IReposStringEnum;
import PrideTia.IResource;
import PrideTia.IResourcePoolAllocation;
import PrideTia.IStringEnumeration;
import PrideTia.IStringEnumerationHelper;
import PrideTia.IobjectUpdateCallback;
import PrideTia.IobjectUpdateDef;
import PrideTia.MercatorMapInstanceAttributes;
import PrideTia.NativeMapId;
import PrideTia.NativeMapInstanceAttributes;
import PrideTia.NativeMapWithState;
import PrideTia.RelationshipDefinitionId;
import PrideTia.RelationshipDefinitionInstanceAttributes;
import PrideTia.VersionRelatedInformation;

import Model.ModelElement;

import Server.Engine;
import Server.IdlStringEnumeration;
import Server.InterchangeServerMain;
import Server.OrbObjActivator;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;
import Server.SubmissionServices.SubmissionManager;

import com.ibm.btools.entity.Collaboration.Collaboration_2;
import com.ibm.btools.orion.XmlSerializer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.xml.sax.SAXException;

/**
 * One instance exists per client session. Its own state is the session context, the last
 * subscribed client id and an XML serializer. The list of update subscribers is static, so every
 * instance in the process reads and changes the same list.
 */
public class ReposSession extends IReposSessionPOA implements CwSecurable {

    /**
     * Constructors for ReposSession.
     */
    public ReposSession(CwSessionContext sessionCxt){
        // The stored context is later passed to IdlCache.addToCleanup, to access checks and to the
        // Idl wrappers. A null context would reach all of those unchanged.
        mySessionContext = sessionCxt;
    }

	/**
	 * Only the session context is kept; arg1 and arg2 are not stored or read. Nothing in the body
	 * throws the declared ICxServerError.
	 */
	public ReposSession(String arg1, String arg2, CwSessionContext sessionCxt)
	                throws ICxServerError
    {
        this.mySessionContext = sessionCxt;
    }



    //
    // update notification
    //
    private class UpdateRequestor
    {
        /**
         * Client id given at subscription. notifyObjectChanged skips entries whose id is null, and
         * entries whose id equals the sending session's clientID.
         */
        public String m_ID;
        /**
         * Remote callback that receives each IobjectUpdateDef. IunSubscribeUpdate matches entries
         * by this reference through _is_equivalent.
         */
        public IobjectUpdateCallback m_CB;
        UpdateRequestor(String id, IobjectUpdateCallback cb)    {
            m_ID = id;
            m_CB = cb;
        }
    }

    /**
     * Static, so a client that subscribed through one session hears about changes made through any
     * other session in the same process. Both IunSubscribeUpdate and notifyObjectChanged lock this
     * vector while they walk it. Vector's own methods lock the same object, so IsubscribeUpdate
     * also waits while a notification round is running.
     */
    private static Vector s_updateRequestors = new Vector();    // list of update requestors
    /**
     * Set by IsubscribeUpdate on this session. While it stays null, changes made through this
     * session are sent to every subscriber that has an id, including this client's own callback.
     */
    public String clientID = null;


    /**
     * Duplicates are not checked. Subscribing twice with the same callback adds two entries, and
     * that client then gets two notifications per change until it unsubscribes, which removes
     * both.
     */
    public final void IsubscribeUpdate(String id, IobjectUpdateCallback cb)
    {
        clientID = id;
        s_updateRequestors.add(new UpdateRequestor(id, cb));
    }


    /**
     * Removes every entry whose callback is equivalent to cb, so duplicate subscriptions all go at
     * once. A null cb matches nothing and leaves the list unchanged.
     */
    public final void IunSubscribeUpdate(IobjectUpdateCallback cb)
    {
        // the list holds requestors, so look up the ones using this callback
        synchronized (s_updateRequestors)
        {
            // The walk goes from the end towards the start, so removing index c only shifts
            // entries that have already been checked.
            for (int c = s_updateRequestors.size() - 1; c >= 0; c--)
            {
                UpdateRequestor req = (UpdateRequestor)s_updateRequestors.get(c);
                if (cb != null && req.m_CB != null && req.m_CB._is_equivalent(cb))
                    s_updateRequestors.remove(c);
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, and each callback is a remote call made while the
     * list is locked. A slow subscriber therefore delays the operation that triggered the
     * notification, and it also delays other sessions' notifications and subscriptions.
     */
    public void notifyObjectChanged(long action, long objectType, String name)
    {
        synchronized (s_updateRequestors)
        {
                   // update the observing clients
        int nRequestors = s_updateRequestors.size();
        // nRequestors is read once, and each removal lowers both it and c. Example with entries A,
        // B and C where B's callback throws: at c=1, B is removed, c drops to 0 and nRequestors to
        // 2. The loop then increments c to 1, where C now sits, so C is still notified.
        for(int c=0;c<nRequestors;c++)
        {
            UpdateRequestor cb = (UpdateRequestor)s_updateRequestors.get(c);
            // Entries with no id are never notified, but they stay in the list.
            if(cb.m_ID == null)
                continue;
            try
            {
                // Only the session that made the change is compared here. Another subscriber that
                // happens to use the same id as this session's client is skipped too.
                if(clientID != null && clientID.compareTo(cb.m_ID) == 0)
                {
                    // the sender does not get notified
                    continue;
                }

                String ICid = clientID;               // may be null
                String ICS = InterchangeServerMain.getServerName();
                String objName = name;

                // CORBA string fields cannot be marshalled as null, so every null is sent as an
                // empty string.
                if(ICid == null)
                    ICid = "";
                if(ICS == null)
                    ICS = "";
                if(objName == null)
                    objName = "";

                IobjectUpdateDef upd = new IobjectUpdateDef();
                upd.senderID = ICid;
                upd.icsName = ICS;
                // The long arguments are narrowed to the int fields of the IDL struct. The callers
                // in this class pass only small constants.
                upd.action = (int)action;
                upd.objectType = (int)objectType;
                upd.objectName = objName;
                // If this remote call throws anything, including a CORBA system exception from a
                // vanished client, the catch below drops that subscriber from the shared list.
                cb.m_CB.InotifyCallback(upd);
            }
            catch(Throwable t)
            {
                // observer has gone away
                s_updateRequestors.remove(cb);
                // The index is stepped back to balance removing the current element. See the loop
                // comment for a worked case.
                --c;
                --nRequestors;

            }

        }
        }
    }

    //
    // end update notification
    //

    public void IsaveBO(IReposBusObjSpec bo) throws ICxServerError
    {
        // If Isave throws, the exception propagates before the notification, so subscribers hear
        // only about saves that finished. The other save and compile methods below follow the same
        // order.
        bo.Isave();

        // Action 1 follows every save and compile in this class. Object type 12 is the value this
        // class also passes when it creates or deletes business object specs.
        notifyObjectChanged(1L, 12L, bo.Iname());
    }

    public void IsaveCollab(IReposCollaboration collab) throws ICwServerException
    {
        collab.Isave();

        // Collaborations use object type 1 in their create, save and delete notifications here.
        notifyObjectChanged(1L, 1L, collab.Iname());
    }

    public void IsaveConn(IReposConnector conn) throws ICxServerError
    {
        conn.Isave();

        // Connectors use object type 4 in their create, save and delete notifications here.
        notifyObjectChanged(1L, 4L, conn.Iname());
    }


    public void IsaveMap(IReposNativeMapDefinition map) throws ICwServerException
    {
        map.Isave();

        // Native maps use object type 6. The name sent is the map's name only, without its
        // version.
        notifyObjectChanged(1L, 6L, map.IgetName());
    }


    public void IsaveMapProperties (IReposNativeMapDefinition map) throws ICwServerException
    {
        // Saving only the properties still tells subscribers that the whole map was saved, with
        // the same action and type as IsaveMap.
        map.IsaveProperties();

        notifyObjectChanged(1L, 6L, map.IgetName());
    }


    public void IsavePrj(IReposProject prj) throws ICwServerException
    {
        // Projects use object type 11 here.
        prj.Isave();

        notifyObjectChanged(1L, 11L, prj.IgetName());
    }

    public void IsaveRel(IReposRelationshipDefinition rel, boolean arg2) throws ICxServerError
    {
        // arg2 is passed through to the relationship definition's own save unchanged.
        rel.Isave(arg2);

        notifyObjectChanged(1L, 7L, rel.IgetName());
    }

    public void IsaveTemplate(IReposCollaborationTemplate templ) throws ICwServerException
    {
        // Collaboration templates use object type 10 here.
        templ.Isave();

        notifyObjectChanged(1L, 10L, templ.Iname());
    }

    public IStringEnumeration IcompileTemplate(IReposCollaborationTemplate templ) throws ICwServerException
    {
        // Compiling is announced to subscribers as a save (action 1). The enumeration returned by
        // Icompile goes back to the caller only after the notification.
        IStringEnumeration retVal = templ.Icompile();

        notifyObjectChanged(1L, 10L, templ.Iname());

        return retVal;
    }

    public IStringEnumeration IcompileMap(IReposNativeMapDefinition map) throws ICwServerException
    {
        // Same pattern as IcompileTemplate: compile, announce as a save of type 6, then return the
        // compiler output.
        IStringEnumeration retVal = map.Icompile();

        notifyObjectChanged(1L, 6L, map.IgetName());

        return retVal;
    }

    public void InotifyDropRepository()
    {
        // The only use of action 3 and object type 15 in this class. The name is empty because no
        // single object is named.
        notifyObjectChanged(3L, 15L, "");
    }

    /**
     * Open a session with repository.
     */
    public final void Iopen(String vendor, String masterName) throws ICxServerError{
        // Accepts any vendor and master name and does nothing, so no state depends on this having
        // been called.
        return;
    }

    /**
     * Create a user with the given password and authorization info
     */
    public final void IcreateUser(String username, String password)
            throws SystemException, ICxServerError {
        // The user name is the record's key and the password its value. The third argument is
        // passed through as given.
        ReposSysInfo sys = new ReposSysInfo(username, password, "system info");
        try {
            // After the write, the record's value is compared with the password that was given. A
            // mismatch is reported as message 82, the same error used for password failures in
            // IchangePassword.
            sys.write();
            // the stored value must match the given password
            if (!password.equals(sys.getValue())) {
                throw new ICxServerError((CxContext.msgs.generateMsg(82, 6)).getMsg(), 82);
            }
        }
        catch (RepositoryException err) {
            // Repository failures keep their catalogue message number on the way to the client.
            throw new ICxServerError(err.getMessage(), err.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Delete a user
     */
    public final void IdeleteUser(String username)
            throws SystemException, ICxServerError {
        ReposSysInfo sys = new ReposSysInfo();
        try
        {
            // retrieve returns the stored record and delete removes it. An unknown user name
            // surfaces as a RepositoryException and is passed on with its number.
            sys.retrieve(username).delete();
        } catch (RepositoryException err) {
            throw new ICxServerError(err.getMessage(), err.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Change a user password
     */
    public final void IchangePassword(String username, String oldPassword, String newPassword)
            throws SystemException, ICxServerError {
        try
        {
            // The same helper is used first to look up the install key and then to load the user's
            // record.
            ReposSysInfo sys = new ReposSysInfo();
            // see if we have password encryption enabled
            String decryptKey = null;

            // try to look up the password key
            try {
                // The value of the DB_INSTALL_ID record is the key for decrypting and encrypting
                // passwords. If that lookup throws, decryptKey stays null and the stored password
                // is compared as plain text.
                decryptKey = sys.retrieve(DB_INSTALL_ID).getValue();
            }
            catch (RepositoryException ex1) {
                // no key found, so no password encryption turned on
            }

            // get password from db
            sys = sys.retrieve(username);
            // This is the stored form, which is encrypted when an install key exists.
            String curPassword = sys.getValue();

            // if password encrypt setting is turned on
            // then need to decrypt the password
            CxEncryptJavaInterface enc = new CxEncryptJavaInterface();
            // Decryption runs only when a key was found. A decryption failure is reported with the
            // same message 82 as a wrong old password, so the client cannot tell the two apart.
            if (decryptKey != null) {
                try {
                    curPassword = enc.decrypt(curPassword, decryptKey);
                }
                catch (EncryptionException ere) {
                    throw new ICxServerError((CxContext.msgs.generateMsg(82, 6)).getMsg(), 82);
                }
            }

            // check if the old passwords match
            if (!oldPassword.equals(curPassword)) {
                // The old password must equal the stored one, after decryption if a key was found,
                // before anything is written.
                throw new ICxServerError((CxContext.msgs.generateMsg(82, 6)).getMsg(), 82);
            }

            // encrypt the new password with the install key
            try {
                // The new value is stored in the same form as the old one: encrypted with the
                // install key when it exists, otherwise as given.
                newPassword = (decryptKey != null) ? enc.encrypt(newPassword, decryptKey) : newPassword;
            }
            catch (EncryptionException ere) {
                throw new ICxServerError((CxContext.msgs.generateMsg(82, 6)).getMsg(), 82);
            }
            // sys still refers to the user's record loaded above, so this write replaces that
            // user's password.
            sys.setValue(newPassword);
            sys.write();
        }
        catch (RepositoryException err) {
            throw new ICxServerError(err.getMessage(), err.getExceptionObject().getMsgNumber());
        }
    }


    /**
     * Close session with repository.
     */
    public final void Iclose(){
        // Nothing to do.
        return;
    }

    public final void ICreateRepository() throws ICxServerError {
        try {
            // Delegates to the static RepositoryEntity operation and keeps the failure's message
            // number. No update notification is sent here; InotifyDropRepository is a separate
            // call.
            RepositoryEntity.createRepository();
        } catch (RepositoryException e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }


    public final void IDeleteRepository() throws ICxServerError {
        try {
            RepositoryEntity.deleteRepository();
        } catch (RepositoryException e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }


    /**
     * Reads the version record stored under the fixed name "Master". IgetRelatedMapNames uses this
     * result as the version when it looks up a base map.
     */
    public final String IgetRepositoryVersion() throws ICxServerError {
       try {
           ReposVersion reposVersion = new ReposVersion();
           reposVersion = reposVersion.retrieve("Master");
           
           String ver = reposVersion.getEntityVersion().toString();
           
           // A null version string is returned as an empty string, because CORBA cannot return a
           // null string.
           if (ver != null)
           		return ver;
           else	
           		return "";
       } catch (InterchangeExceptions e) {
           throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
       }
    }

    /**
     * Create new collaboration template
     */
    public final IReposCollaborationTemplate IcreateCollaborationTemplate(String name) throws ICxServerError
    {
        try {
            // The template is only built in memory here; it reaches the repository when the client
            // saves it through IsaveTemplate.
            ReposCollaborationTemplate repos = new ReposCollaborationTemplate(name);
            // The servant is registered with the ORB, then the reference is narrowed to the
            // template interface and added to the session's cleanup list, so it is released with
            // the session.
            IReposCollaborationTemplate ret = IReposCollaborationTemplateHelper.narrow(OrbObjActivator.registerObject(new IdlReposCollaborationTemplate(repos, mySessionContext)));
            IdlCache.addToCleanup(mySessionContext, ret);
            // Action 0 is sent when an object is created, even before it is saved. The save later
            // sends action 1.
            notifyObjectChanged(0L, 10L, name);
            return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Retrieve collaboration template by name
     */
	public final IReposCollaborationTemplate IgetCollaborationTemplate(String name)
	                   throws ICwServerException, ICwServerNullException {
        // Declared outside the try block so that the catch can use its message helper to build the
        // not-found text.
        ReposCollaborationTemplate repos = new ReposCollaborationTemplate();
        try {
            IReposCollaborationTemplate ret = IReposCollaborationTemplateHelper.narrow(OrbObjActivator.registerObject(new IdlReposCollaborationTemplate(repos.retrieve(name), mySessionContext)));
            IdlCache.addToCleanup(mySessionContext, ret);
            return ret;
        }
        catch (CorbaActiveObjException e) {
            // Activation failures are given message number 0, so the original number is not kept.
            throw new ICwServerException(e.getMessage(), 0, 4, 0);
        } catch (InterchangeExceptions e) {
            int msgNum = e.getExceptionObject().getMsgNumber();

            // entity not in repository
            if (msgNum == 2222) {
                // The repository's not-found code is replaced by message 2102, which names the
                // entity kind and the requested name, so the client sees which template was
                // missing.
                String errMsg = repos.msg.generateMsg(2102,
                            6,
                            "",
                            "collaboration template",
                            name).getMsg();

                throw new ICwServerException(errMsg, 2102, 10, 0);
            }

            throw new ICwServerException(e.getMessage(), msgNum, 4, 0);
        } catch (Exception e) {
            // Any other failure, including unchecked exceptions, becomes an ICwServerNullException
            // with catalogue message 40 and no message number.
            throw new ICwServerNullException((CxContext.msgs.generateMsg(40, 2)).getMsg(), 0, 12, 0);
        }
    }

    public final void IdeleteCollaborationTemplateClmOption(String name, boolean clmOption) throws ICxServerError
    {
        try {
            // The access check runs before any retrieval or deletion. When it fails, nothing is
            // removed.
            CxContext.getAuthService().checkAccess(mySessionContext, 2, name, 3);
            ReposCollaborationTemplate repos = new ReposCollaborationTemplate();
            repos = repos.retrieve(name);
            // clmOption is passed to the template's own delete; IdeleteCollaborationTemplate
            // always passes true.
            repos.delete(clmOption);
            // The admin service entry is removed only after the repository delete has succeeded.
            CxContext.getAdminService().deleteObject(2, name);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
        // Placed after the try block, so the delete notification goes out only when every step
        // above succeeded.
        notifyObjectChanged(2L, 10L, name);
    }

    /**
     * Delete a collaboration template
     */
    public final void IdeleteCollaborationTemplate(String name)
            throws ICxServerError {
        IdeleteCollaborationTemplateClmOption(name, true);
    }

    public final IReposCollTemplateEnum IgetAllCollaborationTemplates() throws ICxServerError {
        // Same as IgetCollaborationTemplates with full retrieval.
        return IgetCollaborationTemplates(true);
    }

    public final IReposCollTemplateEnum IgetCollaborationTemplates(boolean retrieveFully) throws ICxServerError
    {
        try {
            ReposCollaborationTemplate repos = new ReposCollaborationTemplate();
            // Each entity is wrapped, registered and cached one by one, then the list is wrapped
            // in an enumeration servant that is cached too. All elements are activated up front,
            // even ones the client never reads.
            Enumeration collEnum = repos._retrieve(retrieveFully);
            CxVector ret = new CxVector();
            while (collEnum.hasMoreElements()) {
                IReposCollaborationTemplate tmp = IReposCollaborationTemplateHelper.narrow(OrbObjActivator.registerObject(new IdlReposCollaborationTemplate((ReposCollaborationTemplate) collEnum.nextElement(), mySessionContext)));
                ret.addElement(tmp);
                IdlCache.addToCleanup(mySessionContext, tmp);
            }
            IReposCollTemplateEnum e = IReposCollTemplateEnumHelper.narrow(OrbObjActivator.registerObject(new IdlReposCollTemplateEnum(ret.elements())));
            IdlCache.addToCleanup(mySessionContext, e);
            return e;
        } catch (CorbaActiveObjException e1) {
            // Activation failures carry message number 0; repository failures keep theirs in the
            // next catch.
            throw new ICxServerError(e1.getMessage(), 0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * This method returns name/description
     * info for every Collaboration Template in the repository
     */
    public CollabAndDescription[] IgetCollaborationTemplateInfo()
        throws ICxServerError
    {
        CollabAndDescription[] result;

        try
        {
            ReposCollaborationTemplate reposColTempl = new ReposCollaborationTemplate();

            // Returns one row per template. This method reads column 0 (name) and column 3
            // (description) of each row.
            CxVector vector = reposColTempl.getAllNames();

            int numElements = vector.size();
            CxVector TmpVector = new CxVector();

            for (int i = 0; i < numElements; i++)
            {
                CxVector rowVector = (CxVector)vector.elementAt(i);

                // Get Name:

                String name = (String)rowVector.elementAt(0);

                // Get Description:

                String descr = (String)rowVector.elementAt(3);

                // Nulls become empty strings, because the CORBA struct fields cannot hold null.
                if (name == null)
                    name = "";

                if (descr == null)
                    descr = "";

                TmpVector.addElement(new CollabAndDescription(name, descr));
            }

            // The array has exactly one entry per row, so an empty repository gives an empty array
            // rather than null.
            result = new CollabAndDescription[TmpVector.size()];

            TmpVector.copyInto(result);
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }

        return result;
    }
    /**
     * This method returns name/description
     * info for template passed in as parameter
     */
    public CollabAndDescription IgetTemplateInfo(String templName)
        throws ICwServerException
    {

        try
        {
            ReposCollaborationTemplate reposColTemp = new ReposCollaborationTemplate();

            // getInfo returns null when the template is not found. The null case skips the block
            // below and reaches the final throw, which names the template.
            CxVector rowVector = reposColTemp.getInfo(templName);

            if(rowVector != null){
                // Here the description sits in column 1 of the row, unlike the column 3 read from
                // getAllNames rows.
                String name = (String)rowVector.elementAt(0);
                String descr = (String)rowVector.elementAt(1);

                if (name == null)
                    name = "";

                if (descr == null)
                    descr = "";

                return new CollabAndDescription(name, descr);

             }

        }
        catch (InterchangeExceptions e)
        {
                throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 3, 0);
        } catch (Throwable t) {
            // Any other throwable, such as a cast failure on an unexpected row, is reported
            // through its toString text with message number 0.
            throw new ICwServerException(t.toString(), 0, 3, 0);
        }

        throw new ICwServerException("Collaboration Template " + templName + " doesn't exist" , 0, 11, 0);
    }

     /**
     * Create collaboration from its XML description
     */
    public final void IcreateCollaboration2(String collElement) throws ICxServerError
    {
	        // Builds a new collaboration from XML text. No update notification is sent, unlike
	        // IcreateCollaboration.
	        ReposCollaboration collab = null;
		Collaboration_2 xmlcoll;
		
        // repository input stream.
        InputStream reposInputStream = null;
        try {
		    
           // create Collaboration object
            collab = new ReposCollaboration();  	// always create a new object 
            xmlcoll = new Collaboration_2(); 
            // The text is encoded as UTF-8 before parsing. An encoding or parse failure falls into
            // the generic catch and is reported with number -1.
            reposInputStream = new ByteArrayInputStream(collElement.getBytes("UTF8"));
            
            // m_xs belongs to this session instance, so concurrent calls on the same session share
            // one serializer.
            m_xs.deserialize(reposInputStream, xmlcoll);
    		// The parsed XML object fills the repository entity, which is then written in one
    		// step.
    		collab.initFromXml(xmlcoll);

            collab.write();
          
        } catch (InterchangeExceptions ex) {
	        throw new ICxServerError(ex.getMessage(),
									 ex.getExceptionObject().getMsgNumber());	
		} catch (Exception e) {
	        throw new ICxServerError(e.getMessage(), -1);	
		}	
    }

     /**
     * Create collaboration
     */
    public final IReposCollaboration IcreateCollaboration(String name, String templateName) throws ICxServerError
    {
        try {
             ReposCollaborationTemplate repTemplate = new ReposCollaborationTemplate();
             // The named template must already exist; if it does not, its retrieval failure is
             // reported with the repository's message number.
             repTemplate = repTemplate.retrieve(templateName);
             ReposCollaboration collab = new ReposCollaboration(repTemplate, name);
             // The wrapper gets the session context before registration, so it is already set when
             // the client first calls it through the reference.
             IdlReposCollaboration idlcollab = new IdlReposCollaboration(collab);
             idlcollab.setSessionContext(mySessionContext);
             // Collaborations are exposed through a POA tie around the wrapper, unlike templates
             // and connectors, which register their servant directly.
             IReposCollaboration ret = IReposCollaborationHelper.narrow(OrbObjActivator.registerObject(new IReposCollaborationPOATie(idlcollab)));
             IdlCache.addToCleanup(mySessionContext, ret);
             notifyObjectChanged(0L, 1L, name);
             return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), 0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Retrieve collaboration by name
     */
    public final IReposCollaboration IgetCollaboration(String name) throws ICxServerError
    {
        try {
            ReposCollaboration repos = new ReposCollaboration();
            // Retrieval happens before any CORBA activation, so an unknown name is reported
            // without registering anything.
            IdlReposCollaboration idlcollab = new IdlReposCollaboration(repos.retrieve(name));
            idlcollab.setSessionContext(mySessionContext);
            IReposCollaboration ret = IReposCollaborationHelper.narrow(OrbObjActivator.registerObject(new IReposCollaborationPOATie(idlcollab)));
            IdlCache.addToCleanup(mySessionContext, ret);
            return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), 0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }


    /**
     * Delete a collaboration
     */
    public final void IdeleteCollaboration(String name)
                        throws ICxServerError
    {
        try {
            // The delete is refused before any lookup if the session lacks access for this
            // collaboration.
            CxContext.getAuthService().checkAccess(mySessionContext, 3, name, 3);

            ReposCollaboration repos = new ReposCollaboration();
            repos = repos.retrieve(name);
            // A collaboration in state 1 or 2 cannot be deleted, and one in recovery gets a
            // separate message.
            if (repos.inState(2) || repos.inState(1))
            {
                throw new RepositoryException(CxContext.msgs.generateMsg(2162, 6, name));
            } else if (repos.isInRecoveryState()) {
                throw new RepositoryException(CxContext.msgs.generateMsg(2251, 6, name));
            }

            // see if any of the events are in the failed or work state for delete
            String where = " AND ( s.stateOwnerName = \'" + quoteLiteral(name) + "\'";
            // The filter starts with AND so that the event manager can append it to its own query.
            // Every name is escaped with quoteLiteral because it sits inside a quoted SQL literal.
            String modCollabName = "";

            // Other members of the collaboration's group are added to the filter with OR, so their
            // events count as well. A member with the same name in any case is skipped, so the
            // collaboration is not listed twice.
            Enumeration en = CollaborationGroup.memberNames(name);
            while (en.hasMoreElements()) {
                modCollabName = en.nextElement().toString();
                if (modCollabName.equalsIgnoreCase(name)) {
                    continue;
                }
                where += " OR s.stateOwnerName = \'" + quoteLiteral(modCollabName) + "\'";

                // a running member collaboration blocks the delete
                ReposCollaboration modcollab = new ReposCollaboration();
                modcollab = modcollab.retrieve(modCollabName);
                // A member in state 1 or 2 blocks the delete, but the message names the
                // collaboration being deleted, not the member.
                if (modcollab.inState(2) ||
                    modcollab.inState(1)) {
                    throw new RepositoryException(CxContext.msgs.generateMsg(2162, 6, name));
                }
            }
            where += " )";

            // The event submission manager is found by this registry name and cast. Both event
            // counts below use the same filter.
            SubmissionManager manager = (SubmissionManager)(EngineGlobals.getEngine().getInterchangeObject("EVENT SUBMISSION MANAGER"));

            // Any failed event owned by the collaboration or its group members blocks the delete
            // with message 2221.
            int failedCount = manager.queryNumFailedEvents(where,0);
            if (failedCount > 0) {
                throw new RepositoryException(CxContext.msgs.generateMsg(2221, 6, name));
            }

            //Before deleting the process, check for work items
            int workcount = manager.queryNumEvents(where, 11);
            if (workcount > 0) {
                throw new RepositoryException(CxContext.msgs.generateMsg(2255, 6, name));
            }

            // The repository delete runs only after all state and event checks have passed. The
            // admin service entry is removed afterwards.
            repos.delete();
            CxContext.getAdminService().deleteObject(3, name);
        }
        catch(CwSecurityException e){
            // Access failures are reported with message number 0, not the security exception's own
            // number.
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
		notifyObjectChanged(2L, 1L, name);
    }

    /**
     * Doubles single quotes so the value can stand inside an SQL string literal.
     */
    private static String quoteLiteral(String value) {
        // A null value becomes an empty string, so the caller's literal reads as two quotes.
        if (value == null) {
            return "";
        }
        // Eight spare characters leave room for a few doubled quotes before the buffer has to
        // grow.
        StringBuffer sb = new StringBuffer(value.length() + 8);
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            // Each single quote is written twice. Example: Ord'Flow becomes Ord''Flow, which SQL
            // reads back as Ord'Flow inside a quoted literal.
            if (ch == '\'') {
                sb.append('\'');
            }
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * Retrieve all collaborations
     */
    public final IReposCollabEnum IgetAllCollaborations() throws ICxServerError {
        try {
            ReposCollaboration repos = new ReposCollaboration();
            // Every stored collaboration is wrapped in a tie and registered, then the list is
            // wrapped in an enumeration servant. Each reference is added to the session's cleanup
            // list.
            Enumeration collEnum = repos.retrieve();
            CxVector ret = new CxVector();
            while (collEnum.hasMoreElements()) {
                IdlReposCollaboration idlcoll = new IdlReposCollaboration((ReposCollaboration) collEnum.nextElement());
                IReposCollaboration tmp = IReposCollaborationHelper.narrow(OrbObjActivator.registerObject((new IReposCollaborationPOATie(idlcoll))));
                ret.addElement(tmp);
                IdlCache.addToCleanup(mySessionContext, tmp);
            }
            IReposCollabEnum e = IReposCollabEnumHelper.narrow(OrbObjActivator.registerObject(new IdlReposCollabEnum(ret.elements())));
            IdlCache.addToCleanup(mySessionContext, e);
            return e;
        } catch (CorbaActiveObjException e1) {
            throw new ICxServerError(e1.getMessage(), 0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Create empty business object
     */
	public final IReposBusObjSpec IcreateEmptyBusObjSpec(String name)
                          throws ICxServerError {
		// The name CwSimpleDataType is rejected in any letter case with message 2190, before
		// anything is created.
		if ((name.equalsIgnoreCase("CwSimpleDataType"))) {
			String messageText = CxContext.msgs.generateMsg(2190, 6, name).getMsg();
			throw new ICxServerError(messageText, 2190);
		}

        try {
            ReposBusObjSpecification repos = new ReposBusObjSpecification(name);
            // The context is given both to the constructor and through the setter before
            // registration.
            IdlReposBusObjSpec busDef = new IdlReposBusObjSpec(repos, mySessionContext);
            busDef.setSessionContext(mySessionContext);
            IReposBusObjSpec idlObj = IReposBusObjSpecHelper.narrow(OrbObjActivator.registerObject(busDef));
            IdlCache.addToCleanup(mySessionContext, idlObj);
            // Creation is announced with action 0 and type 12 before the spec is ever saved.
            notifyObjectChanged(0L, 12L, name);
            return idlObj;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    public final void IaddBusObjSpec(IReposBusObjSpec busDef)
                      throws ICxServerError {
        IdlReposBusObjSpec b = null;
        try {
            ReposBusObjSpecification repos = new ReposBusObjSpecification();
            // Maps the client's reference back to the local servant. This works only for a servant
            // active in this process's root POA; otherwise one of the POA exceptions below is
            // reported with number 0.
            b = (IdlReposBusObjSpec) CxCorbaConfig.getRootPOA().reference_to_servant(busDef);
            // A successful retrieve means a spec with this name is already stored, so the method
            // rejects the add.
            repos = repos.retrieve(b.getReposBusObjSpecification().getEntityName());

            String message = new String("busobjspec " +
        		b.getReposBusObjSpecification().getEntityName() +
        		"already exists");
        	throw new ICxServerError(message, 0);
        }
        catch (ObjectNotActive ex1){
        	throw new ICxServerError(ex1.getMessage(), 0);
        }
        catch (WrongAdapter ex2){
        	throw new ICxServerError(ex2.getMessage(), 0);
        }
        catch (WrongPolicy ex3){
        	throw new ICxServerError(ex3.getMessage(), 0);
        }
        catch (InterchangeExceptions e) {
           // not yet in the repository, so save it
           busDef.Isave();
           // Two notifications go out, first a save and then a create, both with object type 12.
           notifyObjectChanged(1L, 12L, b.getReposBusObjSpecification().getEntityName());
           notifyObjectChanged(0L, 12L, b.getReposBusObjSpecification().getEntityName());
        }
    }

    /**
     * Delete Business Object Specification (without refs)
     */
    public final void IdeleteBusObjSpec(String name)
                      throws ICwServerException {
        try {
            // Same access check, repository delete and admin delete as
            // IdeleteBusObjSpecNoDirUpdate, followed by a delete notification.
            CxContext.getAuthService().checkAccess(mySessionContext, 5, name, 3);
            ReposBusObjSpecification repos = new ReposBusObjSpecification();
            repos = repos.retrieve(name);
            repos.delete();
            CxContext.getAdminService().deleteObject(5, name);
        }
        catch(CwSecurityException e){
            // Both access and repository failures keep their message numbers, with the same
            // severity argument 4.
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 4, 0);
        }
        catch (InterchangeExceptions e) {
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 4, 0);
        }
        notifyObjectChanged(2L, 12L, name);
    }

    public final void IdeleteBusObjSpecNoDirUpdate(String name)
                      throws ICwServerException {
        try {
            // Performs the same steps as IdeleteBusObjSpec but sends no update notification.
            CxContext.getAuthService().checkAccess(mySessionContext, 5, name, 3);
            ReposBusObjSpecification repos = new ReposBusObjSpecification();
            repos = repos.retrieve(name);
            repos.delete();
            CxContext.getAdminService().deleteObject(5, name);
        }
        catch(CwSecurityException e){
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 4, 0);
        }
        catch (InterchangeExceptions e) {
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 4, 0);
        }
    }

    /**
     * Delete Business Object with its attributes from database.
     */
    public final void IdeleteBusObjSpecWithRefs(String name)
                      throws ICwServerException {
        try {
            CxContext.getAuthService().checkAccess(mySessionContext, 5, name, 3);
            ReposBusObjSpecification repos = new ReposBusObjSpecification();
            repos = repos.retrieve(name);
            // deleteWithRefs removes the spec together with its attributes. An access failure
            // lands in the same catch as repository failures and keeps its message number.
            repos.deleteWithRefs();
            CxContext.getAdminService().deleteObject(5, name);
        }
        catch (InterchangeExceptions e) {
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 4, 0);
        }
        notifyObjectChanged(2L, 12L, name);
    }

    /**
     * Retrieve business object by name
     */
    public final IReposBusObjSpec IgetBusObjSpec(String name)
                        throws ICxServerError {
        try {
            ReposBusObjSpecification repos = new ReposBusObjSpecification();
            // An unknown name fails in retrieve before anything is activated.
            IdlReposBusObjSpec busDef = new IdlReposBusObjSpec(repos.retrieve(name), mySessionContext);
            busDef.setSessionContext(mySessionContext);
            IReposBusObjSpec idlObj = IReposBusObjSpecHelper.narrow(OrbObjActivator.registerObject(busDef));
            IdlCache.addToCleanup(mySessionContext, idlObj);
            return idlObj;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), 0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Retrieve all business objects
     */
    public final IReposBusObjSpecEnum IgetAllBusObjSpecs() throws ICxServerError {
        try {
            ReposBusObjSpecification repos = new ReposBusObjSpecification();
            // Each spec is registered and cached one by one, then wrapped in an enumeration
            // servant that is cached too.
            Enumeration busObjSpecEnum = repos.retrieve();
            CxVector ret = new CxVector();
            while (busObjSpecEnum.hasMoreElements()) {
                IReposBusObjSpec tmp = IReposBusObjSpecHelper.narrow(OrbObjActivator.registerObject(new IdlReposBusObjSpec((ReposBusObjSpecification) busObjSpecEnum.nextElement(), mySessionContext)));
                ret.addElement(tmp);
                IdlCache.addToCleanup(mySessionContext, tmp);
            }
            IReposBusObjSpecEnum e = IReposBusObjSpecEnumHelper.narrow(OrbObjActivator.registerObject(new IdlReposBusObjSpecEnum(ret.elements())));
            IdlCache.addToCleanup(mySessionContext, e);
            return e;
        } catch (CorbaActiveObjException e1) {
            throw new ICxServerError(e1.getMessage(), 0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    public final boolean IisSpecialBusObjSpec(String bo) {
        // The comparison is exact and case-sensitive: only the BASE_BUSINESS_OBJECT name returns
        // true. A null argument throws a NullPointerException.
        if (bo.equals(ReposBusObjSpecification.BASE_BUSINESS_OBJECT))
            return true;
        return false;
    }

    public final IReposStringEnum IgetBusinessObjectSchema(String reposBusObjSpecName,
                                                           boolean isSpecific)
                                  throws ICwServerException, ICwServerNullException{
        try{
            // Create the new ReposBusObjSpecification object
            ReposBusObjSpecification bo = new ReposBusObjSpecification();
            // The schema strings are wrapped in a string enumeration servant tied to this session.
            return IdlReposStringEnum.createIReposStringEnum(bo.getBusinessObjectSchema(reposBusObjSpecName, isSpecific), mySessionContext);
       }catch (Exception e) {
			// This catch handles all exceptions occurred.
            handleException(e);
            // handleException ends by throwing on every path, so this line only gives the compiler
            // a throw at the end of the catch.
            throw new ICwServerNullException((CxContext.msgs.generateMsg(40, 2)).getMsg(),
                                             0,
                                             12,
                                             0);
       }
    }

    /**
     * Save the business object schema and notify the clients
     * of the changed business object.
     */
    public final void IsaveBusinessObjectSchema(String reposBusObjSpecName,
                                                boolean isSpecific)
                                  throws ICwServerException {
        try {
            // Create the new ReposBusObjSpecification object
            ReposBusObjSpecification bo = new ReposBusObjSpecification();
            //Then notify the clients
            String boName = bo.saveBusinessObjectSchema(reposBusObjSpecName, isSpecific);
            if (boName != null) {
                notifyObjectChanged(1L, 12L, boName);
            }
        }catch (Exception e) {
             //Let the exception handler handles everything.
			handleException(e);
       }
    }

    /**
     * Create connector with given name
     */
    public final IReposConnector IcreateConnector(String name) throws ICxServerError {
        try {
            // The connector exists only in memory until it is saved through IsaveConn.
            ReposConnector conn = new ReposConnector(name);
            IdlReposConnector idlConn = new IdlReposConnector(conn);
            idlConn.setSessionContext(mySessionContext);
            IReposConnector ret = IReposConnectorHelper.narrow(OrbObjActivator.registerObject(idlConn));
            IdlCache.addToCleanup(mySessionContext, ret);
            // Creation is announced with action 0 and type 4.
            notifyObjectChanged(0L, 4L, name);
            return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Load a connector into the runtime
     */
    public final void IloadConnector(String connName) throws ICxServerError {
        Engine engine = EngineGlobals.getEngine();
        try {
            // The engine loads this one connector. Any failure is passed on as its message text
            // with number 0.
            engine.loadIndividualConnector(connName);
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

	// Get the list of all resources that need to be added to the repository
    // when we've upgraded the connector
	public final IResource[] IgetDefaultConnectorResources() throws ICwServerException {
		IResource[] retResource;
		try {
			// Each ResourceInfo becomes an IResource that holds its own array of pool allocations.
			// Null class names, tags and resource names are sent as empty strings for CORBA.
			ResourceInfo[] allResources = ControllerEndConfig.getAllResourcesToAddForUpgrade();
			retResource = new IResource[allResources.length];
			for (int i = 0; i < allResources.length; i++) {

				// get the pool allocations for each resource.
				IResourcePoolAllocation[] retAllocs = new IResourcePoolAllocation[allResources[i].resAllocInfo.length];
				for (int j=0; j<allResources[i].resAllocInfo.length; j++) {
					ResourceAllocationInfo resAllocInfo =  allResources[i].resAllocInfo[j];
					String resAllocClassName = resAllocInfo.resourceClassName;
					String resAllocTag = resAllocInfo.resourceTag;

					if (resAllocClassName == null)
						resAllocClassName = "";

					if (resAllocTag == null)
						resAllocTag = "";

					// The minimum and maximum allocation values are copied unchanged.
					IResourcePoolAllocation idlResourcePoolAlloc = new IResourcePoolAllocation(resAllocClassName, resAllocTag, resAllocInfo.resourceMinAllocValue, resAllocInfo.resourceMaxAllocValue);
					retAllocs[j] = idlResourcePoolAlloc;
				}
				// end for j

				// now get the resource name and value.
				String resName = allResources[i].resourceName;
				if (resName == null)
					resName = "";
				IResource retRes = new IResource(resName, allResources[i].resourceValue, retAllocs);
				retResource[i] = retRes;
			}	// end for i
		}
		catch (Exception e) {
            // Any failure, including one from a null allocation array, is reported with all
            // numeric fields set to 0.
            throw new ICwServerException(e.getMessage(), 0, 0, 0);
	  	}
		return retResource;
	}

    /**
     * Retrieve a connector by name
     */
    public final IReposConnector IgetConnector(String name) throws ICxServerError {
        try {
            ReposConnector repos = new ReposConnector();
            // An unknown name fails in retrieve before anything is activated.
            IdlReposConnector idlConn = new IdlReposConnector(repos.retrieve(name));
            idlConn.setSessionContext(mySessionContext);
            IReposConnector ret = IReposConnectorHelper.narrow(OrbObjActivator.registerObject(idlConn));
            IdlCache.addToCleanup(mySessionContext, ret);
            return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), 0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Retrieve all connectors in the repository
     */
    public final IReposConnectorEnum IgetAllConnectors() throws ICxServerError {
        try {
            ReposConnector repos = new ReposConnector();
            // Each connector is registered and cached, then the list is wrapped in a cached
            // enumeration servant.
            Enumeration connEnum = repos.retrieve();
            CxVector ret = new CxVector();
            while (connEnum.hasMoreElements()) {
                IReposConnector tmp = IReposConnectorHelper.narrow(OrbObjActivator.registerObject(new IdlReposConnector((ReposConnector) connEnum.nextElement())));
                ret.addElement(tmp);
                IdlCache.addToCleanup(mySessionContext, tmp);
            }
            IReposConnectorEnum e = IReposConnectorEnumHelper.narrow(OrbObjActivator.registerObject(new IdlReposConnectorEnum(ret.elements())));
            IdlCache.addToCleanup(mySessionContext, e);
            return e;
        } catch (CorbaActiveObjException e1) {
            throw new ICxServerError(e1.getMessage(), 0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Delete a connector
     */
    public final void IdeleteConnector(String name) throws ICxServerError {
        try {
            // Same order as the other deletes: access check, repository delete, admin delete, then
            // notification.
            CxContext.getAuthService().checkAccess(mySessionContext, 4, name, 3);
            ReposConnector repos = new ReposConnector();
            repos = repos.retrieve(name);
            repos.delete();
            CxContext.getAdminService().deleteObject(4, name);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
        notifyObjectChanged(2L, 4L, name);
    }

     /**
     * Create an empty Repos blob.
     */
    public final IReposBlob IcreateReposBlob(String componentType)
                    throws ICwServerException {
        try {
            // The blob is only built in memory. The create notification uses its component type as
            // the object name, with type 13.
            IdlReposBlob blob = new IdlReposBlob(componentType);
            IReposBlob reposBlob = IReposBlobHelper.narrow(
                OrbObjActivator.registerObject(blob));
            IdlCache.addToCleanup(mySessionContext, reposBlob);
            notifyObjectChanged(0L, 13L, reposBlob.IgetComponentType());
            return reposBlob;
        } catch (CorbaActiveObjException e) {
            throw new ICwServerException(e.getMessage(), 0, 4, 0);
        }
    }

    /**
     * Retrieve a Repos blob.
     */
    public final IReposBlob IretrieveReposBlob(String componentType, String id)
                    throws ICwServerException {
        // The id must be set before Iretrieve. These calls are outside the try, so their
        // exceptions reach the caller directly.
        IdlReposBlob blob = new IdlReposBlob(componentType);
        blob.IsetId(id);
        blob.Iretrieve();
        try {
            IReposBlob reposBlob = IReposBlobHelper.narrow(
                OrbObjActivator.registerObject(blob));
            IdlCache.addToCleanup(mySessionContext, reposBlob);
            return reposBlob;
        } catch (CorbaActiveObjException e) {
            throw new ICwServerException(e.getMessage(), 0, 4, 0);
        }
    }

    /**
     * Create a dependency generation object.
     */
    public final IDependencyGeneration IcreateDependencyGeneration()
                                  throws ICwServerException {
        // Creating this object needs no repository access; only the activation can fail.
        IdlDependencyGeneration depGen = new IdlDependencyGeneration();

        try {
            IDependencyGeneration dg = IDependencyGenerationHelper.narrow(
                OrbObjActivator.registerObject(depGen));
            IdlCache.addToCleanup(mySessionContext, dg);
            return dg;
         } catch (CorbaActiveObjException e) {
            throw new ICwServerException(e.getMessage(), 0, 4, 0);
        }
    }

    /**
     * Create map object
     */
    public final IReposNativeMapDefinition IcreateNativeMapDefinition(NativeMapInstanceAttributes attributes) throws ICxServerError
    {
        try {
            // The wrapper builds the map from the given attributes. Its name, read back through
            // the new reference, is the name used in the create notification.
            IdlReposNativeMapDefinition map = new IdlReposNativeMapDefinition(attributes, mySessionContext);
            IReposNativeMapDefinition ret = IReposNativeMapDefinitionHelper.narrow(OrbObjActivator.registerObject(map));
            IdlCache.addToCleanup(mySessionContext, ret);
            notifyObjectChanged(0L, 6L, ret.IgetName());
            return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    public final IReposNativeMapDefinition IcreateEmptyNativeMapDefinition(String inMapName,
                                                                           String inMapVersion)
                                        throws ICxServerError,
                                               ICwServerNullException
    {
        IReposNativeMapDefinition ret = null;

        try {
            // createInstance builds the map from its name and version. Failures other than
            // activation and repository errors are only logged, which leaves ret null.
            ReposNativeMapDefinition rNatMapObj = ReposNativeMapDefinition.createInstance(inMapName,
                                                                                          inMapVersion);
            IdlReposNativeMapDefinition idlObj = new IdlReposNativeMapDefinition(rNatMapObj, mySessionContext);
            ret = IReposNativeMapDefinitionHelper.narrow(OrbObjActivator.registerObject(idlObj));
            IdlCache.addToCleanup(mySessionContext, ret);
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), 0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        } catch (Exception e) {
            CxContext.log.logMsg(e.getMessage());
        }

		// ret is non-null only when registration finished. Otherwise the method falls through to
		// the null exception below instead of returning null.
		if (ret != null) {
            notifyObjectChanged(0L, 6L, ret.IgetName());
			return ret;
		}

        throw new ICwServerNullException(CxContext.msgs.generateMsg(40,
                                                                    2).getMsg(),
                                         0,
										 12,
										 0);
    }

    /**
     * Retrieve map by name and version
     */
    public final IReposNativeMapDefinition IgetNativeMapDefinition(NativeMapId mapDescr)
               throws ICwServerException, ICwServerNullException
    {
        ReposNativeMapDefinition rNatMapObj = null;

        try
        {
            // Looks the map up by both name and version from the id.
            rNatMapObj = ReposNativeMapDefinition.findInstance(mapDescr.name,
                                                               mapDescr.version);
        }
        catch (InterchangeExceptions e)
        {
            int msgNum = e.getExceptionObject().getMsgNumber();

            // entity not in repository
            if (msgNum == 2222)
            {
                // The not-found code is replaced by message 2102, which names the native map kind
                // and the map name.
                String errMsg = CxContext.msgs.generateMsg(2102,
                                                           6,
                                                           "",
                                                           " native map definition ",
                                                           mapDescr.name).getMsg();

                throw new ICwServerException(errMsg,
                              2102,
							  10,
							  0);
            }

            throw new ICwServerException(e.getMessage(),
                                         msgNum,
										 4,
										 0);
        }

        IdlReposNativeMapDefinition idlObj = new IdlReposNativeMapDefinition(rNatMapObj, mySessionContext);

        try {
            IReposNativeMapDefinition ret = IReposNativeMapDefinitionHelper.narrow(OrbObjActivator.registerObject(idlObj));
            IdlCache.addToCleanup(mySessionContext, ret);
            return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICwServerException(e.getMessage(), 0, 4, 0);
        } catch (Exception e) {
            // Other failures are only logged, and the method then reaches the null exception
            // below.
            CxContext.log.logMsg(e.getMessage());
        }

        throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
    }

    public final NativeMapInstanceAttributes IgetNativeMapDescription(NativeMapId mapDescr)
                                            throws ICxServerError,
                                                   ICwServerNullException
    {
        IdlReposNativeMapDefinition natMapObj;

        try
        {
            // This constructor loads the map from its id. Its ICwServerException is repacked into
            // ICxServerError with the same text and number.
            natMapObj = new IdlReposNativeMapDefinition(mapDescr);
        }
        catch (ICwServerException ex)
        {
            throw new ICxServerError(ex.IerrorMessage, ex.IerrorNumber);
        }

        return natMapObj.IgetInstanceAttributes();
    }

    public final NativeMapInstanceAttributes[] IgetNativeMapDescriptions()
                                            throws ICxServerError,
                                                   ICwServerNullException
    {
        Vector rNatMapsVec = new Vector();
        Enumeration enumObj;

        try
        {
            // Every map is collected into a vector first so that the result array can be sized
            // exactly.
            enumObj = ReposNativeMapDefinition.retrieveAll();
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }

        while (enumObj.hasMoreElements())
        {
            ReposNativeMapDefinition rNatMapObj = (ReposNativeMapDefinition)enumObj.nextElement();
            rNatMapsVec.addElement(rNatMapObj);
        }

        int size = rNatMapsVec.size();
        NativeMapInstanceAttributes[] arr = new NativeMapInstanceAttributes[size];

        for (int i = 0; i < size; i++)
        {
            ReposNativeMapDefinition rNatMapObj = (ReposNativeMapDefinition)rNatMapsVec.elementAt(i);
            IdlReposNativeMapDefinition natMapObj = new IdlReposNativeMapDefinition(rNatMapObj, mySessionContext);

            try
            {
                // A map whose attributes throw ICwServerNullException leaves a null slot in the
                // array, so the array length always equals the number of stored maps.
                arr[i] = natMapObj.IgetInstanceAttributes();
            }
            catch (ICwServerNullException ex)
            {
            }
        }

        return arr;
    }

     /**
     * Delete native map
     */
    public final void IdeleteNativeMap(NativeMapId id) throws ICxServerError {
        try {
            // The map is loaded from the id first so that its stored name can be used for the
            // access check and the admin removal.
            IdlReposNativeMapDefinition idlMap = new IdlReposNativeMapDefinition(id);
            String mapName = idlMap.IgetName();
            CxContext.getAuthService().checkAccess(mySessionContext, 6, mapName, 4);
            idlMap.delete();
            CxContext.getAdminService().deleteObject(6, mapName);
        } catch(CwSecurityException e){
            throw new ICxServerError(e.getMessage(), 0);
        } catch (ICwServerException e) {
            throw new ICxServerError(e.IerrorMessage, e.IerrorNumber);
        }
        // The notification uses the name from the request id rather than the name read from the
        // map.
        notifyObjectChanged(2L, 6L, id.name);
    }

    public final IReposMercatorMapDefinition IcreateMercatorMapDefinition(MercatorMapInstanceAttributes mercMapInstAttrs) throws ICxServerError {
        // Always refuses; no Mercator map is ever created here.
        throw new ICxServerError("Unable to create map. Mercator maps are deprecated.", 0);
    }

    public final IReposMercatorMapDefinition IgetMercatorMapDefinition(String mapID) throws ICxServerError {
        try {
            // The wrapper is built from the map id with the flag true and registered. Its
            // reference is not added to IdlCache.
            IReposMercatorMapDefinition ret = IReposMercatorMapDefinitionHelper.narrow(OrbObjActivator.registerObject(new IdlReposMercatorMapDefinition(mapID, true)));
            return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public final IReposMercatorMapDefinition IcreateEmptyMercatorMapDefinition(String mapName) throws ICxServerError {
        throw new ICxServerError("Unable to create map. Mercator maps are deprecated.", 0);
    }

    public final IReposMercatorMapDefinition IgetBaseMercatorMapDefinition()  throws ICxServerError {
        try {
            // Uses the fixed base map name that IgetMercBaseMapName also returns.
            IReposMercatorMapDefinition ret = IReposMercatorMapDefinitionHelper.narrow(OrbObjActivator.registerObject(new IdlReposMercatorMapDefinition("CxBaseMapInfo", true)));
            return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }


    public final MercatorMapInstanceAttributes IgetMercatorMapDescription(String mapID) throws ICxServerError, ICwServerNullException, ICwServerException  {
        IdlReposMercatorMapDefinition mapObj = new IdlReposMercatorMapDefinition(mapID, true);

        return mapObj.IgetInstanceAttributes();
    }

    public final MercatorMapInstanceAttributes[] IgetMercatorMapDescriptions()  throws ICxServerError  {
        Vector reposVec = new Vector();
        Enumeration objs;

        try {
            ReposMercMap map = new ReposMercMap();
            // All stored maps are collected into a vector first so that the result array can be
            // sized exactly.
            objs = map.retrieve();
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }

        while (objs.hasMoreElements()) {
            ReposMercMap obj = (ReposMercMap)objs.nextElement();

            reposVec.addElement(obj);
        }

        int size = reposVec.size();
        MercatorMapInstanceAttributes[] arr = new MercatorMapInstanceAttributes[size];

        for (int i = 0; i < size; i++) {
            ReposMercMap repos = (ReposMercMap)reposVec.elementAt(i);

            IdlReposMercatorMapDefinition idlObj = new IdlReposMercatorMapDefinition(repos);

            try {
                // A null-attribute exception leaves a null slot, so the array length always equals
                // the number of maps found.
                arr[i] = idlObj.IgetInstanceAttributes();
            } catch (ICwServerNullException e) {
                // We do nothing
            }
        }

        return arr;
    }

    public final void IdeleteMercatorMap(String mapID) throws ICxServerError {
        ReposMercMap map;

        try {
            map = new ReposMercMap();
            // Retrieves by id, then deletes. Failures keep their message numbers, and no
            // notification is sent.
            map = map.retrieve(mapID);
            map.delete();
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

     /**
     * Retrieve Mercator base map name
     */
    public String IgetMercBaseMapName()
    {
        return "CxBaseMapInfo";
    }

    public final IReposRelationshipDefinition IcreateEmptyRelationshipDefinition(RelationshipDefinitionId relnDefId) throws ICxServerError {
        // Only the name and version come from the id. Every other field is false or null, with
        // false also given for the version-related flag.
        RelationshipDefinitionInstanceAttributes instAttrs = new RelationshipDefinitionInstanceAttributes(
                relnDefId.name,
                new VersionRelatedInformation(relnDefId.version, false),
                null,
                false,
                false,
                false,
                null
        );

        // Delegates creation, so the create notification is sent there.
        return IcreateRelationshipDefinition(instAttrs);
    }

    public final IReposRelationshipDefinition IcreateRelationshipDefinition(RelationshipDefinitionInstanceAttributes instAttrs) throws ICxServerError {
        try {
            IdlReposRelationshipDefinition idlObj = new IdlReposRelationshipDefinition(instAttrs);
            idlObj.setSessionContext(mySessionContext);
            IReposRelationshipDefinition ret = IReposRelationshipDefinitionHelper.narrow(OrbObjActivator.registerObject(idlObj));
            IdlCache.addToCleanup(mySessionContext, ret);
            // Creation is announced with action 0 and type 7, using the name read back through the
            // new reference.
            notifyObjectChanged(0L, 7L, ret.IgetName());
            return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public final IReposRelationshipDefinition IgetRelationshipDefinition(RelationshipDefinitionId relnDefId) throws ICxServerError {
        try {
            // The constructor taking an id loads the existing definition. Only activation failures
            // are caught here.
            IdlReposRelationshipDefinition idlObj = new IdlReposRelationshipDefinition(relnDefId);
            idlObj.setSessionContext(mySessionContext);
            IReposRelationshipDefinition ret = IReposRelationshipDefinitionHelper.narrow(OrbObjActivator.registerObject(idlObj));
            IdlCache.addToCleanup(mySessionContext, ret);
            return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(),0);
        }
    }

    public final RelationshipDefinitionInstanceAttributes IgetRelationshipDefinitionDescription(RelationshipDefinitionId relnDefId) throws ICxServerError, ICwServerNullException, ICwServerException {
        IdlReposRelationshipDefinition idlObj = new IdlReposRelationshipDefinition(relnDefId);

        return idlObj.IgetInstanceAttributes();
    }
    public final int IgetRelationshipDefinitionState(RelationshipDefinitionId relnDefId) throws ICxServerError {
        // Reads the state straight from a fresh wrapper; nothing is registered with the ORB.
        IdlReposRelationshipDefinition idlObj = new IdlReposRelationshipDefinition(relnDefId);
        idlObj.setSessionContext(mySessionContext);
        return idlObj.IgetState();
    }

    public final RelationshipDefinitionInstanceAttributes[] IgetRelationshipDefinitionDescriptions() throws ICxServerError, ICwServerNullException {
        Vector rNatMapsVec = new Vector();
        Enumeration enumObj;

        try {
            ReposRelnDefinition repos = new ReposRelnDefinition();
            enumObj = repos.retrieve();
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }

        while (enumObj.hasMoreElements()) {
            ReposRelnDefinition rNatMapObj = (ReposRelnDefinition)enumObj.nextElement();
            // Global default entries are left out, so the array covers only ordinary relationship
            // definitions.
            if (!rNatMapObj.isGlobalDefault()) {
                rNatMapsVec.addElement(rNatMapObj);
            }
        }

        int size = rNatMapsVec.size();
        RelationshipDefinitionInstanceAttributes[] arr = new RelationshipDefinitionInstanceAttributes[size];

        for (int i = 0; i < size; i++) {
            ReposRelnDefinition reposObj = (ReposRelnDefinition)rNatMapsVec.elementAt(i);
            IdlReposRelationshipDefinition idlObj = new IdlReposRelationshipDefinition(reposObj);
            // Unlike the native map listing, an attribute failure here propagates and ends the
            // whole call.
            arr[i] = idlObj.IgetInstanceAttributes();
        }

        return arr;
    }

    public final void IdeleteRelationshipDefinition(RelationshipDefinitionId relnDefId)
                              throws ICxServerError {
        IdlReposRelationshipDefinition idlObj = new IdlReposRelationshipDefinition(relnDefId);
		idlObj.setSessionContext(mySessionContext);
		// The name is read before the try, so a failure while reading it reaches the caller
		// directly.
		String relndefName = idlObj.IgetName();

        try {
			CxContext.getAuthService().checkAccess(mySessionContext, 7, relndefName, 3);
            idlObj.delete();
            CxContext.getAdminService().deleteObject(7, relndefName);		
            // The notification is sent inside the try, after both deletes have succeeded, using
            // the name from the request id.
            notifyObjectChanged(2L, 7L, relnDefId.name);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    public final IReposRelationshipDefinitionGlobalDefaults IgetRelationshipDefinitionGlobalDefaults() throws ICxServerError {
        // Always passes true to the create flag.
        return IgetExistingRelationshipGlobalDefaults(true);
    }
    public final IReposRelationshipDefinitionGlobalDefaults IgetExistingRelationshipGlobalDefaults(boolean create) throws ICxServerError {
        try {
            IReposRelationshipDefinitionGlobalDefaults ret =
                IReposRelationshipDefinitionGlobalDefaultsHelper.narrow(
                    OrbObjActivator.registerObject(new IdlReposRelationshipDefinitionGlobalDefaults(create)));
            IdlCache.addToCleanup(mySessionContext, ret);
            return ret;
        } catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public final CollabId[] IgetAllCollabTemplateNames() throws ICwServerException {
        try {
            ReposCollaborationTemplate reposColTempl = new ReposCollaborationTemplate();

            // Each row holds the name, version and structure version in columns 0 to 2. Nulls
            // become empty strings for the CORBA struct.
            CxVector vector = reposColTempl.getAllNames();

            int numElements = vector.size();
            CxVector TmpVector = new CxVector();

            for (int i = 0; i < numElements; i++)
            {
                CxVector rowVector = (CxVector)vector.elementAt(i);
                // Get Name:
                String name = (String)rowVector.elementAt(0);
                // Get Version:
                String version = (String)rowVector.elementAt(1);
                // Get Structure Version
                String structVers = (String)rowVector.elementAt(2);

                if (name == null)
                    name = "";
                if (version == null)
                    version = "";
                if (structVers == null)
                    structVers = "";

                TmpVector.addElement(new CollabId(name, version, structVers));
            }

            CollabId[] result = new CollabId[TmpVector.size()];
            // The array has one entry per row, so an empty repository gives an empty array.
            TmpVector.copyInto(result);
            return result;
        }
        catch (InterchangeExceptions e)
        {
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 4, 0);
        }
    }
	
	//  Return all the collab template names as a string enumeration
    public final IReposStringEnum IgetAllCollabTemplateNamesOnly()
						throws ICxServerError,
							   ICwServerNullException  {

		try  {
			ReposCollaborationTemplate repos = new ReposCollaborationTemplate();
			// Only the names are fetched, and they are wrapped in a string enumeration servant for
			// this session.
			return IdlReposStringEnum.createIReposStringEnum(repos.getAllNamesOnly(), mySessionContext);
		} catch(InterchangeExceptions e)  {
			throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
		} catch(Exception e)  {
			// Unexpected failures are logged, then reported as the null exception with message 40.
			CxContext.log.logMsg(e);
            throw new ICwServerNullException((CxContext.msgs.generateMsg(40, 2)).getMsg(),
										 0,
										 12,
										 0);
		}
	}


    public final CollabId[] IgetAllCollaborationNames() throws ICwServerException {
        try {
            ReposCollaboration reposColTempl = new ReposCollaboration();
            // Uses the same row layout as IgetAllCollabTemplateNames: name, version and structure
            // version.
            CxVector vector = reposColTempl.getAllNames();
            int numElements = vector.size();
            Vector TmpVector = new Vector();

            for (int i = 0; i < numElements; i++)
            {
                CxVector rowVector = (CxVector)vector.elementAt(i);

                // Get Name:
                String name = (String)rowVector.elementAt(0);
                // Get Version:
                String version = (String)rowVector.elementAt(1);
                // Get Structure Version
                String structVers = (String)rowVector.elementAt(2);

                if (name == null)
                    name = "";
                if (version == null)
                    version = "";
                if (structVers == null)
                    structVers = "";

                TmpVector.addElement(new CollabId(name, version, structVers));
            }

            CollabId[] result = new CollabId[TmpVector.size()];
            TmpVector.copyInto(result);
            return result;
        }
        catch (InterchangeExceptions e)
        {
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 4, 0);
        }
    }

    public final IReposStringEnum IgetAllCollaborationNamesOnly() throws ICxServerError {
        try {
            ReposCollaboration reposColTempl = new ReposCollaboration();
            return IdlReposStringEnum.createIReposStringEnum(reposColTempl.getAllNamesOnly(), mySessionContext);
        }
        catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public final IReposStringEnum IgetAllConnectorNames() throws ICxServerError {
        try {
            ReposConnector reposColTempl = new ReposConnector();
            // The names come back as one flat list that is passed straight to the string
            // enumeration factory.
            return IdlReposStringEnum.createIReposStringEnum(reposColTempl.getAllNames(), mySessionContext);
        }
        catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public final IReposStringEnum IgetAllBusObjSpecNames() throws ICxServerError {
        try {
            ReposBusObjSpecification reposColTempl = new ReposBusObjSpecification();
            return IdlReposStringEnum.createIReposStringEnum(reposColTempl.getAllNames(), mySessionContext);
        }
        catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public final String[] IgetAllMercatorMapNames() throws ICxServerError {
        ReposMercMap map = new ReposMercMap();
        String[] names = null;

        try {
            // Every element of the list must be a String, or the cast throws.
            CxVector repos = map.getAllNames();
            names = new String[repos.size()];
            for (int i = 0, isize = repos.size(); i < isize; i++) {
                names[i] = (String)repos.elementAt(i);
            }
        } catch (RepositoryException e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }

        return names;
    }

    public final String[] IgetConnsThatSupportSpec(String busobjName) throws ICxServerError {
        ReposConnector conn = null;
        String[] names = null;
        int i = 0;

        try {
            conn = new ReposConnector();
            // The result array has exactly as many entries as connectors returned for the business
            // object name.
            CxVector repos = conn.getAllConnsForBusObj(busobjName);
            names = new String[repos.size()];
            for(Enumeration e = repos.elements(); e.hasMoreElements();) {
                names[i++] = (String)e.nextElement();
            }
        } catch (RepositoryException e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }

        return names;
    }

    public final String[] IgetCollabsThatSupportSpec(String busobjName) throws ICxServerError {
        ReposCollaboration collab = null;
        String[] names = null;
        int i = 0;

        try {
            collab = new ReposCollaboration();
            // The result array has exactly as many entries as collaborations returned for the
            // business object name.
            Vector repos = collab.getAllCollabsForBusObj(busobjName);
            names = new String[repos.size()];
            for(Enumeration e = repos.elements(); e.hasMoreElements();) {
                names[i++] = (String)e.nextElement();
            }
        } catch (RepositoryException e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }

        return names;
    }

    public final CollabAndPortForSpec[] IgetCollabsAndPortsForSpec(String busobjName) throws ICxServerError {
        ReposCollaboration collab = null;
        CxVector[] repos = new CxVector[2];
        CollabAndPortForSpec[] names = null;
        int i = 0;

        try {
            collab = new ReposCollaboration();
            // Index 0 holds collaboration names and index 1 holds port names, matched by position.
            repos = collab.getAllCollabsAndPortsForBusObj(busobjName);
            // The array is sized from the first vector, and the loop stops at the shorter one.
            // Example: three collaborations and two ports leave slot 2 null.
            names = new CollabAndPortForSpec[repos[0].size()];

            Enumeration e1 = repos[0].elements();
            Enumeration e2 = repos[1].elements();
            i = 0;
            while(e1.hasMoreElements()  && e2.hasMoreElements()) {
			    String tmpCollab = (String)e1.nextElement();
			    String tmpPort = (String)e2.nextElement();

				if (tmpCollab == null) {
					tmpCollab = "";
				}

				if (tmpPort == null) {
					tmpPort = "";
				}

                names[i++] = new CollabAndPortForSpec(tmpCollab, tmpPort);
            }
        } catch (RepositoryException e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }

        return names;
    }

    /**
     * Get job scheduler manager interface
     *
     */
    public IPersistentScheduler IgetJobScheduler() throws ICwServerException
    {
        try
        {
            // Access is checked against the engine's own server name before the scheduler is
            // handed out.
            CxContext.getAuthService().checkAccess(mySessionContext, 1, (EngineGlobals.getEngine()).getServerName(), 7);
            // The scheduler reference comes from a static accessor, so it is not added to this
            // session's cleanup list.
            return IdlPersistentScheduler.getIPersistentScheduler();
        } catch (CwSecurityException e) {
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 4, 0);
        } catch (Exception e) {
			throw new ICwServerException(e.getMessage(),
												 0,
												 4,
												 0);
        }
	}

    public final NativeMapId[] IgetAllNativeMapNames() throws ICxServerError {
        try {
            // Each entry is a row of name, version and structure version, in columns 0 to 2.
            CxVector mapIds = ReposNativeMapDefinition.getAllNames();
            int numMaps = mapIds.size();
            CxVector retIds = new CxVector();

            for (int i = 0; i < numMaps; i++)
            {
                CxVector nameVec = (CxVector)mapIds.elementAt(i);

                // Get Name:
                String name = (String)nameVec.elementAt(0);
                // Get Version:
                String version = (String)nameVec.elementAt(1);
                // Get Structure Version
                String structVer = (String)nameVec.elementAt(2);

                if (name == null) name = "";
                if (version == null) version = "";
                if (structVer == null) structVer = "";
                retIds.addElement(new NativeMapId(name, version, structVer));
            }

            NativeMapId[] result = new NativeMapId[retIds.size()];
            retIds.copyInto(result);

            return result;
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    //
    // Get the state of each entire native map
    //
    public final NativeMapWithState[] IgetAllNativeMapsWithState() throws ICxServerError
    {

        try {
            Vector retNatMaps = new Vector();
            int natMapState;
            Engine engine = EngineGlobals.getEngine();
            Enumeration natMaps = ReposNativeMapDefinition.retrieveAll();
            while (natMaps.hasMoreElements())
            {
                ReposNativeMapDefinition nativeMap = (ReposNativeMapDefinition)natMaps.nextElement();
                CxExceptionObject nativeMapState = null;
                // The stored status decides which state message goes with the map.
                natMapState = nativeMap.getStatus();

                switch (natMapState) {
                case 4:
                {
               	    try {
               			// For status 4 the engine must still be able to give back the map. If it
               			// cannot, the status is changed to 6 and written to the repository, so
               			// later calls start from 6.
               			engine.getMap(nativeMap.getEntityName(), 2);
                    }
                    catch(InterchangeExceptions e) {
                        // the map could not be found, so mark it disabled
                        CxContext.msgs.generateMsg(16028, 2, nativeMap.getEntityName());
                        natMapState = 6;
                        nativeMap.setStatus(natMapState);
                        nativeMap.write();
                    }
                    nativeMapState = CxContext.msgs.generateMsg(16027, 2, nativeMap.getEntityName());
                }
                break;

                case 6:
                {
                    nativeMapState = CxContext.msgs.generateMsg(16028, 2, nativeMap.getEntityName());
                }
                break;

                default:
                    nativeMapState = CxContext.msgs.generateMsg(16029, 2, nativeMap.getEntityName());
                break;
                }

				// build elements for the CORBA structure

				String mapName = nativeMap.getEntityName();
				// Version objects are turned into strings, because the CORBA id carries them as
				// text.
				String mapVersion = nativeMap.getEntityVersion().toString();
				String mapStructureVersion = nativeMap.getStructureVersion().toString();

				if (mapName == null)
                    mapName = "";
                if (mapVersion == null)
                    mapVersion = "";
                if (mapStructureVersion == null)
					mapStructureVersion = "";

				NativeMapId nmapId = new NativeMapId(mapName, mapVersion, mapStructureVersion);
				String msg = nativeMapState.getMsg();
				if (msg == null) msg = "";
				// The state sent is the value after any change made above, together with the
				// message text, which is empty when the message is null.
				NativeMapWithState nms = new NativeMapWithState(nmapId, natMapState, msg);
				retNatMaps.addElement(nms);
            }

            NativeMapWithState[] result = new NativeMapWithState[retNatMaps.size()];
            retNatMaps.copyInto(result);

            return result;
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

     public final NativeMapId[] IgetRelatedMapNames(String mapName, int mode) throws ICxServerError {
        try {
            // The base map is looked up by the given name at the current repository version, and
            // every stored map is compared against it in the given mode.
            ReposNativeMapDefinition baseMap = ReposNativeMapDefinition.findInstance(mapName, IgetRepositoryVersion());
            Enumeration natMaps = ReposNativeMapDefinition.retrieveAll();
            CxVector retIds = new CxVector();


            while (natMaps.hasMoreElements())
            {
                ReposNativeMapDefinition nativeMap = (ReposNativeMapDefinition)natMaps.nextElement();
                if (ReposNativeMapDefinition.compareSrcDestBOs(baseMap, nativeMap, mode)) {
					// add to out vector

					String outMapName = nativeMap.getEntityName();
					String outMapVersion = nativeMap.getEntityVersion().toString();
					// Matching maps are returned with an empty structure version.
					String outMapStructureVersion = "";

					if (outMapName == null) {
						outMapName = "";
					}

					if (outMapVersion == null) {
					  	outMapVersion = "";
					}

					retIds.addElement(new NativeMapId(outMapName, outMapVersion, outMapStructureVersion));
                }
            }

            NativeMapId[] result = new NativeMapId[retIds.size()];
            retIds.copyInto(result);
            return result;
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
        catch(Exception e) {
            // Other failures are reported through the full exception text with number 0.
            throw new ICxServerError(CxLogging.getExceptionString(e), 0);
        }
    }


    public final CollaborationDetailedDescription[] IgetAllCollaborationDescriptions() throws ICxServerError{
        try {
        	CxVector collabVector = new CxVector();
            ReposCollaboration collabRepos = new ReposCollaboration();
            Enumeration collabs = collabRepos.retrieve();

            // get collab status
            DomainStateManager dm = CxContext.domainStateManager;
            
            while(collabs.hasMoreElements()) {
            	ReposCollaboration collab = (ReposCollaboration)collabs.nextElement();
            	CollaborationDetailedDescription collabDescr = new CollaborationDetailedDescription();
        		collabDescr.name = collab.getEntityName();
        		collabDescr.version = collab.getEntityVersion().toString();
        		collabDescr.description = collab.getDescription(); 
        		collabDescr.installDate = collab.getInstallDate();
        		collabDescr.creationTime = collab.getCreationTime();
        		collabDescr.lastModified = collab.getLastModified();
        		collabDescr.startExecutiionTime = collab.getStartExecutionTime();
        		collabDescr.endExecutionTime = collab.getEndExecutionTime();
        		collabDescr.recurrenceFactor = collab.getRecurrenceFactor();
        		collabDescr.maxTranLevel = collab.getMaxTranLevel();
        		collabDescr.isDelTransaction = collab.getIsDelegatedTransaction();
        		collabDescr.packageName = collab.getPackageName();
        		collabDescr.parent = collab.getParent();
        		collabDescr.parentVersion = collab.getParentVersion();
        		collabDescr.fromTemplate = collab.getFromTemplate();
        		collabDescr.traceLevel = collab.getTraceLevel();
        		collabDescr.messageRecipient = collab.getMessageRecipient();
        		// Runtime status comes from the domain state manager, matched by the
        		// collaboration's name and version.
        		DomainMember member = dm.getMember(collabDescr.name, collabDescr.version, 1);
        		if(member != null) {
        			// Both the status code and the message of its cause come from the member's
        			// current status.
        			collabDescr.status = member.getMemberStatus().status;
        			collabDescr.statusMessage = member.getMemberStatus().cause.getMsg();
        		}
        		else {
        			collabDescr.status = 11; // unknown status
        			collabDescr.statusMessage = "Unknown";
        		}
        		collabVector.addElement(collabDescr);
            }
            CollaborationDetailedDescription[] collabInfo =  new CollaborationDetailedDescription[collabVector.size()];
            collabVector.copyInto(collabInfo);
            return collabInfo;
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
	 * This method retrieves the model version 
	 */     
    public final String IgetModelVersion() {
       // The model version number is returned as its decimal text.
       return Integer.toString(ModelElement.getCurrentVersion());
    }

    public final IReposBenchmark IgetBenchmark()
                     throws ICwServerNullException, ICwServerException {
        // Built with the session context. Activation failures keep their text, and anything else
        // becomes the null exception.
        IdlReposBenchmark b = new IdlReposBenchmark(mySessionContext);
        try {
            IReposBenchmark bm = IReposBenchmarkHelper.narrow(
                OrbObjActivator.registerObject(b));
            IdlCache.addToCleanup(mySessionContext, bm);
            return bm;
        } catch (CorbaActiveObjException e) {
            throw new ICwServerException(e.getMessage(), 0, 4, 0);
        } catch (Exception e) {
            throw new ICwServerNullException((CxContext.msgs.generateMsg(40, 2)).getMsg(), 0, 12, 0);
        }
    }

    public final IReposProject IgetProject(String name) throws ICwServerException {
		ReposProject prj = new ReposProject(name);

	try {
            // The project must exist: retrieveIt runs before registration, so an unknown name
            // fails with its repository message number.
            prj.retrieveIt();
            IReposProject ref = IReposProjectHelper.narrow(OrbObjActivator.registerObject(
                new IdlReposProject(prj)));
            IdlCache.addToCleanup(mySessionContext, ref);
            return ref;
        } catch (CorbaActiveObjException e) {
            throw new ICwServerException(e.getMessage(), 0, 4, 0);
        } catch (InterchangeExceptions e) {
	        int msgNum = e.getExceptionObject().getMsgNumber();
            throw new ICwServerException(e.getMessage(), msgNum, 4, 0);
		}
	}

    public final IReposProject IcreateProject(String name)
                    throws ICwServerException {
        // The project exists only in memory until it is saved through IsavePrj. Creation is
        // announced with action 0 and type 11.
        ReposProject repProject = new ReposProject(name);
        try {
            IReposProject project = IReposProjectHelper.narrow(OrbObjActivator.registerObject(
                new IdlReposProject(repProject)));
            IdlCache.addToCleanup(mySessionContext, project);
			notifyObjectChanged(0L, 11L, name);
	return project;
        } catch (CorbaActiveObjException e) {
            throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
    }

    public final void IdeleteProject(String name) throws ICwServerException {
    	// Get the project object
		ReposProject repProject = new ReposProject(name);
		try {
	    	// Retrieves before deleting, so an unknown name fails before anything changes.
	    	repProject.retrieveIt();
	    	repProject.delete();
		} catch (InterchangeExceptions e) {
	        int msgNum = e.getExceptionObject().getMsgNumber();
            throw new ICwServerException(e.getMessage(), msgNum, 4, 0);
		}
		notifyObjectChanged(2L, 11L, name);
	}

	public final String[] IgetAllProjectNames() throws ICwServerException {
		ReposProject repProject = new ReposProject();
		try {
			// Every element is cast to String, and the array is sized to the list.
			CxVector reposVec = repProject.getAllNames();
	        String[] names = new String[reposVec.size()];

			for (int i = 0, isize = reposVec.size(); i<isize; ++i) {
				names[i] = (String)reposVec.elementAt(i);
			}
                        return names;
        } catch (InterchangeExceptions e) {
	        int msgNum = e.getExceptionObject().getMsgNumber();
            throw new ICwServerException(e.getMessage(), msgNum, 4, 0);
		}
	}

	public final IReposProjectsEnum IgetAllProjects() throws ICwServerException {
		ReposProject projectObj = null;
		Vector projectIdl = null;
		Enumeration objs;

		try {
			projectObj = new ReposProject();
			objs = projectObj.retrieve();
                        projectIdl = new Vector();

			while (objs.hasMoreElements()) {
				ReposProject obj = (ReposProject) objs.nextElement();

                        IdlReposProject idlObj = new IdlReposProject(obj);
                        try {
                                IReposProject ref = IReposProjectHelper.narrow(OrbObjActivator.registerObject(
				idlObj));
				projectIdl.addElement(ref);
				IdlCache.addToCleanup(mySessionContext, ref);
                        } catch (CorbaActiveObjException e) {
		            // One failed activation ends the whole listing. References activated before it
		            // stay in the session's cleanup list.
		            throw new ICwServerException(e.getMessage(), 0, 4, 0);
                }
			}

            	IReposProjectsEnum refEnum =
	                	IReposProjectsEnumHelper.narrow(OrbObjActivator.registerObject(
				new IdlReposProjectsEnum(projectIdl.elements())));
			IdlCache.addToCleanup(mySessionContext, refEnum);
			return refEnum;
        } catch (InterchangeExceptions e) {
	        int msgNum = e.getExceptionObject().getMsgNumber();
            throw new ICwServerException(e.getMessage(), msgNum, 4, 0);
		}
	}

	public final IReposResource IgetResource(String name, String mapName,
																						String fromDate)
																			throws ICwServerException {
		try {

           	// The resource is identified by name, map name and start date together, and its value
           	// is loaded before wrapping.
           	ReposResource resource = new ReposResource(name, mapName, fromDate);
			resource.retrieveValue();

           	IdlReposResource idlResource = new IdlReposResource(resource);
        	// Activated through the root POA directly rather than through OrbObjActivator. POA
        	// failures fall into the generic catch with number 0.
        	IReposResource ref = IReposResourceHelper.narrow(CxCorbaConfig.getRootPOA()
        	        .servant_to_reference(idlResource));
        	IdlCache.addToCleanup(mySessionContext, ref);
        	return ref;
        } catch (InterchangeExceptions e) {
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 4, 0);
		} catch (Exception e) {
            throw new ICwServerException(e.getMessage(), 0, 0, 0);
		}
	}
	
    public final String IgetRuntimeEntityConfig(String filterUsername) throws ICwServerException {
        // Uses the namespace-aware XML form for both the query and the result.
        return getRuntimeEntityConfig(filterUsername, true);
    }

    public final String IgetReposCopyRuntimeEntityConfig(String filterUsername, boolean withBuffer) throws ICwServerException {
        // Uses the no-namespace XML form. With withBuffer, the text is encoded as UTF-8,
        // compressed under the entry name RuntimeEntity, then Base64-encoded.
        String config = getRuntimeEntityConfig(filterUsername, false);
        if (withBuffer) {
            try {
                config = Base64.encode(ZipIO.compressData("RuntimeEntity", config.getBytes("UTF8")), true);
            } catch (IOException e) {
                // handleException always throws, so an IOException never returns a half-built
                // value.
                handleException(e);
            }
        }
        return (config != null) ? config : "";
    }

    private final String getRuntimeEntityConfig(String filterUsername, boolean src) throws ICwServerException {
        try {
            CwDBConnectionCacheQuery queryCache = new CwDBConnectionCacheQuery();
            // The filterUsername text is parsed as a serialized connection cache query, not used
            // as a plain user name.
            StringReader sr = new StringReader(filterUsername);
            // The flag picks matching forms for reading and writing, so the result uses the same
            // XML form as the query.
            if (src) {
                queryCache.deserialize(sr);
            } else {
                queryCache.deserializeNoNamespace(sr);
            }

            ReposDBConnectionPoolManager rdcmn = ReposDBConnectionPoolManager.getInstance();
            // The pool manager singleton returns the cache entries that match the parsed query.
            CwDBConnectionCache cache = rdcmn.queryConnectionCache(queryCache);
            StringWriter sw = new StringWriter();
            if (src) {
                cache.serialize(sw);
            } else {
                cache.serializeNoNamespace(sw);
            }

            return sw.toString();
        } catch(Exception e) {
            handleException(e);
        }

        // Reached only if handleException returns, which it never does, since every path through
        // it throws.
        return "";
    }

    public final void IsetRuntimeEntityConfig(String filterUsername, String config) throws ICwServerException {
        StringReader sr = new StringReader(config);
        setRuntimeEntityConfig(filterUsername, sr, true);
    }

    public final void IsetReposCopyRuntimeEntityConfig(String filterUsername, String reposName, boolean withBuffer) throws ICwServerException {
        try {
            // The named stored copy is read, from a buffered form when withBuffer is set. The
            // reader uses the platform default charset, and the text is parsed in no-namespace
            // form.
            InputStream is = RepositoryEntity.getReposInputStream(reposName, withBuffer);
            InputStreamReader sr = new InputStreamReader(is);
            setRuntimeEntityConfig(filterUsername, sr, false);
        } catch(Exception e) {
            handleException(e);
        }
    }

    /**
     * Parses the whole cache before touching the pool manager, so a parse failure changes nothing.
     */
    private final void setRuntimeEntityConfig(String filterUsername, Reader r, boolean src) throws ICwServerException {
        try {
            CwDBConnectionCache cache = new CwDBConnectionCache();
            if (src) {
                cache.deserialize(r);
            } else {
                cache.deserializeNoNamespace(r);
            }

            ReposDBConnectionPoolManager rdcmn = ReposDBConnectionPoolManager.getInstance();
            // The parsed cache is applied under the filterUsername value.
            rdcmn.updateConnectionCache(filterUsername, cache);
        } catch(Exception e) {
            handleException(e);
        }
    }

    /**
     * Every path ends by throwing, so callers can treat a call to it as the end of their catch
     * block.
     */
    private void handleException(Exception e) throws ICwServerException {
        if (e instanceof ICwServerException) {
            // Already the right type, so it is thrown again unchanged.
            throw (ICwServerException)e;
        } else if (e instanceof InterchangeExceptions) {
            CxContext.log.logMsg(e.toString());
            InterchangeExceptions ie = (InterchangeExceptions)e;
            CxExceptionObject meo = ie.getExceptionObject();

            // entity not in repository
            if (meo.getMsgNumber() == 2222) {
                // The not-found code becomes message 2102, the same code used by the other
                // not-found paths in this class.
                throw new ICwServerException(ie.getMessage(), 2102, 10, 0);
            } else {
			    // map the message type to a severity
			    int severity = 3;
                // The message type maps to a severity: 2 gives 1, 4 gives 2, 8 gives 4, anything
                // else gives 3. Example: type 8 is thrown with severity 4.
                switch (meo.getMsgType()) {
                case 2:
					severity = 1;
				break;
				case 4:
					severity = 2;
				break;
				case 8:
					severity = 4;
				break;
                }
            	throw new ICwServerException(ie.getMessage(), ie.getExceptionObject().getMsgNumber(), severity, 0);
			}
        } else if (e instanceof SAXException) {
            SAXException sax = (SAXException)e;
            // A SAX exception that wraps another exception is handled as the inner one, so a
            // wrapped repository error keeps its own message number.
            if (sax.getException() != null) {
                handleException(sax.getException());
                return;
            } else {
					// A plain SAX failure becomes message 36000 with the parser's text, logged
					// before it is thrown.
					CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(36000, 6, sax.getMessage());

					CxContext.log.logMsg(exceptionObject.getMsg());
                    throw new ICwServerException(exceptionObject.getMsg(), 36000, 4, 0);
            }
        }

		// Any other exception is logged and thrown with number 0 and severity 4.
		CxContext.log.logMsg(e.getMessage());
        throw new ICwServerException(e.getMessage(), 0, 4, 0);
    }


	public IStringEnumeration IgetEventAttributesNames(String[] busObjNames) throws ICxServerError {
    	CxVector attrNames = new CxVector();
    	CxVector busObjVector = new CxVector();

        try {
        	// A null or empty array means every stored business object spec name is used.
        	if((busObjNames == null) || (busObjNames.length == 0)) {
				ReposBusObjSpecification busObjSpec = new ReposBusObjSpecification();
				Enumeration e = busObjSpec.getAllNames();
				while(e.hasMoreElements()) {
					busObjVector.addElement(e.nextElement());
				}
        	}
        	else {
        		for(int i = 0; i < busObjNames.length; i++)
        			busObjVector.addElement(busObjNames[i]);
        	}

        	ReposBusObjSpecAttr attrObj = new ReposBusObjSpecAttr();

			// Attribute names are gathered across all the chosen specs. Elements that are not
			// Strings are skipped.
			Enumeration attrEnum = attrObj.getAllAttributeNames(busObjVector);
			while (attrEnum.hasMoreElements()) {
				Object name = attrEnum.nextElement();
				if (name instanceof String) {
					attrNames.addElement((String)name);
				}
			}

            // The names are wrapped in a string enumeration servant that is added to this
            // session's cleanup list.
            IStringEnumeration attributeStringEnum =
            			IStringEnumerationHelper.narrow(OrbObjActivator.registerObject(
												new IdlStringEnumeration(attrNames.elements())));
            IdlCache.addToCleanup(mySessionContext, attributeStringEnum);
            return attributeStringEnum;
        } catch (CorbaActiveObjException e) {
        	// Both failures print a stack trace and go to the client with number 0.
        	e.printStackTrace();
            throw new ICxServerError(e.getMessage(), 0);
        } catch (RepositoryException e) {
        	e.printStackTrace();
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public final void setSessionContext(CwSessionContext sessionContext) {
        // Later registrations and access checks use the new context. References cached earlier
        // stay listed under the context that was current when they were created.
        mySessionContext = sessionContext;
    }


    /**
     * Retrieves session context
     */
    public final CwSessionContext getSessionContext() {
        return mySessionContext;
    }

    /**
     * Name of the system info record whose value is the password encryption key used by
     * IchangePassword.
     */
    private static final String DB_INSTALL_ID = "DBInstallId";

    /**
     * Passed to every wrapper, access check and IdlCache call. It is replaced only through the
     * constructors and setSessionContext.
     */
    private CwSessionContext mySessionContext; // session context of this repository session
	public  static final String COPYRIGHT  =  "(C) Copyright Example Corporation 1997, 2004.";

    // The serializer object
    private XmlSerializer m_xs = new XmlSerializer();
}
