/*
 * Records one intercepted TETrace call on a collaboration. aboutToInvoke reflectively runs this
 * object's own matching $ method with the call's arguments, and that method writes the inbound
 * event or outbound message through the abstract trace hooks. The $ methods shown only trace, then
 * return null or nothing. Calls that yield a business object, $workOnEvent and $asyncReceive, set
 * shouldTraceResult, so aboutToReturn later records the return value. A thrown error goes to
 * traceFailure. Subclasses decide where and how each trace is written.
 */
package PrineVel.dynamicaspects.tesupport;

import Collaboration.BaseCollaboration;
import Collaboration.BusObj;
import Collaboration.CollaborationException;
import Collaboration.ContinuationContext;
import Collaboration.TETrace;

import PrineVel.BusinessObject;
import PrineVel.DeliveryItem;

import java.io.IOException;
import java.lang.reflect.Method;

abstract class CollaborationInvokationTracer implements TETrace {

	public static final String COPYRIGHT = "(C) Copyright Example Software Co. 1997, 2003.";

	/**
	 * The collaboration being called; its name and its manager supply the location string used for
	 * every trace.
	 */
	BaseCollaboration target;

	// helper stuff tofile method invokation details
	private Method method;
	private Object[] args;

	// tofilter our results
	boolean shouldTraceResult = false;

	public CollaborationInvokationTracer(
		Object collaboration,
		Method method,
		Object[] args) {

		target = (BaseCollaboration) collaboration;
		this.method = method;
		this.args = args;
	}

	protected abstract void traceOutboundMessage(
		String location,
		BusinessObject message);
	protected abstract void traceInboundMessage(
		String location,
		BusinessObject message);

	abstract void traceResult(BusinessObject result) throws IOException;
	abstract void traceFailure(Throwable error) throws IOException;

	//~ method invocation and return

	public void aboutToInvoke() throws Throwable {
		// The call runs on this tracer, not on the collaboration. The method comes from TETrace,
		// which this class implements, so dispatch reaches the matching $ method below. An error
		// thrown inside arrives wrapped in InvocationTargetException.
		method.invoke(this, args);
	}

	public void aboutToThrowException(Throwable e) throws Throwable {
		traceFailure(e);
	}

	//~ WorkOn

	public BusinessObject $workOnEvent(String portName, DeliveryItem event)
		throws CollaborationException {

		tracePreWorkOn(target, event);
		shouldTraceResult = true;

		if (target.getCollaborationManager().isSynchronousInvocation()) {

			System.out.println("sync");
		}

		return null;
	}

	//~ Sends

	public void $send(
		String portName,
		BusObj message,
		String operationName,
		ContinuationContext context,
		int state)
		throws CollaborationException {

		tracePreSend(target, portName, message);
	}

	public BusObj $send(
		String portName,
		BusObj message,
		String operationName,
		String sourcePort,
		BusObj reply,
		String replyOperationName,
		ContinuationContext context,
		int stat)
		throws CollaborationException {

		tracePreSend(target, portName, message);
		return null;
	}

	public void $asyncSend(
		String portName,
		BusObj message,
		String operationName,
		ContinuationContext context)
		throws CollaborationException {

		tracePreSend(target, portName, message);
	}

	public BusObj $asyncReceive(
		String portName,
		BusObj reply,
		String operationName,
		String[] keys,
		int state,
		ContinuationContext context)
		throws CollaborationException {

		tracePreSend(target, portName, reply);
		shouldTraceResult = true;

		return null;
	}

	public void $asyncSend(
		String portName,
		BusObj message,
		String operationName,
		String sourcePort,
		BusObj reply,
		String replyOperationName,
		ContinuationContext context)
		throws CollaborationException {

		tracePreSend(target, portName, message);
	}

	//~ shared

	public void aboutToReturn(Object result) throws Throwable {
		// Only calls that set the flag are recorded; the result of a plain send is ignored.
		if (shouldTraceResult) {
			// A BusObj result is unwrapped to its content; otherwise a traced call must return a BusinessObject or null.
			if (result instanceof BusObj) {
				traceResult(((BusObj) result).getContent());
			} else {
				traceResult((BusinessObject) result);
			}
		}
	}

	//~ Collaboration interactions

	void tracePreSend(
		BaseCollaboration collaboration,
		String portName,
		BusObj message) {

		traceOutboundMessage(
			getLocation(collaboration, portName),
			message.getContent());
	}

	void tracePreWorkOn(
		BaseCollaboration collaboration,
		DeliveryItem event) {

		traceInboundMessage(
			getLocation(collaboration, getPortName(collaboration, event)),
			event.getContent());
	}

	private String getPortName(
		BaseCollaboration collaboration,
		DeliveryItem event) {

		String portName =
			collaboration.getCollaborationManager().getPortName(event);
		// The manager may find no port for the event; the fallback keeps the location well formed,
		// for example Orders.unknownPort.
		if (portName == null) {
			portName = "unknownPort";
		}
		return portName;
	}

	private String getLocation(
		BaseCollaboration collaboration,
		String portName) {

		// The location is the collaboration name, a dot, then the port: collaboration Orders and
		// port In give Orders.In. TESupportHome later splits this string at its first dot.
		return new StringBuffer()
			.append(collaboration.getName())
			.append(".")
			.append(portName)
			.toString();
	}
}
