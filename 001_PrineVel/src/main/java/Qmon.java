/**
 * Polls queues on a server. main turns arguments of the form -xValue into fields of a new
 * instance, builds an ICServer from the server name, password, queue manager and host, and
 * connects it. On success it sets the server's run flag, calls getAllQueues, and starts the object
 * returned by getRunner(). Setup order is fixed: connect first, then set the flag, then fetch the
 * queues, then start.
 */
public class Qmon 
{

	  // copyright notice
	  public static final String COPYRIGHT = "(C) Copyright Northwind Systems 1997, 2004.";
	  

	  private String serverName;
	  private String passWord = "admin";
	  private ICServer aServer;
	  private String qManager;
	  private String qHost;


	  /**
	   * Creates an Instance of class Qmon
	   */
	  public Qmon() { }

	  /**
	   * Parses the command line, connects to the server and starts polling its queues.
	   */
	  public static void main(String[] args) {
	    int i = 0;
    	    // With no arguments the usage text is printed and the process exits with status 1
    	    // before any parsing.
    	    if (args.length < 1) {
    		    usage();
      		System.exit(1);
    	    }

          Qmon qPoll = new Qmon();
          for (i = 0; i < args.length; i++) 
          {
            // Each argument is a dash, an option letter and the value joined to it; for example
            // "-qQM1" sets qManager to "QM1". A non-dash argument or an unknown letter prints
            // usage and exits with status 1.
            if (args[i].charAt(0) == '-') 
            {
      			switch (args[i].charAt(1)) 
      			  {
      		    case's':
      		      qPoll.serverName = new String(args[i].substring(2));
      		      break;
      		    case 'p':
      		      qPoll.passWord   = new String(args[i].substring(2));
      			  break;
      		    case 'q':
      		  	  qPoll.qManager   = new String(args[i].substring(2));
      			  break;
      		    case 'h':
      		      qPoll.qHost      = new String(args[i].substring(2));
      			  break;
      		    default: usage(); System.exit(1);
      		  }
            }
            else { usage(); System.exit(1); }
          }
    	  // Options that were not given stay null and are passed to ICServer as they are; passWord
    	  // keeps its field default.
    	  qPoll.aServer = new ICServer(qPoll.serverName, qPoll.passWord, qPoll.qManager, qPoll.qHost);
    	  // A failed connect exits with status -1, so the run flag, queue fetch and runner start
    	  // only happen after a successful connect.
    	  if (! qPoll.aServer.connectToInterchange()) {
    		System.out.println(" Failed to Connect to the Server ");
    		System.exit(-1);
    	  }

    	  qPoll.aServer.setRunFlag(true);
    	  qPoll.aServer.getAllQueues();
    	  qPoll.aServer.getRunner().start();

 	  }

	  /**
	   * Prints the usage
	   */
	  public static void usage() {
	    System.out.println("\nUsage: Qmon [-sserverName] [-ppassword] [-qqmanagerName] [-hqManagerHostname]");
	  }

	}
