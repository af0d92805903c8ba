/*
 * Around advice for calls on the TETrace interface. While the shared TESupport home reports
 * tracing on, each intercepted call gets its own InvocationTracer. Before the call, the tracer
 * writes the inbound or outbound business object to a temporary file under the trace directory.
 * After the call, it writes the result or the thrown error to a sibling file. Each written file is
 * handed to the home's publishTraceEvent. When tracing is off, the call passes straight through
 * untouched.
 */
package PrineVel.dynamicaspects.tesupport;

import PrineVel.BusinessObject;
import PrineVel.dynamicaspects.aspects.Advices;
import PrineVel.dynamicaspects.aspects.DynamicAspect;
import PrineVel.dynamicaspects.weaver.AroundAdvice;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;

public class CollaborationTrace
	implements DynamicAspect, AroundAdvice {

	public static final String COPYRIGHT = "(C) Copyright Example Software Co. 1997, 2004.";

	private TESupport.Home agent = TESupport.home;
	private Advices advices = Advices.home.create();

	private static String OUT = "out";
	private static String IN = "in";
	private static String BO = "bo";
	private static String TXT = "txt";
	private static String RESULT = "result";
	private static String EXCEPTION = "exception";

	/**
	 * Constructor for CollaborationTrace.
	 */
	public CollaborationTrace() {
		super();

		// Registers this object as the around advice for TETrace. The static traceClass caches the
		// Class after the first lookup.
		advices.addAdvice(
            traceClass != null ?
                traceClass  :
                (traceClass = classForName("Collaboration.TETrace")),
            this);
	}

	public Advices getAdvices() {
		return advices;
	}

	public Object perform(
		Method method,
		Object[] args,
		Continuation continuation)
		throws Throwable {

		if (agent.isTraceing()) {

			// Errors raised while tracing before the call are printed and swallowed, so a trace
			// failure does not keep the collaboration call from running.
			InvocationTracer tracer = null;
			try {
				tracer =
					new InvocationTracer(
						continuation.getTarget(),
						method,
						args);
				tracer.aboutToInvoke();
			}
			catch (Throwable t) {
				t.printStackTrace();
				tracer = null;
			}

			try {

				// The real call runs once here. Its result or exception goes to the tracer, then
				// is returned or rethrown unchanged.
				Object result = continuation.process();

				try {
					tracer.aboutToReturn(result);
				}
				catch (Throwable t) {
					t.printStackTrace();
				}

				return result;
			}
			catch (Throwable t) {
				try {
					tracer.aboutToThrowException(t);
				}
				catch (Throwable t2) {
					t2.printStackTrace();
				}

				throw t;
			}
		}
		else {
			return continuation.process();
		}
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException anError) {
			// A missing class becomes an Error, so callers need not declare
			// ClassNotFoundException.
			throw new NoClassDefFoundError(anError.getMessage());
		}
	}
	static Class traceClass;

	private class InvocationTracer
		extends CollaborationInvokationTracer {

		/**
		 * Holds the last file made by createTraceFile. newTraceFile names result and exception
		 * files after it, so createTraceFile must have run first on this tracer.
		 */
		private File outTrace;

		public InvocationTracer(
			Object collaboration,
			Method method,
			Object[] args) {

			super(collaboration, method, args);
		}

		protected void traceOutboundMessage(
			String location,
			BusinessObject message) {

			try {
				trace(
					createTraceFile(
						location,
						message.getName(),
						OUT,
						BO),
					message,
					location,
						OUT);
			}

			catch (IOException ie) {
				// wrap as a runtime exception
				throw new IllegalStateException(ie.getMessage());
			}
		}

		protected void traceInboundMessage(
			String location,
			BusinessObject message) {

			try {
				trace(
					createTraceFile(
						location,
						message.getName(),
						IN,
						BO),
					message,
					location,
						IN);
			}
			catch (IOException ie) {
				// wrap as a runtime exception
				throw new IllegalStateException(ie.getMessage());
			}
		}

		protected void traceResult(BusinessObject result)
			throws IOException {

			trace(newTraceFile(RESULT, BO), result, "", RESULT);
		}

		protected void traceFailure(Throwable t) throws IOException {

			trace(newTraceFile(EXCEPTION, TXT), t);
		}

		//~ helpers

		private File createTraceFile(
			String portName,
			String boname,
			String context,
			String type)
			throws IOException {

			// Files go under traceDir/location/boName, for example
			// traceDir/Orders.In/Order/in.123.bo. mkdirs creates any missing levels.
			File baseDir = agent.getTraceDirectory();
			File currentDir = new File(baseDir, portName);
			File boNameDir = new File(currentDir, boname);
			boNameDir.mkdirs();

			File result =
				File.createTempFile(
					new StringBuffer().append(context).append('.').toString(),
					new StringBuffer().append(".").append(type).toString(),
					boNameDir);
					outTrace = result;
			return result;
		}

		private File newTraceFile(
			String prefix,
			String extension)
			throws IOException {

			File directory = outTrace.getParentFile();

			String outName = outTrace.getName();

			// The name's first and last dots bracket the unique part. For out.123.bo, the
			// substring is .123. and prefix result gives result.123.bo in the same directory.
			int start = outName.indexOf('.');
			int end = outName.lastIndexOf('.');

			String newName =
				new StringBuffer()
					.append(prefix)
					.append(outName.substring(start, end + 1))
					.append(extension)
					.toString();

			return new File(directory, newName);
		}

		private void trace(
			File file,
			BusinessObject bo,
			String location,
			String context)
			throws IOException {
			FileWriter writer = new FileWriter(file);

			String msg = bo.dump();
			writer.write(msg);
			writer.close();

			// The object's event id is passed as the last argument; TESupportHome splits it at the
			// first underscore.
			agent.publishTraceEvent(file, location, context, bo.getObjectEventId());
		}

		private void trace(File file, Throwable t) throws IOException {

			FileWriter writer = new FileWriter(file);
			t.printStackTrace(new PrintWriter(writer));
			writer.close();

			// With an empty location and event id, TESupportHome logs this as a result rather than
			// as a port event.
			agent.publishTraceEvent(file, "", EXCEPTION, "");
		}
	}
}
