package Collaboration.LLBP;

import Collaboration.ContinuationContext;

import PrineVel.dom.Element;

/**
 * Reads the parts of a stored service call that LLBPContextWriter writes as elements: the
 * continuation context, the calling collaboration and a consumer.
 */
public class SWAEventReader implements LLBPConstants
{
    private final LLBPContextReader m_ctxr;

    public SWAEventReader(LLBPContextReader ctxr)
    {
        m_ctxr = ctxr;
    }

    public ContinuationContext readContinuationContext(Element ele)
    {
        // No element means the writer had no continuation context.
        if (ele == null)
            return null;
        // Read back as the writer set them. exceptionType and exceptionMsg are written only when
        // they were set.
        ContinuationContext cc = new ContinuationContext(ele.getAttributeIntValue("executionPathId"),
            ele.getAttributeIntValue("nextNode"), ele.getAttributeIntValue("prevNode"),
            ele.getAttributeIntValue("parentNode"));
        cc.internalState = ele.getAttributeIntValue("internalState");
        cc.requestStatus = ele.getAttributeIntValue("requestStatus");
        cc.exceptionType = ele.getAttributeValue("exceptionType");
        cc.exceptionMsg = ele.getAttributeValue("exceptionMsg");
        return cc;
    }

    /**
     * The name of the calling collaboration.
     */
    public String readCallingCollab(Element ele)
    {
        // Null when the writer had no calling collaboration.
        return ele == null ? null : ele.getAttributeValue("name");
    }

    public SWAEventBusObjConsumer readBusObjConsumer(Element ele)
    {
        // The consumer is kept by name only; its connector is resolved later.
        return ele == null ? null : new SWAEventBusObjConsumer(ele.getAttributeValue("name"));
    }
}
