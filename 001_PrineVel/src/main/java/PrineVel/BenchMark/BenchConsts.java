/*
 * Gathers the string keys, integer codes and defaults of the benchmark simulator in one class with
 * no methods, so code reads and compares configuration attributes through these names rather than
 * through literals. Nearly every member is a compile-time constant, which Java copies into each
 * class that uses it, so a changed value takes effect elsewhere only after those classes are
 * recompiled. Several names hold the same string and so address the same attribute.
 */
package PrineVel.BenchMark;

import PrineVel.CxConstant;

/**
 * This class is used to collect together a set of constants
 *  used to specify benchmark special attributes and their values. 
 * Many of the benchmark simulator parameters provided by the UI 
 * or specified in the config file are strings. These strings are
 *  assigned to constant values that are used throughout the
 * simulator.
 */

public class BenchConsts {
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

		
	public static final String BENCHMARK_CONNECTOR_PROPERTY = "AppEndConfInfo" ;
	public static final String BENCHMARK_COLLABORATION_PROPERTY = "PropertyValues" ;

	/**
	 * Lifecycle codes run from 1 to 3, so 0 matches none of them, and an int field left at its
	 * Java default reads as no state.
	 */
	public static final int BENCH_INITIALIZING = 1 ;
	public static final int BENCH_RUNNING = 2 ;
	public static final int BENCH_SHUT = 3 ;


	/**
	 *	Values for the benchmark type
	 */
	public final static int BENCH_TYPE_NONE = 0;
	/**
	 * Mapped is 1 and unmapped is 2; with NONE at 0, an int left at its default reads as no
	 * benchmark type.
	 */
	public final static int BENCH_TYPE_MAPPED = 1;
	public final static int BENCH_TYPE_UNMAPPED = 2;

	/**
	 * Holds the same value, 50, as DEFAULT_BENCH_NUM_SAMPLES and NUMBER_OF_BENCH_SAMPLES, but the
	 * three are separate literals, so changing one leaves the others at 50.
	 */
	public final static int BENCH_ATTR_DEFAULT_NUM_SAMPLES = 50;
	
	/**
	 * Rate units are codes 1 to 3, and 0 names no unit.
	 */
	public final static int BENCH_METRIC_PER_SECOND = 1;
	public final static int BENCH_METRIC_PER_MINUTE  = 2;
	public final static int BENCH_METRIC_PER_HOUR = 3;

	public final static String BENCH_ATTR_QUEUE = "BenchQueue";
	/**
	 * Holds the same string as BENCH_ATTR_TIME_IN_MINUTES, so both names read and write one
	 * attribute.
	 */
	public final static String BENCH_ATTR_TIME = "BenchTimeInMinutes";
	public final static String BENCH_ATTR_BUSOBJ = "BenchBusinessObject";
	public final static String BENCH_ATTR_BENCHMARK_TYPE = "BenchMarkType";

	/*
	 * BenchmarkType values
	 */
	public static final String COLLABORATION_THROUGHPUT_BENCHMARK = "CollaborationThroughputBenchMark";
	/**
	 * Values listed for the BenchmarkType setting; each is a distinct string.
	 */
	public static final String BUSINESS_PROCESS_THROUGHPUT_BENCHMARK = "BusinessProcessThroughputBenchMark";
	public static final String BUSINESS_OBJECT_THROUGHPUT_BENCHMARK = "BusinessObjectThroughputBenchMark";
	public static final String AGENT_THROUGHPUT_BENCHMARK = "AgentThroughputBenchMark";
	public static final String ACCESS_THROUGHPUT_BENCHMARK = "AccessThroughputBenchMark";
	public static final String ACCESS_RESPONSE_TIME_BENCHMARK = "AccessResponseTimeBenchMark";
	
	
	/**
	* Attributes for mapped and unmapped objects
	*/
	public final static String BENCH_ATTR_BENCHMARK_MAPPED = "BenchMapped";
	public final static String BENCH_ATTR_BENCHMARK_UNMAPPED = "BenchUnMapped";
	public final static String BENCH_ATTR_BENCHMARK_AGENT = "BenchAgent";
	public final static String BENCH_ATTR_BENCHMARK_COLLABORATION = "BenchCollab";
	public final static String BENCH_ATTR_BENCHMARK_BPTM = "BenchBusinessProcess";
	public final static String BENCH_ATTR_CONVERSION_DISTRIBUTION = "BenchConversionDistribution";
	
	public final static String BENCH_ATTR_BENCHOUTPUT_FILE = "BenchOutputFile";
	public final static String BENCH_ATTR_BENCH_INPUT_FILE = "BenchInputFile";
	public final static String BENCH_OUTPUT_DIR = "benchmark";
	
	/**
	*	Attributes for the benchmark connector
	*/
	public final static String BENCH_ATTR_BENCHMARK_NAME = "BenchmarkName";
	/**
	 * Same string as BENCH_ATTR_TIME above.
	 */
	public final static String BENCH_ATTR_TIME_IN_MINUTES = "BenchTimeInMinutes";
	public final static String BENCH_ATTR_MINUTES_TILL_STEADY_STATE = "BenchMinutesTillSteadyState";
	public final static String BENCH_ATTR_NUM_PARTICIPANTS = "BenchNumParticipants";
	public final static String BENCH_ATTR_NUM_SAMPLES = "NumSamples";
	public final static String BENCH_ATTR_NUM_CONTAINED_OBJS = "BenchNumContainedObjs";
	
	public final static String BENCH_ATTR_SUBOBJECT_XREF = "BenchContainedObjCrossReference";

	public final static String BENCH_GENERIC_TO_APP_DIRECTION = "GenericToApp";
	public final static String BENCH_APP_TO_GENERIC_DIRECTION = "AppToGeneric";

	/**
	*	Default values
	*/
	public final static int DEFAULT_BENCH_TIME_IN_SECS = 120;
	/**
	 * These defaults count seconds, although the matching keys name minutes: the 120 above equals
	 * 2 minutes and this 60 equals 1 minute.
	 */
	public final static int DEFAULT_BENCH_SECS_TILL_STEADY_STATE = 60;
	public final static String DEFAULT_BENCH_QUEUE = "BENCH";
	public final static int DEFAULT_BENCH_NUM_CONTAINED_OBJS = 1;
	public final static int DEFAULT_BENCH_NUM_SAMPLES = 50;
	/**
	 * Built from BENCH_APP_TO_GENERIC_DIRECTION, so the default is the string AppToGeneric and
	 * stays equal to that constant after recompiling.
	 */
	public static final String DEFAULT_BENCH_OBJ_MAP_DIRECTION = BENCH_APP_TO_GENERIC_DIRECTION;
	public static final String DEFAULT_BENCH_OBJ_KEYATTR_DELIMITER = "|" ;

	/**
	*Coordinator Attributes
	*/
	public static final String BENCH_ATTR_COORDINATOR = "BenchCoordinator";
	/**
	 * BENCH_ATTR_COORDINATOR and BENCHMARK_COORDINATOR below both hold BenchCoordinator, so the
	 * attribute key and the coordinator type name compare equal.
	 */
	public static final String BENCH_ATTR_COORDINATOR_TYPE = "BenchCoordinatorType";
	public final static String BENCH_APPDELIVERY = "Simulated App Delivery";
	
	/**
	 * Names for coordinator types
	 */
	public static final String BENCHMARK_COORDINATOR = "BenchCoordinator";
	public static final int NUMBER_OF_BENCH_SAMPLES = 50;
	
	/**
	 * specifies direction of object mapping.
	 */
	 public static final String BENCH_ATTR_OBJECT_MAP_DIRECTION = "ObjectMapDirection";
	 public static final String BENCH_ATTR_APP_RESPONSE_TIME = "AppResponseTimeInMSecs";
	 public static final String BENCH_ATTR_CONSUME_SUCCESS_RATE = "ConsumeSuccessRate";
	 public static final String BENCH_ATTR_NUM_OBJECTS_PER_POLL = "NumObjectsPerPoll";
	 
	 /**
	  * Access benchmark attributes
	  */	 

	 public static final String BENCH_ACCESS_CLIENT = "BenchAccessClient";
	 public static final String BENCH_ATTR_TRACE_LEVEL = "BenchTraceLevel";
	 public static final String BENCH_ATTR_IS_WORKLOAD_GENERATOR ="isWorkloadGenerator";
	 public static final String BENCH_ATTR_NUMBER_OF_ACCESS_THREADS = "NumThreads";
	 /**
	  * Enabled is 0 and disabled is 1, so a zero-initialised int means enabled.
	  */
	 public static final int BENCHMARK_ENABLED = 0;
	 public static final int BENCHMARK_DISABLED = 1;
	 public static final String WORKLOAD_FILE = "BenchWorkloadFilename";
	 public static final String WORKLOAD_BUSOBJ_VECTOR = "WorkloadBusObjVector";
	 /**
	  * Same string as BENCH_ATTR_POLL_FREQUENCY, so both names address one attribute.
	  */
	 public static final String BENCH_ATTR_POLL_FREQ_IN_MSECS = "PollFrequency";
	 public static final int BENCH_ATTR_DEFAULT_POLL_FREQ = 100;
	 public static final String WORKLOAD_FILENAME = "WorkloadOutputFile";
	 public static final String WORKLOAD_OBJECT_COUNT = "WorkloadObjCount";
	 public static final String BENCH_ATTR_POLL_FREQUENCY = "PollFrequency" ;
	 public static final String BENCH_ATTR_AGENTTHROUGHPUT_REQUEST_FREQUENCY = "AgentThroughputRequestFrequency";
	 
	 /* Access benchmark default configuration file
	  * 
	  */
	 public static final String DEFAULT_ACCESS_CONFIG_FILENAME = "BenchAccessConfig.cfg";
	 /**
	  * Copies CxConstant.GENERIC_CW_MESSAGE_FILE, so this default follows that constant.
	  */
	 public static final String DEFAULT_MSG_FILE_NAME = CxConstant.GENERIC_CW_MESSAGE_FILE;
	 public static final String DEFAULT_ACCESS_LOG_FILE = "STDOUT";
	 public static final String DEFAULT_ACCESS_TRACE_FILE = "AccessBenchmark.log";
	 public static final String CFG_FILE = "ConfigFile";
     public static final String LOG_FILE = "LogFile";
	 public static final String TRACE_FILE = "TraceFileName";
     public static final String MSG_FILE = "MessageFile";
	 public static final String NUMBER_OF_ACCESS_SESSIONS = "NumberOfAccessSessions";
	 public static final String BENCH_ATTR_IS_SAMPLE_PROVIDER = "IsSampleProvider";
	 /**
	  * Not final, so any class can reassign it at run time and every later reader sees the new
	  * size; it is read at each use rather than copied into callers.
	  */
	 public static int DEFAULT_STRING_BUFFER_SIZE = 2048;

	 public static final String ENGINE_REGISTRY_KEY = "AllBenchmarks";
	 public static final String ENGINE_REGISTRY_OBJECT_TYPE = "Benchmark";	 
	 public static final String ENGINE_REGISTRY_COORDINATOR_TYPE = "BenchmarkCoordinator";
	 
}
