package Collaboration.LLBP;

import Collaboration.BusObj;
import Collaboration.ContinuationContext;

import PrineVel.BusObjConsumer;

/**
 * Service Call Context object for a collaboration object. Has information
 * regarding consumer, businessObject, verb, continuation context and timeout.
 */
public class LLBPServiceCallContext
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
  
  private final BusObj m_busObj;
  private final BusObj m_compBusObj;
  private final String m_verb; 
  private final String m_compVerb; 
  private final ContinuationContext m_cc;
  private final int m_timeout;
  /**
   * The consumers are the only settable parts of the call; busObj, verb, continuation context and
   * timeout are fixed at construction.
   */
  private BusObjConsumer m_consumer;
  private BusObjConsumer m_compConsumer;

  /**
   * Delivery mode and matching attributes are not constructor arguments and stay null until their
   * setters are called.
   */
  private String   m_deliveryMode;
  private String[] m_matchingAttributes;
  
  /**
   * Each call carries a forward part (consumer, busObj, verb) and a compensating part
   * (compConsumer, compBusObj, compVerb); any of these may be null, since none is checked here.
   */
  public LLBPServiceCallContext(
        BusObjConsumer consumer, BusObj busObj, String verb,
        BusObjConsumer compConsumer, BusObj compBusObj, String compVerb,
        ContinuationContext cc, int timeout)
  {
    m_consumer     = consumer;
    m_busObj       = busObj; 
    m_verb         = verb; 
    m_compConsumer = compConsumer;
    m_compBusObj   = compBusObj; 
    m_compVerb     = compVerb; 
    m_cc           = cc;
    m_timeout      = timeout;
  }
  
  /**
   * Gets the consumer.
   * @return BusObjConsumer
   */
  public BusObjConsumer getConsumer()
  {
    return m_consumer;
  }
  
  public void setConsumer(BusObjConsumer consumer)
  {
    m_consumer= consumer;
  }
  
  /**
   * Gets the compensating consumer
   * @return BusObjConsumer
   */
  public BusObjConsumer getCompConsumer()
  {
    return m_compConsumer;
  }
  
  public void setCompConsumer(BusObjConsumer cb)
  {
    m_compConsumer= cb;
  }
  
  /**
   * Gets the busObj.
   * @return BusObj
   */
  public BusObj getBusObj()
  {
    return m_busObj;
  }

  /**
   * Gets the compensating busObj.
   * @return BusObj
   */
  public BusObj getCompBusObj()
  {
    return m_compBusObj;
  }


  /**
   * Gets the verb.
   * @return String
   */
  public String getVerb()
  {
    return m_verb;
  }

  /**
   * Gets the compensating verb.
   * @return String
   */
  public String getCompVerb()
  {
    return m_compVerb;
  }

  /**
   * Gets the ContinuationContext.
   * @return ContinuationContext
   */
  public ContinuationContext getContinuationContext()
  {
    return m_cc;
  }


  /**
   * Gets the timeout.
   * @return int
   */
  public int getTimeout()
  {
    return m_timeout;
  }

  /**
   * Gets the deliveryMode.
   * @return String
   */
  public String getDeliveryMode()
  {
    return m_deliveryMode;
  }

  /**
   * Sets the deliveryMode.
   * @param deliveryMode The deliveryMode to set
   */
  public void setDeliveryMode(String deliveryMode)
  {
    m_deliveryMode= deliveryMode;
  }

  /**
   * Gets the matchingAttributes.
   * @return String []
   */
  public String[] getMatchingAttributes()
  {
    // Returns the stored array itself, so changes to its elements alter this context.
    return m_matchingAttributes;
  }

  /**
   * Sets the matchingAttributes.
   * @param matchingAttributes The matchingAttributes to set
   */
  public void setMatchingAttributes(String[] matchingAttributes)
  {
    m_matchingAttributes= matchingAttributes;
  }
}
