package PrineVel.WIPServices;

/**
 * A circular doubly-linked list without a sentinel: head is null when empty, and otherwise
 * tail.next is head and head.prev is tail.
 */
public class LLWrapper {
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
    LLNode head;
    LLNode tail = null;
    protected int count;

    public LLWrapper() {

        head = null;
        count = 0;
    }

    /**
     * Appends at the tail and returns the node, so the caller can remove it later in O(1).
     */
    public LLNode addElement(WIPObject wipObject) {

        LLNode A = new LLNode(wipObject, null, null); //new object

        if (head == null) //empty list, the new object becomes head and tail
        {
            head = A; //Assign head
            tail = head; //Already was null
            A.next = head; //point new obj to head
            A.prev = head; //point new obj to tail
        } else {
            tail.next = A; //point tail to newly created object
            A.prev = tail; //point obj to tail
            tail = tail.next; //assign tail to A
            A.next = head; //point A back to Head
            head.prev = tail;
        }

        count++;
        return A;
    }

    /*
     * There are 3 conditionals at play here: object passed is the
     * only obj in the list, object passed is the last obj in the list,
     * object passed is the head of list
     */
    public boolean removeNode(LLNode A) {

        boolean retVal = false;

        // Unlinked nodes have null links, so a repeated removal returns false and count stays
        // unchanged.
        if (A != null && A.prev != null && A.next != null) // null check
        {
            retVal = true;
            // A node that links to itself is the only node, and the list becomes empty.
            if (A.next == A) {
                //0. This is the only item in the list
                head = null;
                tail = null;
                A.prev = null;
                A.next = null;
            } else if (A.prev == tail) {
                //1. This the head of the list
                //point head at second node
                //point tail, reference to A.next
                //Reverse References for both A.next, and tail
                head = A.next;
                A.prev.next = A.next;

                head.prev = A.prev; //new head points back to tail
                A.prev = null;
                A.next = null;
            } else if (A.next == head) {
                //2. This is the last item in the list
                //New Tail is A.prev, the head stays
                tail = A.prev;
                // A.prev.next is still A here, so A.next, which is head, is reached and head stays
                // the same.
                head = A.prev.next.next;
                tail.next = head;
                head.prev = tail;
                A.prev = null;
                A.next = null;
            } else {
                //3. This is some valued, arbitrary node
                //in the list
                A.prev.next = A.next;
                A.next.prev = A.prev;
                A.prev = null;
                A.next = null;
            }

            count--;
        }
        return retVal;
    }

    /**
     * Throws NullPointerException on an empty list, since head is then null.
     */
    public WIPObject firstElement() {

        return head.wipObject;
    }

    /**
     * Throws NullPointerException on an empty list, since tail is then null.
     */
    public WIPObject lastElement() {

        return tail.wipObject;
    }

    public int size() {

        return count;
    }
}
