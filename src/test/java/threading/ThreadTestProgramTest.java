package threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Program;

/**
 * The thread pool demo posts more callbacks than its pool and queue take, reports the refused
 * ones and ends at once.
 */
public class ThreadTestProgramTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void refusesCallbacksBeyondTheQueueDepthAndEnds() throws Exception {
		long start = System.currentTimeMillis();
		Program p = Program.run(home.getRoot(), "PrineVel.ThreadingServices.ThreadTest");
		assertEquals(p.output, 0, p.exitCode);
		// (?s) lets .* span lines. The output starts with the callbacks 0, 1 and 2, and the
		// refusal comes later.
		assertTrue(p.output, p.output.matches("(?s)0\\s+1\\s+2\\s+.*Got maxqueuelength\\s+PrineVel.ThreadingServices.MaxQueueDepthException: .*"));
		// The demo must end at once rather than wait for its queued callbacks, so 10 s is ample.
		assertTrue(System.currentTimeMillis() - start < 10000);
	}
}
