package PrineVel;

/**
*
* This class implements a queue as an unbounded, circular, doubly linked list.
* The list starts at the "head" node; dequeue removes the node following it
* (head.next).
* 
* The tail always points to the last added node.  Because the list is
* "circular" and the tail is maintained in its own field, the enqueue
* method needs no searching.
*/
public class QueueLL
{
  /**
   * head is a sentinel node that never carries queued data; items run from head.next to tail
   * around the ring, and tail == head exactly when the queue is empty.
   */
  public static final  String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
  private QueueLLNode head;              //head of the linked list
  private QueueLLNode tail;              //tail of the linked list
  /**
   * Kept in step by every add and remove. isEmpty does not read it, so both must stay consistent.
   */
  private int size = 0;                  //no. of items in the queue
  // Free node management attributes
  private QueueLLNode freeNodes = null;  //head of free node list
  /**
   * Nodes on the free list are linked through next only; prev and data are cleared when a node is
   * freed.
   */
  private int freeNodesCount = 0;        //no. of free nodes
  private int maxFreeNodes = 50;         //This is the max no of free nodes that 
                                         //will be saved to maintain the freeNodes
                                         //linked list

  /**
  * Default constructor.  Create an empty queue.
  */
  public QueueLL()
  {
     //Create the head node of the queue.  Also, this call initializes the tail node too.
     this.head = this.tail = allocNode();
  }

  /**
  * Constructor to create an empty queue with a specified free node list size.
  * 
  * @param maxFreeNodes The max no of free nodes that will be saved to maintain
  *                     the freeNodes linked list
  */
  public QueueLL(int maxFreeNodes)
  {
     // The head node is allocated before the limit is set. This does no harm because the free list
     // is still empty and no node is pooled yet.
     this();
     this.maxFreeNodes = maxFreeNodes;
  }

  /**
  * Constructor to create queue and enqueue all seed data.
  * 
  * @param array An array of data objects to be enqueued in the order that they
  *              exist in the array (index zero added first)
  */
  public QueueLL(Object[] array)
  {
     this();
     for (int i = 0; i < array.length; i++) {
        // The unsynchronized helper is used and no notify is sent, since no other thread can be
        // waiting on the queue during construction. A null array throws NullPointerException.
        _enqueue(array[i]);
     }
  }

  /**
  * Query the status of the queue.
  * 
  * @return True, if the queue is empty; False, if not empty
  */
  public synchronized boolean isEmpty()
  {
     // tail returns to head only when the last data node is removed, so this test agrees with size
     // == 0.
     return(tail == head);
  }

  /**
  * Returns the count of the number of objects on the queue.
  * 
  * @return the number of objects currently on the queue.
  */
  public synchronized int size()
  {
     return(size);
  }

  /**
  * Changes the max size of the free node queue to a new value.
  * <li>Shrinking the maxFreeNodes will cause the next freeNode call to dispose of 
  *           actual free nodes
  * <li>Growing maxFreeNodes will just cause more free nodes to be available 
  *           before any disposal occurs.
  * 
  * @param maxFreeNodes    the new count size for the free queue.
  * @return void
  */
  public synchronized void resetMaxSize(int maxFreeNodes)
  { 
     // Pooled nodes are not trimmed here. A lower limit only stops freeNode from pooling more
     // until allocNode has used the pool below it.
     this.maxFreeNodes = maxFreeNodes;
  }

  /**
  * Enqueues the data to the tail of this queue.  This method is synchronized but will 
  * only block on the operation. Therefore, no events should be handled, but state
  * should not be lost.
  * 
  * @param data   queue data - to be added to the tail of the queue
  * @return void
  */
  public synchronized void enqueue(Object data)
  {
     // notifyAll wakes every waiter. Each rechecks isEmpty in its wait loop, so those that lose
     // the race wait again.
     _enqueue(data);
     // a thread could be blocked on a dequeue wait, need to notify them
     this.notifyAll();
  }

  /**
  * Enqueues the data to the tail of this queue.  This method is not synchronized.
  * It is intended for internal use only.
  * 
  * @param data   queue data - to be added to the tail of the queue
  * @return void
  */
   private void _enqueue(Object data)
  {
     //Add the new item to the tail of the queue.  This means that
     //the new node has to be initialized first.
     QueueLLNode newNode = allocNode();
     newNode.data = data;
     newNode.prev = this.tail;

     //Then, the queue tail has to be update with the new node's
     //address and the current tail's "new" node (next) has to be set
     newNode.next = this.tail.next;
     // tail.next is head in the ring, so this points head.prev at the new node and keeps the ring
     // closed both ways.
     newNode.next.prev = newNode;
     this.tail.next = newNode;
     this.tail = newNode;
     this.size++;
  }

  /**
  * Enqueues the data at the head of this queue.  The data is made the next item 
  * (nearest head) in the queue.
  * This method is synchronized but will only block on the operation. 
  * Therefore, no events should be handled, but state should not be lost.
  * 
  * @param data   queue data - to be added at the head of the queue
  * @return void
  */
  public synchronized void enqueueAtHead(Object data)
  {
     QueueLLNode newNode = allocNode();
     this.head.data = data;
     newNode.next = this.head;
     newNode.prev = this.head.prev;
     this.head.prev.next = newNode;
     this.head.prev = newNode;
     this.head = newNode;
     this.size++;
  }

  /**
  * Dequeues the object from the queue.  To perform a non-blocking dequeue, specify
  * block = false.  In the non-blocking mode, the call will always return immediately
  * but the results may be null (if the queue was empty).  For blocking mode, the
  * caller will be suspended until data is returned.
  * 
  * @param block boolean flag, if true the dequeue call will block until data is returned
  * @return data  queue data - the first item on the queue.
  */
   public synchronized Object dequeue(boolean block) throws InterruptedException 
  {
     Object data = null;

     // The wait is in a loop because another consumer may take the item first, and wait can also
     // return without a notify.
     if (block)
        while (isEmpty()) this.wait();
     else
        if (isEmpty()) return null;

     //Dequeue the data object, adjust tail if last node on queue.
     QueueLLNode dequeuedNode = this.head.next;
     data = dequeuedNode.data;

     // Removing the only data node must move tail back to head, or isEmpty would report data while
     // the ring holds only the sentinel.
     if (this.tail == dequeuedNode) this.tail = this.head;

     dequeuedNode.prev.next = dequeuedNode.next;
     dequeuedNode.next.prev = dequeuedNode.prev;
     this.size--;
     // The node is pooled only after both neighbours are relinked, because freeNode clears next
     // and prev.
     freeNode(dequeuedNode);
     return(data);
  }

  /**
   * Dequeues the object from the tail of the queue.  To perform a non-blocking dequeue, specify
   * block = false.  In the non-blocking mode, the call will always return immediately
   * but the results may be null (if the queue was empty).  For blocking mode, the
   * caller will be suspended until data is returned.
   *
   * @param block boolean flag, if true the dequeue call will block until data is returned
   * @return data  queue data - the last item on the queue.
   */
  public synchronized Object dequeueFromTail(boolean block) throws InterruptedException
  {
     Object data = null;

     if (block)
        while (isEmpty()) this.wait();
     else
        if (isEmpty()) return null;

     //Dequeue the data object
     QueueLLNode dequeuedNode = this.tail;
     data = dequeuedNode.data;
     // When the last item is removed, prev is head, so the queue becomes empty without a separate
     // check.
     this.tail = dequeuedNode.prev;
     dequeuedNode.prev.next = dequeuedNode.next;
     dequeuedNode.next.prev = dequeuedNode.prev;
     this.size--;
     freeNode(dequeuedNode);
     return(data);
  }

  /**
  * Returns the object at the head of the queue without dequeuing it.
  * 
  * @return data  queue data - the first item on the queue, else null
  */
  public synchronized Object peek()
  {
    if (this.isEmpty()) return null;

    return(this.head.next.data);
  }

  /**
   * Returns the object at the tail of the queue without dequeuing it.
   *
   * @return data  queue data - the last item on the queue, else null
   */
  public synchronized Object peekAtTail()
  {
     if (this.isEmpty()) return null;

     return(this.tail.data);
  }

  /**
  * Empties this queue, but does not notify any waiting threads.
  * 
  * @return void
  */
  public synchronized void removeAllElements()
  {
     // dequeue(false) never waits, so the interrupted exception cannot arise from it; the catch
     // exists for the checked signature.
     try{
        while(this.dequeue(false) != null);
     }
     catch(InterruptedException e){
     }
  }

  /** 
  * Returns an array of the objects on the queue.  The object at array index zero
  * is the head of the object.
  * 
  * @return array   Current object on the queue, array index 0 is the queue head
  */
  public synchronized Object[] toArray()
  {
    Object[] array = new Object[size];

    QueueLLNode node = head.next;
    for (int i=0; i < size && node != head; i++, node = node.next) {
        array[i] = node.data;
    }

    return(array);
  }

  /**
  * Allocates a new node object.  When allocating a new Node, the method will attempt 
  * to obtain/use a node from the free node queue (recycle a previously used node).  
  * If the free node queue is empty it will create a new Node.
  * 
  * @return  A new/recycled node object
  */
   protected synchronized QueueLLNode allocNode()
  {
    QueueLLNode newNode;

    if (this.freeNodes == null) {
       newNode = new QueueLLNode();
    }
    else {
       newNode = this.freeNodes;
       this.freeNodes = newNode.next;
       this.freeNodesCount--;
    }
    // A fresh node is a one-node ring. The constructor relies on this so the empty queue's head
    // links to itself both ways.
    newNode.next = newNode;
    newNode.prev = newNode;
    return(newNode);
  }

  /**
  * Returns a previously allocated node to the free nodes queue for reuse.
  * If the freeNodesCount >= maxFreeNodes then the node will be freed (garbage 
  * collected).  This could occur if the max free nodes has already been reached
  * and the free queue has been reduced.
  * 
  * @return void
  */
   protected synchronized void freeNode(QueueLLNode node)
  {
     node.next = null;
     node.prev = null;
     // data is cleared so a pooled node keeps no reference to a dequeued object.
     node.data = null;

     // Nodes over the limit are not linked in and are left to the garbage collector. With a limit
     // of 50 and 50 pooled nodes, the next freed node is dropped.
     if (this.freeNodesCount < maxFreeNodes)
     {
        node.next = this.freeNodes;
        this.freeNodes = node;
        this.freeNodesCount++;
     }
   }

} /* EOC QueueLL */
