package Connector;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.MapNotFoundException;
import PrineVel.Exceptions.TempPersistentEntityException;
import PrineVel.Exceptions.TransportException;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentReceiveInbound;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPTran;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * This is the implementation of the Receive Subscription for Agents
 *
 **/
public class ReceiveInboundManager {

    final public static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

    /** BusObjManager instance */
    private final BusObjManager m_bom;
    /** The connector configuration name */
    private final String m_connectorName;
    /** The helper object that encapsulates the database operations */
    private final PersistentReceiveInbound m_prcvHelper = new PersistentReceiveInbound();
    /** The cached information of BO types that have no pending Subscription requests */
    private final Set m_idleBoes = Collections.synchronizedSet(new HashSet());

    private static final String EVENT_MASK_DELIMITER = ":";
    private static final String EVENT_FILTER_DELIMITER = "\0";

    /**
     * The constructor of the Receive Subscription manager.
     *
     * @param bom BusObjManager instance
     */
    public ReceiveInboundManager(BusObjManager bom)
    {
        m_bom = bom;
        m_connectorName = bom.getName();
    }

    /**
     * This method gets the Business object names and the subscription names from the database
     * corresponding to the current connector.  It registers the Business object mapped names
     * and the subscription name with the BusObjManager.
     */
    public void init() throws TempPersistentEntityException, TransportException
    {
        List bon = m_prcvHelper.queryReceiveInboundSubscriptions(m_connectorName);

        if (bon != null) {
            Iterator it = bon.iterator();
            while (it.hasNext()) {
                CxVector innerVector = (CxVector) it.next();
                /*
                 * get the BO mapped names for the source talking to the connector,
                 * e.g. I want to send A, B, C to the connector, but if the map is
                 * PO1->A, PO2->A, I should set the BO subscription to PO1 and PO2 with this method
                 */
                String[] bo = getMappedBONames((String) innerVector.get(0));
                String topic = (String) innerVector.get(1);

                /*
                 * loop over the Business Objects and set the subscription for each one
                 */
                for (int i=0; i<bo.length; i++)
                {
                    m_bom.addAgentSubscriptionInfo(bo[i], topic, true, 0);
                }
            }
        }
    }

    /**
     * getMappedBONames translates from the Project BO names to the BO names used by DTP
     *
     * @param boName String of the project BO name
     * @return String[] of the DTP Mapped BO names of the Project BO
     */
    private String[] getMappedBONames(String boName) {
        String[] mappedBONames = DtpMapService.getSrcBONames(boName, m_bom.getDefaultContext());
        if (mappedBONames == null || mappedBONames.length == 0) {
            mappedBONames = new String[1];
            mappedBONames[0] = boName;
        }
        return mappedBONames;
    }

    /**
     * The method persists the incoming Receive Subscription event into the database.
     *
     * @param servEventUuid uuid of the server event
     * @param bo BusObj to which the event is notified
     * @param filterAttrs names of the attributes used to filter the event
     */
    public void addRecieveInboundEvent(String servEventUuid, BusinessObject bo, String[] filterAttrs)
    throws InterchangeExceptions
    {
        final String name = bo.getName();
        final String verb = bo.getVerb();

        // Receiving an event for this BO type means it may now have pending requests, so it is
        // dropped from the idle cache before anything is written.
        m_idleBoes.remove(name);

        StringBuffer eventMask = new StringBuffer();
        StringBuffer eventFilter = new StringBuffer();

        // write the action (verb) as the first attr mask and filter
        String attrValue = bo.getVerb();
        // The verb always occupies the first slot, recorded with mask index -1; getEventFiler
        // rebuilds the verb wherever it reads a negative index, so this marker and that check must
        // agree.
        if (attrValue != null && attrValue.length() > 0) {
            eventMask.append("-1");
            eventFilter.append(attrValue);
        }

        // A TreeSet gives ascending, duplicate-free indexes, so the same attribute names listed in
        // any order or repeated yield the same mask. For example, attributes at indexes 5, 2, 5
        // with verb "Create" produce the mask "-1:2:5".
        Set idxs = sortMatchingAttributes(bo, filterAttrs);
        if (idxs != null) {
            Iterator it = idxs.iterator();
            while (it.hasNext()) {
                Integer idx = (Integer) it.next();
                // The delimiter goes in only once something is already present, so a BO with no
                // verb gets a mask starting directly with the first index.
                if (eventMask.length() > 0)
                    eventMask.append(EVENT_MASK_DELIMITER);
                eventMask.append(idx);

                if (eventFilter.length() > 0)
                    eventFilter.append(EVENT_FILTER_DELIMITER);
                // Filter values are joined by a NUL character, so the verb and the attribute
                // values line up position for position with the mask entries.
                eventFilter.append(bo.getAttrValue(idx.intValue()));
            }
        }

        PersistentReceiveInbound prc = new PersistentReceiveInbound(servEventUuid);
        synchronized (m_idleBoes) {
            prc.write(m_connectorName, name, verb, eventMask.toString(), eventFilter.toString());
            m_idleBoes.remove(name);
        }
    }

    /**
     * Returns null when no filter attributes are given, and the caller then writes a verb-only
     * mask. Any index that getAttributeIndex returns for an unknown name is stored unchanged.
     */
    private Set sortMatchingAttributes(BusinessObject bo, String[] filterAttributes) throws InterchangeExceptions
    {
        if (filterAttributes == null)
            return null;

        // sort all the matched indexes.
        TreeSet sortedIdx = new TreeSet();
        for (int i = 0; i < filterAttributes.length; ++i) {
            // There should be more efficient way related to getNonEmptyAttributeIndex,
            // but simply do brute-force search right now.
            int idx = bo.getAttributeIndex(filterAttributes[i]);
            sortedIdx.add(new Integer(idx));
        }
        return sortedIdx;
    }

    /**
     * The method is invoked after the BO mapping is done during the event consumption.  This
     * method persists the mapped BO into the DB and the corresponding server events pulled
     * out, if they match with the event filters persisted from the downstream subscription requests.
     *
     * @param tran the WIP transaction the delivery work is queued in
     * @param bo The agent business object before the mapping
     * @param di DeliveryItem  The delivery item having the businessObjEvent
     * @return List of delivery items for waiting workflow events
     */
    public List deliverReceiveInboundEvents(WIPTran tran, BusinessObject bo, DeliveryItem di)
    throws InterchangeExceptions
    {
        BusinessObject[] boes = null;
        List sbes = new ArrayList();

        int count = 0;
        // This is a cheap early exit when nothing is waiting for this connector; callers must
        // handle a null result here, which differs from the empty list returned when nothing
        // matches.
        if (m_prcvHelper.numOfWaitingEventsForAConnector(m_connectorName) <= 0)
            return null;

        String[] mbnames = DtpMapService.getDestBONames(bo.getName(), m_bom.getDefaultContext());
        // With no destination mapping, the unmapped agent BO itself is matched against the waiting
        // requests.
        if (mbnames == null) {
            count = 1;
            boes = new BusinessObject[count];
            boes[count-1] = bo;
        } else {
            count = mbnames.length;
            boes = new BusinessObject[count];

            for (int i = 0; i < count; ++i) {
                try
                {
                    // If a map is missing, only a message is logged and boes[i] stays null. The
                    // loop that follows then skips that null element.
                    boes[i] = m_bom.mapBO(di, bo, mbnames[i], "SUBSCRIPTION_DELIVERY");
                }
                catch (MapNotFoundException e)
                {
                    CxContext.finishTimeStamping(m_connectorName, "MappingServiceTimeonsubscriptiondelivery",
                        true, 1);

                    CxContext.log.logMsg(CxContext.msgs.generateMsg(80203, 2, bo.getName()));

                } // end catch
                catch (InterchangeExceptions e)
                {
                    CxContext.finishTimeStamping(m_connectorName, "MappingServiceTimeonsubscriptiondelivery",
                        true, 1);

                    // Any other mapping failure aborts the whole delivery, and nothing is enqueued
                    // for any BO.
                    throw new MapFailureException(e.getExceptionObject());
                }
            }
        }

        for (int i = 0; i < count; ++i) {
            if (boes[i] == null)
                continue;
            List events = getReceiveInboundEvents(boes[i]);
            if (events == null)
                continue;

            final String boName = boes[i].getName();
            final String verbName = boes[i].getVerb();

            Iterator iter = events.iterator();
            while (iter.hasNext()) {
                String uuid = (String)iter.next();
                // Each matching server event gets its own copy of the delivery item with that
                // event's uuid and a fresh WIP key, so one incoming BO can fan out to several
                // waiting events.
                DeliveryItem newDI = (DeliveryItem)di.clone();
                newDI.setUUID(uuid);
                newDI.setWIPObjectStatus(12);
                // Create a new WIPKey for this DeliveryItem.
                WIPKey wipKey = new WIPKey(m_connectorName,
                    m_bom.getNextWIPIndex(), null, boName, verbName);

                newDI.setWIPKey(wipKey);

                // Create DB record for this delivery item
                tran.enqueuePureDBWork
                (
                 6,
                 newDI
                );

                PersistentBusObjState pom = new PersistentBusObjState();
                // The second DB work item and the returned list are limited to uuids that have a
                // waiting workflow event. The item is still enqueued and saved either way.
                if (pom.existsWaitingWorkflowEvent(uuid, null, null, 0)) {
                    tran.enqueuePureDBWork
                    (
                     7,
                     newDI
                    );
                    sbes.add(newDI);
                } else
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(38004, 6, uuid));

                // put the job in the transaction queue
                tran.enqueue(newDI);
                tran.save(newDI);
            }
        }
        return sbes;
    }

    private List getReceiveInboundEvents(BusinessObject bo) throws InterchangeExceptions
    {
        final String name = bo.getName();
        // The idle cache skips the DB query for BO types already known to have no masks.
        // addRecieveInboundEvent clears the entry again.
        if (m_idleBoes.contains(name))
            return null;

        List eventMasks;
        synchronized (m_idleBoes) {
            eventMasks = m_prcvHelper.queryReceiveInboundEventMasks(m_connectorName, name);
            if (eventMasks == null || eventMasks.isEmpty()) {
                m_idleBoes.add(name);
                return null;
            }
        }

        List allEvents = new ArrayList();
        Iterator iter = eventMasks.iterator();
        while (iter.hasNext()) {
            String mask = (String)iter.next();
            // Each stored mask is rebuilt into a filter from this BO's values, so only events
            // recorded with identical values for the same attributes are returned.
            String filter = getEventFiler(bo, mask);
            List events =
                m_prcvHelper.queryReceiveInboundEvents(m_connectorName, name, mask, filter);
            if (events != null) {
                allEvents.addAll(events);
            }
        }
        return allEvents;
    }

    private String getEventFiler(BusinessObject bo, String eventMask) throws InterchangeExceptions
    {
        StringBuffer sb = new StringBuffer();
        try {
            StringTokenizer st = new StringTokenizer(eventMask, EVENT_MASK_DELIMITER);
            while (st.hasMoreTokens()) {
                if (sb.length() > 0)
                    sb.append(EVENT_FILTER_DELIMITER);

                // A non-numeric token or an out-of-range index is wrapped as
                // InterchangeExceptions, so a corrupt mask fails the delivery instead of being
                // skipped.
                int idx = Integer.parseInt(st.nextToken());
                if (idx < 0) {
                    sb.append(bo.getVerb());
                }
                else
                    sb.append(bo.getAttrValue(idx));
            }
        } catch (Exception e) {
            throw new InterchangeExceptions(e.toString());
        }
        return sb.toString();
    }
}
