package PrineVel.common;

import PrineVel.CxExceptionObject;
import PrineVel.io.LineReader;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 *  Contributes additional capability to all business classes extending this class 
 *
 */
public abstract class ExtendedObject implements Tracer, Severity, TraceNotification
{
  /**
   * Subclasses get log, trace and message helpers. Tracing works only when a system component id
   * is supplied to the constructor.
   */
  public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2004.";

  //factory methods are in the implementing classes
  
  private static int STACKTRACE_BUFSIZE = 0x200;

  /**
   * Null after the no-arg constructor. Every trace method then returns at once and isTraceEnabled
   * answers false. Logging does not use this field.
   */
  private Tracer trace;


  /**
   *  Creates an object that will not trace, but will log properly.
   */
  protected ExtendedObject() {
    trace = null;
  }


  /**
   *  Creates an object to be used for tracing and logging.
   *  The supplied argument for this constructor is the system component id.
   */
  protected ExtendedObject(final int systemComponent) {
    // One Tracer is fixed per instance. The component id must be a valid COMPONENT_STRINGS index
    // once tracing is used.
    trace = Tracer.home.getTracer(systemComponent);
  }


  /**
   *  Log a message.  This includes generating the verbose detail messages for developers as needed.
   *
   * @param id the message number
   * @param severity one of {@link Severity#INFO INFO}, {@link Severity#WARNING WARNING}, {@link Severity#ERROR ERROR},
   * or {@link Severity#FATAL FATAL}.
   */
  public final void log(final int id, final int severity) {
  	// A logger is obtained on every call. The factory ignores this argument and returns a new
  	// CwLogger.
  	final Logger logger = Logger.home.getLogger(this);
  	// An empty array, not null, because the logger wraps the substitutes with Arrays.asList.
  	final String[] subs = new String[] {};
  	logger.log(id, severity, subs);
  }


  public final void log(final int id, final int severity, final String sub1) {
  	final Logger logger = Logger.home.getLogger(this);
  	// A null sub1 still gives a one-element array. Null substitutes are passed through unchanged.
  	final String[] subs = new String[] { sub1 };
  	logger.log(id, severity, subs);
  }


  public final void log(final int id, final int severity, final String sub1, final String sub2) {
  	final Logger logger = Logger.home.getLogger(this);
  	final String[] subs = new String[] { sub1, sub2 };
  	logger.log(id, severity, subs);
  }


  public final void log(final int id, final int severity, final String sub1, final String sub2, final String sub3) {
  	final Logger logger = Logger.home.getLogger(this);
  	final String[] subs = new String[] { sub1, sub2, sub3 };
  	logger.log(id, severity, subs);
  }


  public final void log(final int id, final int severity, final String sub1, final String sub2, final String sub3, final String sub4) {
  	final Logger logger = Logger.home.getLogger(this);
  	final String[] subs = new String[] { sub1, sub2, sub3, sub4 };
  	logger.log(id, severity, subs);
  }


  /**
   * subs is passed as is and must not be null.
   */
  public final void log(final int id, final int severity, final String[] subs) {
  	final Logger logger = Logger.home.getLogger(this);
  	logger.log(id, severity, subs);
  }




  /**
   * Log a message while in a static context.  This includes generating the verbose detail messages for developers as needed.
   *
   * @param clazz the class initiating the logging
   * @param id the message number
   * @param severity one of {@link Severity#INFO INFO}, {@link Severity#WARNING WARNING}, {@link Severity#ERROR ERROR},
   * or {@link Severity#FATAL FATAL}.
   */
  public final static void log(final Class clazz, final int id, final int severity, final String sub1) {
  	// Static variant for code without an instance. clazz only selects the logger, and the factory
  	// ignores it.
  	final Logger logger = Logger.home.getLogger(clazz);
  	final String[] subs = new String[] { sub1 };
  	logger.log(id, severity, subs);
  }


  public final static void log(final Class clazz, final int id, final int severity, final String sub1, final String sub2) {
  	final Logger logger = Logger.home.getLogger(clazz);
  	final String[] subs = new String[] { sub1, sub2 };
  	logger.log(id, severity, subs);
  }


  public final static void log(final Class clazz, final int id, final int severity, final String sub1, final String sub2, final String sub3) {
  	final Logger logger = Logger.home.getLogger(clazz);
  	final String[] subs = new String[] { sub1, sub2, sub3 };
  	logger.log(id, severity, subs);
  }


  public final static void log(final Class clazz, final int id, final int severity, final String[] subs) {
  	final Logger logger = Logger.home.getLogger(clazz);
  	logger.log(id, severity, subs);
  }





  /**
   *	Answer true if the specified tracelevel is enabled.
   */
  public boolean isTraceEnabled(int level) {
    return trace == null ? false : trace.isTraceEnabled(level);
  }


  /**
   *  Traces a message.
   */
  public final void trace(String msg) {
    if (trace == null) {
      return;
    }
    trace.trace(msg);
  }


  /**
   *	Trace the message specified by the message number (without any substitutions).
   *
   *  @param id message number
   */
  public final void trace(int id) {
  	// Routes through trace(int,String[]) so the null-tracer check lives in one place.
  	final String[] subs = new String[] {};
  	trace(id, subs);
  }


  /**
   *	Trace the message specified by the message number with substitutions.
   * NB: Substitution values that are costly to compute should only be prepared
   * when {@link #isTraceEnabled(int) isTraceEnabled} answers true.
   *
   *  @param id message number
   *  @param sub1 the first substitution object to be resolved
   */
  public final void trace(int id, String sub1) {
  	final String[] subs = new String[] { sub1 };
  	trace(id, subs);
  }


  /**
   * {@link ExtendedObject#trace(int,String) trace}
   */
  public final void trace(int id, String sub1, String sub2) {
    final String[] subs = new String[] { sub1, sub2 };
  	trace(id, subs);
  }


  /**
   * {@link ExtendedObject#trace(int,String) trace}
   */
  public final void trace(int id, String sub1, String sub2, String sub3) {
    final String[] subs = new String[] { sub1, sub2, sub3 };
    trace(id, subs);
  }


  /**
   * {@link ExtendedObject#trace(int,String) trace}
   */
  public final void trace(int id, String sub1, String sub2, String sub3, String sub4) {
    final String[] subs = new String[] { sub1, sub2, sub3, sub4 };
    trace(id, subs);
  }


  /**
   * {@link ExtendedObject#trace(int,String) trace}
   */
  public final void trace(int id, String[] subs) {
    // With no tracer, nothing is generated, so message lookup costs nothing.
    if (trace == null) {
      return;
    }
    trace.trace(id, subs);
  }




  /**
   *  Examines the current stack, parsing out the code location of the caller
   *  from the corresponding stack entry.
   *
   *  @return the following string:  " @location"   -or-  "" (empty string)
   */
  public static String getCallerCodeLocation() {
    // Returns the frame of whoever called the method that invoked this one. Example: A.run calls
    // B.doIt, which calls this, giving " @A.run(A.java:10)".
    String loc = null;
    Exception x = new Exception();
    x.fillInStackTrace();
    // Initial capacity only. The buffer grows for deeper stacks.
    ByteArrayOutputStream b = new ByteArrayOutputStream(STACKTRACE_BUFSIZE);
    PrintWriter w = new PrintWriter(b);
    x.printStackTrace(w);
    // Closing flushes the PrintWriter's buffered text into b. Without it b.toString() could be
    // empty or partial.
    w.close();
    StringReader reader = new StringReader(b.toString());
    LineReader r = new LineReader(reader);
    try {
      // Line 1 is the exception header, line 2 this method, line 3 its direct caller. Line 4 is
      // the caller's caller.
      r.readLine(); r.readLine(); r.readLine();  //skip the header and the leading frames
      String rawloc = r.readLine();
      loc = parseCodeLocation(rawloc);
      //if that entry still belongs to ExtendedObject, use the next one
      if (loc.startsWith((extendedObjectClass == null ? extendedObjectClass = classForName("PrineVel.common.ExtendedObject") : extendedObjectClass).getName())) {
        rawloc = r.readLine();
        loc = parseCodeLocation(rawloc);
      }
    }
    catch (Exception ignored) {
    }
    // A short stack or an unparsable line leaves loc null or at the last parsed value. Null
    // becomes "".
    if (loc == null) {
      return "";
    }
    return new StringBuffer().append(" @").append(loc).toString();
  }  
  
  //parse the location out of the supplied string which has the following format:
  //  at  xyzpdq.myMethod(filename.java:83)
  private static String parseCodeLocation(String s) {
    // Stack lines start with a tab and "at", hence the space/tab delimiters. A line with fewer
    // than two tokens throws, and the caller swallows it.
    StringTokenizer t = new StringTokenizer(s, " \t");
    t.nextToken(); //discard the "at" string
    return t.nextToken(); //return the method and file:line text
  }
  
  


  /**
   * Convenience method to convert the Collection's elements to a comma-separated list surrounded by
   * square brackets:
   * <pre>
   * [AnotherClass#456, YetAnother#789, foo#314]
   * </pre>
   *
   * The elements appear in the Collection's iteration order.
   *
   *	@return the string representation of <code>elements</code> bounded by
   * square brackets and with comma-separation.  An empty Collection results in: "[]"
   */
  public final static String asCommaSeparatedList(Collection elements) {
    // Each element is cast to String, so other types throw ClassCastException. A null element
    // appears as "null". Example: [a, b].
    final StringBuffer b = new StringBuffer();
    b.append('[');
    for (Iterator i = elements.iterator(); i.hasNext();) {
      String it = (String) i.next();
      b.append(it);
      // The separator goes only between elements, so a single element gives "[x]".
      if (i.hasNext()) {
        b.append(", ");
      }
    }
    b.append(']');
    return b.toString();
  }



  //convenience methods
  
  /**
   * Generates the message specified by the message number without any substitutions.
   * See {@link #log(Class,int,int,String) log} for details on parameters.
   */
  public final static String getMessage(final int id, final int severity) {
  	final String[] subs = new String[] {};
  	return getMessage(id, severity, subs);
  }


  public final static String getMessage(final int id, final int severity, final String sub1) {
  	final String[] subs = new String[] { sub1 };
  	return getMessage(id, severity, subs);
  }


  public final static String getMessage(final int id, final int severity, final String sub1, final String sub2) {
  	final String[] subs = new String[] { sub1, sub2 };
  	return getMessage(id, severity, subs);
  }


  public final static String getMessage(final int id, final int severity, final String sub1, final String sub2, final String sub3) {
  	final String[] subs = new String[] { sub1, sub2, sub3 };
  	return getMessage(id, severity, subs);
  }


  public final static String getMessage(final int id, final int severity, final String[] subs) {
  	// A new generator is built per call. An invalid severity index throws IllegalArgumentException
  	// there.
  	final MessageGenerator generator = MessageGenerator.home.getMessageGenerator();
  	return generator.getMessage(id, severity, subs);
  }


  /**
   * Generates the message specified by the message number without any substitutions.
   * See {@link #log(Class,int,int,String) log} for details on parameters.
   */
  public final static CxExceptionObject getMessageDetail(final int id, final int severity) {
    final String[] subs = new String[] {};
    return getMessageDetail(id, severity, subs);
  }


  /**
   * See {@link #log(Class,int,int,String) log} for details on parameters.
   */
  public final static CxExceptionObject getMessageDetail(final int id, final int severity, final String sub1) {
    final String[] subs = new String[] { sub1 };
    return getMessageDetail(id, severity, subs);
  }


  /**
   * See {@link #log(Class,int,int,String) log} for details on parameters.
   */
  public final static CxExceptionObject getMessageDetail(final int id, final int severity, final String sub1, final String sub2) {
    final String[] subs = new String[] { sub1, sub2 };
    return getMessageDetail(id, severity, subs);
  }


  /**
   * See {@link #log(Class,int,int,String) log} for details on parameters.
   */
  public final static CxExceptionObject getMessageDetail(final int id, final int severity, final String sub1, final String sub2, final String sub3) {
    final String[] subs = new String[] { sub1, sub2, sub3 };
    return getMessageDetail(id, severity, subs);
  }


  /**
   * See {@link #log(Class,int,int,String) log} for details on parameters.
   */
  public final static CxExceptionObject getMessageDetail(final int id, final int severity, final String sub1, final String sub2, final String sub3, final String sub4) {
    final String[] subs = new String[] { sub1, sub2, sub3, sub4 };
    return getMessageDetail(id, severity, subs);
  }


  /**
   * See {@link #log(Class,int,int,String) log} for details on parameters.
   */
  public final static CxExceptionObject getMessageDetail(final int id, final int severity, final String[] subs) {
    // Returns the full message object without logging it. Severity must be a Severity index 0..3.
    final MessageGenerator generator = MessageGenerator.home.getMessageGenerator();
    return generator.getMessageDetail(id, severity, subs);
  }


  /**
   * Cache for the lookup in getCallerCodeLocation. It stays null until first used.
   */
  static Class extendedObjectClass;
  static Class classForName(String c) {
    try {
      return Class.forName(c);
    }
    catch (ClassNotFoundException x) {
      // Turned into an Error so callers need not handle a checked exception.
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

}
