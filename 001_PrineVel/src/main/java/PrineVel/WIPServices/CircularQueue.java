/*
 * Keeps WIP objects in a circular doubly-linked list built around a sentinel anchor node that
 * holds no object, so an empty queue is just the anchor linked to itself. New nodes are spliced in
 * just before the anchor, which makes them the tail. The node is returned so a caller can later
 * hand it to removeNode and unlink it directly without a search.
 */
package PrineVel.WIPServices;

/*
 * An enhanced, circular, doublely-linked list kinda guy!
 * The circular properties are encapsulated by having the head node
 * point to itself, and be its own tail.
 */
public class CircularQueue {
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
    Node m_anchor;
    protected int count;

    CircularQueue() {

        // The anchor starts linked to itself; on an empty queue firstElement and lastElement
        // therefore reach the anchor and return its null object.
        m_anchor = new Node(null, null, null);
        m_anchor.m_next = m_anchor;
        m_anchor.m_prev = m_anchor;
        count = 0;
    }

    Node addElement(WIPObject wipObject) {

        Node k2tail = m_anchor.m_prev;

        // The new node points forward to the anchor and back to the old tail, e.g. on an empty
        // queue both links are the anchor.
        Node addNode = new Node(wipObject, m_anchor, k2tail);
        m_anchor.m_prev = addNode;
        k2tail.m_next = addNode;

        count++;
        return addNode;
    }

    boolean removeNode(Node remNode) {

        boolean retVal = false;

        if (remNode != null && remNode.m_prev != null &&
            remNode.m_next != null) {

            remNode.m_prev.m_next = remNode.m_next;
            remNode.m_next.m_prev = remNode.m_prev;

            // Clearing the links makes a repeat removeNode of the same node fail the null check,
            // returning false and leaving count unchanged.
            remNode.m_prev = null;
            remNode.m_next = null;
            count--;
            retVal = true;
        }
        return retVal;
    }

    WIPObject firstElement() {

        WIPObject retVal = null;
        if (m_anchor.m_next != null) {

            retVal = m_anchor.m_next.m_wipObject;
        }
        return retVal;
    }

    WIPObject lastElement() {

        WIPObject retVal = null;
        if (m_anchor.m_prev != null) {

            retVal = m_anchor.m_prev.m_wipObject;
        }
        return retVal;
    }

    int size() {
        return count;
    }

    static class Node {
        WIPObject m_wipObject;
        Node m_next;
        Node m_prev;

        Node(WIPObject wipObject, Node next, Node prev) {

            m_wipObject = wipObject;
            m_next = next;
            m_prev = prev;
        }
    }

}
