/*
 * Serializes the context of a waiting service call into blocks that LLBPContextReader can resolve
 * back into objects. writeMultipart starts from the event. While a block's content is being
 * written, it asks for links to the objects it names, and link writes each of those objects into a
 * buffer of its own first. As a result, a block is complete only after the new blocks it points to
 * are complete. The finished blocks are then written out in the order they completed, with the
 * event last. Failures in nested blocks travel as BlockFailure and are rethrown from
 * writeMultipart as their original IOException or InterchangeExceptions.
 */
package Collaboration.LLBP;

import Collaboration.BusObj;
import Collaboration.ContinuationContext;

import PrineVel.BusinessObject;
import PrineVel.DeliveryItem;
import PrineVel.FlowExecContext;
import PrineVel.StringMessage;
import PrineVel.WIPServices.WIPKey;
import PrineVel.dom.DOMException;
import PrineVel.dom.Document;
import PrineVel.dom.Element;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.io.MultipartContent;
import PrineVel.io.MultipartWriter;
import PrineVel.xbom.model.BusObjSchema;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;

/**
 * Writes the context of a long-lived business process waiting on a service call: its event, the
 * business objects, flow contexts and WIP key the event refers to, and where the reply goes back
 * to. Each object becomes one multipart block, written once and ahead of the blocks that link to
 * it, so LLBPContextReader can resolve every link as it reads; the event comes last.
 */
public class LLBPContextWriter extends MultipartWriter implements LLBPConstants
{
    private final DeliveryItem m_item;
    private final LLBPServiceCallContext m_scc;
    private final BusObjSchema m_schema;
    /**
     * Per block kind, an IdentityHashMap from object to tag. The same instance is written once and
     * reuses its tag, while equal but distinct objects each get their own block.
     */
    private final HashMap m_links = new HashMap();
    /**
     * Finished block texts in the order they completed, which is also the order in which they are
     * written out.
     */
    private final ArrayList m_blocks = new ArrayList();
    /**
     * Filled while blocks are written, for getDependency; the sets drop repeated names.
     */
    private final HashSet m_boNames = new HashSet();
    private final HashSet m_collabNames = new HashSet();
    /**
     * Shared by all kinds, so each tag is unique within one writer: the kind, '-', then 0, 1, 2
     * and so on in order of first request.
     */
    private int m_blockCount = 0;

    /** Carries a failure out of the link methods, which the block contents call. */
    private static class BlockFailure extends RuntimeException
    {
        BlockFailure(Exception cause) { super(cause); }
    }

    private LLBPContextWriter(DeliveryItem item, LLBPServiceCallContext scc, BusObjSchema schema, Writer out)
    {
        super(out, BOUNDARY);
        m_item = item;
        m_scc = scc;
        m_schema = schema;
    }

    public static LLBPContextWriter createInstance(DeliveryItem item, LLBPServiceCallContext scc,
                                                   BusObjSchema schema, Writer out)
    {
        return new LLBPContextWriter(item, scc, schema, out);
    }

    public void writeMultipart() throws InterchangeExceptions, IOException
    {
        try
        {
            // Linking the event writes it and, through its content, every block it refers to.
            // Nothing reaches the real output until this call returns.
            link(PART_EVENT, m_item, new EventContent());
        }
        catch (BlockFailure f)
        {
            // link wraps only IOException and InterchangeExceptions, so the cause is one of those
            // two and the cast below holds.
            if (f.getCause() instanceof IOException)
                throw (IOException)f.getCause();
            throw (InterchangeExceptions)f.getCause();
        }
        // out is the real writer again at this point, because link restores it in a finally block.
        for (int i = 0; i < m_blocks.size(); i++)
            out.write((String)m_blocks.get(i));
        flush();
    }

    /**
     * The uuid of the event and the names of the business objects and collaborations it involves.
     */
    public LLBPDependency getDependency()
    {
        // The calling collaboration's name is added only while the callback block is being
        // written, so call this after writeMultipart.
        return new LLBPDependency(m_item.getUUID(), m_boNames, m_collabNames);
    }

    /**
     * Writes the object's block unless it was written already, and returns the block's tag.
     */
    private String link(String kind, Object obj, MultipartContent content)
    {
        IdentityHashMap written = (IdentityHashMap)m_links.get(kind);
        if (written == null)
            m_links.put(kind, written = new IdentityHashMap());
        // An object that is already linked, or still being written higher up the call chain, gets
        // its tag back at once. Storing the tag before writeBlock keeps an object that links back
        // to itself from recursing.
        String tag = (String)written.get(obj);
        if (tag != null)
            return tag;
        // The number is taken before the content is written, so a parent gets a lower number than
        // the blocks it causes. In a writer used only through writeMultipart, the event is event-0
        // and its business object is bo-1, yet bo-1 is added to m_blocks first.
        tag = kind + "-" + (m_blockCount++);
        written.put(obj, tag);
        // Pointing out at a private buffer while writeBlock runs keeps this block's text apart. A
        // nested link swaps in its own buffer and puts this one back when it is done.
        Writer target = out;
        StringWriter block = new StringWriter();
        out = block;
        try
        {
            writeBlock(tag, content);
        }
        catch (IOException e)
        {
            throw new BlockFailure(e);
        }
        catch (InterchangeExceptions e)
        {
            throw new BlockFailure(e);
        }
        finally
        {
            // Restored even on failure, so out is never left pointing at a discarded buffer.
            out = target;
        }
        // Added only after writeBlock returns, so any block first linked during writeBlock is
        // already in the list ahead of this one.
        m_blocks.add(block.toString());
        return tag;
    }

    public String getBusinessObjectLink(BusinessObject bo)
    {
        // Only business objects linked through here add their name; base business objects and
        // collaboration business objects do not.
        m_boNames.add(bo.getName());
        return link(PART_BUSOBJ, bo, new SWABusinessObjectContent(bo));
    }

    public String getBaseBusObjLink(BusinessObject bo)
    {
        return link(PART_BASE_BUSOBJ, bo, new SWABaseBusObjContent(bo, m_schema));
    }

    public String getFlowExecCtxLink(final FlowExecContext fec)
    {
        return link(PART_FLOW_CONTEXT, fec, new MultipartContent()
        {
            public void writeMultipartBlock(MultipartWriter w) throws IOException
            {
                // Written as the flow context's serialized text rather than a DOM document, and
                // the reader deserializes the raw body.
                w.write(fec.serializeFlowExecContext(new StringMessage()).toString());
            }
        });
    }

    private String getCollabBusObjLink(BusObj bo)
    {
        return link(PART_COLLAB_BUSOBJ, bo, new SWACollabBusObjContent(bo));
    }

    private static Element addLink(Element parent, String name, String tag)
    {
        Element e = parent.createElement(name, m_ns);
        parent.addContent(e);
        // The href is "cid:" plus the tag, which is the key LLBPContextReader stores each object
        // under.
        e.setAttribute("href", "cid:" + tag, m_xlink);
        return e;
    }

    /**
     * The event: its uuid, status and business object, its WIP key, the request callback and the
     * rest of the service call.
     */
    private class EventContent implements MultipartContent
    {
        public void writeMultipartBlock(MultipartWriter w) throws DOMException, IOException
        {
            Document doc = w.createDocument();
            Element root = doc.createRootElement("event", m_ns);
            root.addNamespaceDeclaration(m_xlink);
            root.setAttribute("uuid", m_item.getUUID());
            root.setAttribute("status", m_item.getStatus());
            // Status and timeout are always written and are read back as int attributes. Verb,
            // compVerb and deliveryMode are left out when they are null.
            root.setAttribute("timeout", m_scc.getTimeout());
            if (m_scc.getVerb() != null)
                root.setAttribute("verb", m_scc.getVerb());
            if (m_scc.getCompVerb() != null)
                root.setAttribute("compVerb", m_scc.getCompVerb());
            if (m_scc.getDeliveryMode() != null)
                root.setAttribute("deliveryMode", m_scc.getDeliveryMode());
            // Each link call completes the block it refers to before this one, so the business
            // object, WIP key, callback and compBusObj blocks all come before the event.
            addLink(root, "businessObject", getBusinessObjectLink(m_item.getContent()));
            WIPKey key = m_item.getWIPKey();
            if (key != null)
                addLink(root, "wipKey", link(PART_WIPKEY, key, new SWAWipKeyContent(key)));
            // The callback block is keyed by the service call context itself, so one writer writes
            // it only once.
            addLink(root, "requestCallback", link(PART_CALLBACK, m_scc, new RequestCallbackContent()));
            if (m_scc.getCompBusObj() != null)
                addLink(root, "compBusObj", getCollabBusObjLink(m_scc.getCompBusObj()));
            String[] attrs = m_scc.getMatchingAttributes();
            // A null array writes no matchingAttribute elements, and the reader then skips
            // setMatchingAttributes.
            for (int i = 0; attrs != null && i < attrs.length; i++)
            {
                Element a = root.createElement("matchingAttribute", m_ns);
                root.addContent(a);
                a.setAttribute("name", attrs[i]);
            }
            doc.serialize(w, true);
        }
    }

    /**
     * Where the reply goes back to, as SWARequestCallbackHandler reads it.
     */
    private class RequestCallbackContent implements MultipartContent
    {
        public void writeMultipartBlock(MultipartWriter w) throws DOMException, IOException
        {
            Document doc = w.createDocument();
            Element root = doc.createRootElement("requestCallback", m_ns);
            root.addNamespaceDeclaration(m_xlink);
            if (m_scc.getBusObj() != null)
                addLink(root, "source", getCollabBusObjLink(m_scc.getBusObj()));
            ContinuationContext cc = m_scc.getContinuationContext();
            if (cc != null)
            {
                Element e = root.createElement("continuationContext", m_ns);
                root.addContent(e);
                e.setAttribute("executionPathId", cc.executionPathId);
                e.setAttribute("nextNode", cc.nextNode);
                e.setAttribute("prevNode", cc.prevNode);
                e.setAttribute("parentNode", cc.parentNode);
                e.setAttribute("internalState", cc.internalState);
                e.setAttribute("requestStatus", cc.requestStatus);
                if (cc.exceptionType != null)
                    e.setAttribute("exceptionType", cc.exceptionType);
                if (cc.exceptionMsg != null)
                    e.setAttribute("exceptionMsg", cc.exceptionMsg);
            }
            if (m_item.getCallingCollaboration() != null)
            {
                String collabName = m_item.getCallingCollaboration().getCollaborationManager().getName();
                // This is the only place where collaboration names are collected for
                // getDependency.
                m_collabNames.add(collabName);
                Element e = root.createElement("callingCollab", m_ns);
                root.addContent(e);
                e.setAttribute("name", collabName);
            }
            if (m_scc.getConsumer() != null)
            {
                Element e = root.createElement("destination", m_ns);
                root.addContent(e);
                e.setAttribute("name", m_scc.getConsumer().getName());
            }
            doc.serialize(w, true);
        }
    }
}
