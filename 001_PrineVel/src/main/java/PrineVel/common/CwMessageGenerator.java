package PrineVel.common;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;

import java.util.Arrays;

/**
 * Same severity mapping as CwLogger, but the message is only generated and returned, never written
 * to the log.
 */
public class CwMessageGenerator implements MessageGenerator
{
  public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";

  /**
   * These are the mapped message severity values. The methods below take the Severity indexes
   * 0..3, not these.
   */
  public int INFO    = 2;
  public int WARNING = 4;
  public int ERROR   = 6;
  public int FATAL   = 8;

  //maps the Severity constants (used as indexes) to the message severity values
  private int[] severityLevels = new int[] {
    2,
    4,
    6,
    8   
  };

  static class Factory implements MessageGenerator.Home
  {
    /**
     * A fresh generator is built on every call. No instance is shared or cached.
     */
    public MessageGenerator getMessageGenerator()   {  return new CwMessageGenerator(); }
  }

  /**
   * Generates <em>but does not log</em> a message.  
   * This includes generating the verbose detail messages for developers as needed.
   *
   * @param id the message number
   * @param severity one of {@link Severity#INFO INFO}, {@link Severity#WARNING WARNING}, {@link Severity#ERROR ERROR},
   * or {@link Severity#FATAL FATAL}.
   * @param substitutes the result of any substitutions that need to be resolved before generating the message
   */
  public String getMessage(final int id, final int severity, final String[] substitutes) {
    // Severity validation and substitution happen in getMessageDetail. Only the text of the
    // generated message is returned.
    final CxExceptionObject e = getMessageDetail(id, severity, substitutes);
    return e.getMsg();
  }

  /**
   * Gathers <em>but does not log</em> full details about a message.
   * This includes generating the verbose detail messages for developers as needed.
   *
   * @param id the message number
   * @param severity one of {@link Severity#INFO INFO}, {@link Severity#WARNING WARNING}, {@link Severity#ERROR ERROR},
   * or {@link Severity#FATAL FATAL}.
   * @param substitutes the result of any substitutions that need to be resolved before generating the message
   */
  public CxExceptionObject getMessageDetail(final int id, final int severity, final String[] substitutes) {
    final int severityLevel;
    try {
      // WARNING (1) maps to 4. An index outside 0..3 throws IllegalArgumentException carrying the
      // bad value.
      severityLevel = severityLevels[severity];
    }
    catch (IndexOutOfBoundsException x) {
      throw new IllegalArgumentException(new StringBuffer().append("severitylevel:").append(severity).toString());
    }
    // substitutes must be non-null. An empty array yields a message with no substitutions.
    final CxVector subs = new CxVector(Arrays.asList(substitutes));
    return CxContext.msgs.generateMsg(id, severityLevel, subs);
  }


}
