package Collaboration.LLBP;

import Collaboration.ContinuationContext;

/**
 * Where the reply to a stored service call goes back to: the link of the business object that was
 * sent, the continuation context of the calling flow, the name of the calling collaboration and
 * the consumer the request went to.
 */
public class SWAEventRequestCallback
{
    /**
     * A "cid:" link that LLBPContextReader resolves through getCollabBusObj.
     */
    private String m_sourceBoLink;
    private ContinuationContext m_currCC;
    /**
     * Passed to the engine's getCollaboration when the event is rebuilt.
     */
    private String m_callingCollabLink;
    /**
     * Null when the writer had no consumer.
     */
    private SWAEventBusObjConsumer m_consumer;

    public String getSourceBoLink() { return m_sourceBoLink; }

    public void setSourceBoLink(String link) { m_sourceBoLink = link; }

    public ContinuationContext getCurrCC() { return m_currCC; }

    public void setCurrCC(ContinuationContext cc) { m_currCC = cc; }

    public String getCallingCollabLink() { return m_callingCollabLink; }

    public void setCallingCollabLink(String link) { m_callingCollabLink = link; }

    public SWAEventBusObjConsumer getEventBusObjConsumer() { return m_consumer; }

    public void setEventBusObjConsumer(SWAEventBusObjConsumer consumer) { m_consumer = consumer; }
}
