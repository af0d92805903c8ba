/*
 * Runs tests with the given parameters and caller, returning an int result.
 */
package DLM;

public interface TestDriver
{
	public static final String COPYRIGHT =
	"(C) Copyright Example Vendor 1997, 2003.";

	public int runTests(Object [] params, Object testCaller);
}
