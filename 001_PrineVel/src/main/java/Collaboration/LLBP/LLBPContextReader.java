/*
 * Rebuilds a stored long-lived business process context from a multipart stream that uses the same
 * boundary and block kinds. readMultipart splits the stream into blocks and hands each one to the
 * handler registered for its kind. The handlers call back into the put methods, so every object
 * ends up in one map under "cid:" plus its tag, which is the same href that links to it. Flow
 * contexts are deserialized here directly. The event block is turned into an SWAEventItem by
 * looking up its links in that map, so the blocks it links to must come earlier in the stream.
 * Call readMultipart before getCollabWorkflow, and call close afterwards to release the DOM
 * builder and the input.
 */
package Collaboration.LLBP;

import Collaboration.BusObj;

import PrineVel.BusinessObject;
import PrineVel.EngineGlobals;
import PrineVel.FlowExecContext;
import PrineVel.StringMessage;
import PrineVel.WIPServices.WIPKey;
import PrineVel.dom.DOMBuilder;
import PrineVel.dom.Document;
import PrineVel.dom.Element;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.io.MultipartHandler;
import PrineVel.io.MultipartParser;
import PrineVel.xbom.model.BusObjSchema;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Reads back what LLBPContextWriter wrote. Each block goes to the handler of its kind, which
 * keeps the object it read here under the block's link ("cid:" and the block's tag); the event,
 * read last, is rebuilt from those objects as an SWAEventItem.
 */
public class LLBPContextReader implements LLBPConstants
{
    private final BusObjSchema m_schema;
    private final Reader m_in;
    /**
     * One map for objects of every kind, keyed by "cid:" and the block tag. Each tag carries its
     * kind and a number that one LLBPContextWriter never reuses, so keys of different kinds do not
     * collide.
     */
    private final HashMap m_objects = new HashMap();
    /**
     * Every block kind other than event and fec needs an entry here, because readMultipart calls
     * the handler it looks up without a check.
     */
    private final HashMap m_handlers = new HashMap();
    private SWAEventItem m_event;
    private DOMBuilder m_builder;

    private LLBPContextReader(BusObjSchema schema, Reader in)
    {
        m_schema = schema;
        m_in = in;
        m_handlers.put(PART_BUSOBJ, new SWABusinessObjectHandler(this));
        m_handlers.put(PART_BASE_BUSOBJ, new SWABaseBusObjHandler(this, schema));
        m_handlers.put(PART_COLLAB_BUSOBJ, new SWACollabBusObjHandler(this));
        m_handlers.put(PART_WIPKEY, new SWAWipKeyHandler(this));
        m_handlers.put(PART_CALLBACK, new SWARequestCallbackHandler(this));
    }

    public static LLBPContextReader createInstance(BusObjSchema schema, Reader in)
    {
        return new LLBPContextReader(schema, in);
    }

    public void readMultipart() throws InterchangeExceptions, IOException
    {
        readMultipart(null);
    }

    /**
     * Reads all blocks; with a session, WIP keys are looked up through it.
     */
    public void readMultipart(PersistentSession session) throws InterchangeExceptions, IOException
    {
        // Kept in a field so that close can release it.
        m_builder = DOMBuilder.getInstance();
        MultipartParser parser = new MultipartParser(m_in, BOUNDARY);
        while (true)
        {
            // Each pass reads one block, header and body, into a buffer until the parser reports
            // the end of that block.
            parser.init();
            StringBuffer sb = new StringBuffer();
            int c;
            while ((c = parser.read()) != -1)
                sb.append((char)c);
            int headerEnd = sb.indexOf("\r\n\r\n");
            // An empty read has no blank line, so it ends reading here.
            if (headerEnd < 0)
                return;
            // The tag is the header text after its first ':' up to the blank line, and it must
            // contain '-'. For a header ending in ": bo-3", the tag is "bo-3", the kind is "bo"
            // and the object is kept under "cid:bo-3".
            String tag = sb.substring(sb.indexOf(":") + 1, headerEnd).trim();
            Reader content = new StringReader(sb.substring(headerEnd + 4));
            String kind = tag.substring(0, tag.indexOf('-'));
            // The event is built as a DOM document and resolved at once against the objects read
            // so far.
            if (PART_EVENT.equals(kind))
                m_event = readEvent(m_builder.build(content));
            else if (PART_FLOW_CONTEXT.equals(kind))
            {
                FlowExecContext fec = new FlowExecContext();
                // A flow context block holds the text from serializeFlowExecContext, not XML, so
                // it is deserialized from the raw body rather than through the content reader.
                fec.deserializeFlowExecContext(new StringMessage(sb.substring(headerEnd + 4)));
                m_objects.put("cid:" + tag, fec);
            }
            else if (session == null)
                ((MultipartHandler)m_handlers.get(kind)).readMultipartBlock("cid:" + tag, content, m_builder);
            else
                ((MultipartHandler)m_handlers.get(kind)).readMultipartBlock("cid:" + tag, content, m_builder, session);
        }
    }

    private static String link(Element parent, String name)
    {
        Element e = parent.getChild(name, m_ns);
        return e == null ? null : e.getAttributeValue("href", m_xlink);
    }

    private SWAEventItem readEvent(Document doc) throws InterchangeExceptions
    {
        Element root = doc.getRootElement(LLBP_URI, "event");
        // LLBPContextWriter always writes a requestCallback link, and that block must already have
        // been read for cb to be found.
        SWAEventRequestCallback cb = (SWAEventRequestCallback)m_objects.get(link(root, "requestCallback"));
        // When there is no compBusObj link, that business object stays null and no lookup is made.
        String compLink = link(root, "compBusObj");
        SWAEventBusObjConsumer consumer = cb.getEventBusObjConsumer();
        int timeout = root.getAttributeIntValue("timeout");
        // The source business object and the continuation context both come through the callback
        // rather than the event element. Timeout is read as an int attribute, which the writer
        // always sets.
        SWAServiceCallContext scc = new SWAServiceCallContext(consumer, getCollabBusObj(cb.getSourceBoLink()),
            root.getAttributeValue("verb"), null, compLink == null ? null : getCollabBusObj(compLink),
            root.getAttributeValue("compVerb"), cb.getCurrCC(), timeout);
        // The connector is looked up in the engine by its stored name, and SWAEventBusObjConsumer
        // returns null if that lookup throws.
        if (consumer != null)
            scc.setConsumer(consumer.getConsumer());
        scc.setDeliveryMode(root.getAttributeValue("deliveryMode"));
        List attrs = root.getChildren("matchingAttribute", m_ns);
        // When there are no matchingAttribute elements, setMatchingAttributes is not called at
        // all.
        if (!attrs.isEmpty())
        {
            String[] names = new String[attrs.size()];
            Iterator i = attrs.iterator();
            for (int n = 0; i.hasNext(); n++)
                names[n] = ((Element)i.next()).getAttributeValue("name");
            scc.setMatchingAttributes(names);
        }
        SWAEventItem item = new SWAEventItem(scc);
        item.setContent(getBusinessObject(link(root, "businessObject")));
        String keyLink = link(root, "wipKey");
        if (keyLink != null)
            item.setWIPKey((WIPKey)m_objects.get(keyLink));
        item.setUUID(root.getAttributeValue("uuid"));
        item.setStatus(root.getAttributeIntValue("status"));
        // The engine must know a collaboration of that name, because the result of
        // getCollaboration is used without a check.
        if (cb.getCallingCollabLink() != null)
            item.setCallingCollaboration(
                EngineGlobals.getEngine().getCollaboration(cb.getCallingCollabLink()).getUserCollab());
        return item;
    }

    /**
     * The event read last.
     */
    public SWAEventItem getCollabWorkflow()
    {
        return m_event;
    }

    public void close() throws IOException
    {
        // Releasing only when the builder is set, and then clearing it, means a second close, or a
        // close without readMultipart, never releases a builder twice.
        if (m_builder != null)
        {
            m_builder.release();
            m_builder = null;
        }
        m_in.close();
    }

    public void putBaseBusObj(String href, BusinessObject bo) { m_objects.put(href, bo); }

    public BusinessObject getBaseBusObj(String href) { return (BusinessObject)m_objects.get(href); }

    public void putBusinessObject(String href, BusinessObject bo) { m_objects.put(href, bo); }

    public BusinessObject getBusinessObject(String href) { return (BusinessObject)m_objects.get(href); }

    public void putCollabBusObj(String href, BusObj bo) { m_objects.put(href, bo); }

    public BusObj getCollabBusObj(String href) { return (BusObj)m_objects.get(href); }

    public FlowExecContext getFlowExecContext(String href) { return (FlowExecContext)m_objects.get(href); }

    public void putRequestCallback(String href, SWAEventRequestCallback cb) { m_objects.put(href, cb); }

    /**
     * Keeps the WIP key the context manager already holds for the same event, if any.
     */
    public void putWipKey(String href, WIPKey key) throws InterchangeExceptions
    {
        m_objects.put(href, LLBPContextManager.getInstance().getLLBPWipKey(key));
    }

    public void putWipKey(String href, WIPKey key, PersistentSession session) throws InterchangeExceptions
    {
        m_objects.put(href, LLBPContextManager.getInstance().getLLBPWipKey(key, session));
    }
}
