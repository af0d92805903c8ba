package PrineVel.common;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;

import java.util.Arrays;

/**
 * Logger that formats numbered messages through CxContext.msgs and writes them through
 * CxContext.log. Each instance holds no per-caller state.
 */
public class CwLogger implements Logger
{
  public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";


  /**
   * These are the log severity values that severityLevels maps to. log() takes the Severity
   * indexes 0..3 instead.
   */
  public int INFO    = 2;
  public int WARNING = 4;
  public int ERROR   = 6;
  public int FATAL   = 8;


  //maps the Severity constants (used as indexes) to the log severity values
  private int[] severityLevels = new int[] {
    2,
    4,
    6,
    8   };

  static class Factory implements Logger.Home
  {
    /**
     * Both overloads ignore the argument and build a new CwLogger on every call.
     */
    public Logger getLogger(Object logStream)   {  return new CwLogger(); }
    public Logger getLogger(Class logStream)    {  return new CwLogger(); }
  }


  /**
   * Log a message.  This includes generating the verbose detail messages for developers as needed.
   *
   * @param id the message number
   * @param severity one of {@link Severity#INFO INFO}, {@link Severity#WARNING WARNING}, {@link Severity#ERROR ERROR},
   * or {@link Severity#FATAL FATAL}.
   * @param substitutes the result of any substitutions that need to be resolved before writing the message
   */
  public void log(final int id, final int severity, final String[] substitutes) {
    final int severityLevel;
    try {
      // The Severity index selects the log value: ERROR (2) becomes 6. Any index outside 0..3
      // becomes IllegalArgumentException, for example "severitylevel:7".
      severityLevel = severityLevels[severity];
    }
    catch (IndexOutOfBoundsException x) {
      throw new IllegalArgumentException(new StringBuffer().append("severitylevel:").append(severity).toString());
    }
    // substitutes must not be null. An empty array gives an empty substitution vector.
    final CxVector subs = new CxVector(Arrays.asList(substitutes));
    CxExceptionObject exception = CxContext.msgs.generateMsg(id, severityLevel, subs);
    CxContext.log.logMsg(exception);
  }


}
