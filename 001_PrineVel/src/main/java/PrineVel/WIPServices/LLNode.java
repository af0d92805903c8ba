package PrineVel.WIPServices;

/**
 * A node of the circular, doubly-linked list kept by LLWrapper.
 */
public class LLNode {
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
    WIPObject wipObject;
    LLNode next;
    LLNode prev;

    public LLNode(WIPObject wipObject, LLNode next, LLNode prev) {
        this.wipObject = wipObject;
        this.next = next;
        this.prev = prev;
    }
}
