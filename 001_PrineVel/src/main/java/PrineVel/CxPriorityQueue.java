package PrineVel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ListIterator;
import java.util.Vector;

/**
 * This is a class that acts like a queue, but allows objects to be queued
 * with priorities.
 */
public class CxPriorityQueue {
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";

    /** Lowest priority level. */
    public static final int LOW_PRIORITY = 1;

    /** Default, medium priority level. */
    public static final int MEDIUM_PRIORITY = 2;

    /** Highest priority level. */
    public static final int HIGH_PRIORITY = 3;


    /** Priority value used by enqueue with only 1 parameter. */
    public static final int DEFAULT_PRIORITY = MEDIUM_PRIORITY;

    /** Default initial capacity of the queue. */
    public static final int DEFAULT_INITIAL_SIZE = 10;

    /**
     * ArrayList containing the queued nodes.
     */
    ArrayList nodes;

    /**
     * Simple class representing an association between an object and a 
     * priority.
     */
    private class Node {
        /** Priority of this node. */
        int priority; 

        /** Object in this node. */
        Object item;  

        /** 
         * Constructor. 
         * @param item object to be associated with this node
         * @param priority priority of this node
         */
        public Node(Object item, int priority) {
            this.priority = priority;
            this.item = item;
        } // end Node constructor
    } // end inner class Node
    

    /**
     * Constructor using the default initial size.
     */
     public CxPriorityQueue() {
          this(DEFAULT_INITIAL_SIZE);
     } // end CxPriorityQueue constructor
    

     /**
      * Constructor.
      * @param size the initial size of the underlying list
      */
     public CxPriorityQueue(int size) {
          // size is only the initial capacity; the list grows without limit.
          nodes = new ArrayList(size);
     } // end CxPriorityQueue constructor


     /**
      * Queue this Object to the queue with default priority.
      * @param o the Object to be queued
      */
     public synchronized void enqueue(Object o) {
          // The nested call retakes the same monitor, which Java allows for the owning thread.
          enqueue(o, DEFAULT_PRIORITY);
     } // end enqueue method


     /**
      * Queue this Object to the queue according to its priority.
      * @param o the Object to be queued
      * @param priority the priority level this object should be given
      */     
     public synchronized void enqueue(Object o, int priority) {
          // Queue this object according to its priority.
          Node n = new Node(o, priority);
          int size = nodes.size();
          // An item whose priority is not above the last node's is appended, so items enqueued
          // with equal or falling priorities keep arrival order.
          if ((size == 0) || 
              (n.priority <= ((Node)nodes.get(size -1)).priority))
               {
                    // Priority is not higher than that of the last node,
                    // so just add it at end of list.
                    nodes.add(n);
               } else {
                    // Need to insert object into list.
                    int current = size;
                    Node node;

                    // Make room for new node at end of list.
                    nodes.add(null);

                    // current steps back one place at a time; starting from 6 the loop looks at
                    // indexes 5, 4, 3 and so on until a node of equal or higher priority.
                    while (current > 0) {
                         node = (Node) nodes.get(current - 1);
                         if (n.priority <= node.priority)
                              break;
                         nodes.set(current, node);
                         current = current - 1;
                    } // end while

                    // Found correct spot for the new node.
                    nodes.set(current, n);
               } // end else
     } // end enqueue


     /**
      * Remove and return the first element on the queue, or null if queue
      * is empty.
      * @return the first element on the queue
      */
     public synchronized Object dequeue() {
          Object o = null;
          // null is returned when the queue is empty, but a queued null item also comes back as
          // null.
          if (isEmpty()) {
               return null;
          } // end if

          // Removing index 0 shifts every remaining node down one place.
          Node n = (Node) nodes.remove(0);
          o = n.item;
          n = null;
          return o;
     } // end dequeue


     /**
      * Return the number of elements on the queue.
      * @return the number of elements on the queue
      */
     public synchronized int size() {
          return nodes.size();
     } // end size
     

     /**
      * Test to see if queue is empty.
      * @return true if queue is empty, false otherwise
      */
     public synchronized boolean isEmpty() {
          return nodes.isEmpty();
     } // end isEmpty


     /**
      * Removes all elements from this CxPriorityQueue.
      */
     public synchronized void clear() {
          nodes.clear();
     } // end clear


    /**
     * Returns an enumeration of the items in this CxPriorityQueue.
     * This CxPriorityQueue remains unchanged.
     * @return an enumeration of the items in this CxPriorityQueue
     */
    public synchronized Enumeration getElements() {
         // The snapshot is taken under the lock, so later enqueues and dequeues do not change the
         // returned enumeration.
         Vector v = new Vector(nodes.size());
         ListIterator i = nodes.listIterator();
         Node node = null;
         Object o = null;
         while (i.hasNext()) {
              node = (Node) i.next();
              o = node.item;
              v.addElement(o);
         } // end while
         return v.elements();
    } // end getElements method

} // end CxPriorityQueue class
