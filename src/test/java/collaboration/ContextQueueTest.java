package collaboration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import PrineVel.QueueLL;

/**
 * The queue of a collaboration's steps: a step put back at the head, as BaseCollaboration does with
 * an interrupted step, is the next one dequeued, ahead of those queued before it.
 */
public class ContextQueueTest {

	@Test
	public void aStepPutBackAtTheHeadIsDequeuedFirst() throws Exception {
		QueueLL steps = new QueueLL();
		// A head insert also works on an empty queue.
		steps.enqueueAtHead("interrupted");
		assertEquals("interrupted", steps.dequeue(false));
		assertTrue(steps.isEmpty());

		steps.enqueue("next");
		// The head insert goes ahead of "next", even though "next" was queued first.
		steps.enqueueAtHead("interrupted");
		assertEquals(2, steps.size());
		assertEquals("interrupted", steps.dequeue(false));
		assertEquals("next", steps.dequeue(false));
		assertTrue(steps.isEmpty());
	}
}
