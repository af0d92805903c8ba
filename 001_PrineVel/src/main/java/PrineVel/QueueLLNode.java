package PrineVel;

/**
 * A node of the doubly linked list of QueueLL.
 */
class QueueLLNode
{
    /**
     * Links to the neighbouring nodes of the list, in both directions.
     */
    QueueLLNode next;
    QueueLLNode prev;
    Object data;
}
