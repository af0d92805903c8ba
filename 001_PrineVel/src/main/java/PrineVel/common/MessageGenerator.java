package PrineVel.common;

import PrineVel.CxExceptionObject;

/**
 * Generates numbered messages with substitutions, without logging them.
 */
public interface MessageGenerator
{
  public static final String COPYRIGHT     = "(C) Copyright Acme Software 1997, 2003.";

  /**
   * Generates <em>but does not log</em> a message.  
   * This includes generating the verbose detail messages for developers as needed.
   *
   * @param msgNumber the message number
   * @param severity one of {@link Severity#INFO INFO}, {@link Severity#WARNING WARNING}, {@link Severity#ERROR ERROR},
   * or {@link Severity#FATAL FATAL}.
   * @param subs the result of any substitutions that need to be resolved before generating the message
   */
  public String getMessage(int msgNumber, int severity, String[] subs);


  /**
   * Gathers <em>but does not log</em> full details about a message.
   * This includes generating the verbose detail messages for developers as needed.
   *
   * @param msgNumber the message number
   * @param severity one of {@link Severity#INFO INFO}, {@link Severity#WARNING WARNING}, {@link Severity#ERROR ERROR},
   * or {@link Severity#FATAL FATAL}.
   * @param subs the result of any substitutions that need to be resolved before generating the message
   */
  public CxExceptionObject getMessageDetail(int msgNumber, int severity, String[] subs); 
    

  /**
   * The factory takes no arguments, so every generator it returns behaves identically.
   */
  public interface Home {
    public MessageGenerator getMessageGenerator();
  }

  /**
   * Fixed to CwMessageGenerator's factory, which builds a new generator per call. Severity
   * arguments are the Severity indexes 0..3, and others raise IllegalArgumentException.
   */
  public static final Home home = new CwMessageGenerator.Factory();

}
