package PrineVel.BenchMark;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Helpers shared by the benchmark components.
 */
public class BenchmarkUtil
{
	// benchmark types in the order of their IDL codes
	private static final String[] IDL_BENCHMARK_TYPES = {
		BenchConsts.COLLABORATION_THROUGHPUT_BENCHMARK,
		BenchConsts.BUSINESS_PROCESS_THROUGHPUT_BENCHMARK,
		BenchConsts.BUSINESS_OBJECT_THROUGHPUT_BENCHMARK,
		BenchConsts.AGENT_THROUGHPUT_BENCHMARK,
		BenchConsts.ACCESS_THROUGHPUT_BENCHMARK,
		BenchConsts.ACCESS_RESPONSE_TIME_BENCHMARK };

	/**
	 * The benchmark type name of an IDL type code, or null for an unknown code.
	 */
	public static String convertIdlBenchmarkTypeToString(int type)
	{
		// Negative and too-large codes give null instead of an index exception.
		if (type < 0 || type >= IDL_BENCHMARK_TYPES.length)
			return null;
		return IDL_BENCHMARK_TYPES[type];
	}

	/**
	 * The verbs of a benchmark business object, stored joined by ";"; empty parts are dropped.
	 */
	public static Enumeration parseVerbs(String verbs)
	{
		Vector v = new Vector();
		// A null string gives an empty enumeration, and "a;;b" gives a and b, because the
		// tokenizer skips empty tokens.
		StringTokenizer st = new StringTokenizer(verbs == null ? "" : verbs, ";");
		while (st.hasMoreTokens())
			v.addElement(st.nextToken());
		return v.elements();
	}
}
