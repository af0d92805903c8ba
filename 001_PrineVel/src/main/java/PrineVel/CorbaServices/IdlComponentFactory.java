/*
 * Turns server-side implementation objects into CORBA object references, and swaps the
 * implementation behind references it has already made. createAndRegister uses an integer type
 * code to choose a servant class and wraps obj in it. The POA from CxCorbaConfig.getRootPOA() then
 * produces a reference through servant_to_reference, and that reference is narrowed to the
 * matching interface. set goes the other way: reference_to_servant recovers the servant behind
 * such a reference and hands it a new implementation object. Both methods throw
 * IllegalArgumentException for an unsupported code, and passing obj of the wrong class for its
 * code gives a ClassCastException.
 */
package PrineVel.CorbaServices;

import Collaboration.CollaborationManager;
import Collaboration.CollaborationState;
import Collaboration.IdlCollaboration;
import Collaboration.IdlCollaborationState;
import Collaboration.IdlScenarioState;
import Collaboration.ScenarioState;

import Connector.BusObjManager;
import Connector.ConnBOStatistics;
import Connector.ConnStatistics;
import Connector.IdlBusObjManager;
import Connector.IdlConnBOStatistics;
import Connector.IdlConnStatistics;
import Connector.IdlConnStatus;
import Connector.IdlControllerWrapper;

import PrineVel.Connectors.ConnStatus;
import PrineVel.Messaging.IIOP.IDLController;

import PrideTia.ICollaboration;
import PrideTia.ICollaborationHelper;
import PrideTia.ICollaborationState;
import PrideTia.ICollaborationStateHelper;
import PrideTia.IConnBOStatistics;
import PrideTia.IConnBOStatisticsHelper;
import PrideTia.IConnStatistics;
import PrideTia.IConnStatisticsHelper;
import PrideTia.IConnStatus;
import PrideTia.IConnStatusHelper;
import PrideTia.IConnector;
import PrideTia.IConnectorHelper;
import PrideTia.IControllerWrapper;
import PrideTia.IControllerWrapperHelper;
import PrideTia.IReposSession;
import PrideTia.IReposSessionHelper;
import PrideTia.IScenarioState;
import PrideTia.IScenarioStateHelper;
import PrideTia.ISubmission;
import PrideTia.ISubmissionHelper;
import PrideTia.ITransportSession;
import PrideTia.ITransportSessionHelper;

import Server.RepositoryServices.ReposSession;
import Server.SecurityServices.CwSessionContext;
import Server.SubmissionServices.IdlSubmission;
import Server.SubmissionServices.SubmissionManager;
import Server.metadata.SOAPSession;

import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

class IdlComponentFactory {

  /**
   * Returns the narrowed reference typed as Object, so the caller casts it to the interface for
   * its code. For codes 0, 10 and 21 the servant also receives sessionContext; code 30 uses only
   * sessionContext and ignores obj.
   */
  static Object createAndRegister(int type, Object obj, CwSessionContext sessionContext)
          throws ServantNotActive, WrongPolicy {

    Object result = null;
    POA poa = CxCorbaConfig.getRootPOA();

    switch (type) {
      case 0:

        IdlSubmission servant = new IdlSubmission((SubmissionManager) obj, sessionContext);
        // servant_to_reference activates the new servant when the POA's policies allow implicit
        // activation; otherwise it throws ServantNotActive or WrongPolicy, which this method
        // passes on to the caller.
        ISubmission tmpSubmission = ISubmissionHelper.narrow(poa.servant_to_reference(servant));
        result = tmpSubmission;
        break;

      case 10:

        IdlBusObjManager botServant = new IdlBusObjManager((BusObjManager) obj, sessionContext);
        IConnector connector = IConnectorHelper.narrow(poa.servant_to_reference(botServant));
        result = connector;
        break;

      case 12:

        // Codes 12 and 13 take the same path, each wrapping a ConnStatus in a new IdlConnStatus,
        // but only 12 is accepted by set.
        IConnStatus conn = IConnStatusHelper.narrow(poa.servant_to_reference(new IdlConnStatus((ConnStatus)obj)));
        result = conn;
        break;

      case 13:

        IConnStatus connStatus = IConnStatusHelper.narrow(poa.servant_to_reference(new IdlConnStatus((ConnStatus) obj)));
        result = connStatus;
        break;

      case 14:

        IdlConnStatistics connStatistics = new IdlConnStatistics((ConnStatistics) obj);
        IConnStatistics connStats = IConnStatisticsHelper.narrow(poa.servant_to_reference(connStatistics));
        result = connStats;
        break;

      case 15:

        IdlControllerWrapper wrapper = new IdlControllerWrapper((IDLController) obj);
        IControllerWrapper controllerWrapper = IControllerWrapperHelper.narrow(poa.servant_to_reference(wrapper));
        result = controllerWrapper;
        break;

      case 16:

        IConnBOStatistics t = IConnBOStatisticsHelper.narrow(poa.servant_to_reference(new IdlConnBOStatistics((ConnBOStatistics)obj)));
        result = t;
        break;

      case 21:

        IdlCollaboration idlObj = null;
        ICollaboration tmpCollaboration;

        idlObj = new IdlCollaboration((CollaborationManager) obj, sessionContext);
        tmpCollaboration = ICollaborationHelper.narrow(poa.servant_to_reference(idlObj));
        result = tmpCollaboration;
        break;

      case 22:

        IdlCollaborationState idlCollaborationState = new IdlCollaborationState((CollaborationState) obj);
        ICollaborationState collaborationState = ICollaborationStateHelper.narrow(poa.servant_to_reference(idlCollaborationState));
        result = collaborationState;
        break;

      case 23:

        IdlScenarioState idlScenarioState = new IdlScenarioState((ScenarioState) obj);
        IScenarioState scenarioState = IScenarioStateHelper.narrow(poa.servant_to_reference(idlScenarioState));
        result = scenarioState;
        break;

      case 30:

        ReposSession reposSession = new ReposSession(sessionContext);
        IReposSession ret = IReposSessionHelper.narrow(poa.servant_to_reference(reposSession));
        result = ret;
        break;

      case 40:

        // Here obj is itself the servant and goes to the POA unwrapped, while every other code
        // builds a new servant object.
        SOAPSession t1 = (SOAPSession) obj;
        ITransportSession ttt = ITransportSessionHelper.narrow(poa.servant_to_reference(t1));
        result = ttt;
        break;

      default:
        // Unlisted codes, such as 1 or 11, fail here before any servant is created.
        throw new IllegalArgumentException("IdlComponentFactory: Invalid type: " + type);
    }

    return result;

  }

  /**
   * Accepts only codes 12, 16, 22 and 23. idlObj must be a reference whose servant, on the same
   * POA, is the class createAndRegister uses for that code; otherwise WrongAdapter,
   * ObjectNotActive or a ClassCastException results. The reference and servant stay the same, and
   * only the object the servant wraps is replaced by newImpl.
   */
  static void set(int type, Object idlObj, Object newImpl)
          throws ObjectNotActive, WrongPolicy, WrongAdapter {

    switch (type) {

      case 12:

        IdlConnStatus tmpConStatus =
                (IdlConnStatus) CxCorbaConfig.getRootPOA().
                reference_to_servant((IConnStatus) idlObj);
        tmpConStatus.setTheConnStatus((ConnStatus) newImpl);
        break;

      case 16:

        IdlConnBOStatistics tmpStats =
                (IdlConnBOStatistics) CxCorbaConfig.getRootPOA().
                reference_to_servant((IConnBOStatistics) idlObj);
        tmpStats.setTheConnBOStats((ConnBOStatistics) newImpl);
        break;

      case 22:

        IdlCollaborationState idlCollaborationState =
                (IdlCollaborationState) CxCorbaConfig.getRootPOA().
                reference_to_servant((ICollaborationState) idlObj);
        idlCollaborationState.setCollaborationState((CollaborationState) newImpl);
        break;

      case 23:

        IdlScenarioState idlScenarioState =
                (IdlScenarioState) CxCorbaConfig.getRootPOA().
                reference_to_servant((IScenarioState) idlObj);
        idlScenarioState.setState((ScenarioState) newImpl);
        break;

      default:
        throw new IllegalArgumentException("IdlComponentFactory: Invalid type: " + type);
    }
  }
}
