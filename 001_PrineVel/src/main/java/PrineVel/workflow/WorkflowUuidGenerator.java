package PrineVel.workflow;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Random;

/******************************************************************************
 *
 * This singleton class implements a message UUID factory.
 * <p>
 * Universally unique identifier (UUID) is made up of prefix, time, and
 * random-seed elements.  The prefix and milliseconds elements should
 * be enough to prevent collision for WebSphere Valredor system.  This
 * implementation doesn't guarantee globally unique identifier; the random-seed
 * component is use to improve it.
 * <p>
 * The domain defaults to the local host name. If the host name cannot be
 * determined, the System property DEFAULT_WORKFLOW_DOMAIN (default is
 * "VALREDOR") is used.
 *
 *****************************************************************************/
public class WorkflowUuidGenerator {

public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; // Notice

// Singleton instance.
private static WorkflowUuidGenerator m_instance;
public static final int MAX_DOMAIN_LENGTH = 32;

// Zero prefix, used to pad the UUID.
private final static String ZERO_PREFIX[] = { "",
                                              "0",
                                              "00",
                                              "000",
                                              "0000",
                                              "00000",
                                              "000000",
                                              "0000000",
                                              "00000000",
                                              "000000000",
                                              "0000000000",
                                              "00000000000"};

// Member variables.
private final Random   m_rng;    // UUID generator.
private final String   m_domain; // Domain.
private final String   m_prefix; // Constant prefix.

/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
private WorkflowUuidGenerator(String domain) {
   m_rng = new Random();
   m_domain = domain;
   m_prefix = "_" + m_domain + "_";
} // ()


/******************************************************************************
 *
 * Static factory method.
 *
 *****************************************************************************/
public static WorkflowUuidGenerator getInstance() {
   return getInstance(null);
} // getInstance()


/******************************************************************************
 *
 * Static factory method.
 *
 *****************************************************************************/
public static synchronized WorkflowUuidGenerator getInstance(String domain) {
   // The first call fixes the domain; any domain passed on later calls is ignored.
   if (m_instance != null) {
      return m_instance;
   }
   if (domain == null) {
      try {
         domain = InetAddress.getLocalHost().getHostName();
      }
      catch (UnknownHostException e) {
         domain = System.getProperty("DEFAULT_WORKFLOW_DOMAIN", "VALREDOR");
      }
   }
   if (domain.length() > MAX_DOMAIN_LENGTH) {
      // Domains are cut to 32 characters, so the prefix is at most 34 characters including the
      // underscores.
      domain = domain.substring(0, MAX_DOMAIN_LENGTH);
   }
   m_instance = new WorkflowUuidGenerator(domain);
   return m_instance;
} // getInstance()


/******************************************************************************
 *
 * Returns the domain used as prefix to the message ID.
 *
 *****************************************************************************/
public String getDomain() {
   return m_domain;
} // getDomain()


/******************************************************************************
 *
 * Returns the next UUID.
 *
 *****************************************************************************/
public synchronized String nextUuid() {
   StringBuffer buffer = new StringBuffer();
   buffer.append(m_prefix);
   // Current millis in hex fill 10 digits, or are left-padded with zeros to 10.
   buffer.append(format(System.currentTimeMillis(),10));
   buffer.append("_");
   // The random part is between 0 and 100000000, which is at most 5F5E100 in hex, so it fits in
   // the 8 digits.
   buffer.append(format(Math.round(m_rng.nextDouble() * 100000000d),8));
   return buffer.toString();
} // nextUuid()


/******************************************************************************
 *
 * Formats a value to a hex string of specified size. Preceding zeros will
 * be added if necessary.
 *
 *****************************************************************************/
private String format(long value, int size) {
   String s = Long.toHexString(value);
   s = s.toUpperCase();
   if (s.length() > size) {
      // Over-long values are cut to their leading digits, not the trailing ones.
      s = s.substring(0, size);
   }
   int missingDigits = size - s.length();
   // Padding covers at most 11 digits, the size of the table; a larger gap is left unpadded.
   if (missingDigits > 0 && missingDigits < ZERO_PREFIX.length) {
      s = ZERO_PREFIX[missingDigits] + s;
   }
   return s;
} // format(long value, int size)

} // class
