package PrineVel;

/**
 * A classic implementation of a doubly linked list
 */

public class LinkHeader
{
	public static final String COPYRIGHT =
		"(C) Copyright Sample Software Ltd. 1997, 2003.";

	private LinkObj head;
	private LinkObj tail;

	private int  count;


	/**
	 * Constructor
	 *
	 */
	public LinkHeader()
	{
		// The sentinel head and tail are never removed, so every real node has a non-null prev and
		// next, and neither delink nor addToList needs end checks.
		head = new LinkObj("DummyHead");
		tail = new LinkObj("DummyTail");

		head.next = tail;
		head.prev = null;
		tail.next = null;

	}

/**
 * Removes an object from the list
 *
 * @param obj LinkObj to be delinked from this list
 */
	public void delink(LinkObj obj)
	{
		// obj must currently be linked into this list.
		synchronized(this)
		{
			obj.prev.next = obj.next;

			obj.next.prev = obj.prev;

			count--;
		}
	}


	/**
	 * Adds an object to the list
	 *
	 * @param obj LinkObj to be added to this list
	 */
	public void addToList(LinkObj obj)
	{
		synchronized(this)
		{
			// Inserts right after the head, so the newest node comes first.
			obj.next = head.next;
			obj.prev = head;
			head.next.prev = obj;
			head.next = obj;
			count++;
		}
	}


}
