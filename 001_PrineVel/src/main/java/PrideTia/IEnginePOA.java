/*
 * Receives each remote IEngine request from the CORBA ORB and routes it to the matching abstract
 * operation that a concrete subclass implements. A static table turns the incoming operation name
 * into a number, and _invoke switches on that number. For each request it reads the arguments from
 * the request stream in a fixed order, calls the operation, and then opens either a normal reply
 * carrying the marshalled result or an exception reply carrying a caught user exception. The _this
 * methods and _all_interfaces tie the servant to its repository ID so it can be handed out as a
 * typed IEngine reference. The name table and the repository ID are static, so every instance
 * shares them.
 */
package PrideTia;

import GalnoBex.IconnectionCache;
import GalnoBex.IconnectionCacheHelper;
import GalnoBex.ItIProcessTestDriver;
import GalnoBex.ItIProcessTestDriverHelper;

/**
 * Server-side skeleton that dispatches incoming IEngine requests to the
 * IEngineOperations implementation.
 */
public abstract class IEnginePOA extends org.omg.PortableServer.Servant implements
        IEngineOperations, org.omg.CORBA.portable.InvokeHandler {
    /**
     * Builds a typed reference to this servant by narrowing the generic CORBA object that
     * Servant._this_object() yields, so callers receive an IEngine with the interface operations
     * rather than a bare org.omg.CORBA.Object.
     */
    public IEngine _this() {
        return IEngineHelper.narrow(_this_object());
    }

    /**
     * Works like the no-argument form, but passes the ORB to _this_object so that a servant not
     * yet tied to a POA or a running request can first be connected through that ORB.
     */
    public IEngine _this(org.omg.CORBA.ORB orb) {
        return IEngineHelper.narrow(_this_object(orb));
    }

    /**
     * Reports the repository IDs this servant supports and ignores both arguments. A clone is
     * returned so that a caller who edits the array cannot change the static list shared by all
     * servants of this class.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        return __ids.clone();
    }

    /**
     * Repository ID of the IEngine interface. It must agree with the ID used by the client-side
     * stubs and helpers, or type checks on references to this servant will not match.
     */
    private static String[] __ids = {"IDL:PrideTia/IEngine:1.0"};

    /**
     * Maps each operation name, exactly as it arrives on the wire, to the case number used by the
     * switch in _invoke. String keys are case-sensitive, so a name that differs only in
     * capitalisation is treated as unknown. The raw Hashtable is filled once in the static block
     * and is only read afterwards.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static {
        // The numbers run from 0 to 48 with no gaps, and each must match a case label in _invoke.
        // If two names were given the same number they would both reach one case. If the same name
        // were put twice, only the later number would be kept.
        _methods.put("testAlive", new java.lang.Integer(0));
        _methods.put("IgetServerVersion", new java.lang.Integer(1));
        _methods.put("IgetFlowMonitorAdmin", new java.lang.Integer(2));
        _methods.put("IfindRunningObjects", new java.lang.Integer(3));
        _methods.put("IobjectIsUpdated", new java.lang.Integer(4));
        _methods.put("IgetInterchangeObject", new java.lang.Integer(5));
        _methods.put("Iload", new java.lang.Integer(6));
        _methods.put("Iunload", new java.lang.Integer(7));
        _methods.put("Irelease", new java.lang.Integer(8));
        _methods.put("IgetRepositorySession", new java.lang.Integer(9));
        _methods.put("IgetBusObjSpecSession", new java.lang.Integer(10));
        _methods.put("IgetRelationshipServices", new java.lang.Integer(11));
        _methods.put("IgetUtilityService", new java.lang.Integer(12));
        _methods.put("IgetAllTraceObjects", new java.lang.Integer(13));
        _methods.put("IgetTraceObject", new java.lang.Integer(14));
        _methods.put("IloadCollaboration", new java.lang.Integer(15));
        _methods.put("IgetCollaboration", new java.lang.Integer(16));
        _methods.put("IgetRunTimeEntity", new java.lang.Integer(17));
        _methods.put("IgetConnector", new java.lang.Integer(18));
        _methods.put("IgetDomainStateManager", new java.lang.Integer(19));
        _methods.put("IgetMonitorManager", new java.lang.Integer(20));
        _methods.put("IgetSOAPSession", new java.lang.Integer(21));
        _methods.put("IgetSOAPInterface", new java.lang.Integer(22));
        _methods.put("IunloadCollaboration", new java.lang.Integer(23));
        _methods.put("IgetCollaborations", new java.lang.Integer(24));
        _methods.put("IgetSubmissionManager", new java.lang.Integer(25));
        _methods.put("IgetCxConfig", new java.lang.Integer(26));
        _methods.put("IgetFlowTracing", new java.lang.Integer(27));
        _methods.put("IgetMapService", new java.lang.Integer(28));
        _methods.put("IshutdownGraceful", new java.lang.Integer(29));
        _methods.put("IshutdownImmediate", new java.lang.Integer(30));
        _methods.put("IshutdownComplete", new java.lang.Integer(31));
        _methods.put("IserverUp", new java.lang.Integer(32));
        _methods.put("IgetConnController", new java.lang.Integer(33));
        _methods.put("IfreeMemory", new java.lang.Integer(34));
        _methods.put("ItotalMemory", new java.lang.Integer(35));
        _methods.put("Iuptime", new java.lang.Integer(36));
        _methods.put("IgetLocale", new java.lang.Integer(37));
        _methods.put("IgetConfiguredMessaging", new java.lang.Integer(38));
        _methods.put("ItIgetProcessTestDriver", new java.lang.Integer(39));
        _methods.put("IgetConnectionCache", new java.lang.Integer(40));
        _methods.put("IgetBOFormatter", new java.lang.Integer(41));
        _methods.put("IgetBenchCoordinator", new java.lang.Integer(42));
        _methods.put("IupdateCosNameServerRepository", new java.lang.Integer(43));
        _methods.put("IgetAdminService", new java.lang.Integer(44));
        _methods.put("ChangePassword", new java.lang.Integer(45));
        _methods.put("logout", new java.lang.Integer(46));
        _methods.put("IgetTESupportManager", new java.lang.Integer(47));
        _methods.put("IgetSecurityContext", new java.lang.Integer(48));

    }

    /**
     * Handles one request: $method is the operation name, in holds the marshalled arguments, and
     * $rh creates the reply stream. The returned stream is whichever reply the chosen case opened.
     * A case that throws instead of catching sends nothing from here, and the exception goes back
     * to the ORB.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String $method,
                                                       org.omg.CORBA.portable.InputStream in,
                                                       org.omg.CORBA.portable.ResponseHandler $rh) {
        org.omg.CORBA.portable.OutputStream out = null;
        // The lookup yields a boxed Integer, or null for an unknown operation. The cast is needed
        // because the Hashtable is untyped.
        java.lang.Integer __method = (java.lang.Integer) _methods.get($method);
        // An unknown name is rejected before any argument is read. COMPLETED_MAYBE tells the
        // client that the server does not claim whether any work was done.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0,
                    org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        // Every case keeps the same order: read the arguments, call the operation, and only then
        // create the reply and write the result. Because the reply is created after the call
        // returns, a thrown user exception finds no normal reply started, so its catch can open an
        // exception reply in its place.
        switch (__method.intValue()) {
            case 0: // this will call the testAlive function
                // testAlive takes no arguments and returns nothing, so the reply body is empty;
                // the client learns only that the call reached the servant and returned.
                this.testAlive();
                out = $rh.createReply();
                break;

            case 1: // IgetServerVersion
            {
                java.lang.String $result = null;
                // There is no try block because this operation declares no checked exception.
                // Anything it throws leaves _invoke unhandled instead of being written as an
                // exception reply.
                $result = this.IgetServerVersion();
                out = $rh.createReply();
                // CORBA strings have no null value, so the operation must return a non-null string
                // for this write to succeed.
                out.write_string($result);
                break;
            }

            case 2: // IgetFlowMonitorAdmin
            {
                try {
                    // clientID and PIN are read as wide strings, in that order. The stream carries
                    // no field names, so the client stub must write them the same way; swapping
                    // them would put each value into the other parameter.
                    java.lang.String clientID = in.read_wstring();
                    java.lang.String PIN = in.read_wstring();
                    IFlowMonitorAdmin $result = null;
                    $result = this.IgetFlowMonitorAdmin(clientID, PIN);
                    out = $rh.createReply();
                    // The returned reference is marshalled through its generated helper so the
                    // client can rebuild a typed proxy from it.
                    IFlowMonitorAdminHelper.write(out, $result);
                } catch (PrideTia.ICwServerException expirationexception) {
                    // This exception reply replaces the normal one. The helper writes the
                    // exception in a form the client stub can recognise and rethrow as the same
                    // user exception.
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }

            case 3: // IfindRunningObjects
            {
                try {
                    // This operation takes no arguments. Its array result is marshalled in a
                    // single call by the array helper, which writes both the length and the
                    // elements.
                    IInterchangeObject $result[] = null;
                    $result = this.IfindRunningObjects();
                    out = $rh.createReply();
                    IInterchangeObjArrayHelper.write(out, $result);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    // ICwServerNullException is the only user exception this operation reports, so
                    // it is the only one turned into an exception reply.
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 4: // IobjectIsUpdated
            {
                try {
                    // Object names are read with read_string, unlike the credential pairs, which
                    // use read_wstring. Each read must use the same string type the client wrote,
                    // or the stream is misparsed.
                    java.lang.String objName = in.read_string();
                    // This is a void operation: success is signalled by an empty normal reply, and
                    // failure by an ICxServerError exception reply.
                    this.IobjectIsUpdated(objName);
                    out = $rh.createReply();
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 5: // IgetInterchangeObject
            {
                try {
                    java.lang.String objName = in.read_string();
                    IInterchangeObject $result = null;
                    // Two user exceptions are possible here, and each gets its own exception reply
                    // written by its own helper. Whichever one the operation throws decides which
                    // helper runs.
                    $result = this.IgetInterchangeObject(objName);
                    out = $rh.createReply();
                    IInterchangeObjectHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 6: // Iload
            {
                try {
                    java.lang.String objName = in.read_string();
                    // Iload and Iunload have the same shape: one narrow-string name in, no result
                    // out, and ICxServerError as the only reported failure.
                    this.Iload(objName);
                    out = $rh.createReply();
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 7: // Iunload
            {
                try {
                    java.lang.String objName = in.read_string();
                    this.Iunload(objName);
                    out = $rh.createReply();
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 8: // Irelease
            {
                try {
                    // The argument is a generic object reference, read with the standard
                    // ObjectHelper rather than a typed helper, so any CORBA object may be passed
                    // to Irelease.
                    org.omg.CORBA.Object obj = org.omg.CORBA.ObjectHelper.read(in);
                    this.Irelease(obj);
                    out = $rh.createReply();
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 9: // IgetRepositorySession
            {
                try {
                    java.lang.String clientID = in.read_wstring();
                    java.lang.String PIN = in.read_wstring();
                    IReposSession $result = null;
                    // Takes the same credential pair as case 2, but the failures reported here are
                    // ICxServerError and ICwServerNullException rather than ICwServerException.
                    $result = this.IgetRepositorySession(clientID, PIN);
                    out = $rh.createReply();
                    IReposSessionHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 10: // IgetBusObjSpecSession
            {
                try {
                    java.lang.String clientID = in.read_wstring();
                    java.lang.String PIN = in.read_wstring();
                    IBusObjSpecSession $result = null;
                    // Takes the same credential pair as case 2 and reports only
                    // ICwServerException, so any other failure is not turned into an exception
                    // reply.
                    $result = this.IgetBusObjSpecSession(clientID, PIN);
                    out = $rh.createReply();
                    IBusObjSpecSessionHelper.write(out, $result);
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }

            case 11: // IgetRelationshipServices
            {
                try {
                    java.lang.String clientID = in.read_wstring();
                    java.lang.String PIN = in.read_wstring();
                    IRelationshipServices $result = null;
                    // This credential-taking operation reports both ICwServerException and
                    // ICwServerNullException, each through its own helper.
                    $result = this.IgetRelationshipServices(clientID, PIN);
                    out = $rh.createReply();
                    IRelationshipServicesHelper.write(out, $result);
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 12: // IgetUtilityService
            {
                try {
                    IUtilityService $result = null;
                    // No-argument getters of this kind (cases 12, 13, 19, 20, 25 and 41) return
                    // one object reference through its helper and report ICxServerError as their
                    // only user exception.
                    $result = this.IgetUtilityService();
                    out = $rh.createReply();
                    IUtilityServiceHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 13: // IgetAllTraceObjects
            {
                try {
                    ITracingEnumeration $result = null;
                    $result = this.IgetAllTraceObjects();
                    out = $rh.createReply();
                    ITracingEnumerationHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 14: // IgetTraceObject
            {
                try {
                    // Two names are read, the workflow name first and then the trace object name,
                    // matching the parameter order of IgetTraceObject.
                    java.lang.String workFlowName = in.read_string();
                    java.lang.String traceObjectName = in.read_string();
                    IInterchangeTraceInfo $result = null;
                    $result = this.IgetTraceObject(workFlowName, traceObjectName);
                    out = $rh.createReply();
                    IInterchangeTraceInfoHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 15: // IloadCollaboration
            {
                try {
                    java.lang.String name = in.read_string();
                    ICollaboration $result = null;
                    // Loading and fetching a collaboration share the same argument and result
                    // types but report different exceptions. Loading reports ICxServerError or
                    // ICwServerNullException, while fetching reports ICxServerError or
                    // ICwServerException.
                    $result = this.IloadCollaboration(name);
                    out = $rh.createReply();
                    ICollaborationHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 16: // IgetCollaboration
            {
                try {
                    java.lang.String name = in.read_string();
                    ICollaboration $result = null;
                    $result = this.IgetCollaboration(name);
                    out = $rh.createReply();
                    ICollaborationHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }

            case 17: // IgetRunTimeEntity
            {
                try {
                    java.lang.String objName = in.read_string();
                    IRunTimeEntity $result = null;
                    $result = this.IgetRunTimeEntity(objName);
                    out = $rh.createReply();
                    IRunTimeEntityHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 18: // IgetConnector
            {
                try {
                    // The name identifies which connector to return. A lookup failure is reported
                    // as ICxServerError only.
                    java.lang.String name = in.read_string();
                    IConnector $result = null;
                    $result = this.IgetConnector(name);
                    out = $rh.createReply();
                    IConnectorHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 19: // IgetDomainStateManager
            {
                try {
                    IDomainStateManager $result = null;
                    $result = this.IgetDomainStateManager();
                    out = $rh.createReply();
                    IDomainStateManagerHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 20: // IgetMonitorManager
            {
                try {
                    IMonitorManager $result = null;
                    $result = this.IgetMonitorManager();
                    out = $rh.createReply();
                    IMonitorManagerHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 21: // IgetSOAPSession
            {
                try {
                    // The SOAP session is obtained with a credential pair read as wide strings in
                    // the same order as the other session getters.
                    java.lang.String clientID = in.read_wstring();
                    java.lang.String PIN = in.read_wstring();
                    ITransportSession $result = null;
                    $result = this.IgetSOAPSession(clientID, PIN);
                    out = $rh.createReply();
                    ITransportSessionHelper.write(out, $result);
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }

            case 22: //IgetSOAPInterface
            {
                try {
                    ITransportSession $result = null;
                    // Returns the same ITransportSession type as case 21, but without reading any
                    // credentials from the stream.
                    $result = this.IgetSOAPInterface();
                    out = $rh.createReply();
                    ITransportSessionHelper.write(out, $result);
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }

            case 23: // IunloadCollaboration
            {
                try {
                    // The collaboration reference is read before the boolean, matching the
                    // parameter order. Reading them the other way round would misparse the stream.
                    ICollaboration colObj = ICollaborationHelper.read(in);
                    boolean dependenciestoo = in.read_boolean();
                    this.IunloadCollaboration(colObj, dependenciestoo);
                    out = $rh.createReply();
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 24: // IgetCollaborations
            {
                try {
                    IStringEnumeration $result = null;
                    // The result is an enumeration object rather than an array, so the client
                    // receives a reference it can use to step through the names.
                    $result = this.IgetCollaborations();
                    out = $rh.createReply();
                    IStringEnumerationHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 25: // IgetSubmissionManager
            {
                try {
                    ISubmission $result = null;
                    $result = this.IgetSubmissionManager();
                    out = $rh.createReply();
                    ISubmissionHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 26: // IgetCxConfig
            {
                try {
                    ICxConfig $result = null;
                    // Configuration and flow-tracing getters report both ICwServerException and
                    // ICwServerNullException.
                    $result = this.IgetCxConfig();
                    out = $rh.createReply();
                    ICxConfigHelper.write(out, $result);
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 27: // IgetFlowTracing
            {
                try {
                    ICxFlowTracing $result = null;
                    $result = this.IgetFlowTracing();
                    out = $rh.createReply();
                    ICxFlowTracingHelper.write(out, $result);
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 28: // IgetMapService
            {
                try {
                    IMapService $result = null;
                    $result = this.IgetMapService();
                    out = $rh.createReply();
                    IMapServiceHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 29: // IshutdownGraceful
            {
                try {
                    // The reply is created only after IshutdownGraceful returns, so the client
                    // hears success only once the call has come back on the server.
                    this.IshutdownGraceful();
                    out = $rh.createReply();
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }

            case 30: // IshutdownImmediate
            {
                try {
                    // IshutdownImmediate has the same shape as the graceful form: no arguments, an
                    // empty reply on success, and ICwServerException on failure.
                    this.IshutdownImmediate();
                    out = $rh.createReply();
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }

            case 31: // IshutdownComplete
            {
                boolean $result = false;
                // IshutdownComplete and IserverUp return plain booleans and declare no checked
                // exceptions, so they run without a try block and write the flag directly.
                $result = this.IshutdownComplete();
                out = $rh.createReply();
                out.write_boolean($result);
                break;
            }

            case 32: // IserverUp
            {
                boolean $result = false;
                $result = this.IserverUp();
                out = $rh.createReply();
                out.write_boolean($result);
                break;
            }

            case 33: // IgetConnController
            {
                try {
                    java.lang.String name = in.read_string();
                    IControllerWrapper $result = null;
                    $result = this.IgetConnController(name);
                    out = $rh.createReply();
                    IControllerWrapperHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 34: // IfreeMemory
            {
                long $result = 0L;
                // A Java long corresponds to the 64-bit IDL long long, so the value is written
                // with write_longlong. The 32-bit IDL long could not hold it.
                $result = this.IfreeMemory();
                out = $rh.createReply();
                out.write_longlong($result);
                break;
            }

            case 35: // ItotalMemory
            {
                long $result = 0L;
                $result = this.ItotalMemory();
                out = $rh.createReply();
                out.write_longlong($result);
                break;
            }

            case 36: // Iuptime
            {
                java.lang.String $result = null;
                // Uptime, locale and messaging are returned as narrow strings without a try block,
                // so the same non-null rule as IgetServerVersion applies.
                $result = this.Iuptime();
                out = $rh.createReply();
                out.write_string($result);
                break;
            }

            case 37: // IgetLocale
            {
                java.lang.String $result = null;
                $result = this.IgetLocale();
                out = $rh.createReply();
                out.write_string($result);
                break;
            }

            case 38: // IgetConfiguredMessaging
            {
                java.lang.String $result = null;
                $result = this.IgetConfiguredMessaging();
                out = $rh.createReply();
                out.write_string($result);
                break;
            }

            case 39: // ItIgetProcessTestDriver
            {
                try {
                    ItIProcessTestDriver $result = null;
                    // Result and helper types for this case and case 40 come from GalnoBex,
                    // not from this package.
                    $result = this.ItIgetProcessTestDriver();
                    out = $rh.createReply();
                    // Only ICwServerNullException is caught here and in case 40, so each of these
                    // operations reports a single user exception.
                    ItIProcessTestDriverHelper.write(out, $result);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 40: // IgetConnectionCache
            {
                try {
                    IconnectionCache $result = null;
                    $result = this.IgetConnectionCache();
                    out = $rh.createReply();
                    IconnectionCacheHelper.write(out, $result);
                } catch (PrideTia.ICwServerNullException nullExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerNullExceptionHelper.write(out, nullExc);
                }
                break;
            }

            case 41: // IgetBOFormatter
            {
                try {
                    IBOFormatter $result = null;
                    $result = this.IgetBOFormatter();
                    out = $rh.createReply();
                    IBOFormatterHelper.write(out, $result);
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 42: // IgetBenchCoordinator
            {
                try {
                    java.lang.String name = in.read_string();
                    IBenchCoordinator $result = null;
                    // The name selects the coordinator. Failures are reported as
                    // ICwServerException only.
                    $result = this.IgetBenchCoordinator(name);
                    out = $rh.createReply();
                    IBenchCoordinatorHelper.write(out, $result);
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }

            case 43: // IupdateCosNameServerRepository
            {
                // IupdateCosNameServerRepository takes no arguments, returns nothing and declares
                // no checked exception, so it has no try block and its reply is empty.
                this.IupdateCosNameServerRepository();
                out = $rh.createReply();
                break;
            }

            case 44: // IgetAdminService
            {
                try {
                    ISecurityAdminService $result = null;
                    $result = this.IgetAdminService();
                    out = $rh.createReply();
                    ISecurityAdminServiceHelper.write(out, $result);
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }

            case 45: // ChangePassword
            {
                try {
                    // The old password is read first and the new one second, both as wide strings.
                    // If the client wrote them in the other order, the values would reach the
                    // wrong parameters.
                    java.lang.String oldPassword = in.read_wstring();
                    java.lang.String newPassword = in.read_wstring();
                    this.ChangePassword(oldPassword, newPassword);
                    out = $rh.createReply();
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }

            case 46: // logout
            {
                try {
                    // logout takes no arguments and reports ICxServerError, unlike the password
                    // change just above, which reports ICwServerException.
                    this.logout();
                    out = $rh.createReply();
                } catch (PrideTia.ICxServerError cxServerExc) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICxServerErrorHelper.write(out, cxServerExc);
                }
                break;
            }

            case 47: // IgetTESupportManager
            {
                try {
                    TESupportAgent $result = null;
                    $result = this.IgetTESupportManager();
                    out = $rh.createReply();
                    TESupportAgentHelper.write(out, $result);
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }

            case 48: // IgetSecurityContext
            {
                try {
                    ISecurityContext $result = null;
                    // Security getters such as this one and IgetAdminService report
                    // ICwServerException only.
                    $result = this.IgetSecurityContext();
                    out = $rh.createReply();
                    ISecurityContextHelper.write(out, $result);
                } catch (PrideTia.ICwServerException expirationexception) {
                    out = $rh.createExceptionReply();
                    PrideTia.ICwServerExceptionHelper.write(out, expirationexception);
                }
                break;
            }


            // This case is not reached while every number in the table has a matching case. It
            // rejects a table entry that was added without a case, using the same BAD_OPERATION as
            // an unknown name.
            default:
                throw new org.omg.CORBA.BAD_OPERATION(0,
                        org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }

        // out is not null here, because every case either assigns it on both its normal and catch
        // paths or leaves _invoke by throwing.
        return out;
    } // _invoke

} // class IEnginePOA
