package Connector;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxExecutionContext;
import PrineVel.CxVersion;
import PrineVel.Dtp.DtpMapService;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.BOMInRecoveryException;
import PrineVel.Exceptions.BOMInactiveException;
import PrineVel.Exceptions.ClientException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransportException;
import PrineVel.FFDC.Diagnosable;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.Subscription;
import PrineVel.SubscriptionItem;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.SystemManagement.StringMonitor;
import FlowControl.FCSStateListener;
import Server.InterchangeServerMain;
import Server.RepositoryServices.ReposConnector;
import java.util.HashMap;
import java.util.Hashtable;

///////////////////////////////////////////////////////////////////////////////////////
public class BusObjManager implements BusObjConsumer, BusObjPublisher, AgentProxyConsumer,
									  EventManagementClientInterface, IQClient, Controller,
									  SchedulerCallback, BenchAdminProxy, MonitorConstants,
									  EventSequencingDestination, BenchParticipant, FCSStateListener,
									  Diagnosable {

	private String connectorName;
	private CxVersion connectorVersion;
	private BOMDomainState bomDomainState;

	protected ClientProxy agentProxy;
	private ServerTransportManager srvTransportManager;

	private String ListenQ;
	private String SendQ;
	protected ConnStatistics theStats;
	private ControllerEndConfig connEndConfig;
	private Hashtable pendList;
	private CxExecutionContext defaultCtx;
	private InstanceQueue instanceQueue;
	private int maxThreadPoolSize;
	private boolean doneResetMonitors = false;

	/**
	 * Once set, lifecycle calls log message 17120 and agent calls log 17121 to 17125 instead of
	 * acting.
	 */
	private boolean fatalerrorEncountered = false;
	private boolean missingSupportedBO = false;
	private String fatalinitError;

	private ReposConnector myConfig;
	private ConnState myState;
	private GroupMonitor subscriptionsMonitor;
	private GroupMonitor eventsMonitor;

	private boolean connectedToAgent = false;

	/**
	 * Guarded by its own monitor; activate only logs its contents when it is not empty.
	 */
	private HashMap m_AgentPauseOwners = new HashMap<>();

	/*
	 * Activates the controller. Fails with a BOMInRecoveryException
	 * while the controller is recovering.
	 */
	public void activate(CxExceptionObject cxobj) throws InterchangeExceptions {
		Object reqID = null;
		boolean a_blnRecovering = false;

		if (connEndConfig.isTraceEnabled())
			trace("activate");

		// After reinitAfterMissingBO, activation goes on only if it succeeded, and throws if the
		// controller is still recovering.
		if (missingSupportedBO) {
			if (!reinitAfterMissingBO())
				return;
			if (myState instanceof RecoveringState) {
				CxExceptionObject msg = CxContext.msgs.generateMsg(14319, 2);
				CxContext.log.logMsg(msg);
				throw new BOMInRecoveryException(msg);
			}
		} else if (myState instanceof RecoveringState) {
			a_blnRecovering = true;
		}

		// Recovery makes activate throw, while a fatal init error only logs and returns normally.
		if (!fatalerrorEncountered && !a_blnRecovering) {
			setDomainState(2, cxobj, CxContext.msgs.generateMsg(14225, 2));

			try {
				myState.transition(4);
			} catch (InterchangeExceptions e) {
				CxExceptionObject desc =
					CxContext.msgs.generateMsg(14302, 6, connectorName,
											   e.getMessage());
				// On a failed transition the domain state is reset from the current controller
				// status before rethrowing.
				int dom = bomDomainState.getStatusOfController().getStatus();
				setDomainState(bomDomainState.getDomainStatusForConn(dom), cxobj, desc);
				throw new InterchangeExceptions(e.getExceptionObject());
			}

			// Remaining pause owners are only logged; they do not block activation.
			synchronized (m_AgentPauseOwners) {
				if (m_AgentPauseOwners.size() > 0)
					CxContext.log.logMsg(CxContext.msgs.generateMsg(14326, 4, connectorName,
																	toStringAgentPauseOwners()));
			}

			setDomainState(4, cxobj, CxContext.msgs.generateMsg(14226, 2));
			bomDomainState.setControllerStatus(4);

			// monitors were reset by an earlier deactivate, so rebuild them
			if (doneResetMonitors) {
				// A string literal is interned, so this lock is shared with any other code in the
				// JVM that synchronizes on the same literal.
				synchronized ("totalBusObjSent") {
					initMonitors();
				}
				// Time monitors are rebuilt only while an agent connection exists.
				if (connectedToAgent)
					initTimeMonitors();
				doneResetMonitors = false;
			}
		} else {
			if (a_blnRecovering) {
				CxExceptionObject msg =
					CxContext.msgs.generateMsg(14316, 6, "activate");
				CxContext.log.logMsg(msg);
				throw new BOMInRecoveryException(msg);
			}
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(17120, 2, connectorName,
										   fatalinitError);
			CxContext.log.logMsg(msg);
		}
	}

	/*
	 * Deactivates the controller, ignoring any error.
	 */
	public void deactivate() {
		try {
			// A bare null cannot be a boolean, so this resolves to deactivate(CxExceptionObject),
			// not deactivate(boolean).
			deactivate(null);
		} catch (InterchangeExceptions ire) {
		}
	}

	public void deactivate(boolean removefromrep) {
		// Status 6 is set before waiting on pending consumes, so Subscribe calls made meanwhile
		// fail with BOMInactiveException.
		bomDomainState.setControllerStatus(6);
		waitForPendingConsumes();
		if (getDeliveryTransportType() == 0) {

			DataCommSession dataSession = (DataCommSession) getSessionHdl();
			if (dataSession != null)
				dataSession.stopMessaging();

		}
		if (instanceQueue != null)
			instanceQueue.notifyFCSWaiters();
	}
	/*
	 * Deactivates the controller and resets its monitors.
	 * Only logs a message while the controller is recovering
	 * or after a fatal init error.
	 */
	public void deactivate(CxExceptionObject cxobj) throws InterchangeExceptions {
		Object reqID = null;

		boolean a_blnRecovering = myState instanceof RecoveringState;
		if (!fatalerrorEncountered && !a_blnRecovering) {
			setDomainState(5, cxobj,
						   CxContext.msgs.generateMsg(14229, 2));

			try {
				myState.transition(6);
			} catch (InterchangeExceptions e) {
				CxExceptionObject desc =
					CxContext.msgs.generateMsg(14303, 6, connectorName,
											   e.getMessage());
				int dom = bomDomainState.getStatusOfController().getStatus();
				setDomainState(bomDomainState.getDomainStatusForConn(dom), cxobj, desc);
				throw new InterchangeExceptions(e.getExceptionObject());
			}

			resetMonitors();
			setDomainState(6, cxobj,
						   CxContext.msgs.generateMsg(14230, 2));
			bomDomainState.setControllerStatus(6);
		} else if (a_blnRecovering) {
			// Unlike activate, deactivating while recovering only logs and does not throw.
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(14316, 6, "deactivate");
			CxContext.log.logMsg(msg);
		} else {
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(17120, 2, connectorName,
										   fatalinitError);
			CxContext.log.logMsg(msg);
		}
	}

	public void refresh() throws InterchangeExceptions {

		// Configured and controller status are read before the suspend and deactivate below, since
		// both overwrite the controller status; they are restored afterwards.
		String status = myConfig.getConfiguredStatus();
		int domStatus = bomDomainState.getControllerStatus();
		Object reqID = null;
		try {

			suspendWithoutStatePersistence(null);
			// Resolves to deactivate(CxExceptionObject); its errors, like the suspend's, are only
			// logged and the refresh goes on.
			deactivate(null);

		} catch (Exception ex) {
			CxContext.log.logMsg(ex.getMessage());
		}

		connectorVersion = myConfig.getEntityVersion();
		connectorName = myConfig.getEntityName();
		// For connector "Orders" on server "ICS1": ListenQ is "AP/Orders/ICS1" and SendQ is
		// "IC/ICS1/Orders".
		ListenQ =
			"AP/" + connectorName + "/" + InterchangeServerMain.getServerName();
		SendQ =
			"IC/" + InterchangeServerMain.getServerName() + "/" + connectorName;
		maxThreadPoolSize =
			Integer.parseInt(ConnectorConstants.
							 getDefaultValue("ConcurrentEventTriggeredFlows"));

		resetMonitors();
		srvTransportManager = null;
		setupTransport();
		try {
			restartConnectorAgent();
		} catch (InterchangeExceptions ire) {
			CxContext.log.logMsg(ire.getMessage());
		}

		// INACTV, PAUSED and ACTIVE map to transitions 6, 8 and 4; any other status becomes
		// transition 10 and is stored as UNAVAL.
		if (status.equals("INACTV")) {
			myState.transition(6);
			myConfig.setConfiguredStatus("INACTV");
		} else if (status.equals("PAUSED")) {
			myState.transition(8);
			myConfig.setConfiguredStatus("PAUSED");
		} else if (status.equals("ACTIVE")) {
			myState.transition(4);
			myConfig.setConfiguredStatus("ACTIVE");
		} else {
			myState.transition(10);
			myConfig.setConfiguredStatus("UNAVAL");
		}

		// The domain message follows the status captured before the refresh; any value other than
		// 6, 8, 4 or 12 gives state 11.
		bomDomainState.setControllerStatus(domStatus);
		if (domStatus == 6)
			setDomainState(6, null,
						   CxContext.msgs.generateMsg(14230, 2));
		else if (domStatus == 8)
			setDomainState(8, null,
						   CxContext.msgs.generateMsg(14234, 2,
													  getName()));
		else if (domStatus == 4)
			setDomainState(4, null,
						   CxContext.msgs.generateMsg(14226, 2));
		else if (domStatus == 12)
			setDomainState(12, null,
						   CxContext.msgs.generateMsg(14315, 2));
		else
			setDomainState(11, null,
						   CxContext.msgs.generateMsg(14311, 2));
	}

	/**
	 * Only statuses below 4 count as ready; 4, 6 and 8, as set in this class, all give false.
	 */
	public boolean readyToStop() {
		return (bomDomainState.getControllerStatus() < 4);
	}

	/*
	 * This method is used to pause the controller
	 */

	public void suspend() {
		try {
			suspend(null);
		} catch (InterchangeExceptions ire) {
			//Fail-safe, so ignore this error
		}
	}

	public void suspendWithoutStatePersistence(CxExceptionObject cxobj) {

		// Unlike suspend, this skips the fatal-error and recovery checks and sets myState directly
		// instead of calling transition, leaving the configured status untouched.
		setDomainState(7, cxobj,
					   CxContext.msgs.generateMsg(14231, 2));

		if (getDeliveryTransportType() == 0) {

			DataCommSession dataSession = (DataCommSession) getSessionHdl();
			if (dataSession != null)
				dataSession.suspendMessaging();

		}
		suspendConnectorAgent();
		bomDomainState.setControllerStatus(8);
		myState = new PausedState(this);
		setDomainState(8, cxobj,
					   CxContext.msgs.generateMsg(14234, 2,
												  getName()));
	}

	public void suspend(CxExceptionObject cxobj) throws InterchangeExceptions {
		Object reqID = null;

		boolean a_blnRecovering = myState instanceof RecoveringState;
		if (!fatalerrorEncountered && !a_blnRecovering) {

			setDomainState(7, cxobj,
						   CxContext.msgs.generateMsg(14231, 2));

			try {
				myState.transition(8);
			}

			catch (InterchangeExceptions e) {
				CxExceptionObject desc =
					CxContext.msgs.generateMsg(14304, 6,
											   connectorName, e.getMessage());
				int dom = bomDomainState.getStatusOfController().getStatus();
				setDomainState(bomDomainState.getDomainStatusForConn(dom), cxobj,
							   desc);
				throw new InterchangeExceptions(e.getExceptionObject());
			}

			bomDomainState.setControllerStatus(8);
			setDomainState(8, cxobj,
						   CxContext.msgs.generateMsg(14232,
													  2));
		} else if (a_blnRecovering) {
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(14316, 6,
										   "pause");
			CxContext.log.logMsg(msg);
		} else {

			CxExceptionObject msg =
				CxContext.msgs.generateMsg(17120, 2,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(msg);
		}
	}

	/*
	 * This method is used to restore a paused controller
	 */

	public void resume() {
		resume(null, true);
	}
	/**
	 * No fatal-error check or state transition here, and status becomes 4 even when the agent
	 * resume fails, since that error is only logged.
	 */
	private void resume(CxExceptionObject cxobj, boolean resumeAgent) {
		boolean enableTrace = connEndConfig.isTraceEnabled();
		if (enableTrace)
			trace("resume");
		Object reqID = null;

		setDomainState(3, cxobj,
					   CxContext.msgs.generateMsg(14227, 2));
		if (resumeAgent) {
			try {
				agentProxy.resume();
			} catch (TransportException te) {
				logMsg(te.getExceptionObject());
			}
		}
		bomDomainState.setControllerStatus(4);
		setDomainState(4, cxobj,
					   CxContext.msgs.generateMsg(14226, 2));

	}

	public ConnStatistics getStatistics() {
		// The pending-consume count is refreshed from pendList on every call, and the same
		// statistics object is returned each time.
		theStats.setCurrentConsumesPending(pendList.size());
		return theStats;
	}

	public ConnBOStatistics getBOStatistics(String boname, String ver) {
		Subscription subscription = getSubscription(boname);
		ConnBOStatistics bostats = new ConnBOStatistics();
		bostats.name = boname;
		bostats.version = ver;
		if (subscription != null)
			bostats.totalSubscribers = subscription.subscriptionCount();
		else
			bostats.totalSubscribers = 0;
		return bostats;
	}

	/*********************************************************/
	/************ Agent Interactive Methods ************************/
	/*********************************************************/
	public void deactivateConnectorAgent() {
		Object reqID = null;

		if (connEndConfig.isTraceEnabled())
			trace("deactivateConnectorAgent");
		if (!fatalerrorEncountered) {
			try {
				agentProxy.deactivate();
			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(17125, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(cxobj);
		}
	}

	public void activateConnectorAgent() {
		if (connEndConfig.isTraceEnabled())
			trace("activateConnectorAgent");
		Object reqID = null;

		if (!fatalerrorEncountered) {
			try {
				agentProxy.activate();
			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(17124, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(cxobj);
		}
	}

	private void activateConnectorAgentWithMsg(CxExceptionObject cxobj) {
		if (connEndConfig.isTraceEnabled())
			trace("activateConnectorAgent");
		Object reqID = null;

		if (!fatalerrorEncountered) {
			try {
				agentProxy.activate();

				// The agent domain state is updated only when activate did not throw.
				bomDomainState.setAgentDomainState(4, cxobj);

			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(17124, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(msg);
		}
	}

	public void terminateConnectorAgent() {

		Object reqID = null;

		if (connEndConfig.isTraceEnabled())
			trace("terminateConnectorAgent");
		if (!fatalerrorEncountered) {
			try {
				agentProxy.terminate();
				// Cleared only when terminate succeeds; a failing terminate leaves the flag as it
				// was.
				connectedToAgent = false;

			} catch (TransportException e) {
				if (e instanceof ClientException) {
					// Only a ClientException resets the agent domain state to 4; other transport
					// errors are only logged.
					bomDomainState.setAgentDomainState(4,
													   e.getExceptionObject());
				}
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(17123, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(cxobj);
		}
	}

	public void suspendConnectorAgent() {
		Object reqID = null;

		if (connEndConfig.isTraceEnabled())
			trace("suspendConnectorAgent");
		if (!fatalerrorEncountered) {
			try {
				agentProxy.suspend();
			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(17122, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(cxobj);
		}
	}

	public void suspendConnectorAgentWithMsg(CxExceptionObject cxobj) {
		Object reqID = null;

		if (connEndConfig.isTraceEnabled())
			trace("suspendConnectorAgent");
		if (!fatalerrorEncountered) {
			try {
				agentProxy.suspend();

				// The agent domain state becomes 8 only when suspend did not throw.
				bomDomainState.setAgentDomainState(8,
												   cxobj);

			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(17122, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(msg);
		}
	}

	public void resumeConnectorAgent() {
		Object reqID = null;

		if (connEndConfig.isTraceEnabled())
			trace("resumeConnectorAgent");
		if (!fatalerrorEncountered) {
			try {
				agentProxy.resume();
			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(17121, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(cxobj);
		}
	}

	/**
	 * Null item, null subject and null subscriber each give an IllegalSubscriptionException, with
	 * messages 14012, 14010 and 14011.
	 */
	private void checkSubscriptionItem(SubscriptionItem subitem) throws IllegalSubscriptionException {
		if (subitem != null) {
			if (subitem.getSubject() == null)
				throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14010,
																				  7));
			else if (subitem.getSubscriber() == null)
				throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14011,
																				  7));
		} else
			throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14012,
																			  7));
	}

	private void addSubscriptionMonitor(SubscriptionItem item) {
		addSubscriptionMonitor(item.getSubjectName(), item.getSubjectVerb(),
							   item.getSubscriber().getName());
	}

	private void addSubscriptionMonitor(String subjectName, String subjectVerb, String subCollaboration) {
		// Parts are joined with no separator, e.g. "Order" + "Create" + "Coll" gives
		// "OrderCreateColl".
		String subKey = subjectName + subjectVerb + subCollaboration;

		// An existing key returns early, so a repeat subscription leaves both groups, and their
		// counts, unchanged.
		if (subscriptionsMonitor.value.get(subKey) != null)
			return; //monitor already added, return

		StringMonitor subjectNameMon =
			new StringMonitor("ConnSubscriptionBusObjName", subjectName);
		StringMonitor subjectVerbMon =
			new StringMonitor("ConnSubscriptionVerb", subjectVerb);
		StringMonitor subCollabMon =
			new StringMonitor("ConnSubscriptionCollabName", subCollaboration);

		GroupMonitor grp = new GroupMonitor(subKey);

		grp.value.put("ConnSubscriptionBusObjName", subjectNameMon);
		grp.value.put("ConnSubscriptionVerb", subjectVerbMon);
		grp.value.put("ConnSubscriptionCollabName", subCollabMon);

		subscriptionsMonitor.value.put(subKey, grp);

		//create event monitor
		GroupMonitor eveGrp = new GroupMonitor(subjectName);
		eveGrp.value.
			put("ConnEventsBusObjName", new StringMonitor("ConnEventsBusObjName",
														  subjectName));
		eveGrp.value.put("ConnEventsNum", new IntMonitor("ConnEventsNum", 0));

		// The events group is keyed by business object name alone, so a new verb or collaboration
		// for the same name replaces it, and its count starts again at 0.
		eventsMonitor.value.put(subjectName, eveGrp);
	}

	public boolean Subscribe(SubscriptionItem subitem) throws InterchangeExceptions {
		boolean subscribed = false;
		boolean tracing = connEndConfig.isTraceEnabled();

		if (tracing)
			trace("subscribe");

		// Subscriptions are refused once the controller status is 6, which deactivate sets before
		// draining pending consumes.
		if (bomDomainState.getControllerStatus() == 6) {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(14109, 6,
										   "Subscribe");
			throw new BOMInactiveException(cxobj);
		}
		checkSubscriptionItem(subitem);

		// Level 5 and up traces the full item dump; lower enabled levels trace only its name and
		// event id.
		if (connEndConfig.getControllerTraceLevel() >= 5)
			trace("Received Subscription Request: " + subitem.dump());
		else if (tracing)
			trace("Received Subscription Request: " + subitem.getSubjectName() +
				  " with Objecteventid " + getObjectEventId(subitem.getSubject()));

		Subscription subscription = getSubscription(subitem.getSubjectName());
		if (subscription == null) {
			throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14014,
																			  7,
																			  subitem.
																			  getSubjectName()));
		}
		// The item is added before support is checked, so it stays on the subscription even when
		// this returns false.
		subscription.addSubscriptionItem(subitem);

		if (subscription.getAppEndSupports()) {
			subscribed = true;
			String lhsName = subitem.getSubjectName();
			String lhsVerb = subitem.getSubjectVerb();

			addPerfBOTracelevel(lhsName, subitem.getPerfTraceLevel());

			addAgentSubscriptionInfo(lhsName, lhsVerb, false,
									 subitem.getPerfTraceLevel());

			addSubscriptionMonitor(subitem);

		} else {
			// Unsupported objects are subscribed through the source objects of their maps; each
			// source needs its own subscription, else this throws.
			boolean foundMap = false;
			String[] lhsObjNames =
				DtpMapService.getSrcBONames(subitem.getSubjectName(), defaultCtx);
			//no DTPs found for this BO, so no subscription
			if (lhsObjNames == null || lhsObjNames.length == 0) {
				CxExceptionObject cxobj =
					CxContext.msgs.generateMsg(14013, 6,
											   subitem.getSubjectName(),
											   subitem.getSubscriber().getName());
				logMsg(cxobj);
				subscribed = false;
			} else {
				boolean supported = false;
				for (int i = 0; i < lhsObjNames.length; i++) {
					Subscription subscription2 =
						getSubscription(lhsObjNames[i]);
					if (subscription2 == null) {
						throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14014,
																						  7,
																						  subitem.
																						  getSubjectName()));
					}
					//A mapped event was found
					foundMap = true;

					// Only sources the application end supports are registered with the agent and
					// monitored; one is enough to return true.
					if (subscription2.getAppEndSupports()) {
						String lhsName = lhsObjNames[i];
						String lhsVerb = subitem.getSubjectVerb();

						addAgentSubscriptionInfo(lhsName, lhsVerb, false,
												 subitem.getPerfTraceLevel());

						addSubscriptionMonitor(lhsName, lhsVerb,
											   subitem.getSubscriber().getName());
						subscribed = true;
						supported = true;
					}
				}
				// If we get here w/o a subscription, then log it.
				if (!subscribed && !supported) {
					// Message 14013 is logged both when no map exists and when maps exist but none
					// of their sources is supported.
					if (foundMap) {
						CxExceptionObject cxobj =
							CxContext.msgs.generateMsg(14013, 6,
													   subitem.getSubjectName(),
													   subitem.getSubscriber().
													   getName(), null, null);
						logMsg(cxobj);
					}
					subscribed = false;
				}
			}
		}
		return subscribed;
	}

}
