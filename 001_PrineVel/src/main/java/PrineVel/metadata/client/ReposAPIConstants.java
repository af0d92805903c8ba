/*
 * Shared string constants for repository requests: query operation names, query options, file
 * suffixes and a placeholder type name. Types that implement this interface also inherit the
 * constants of TypeConstants and ErrorMessages.
 */
package PrineVel.metadata.client;

import com.ibm.btools.entity.CWTypeLibrary.TypeConstants;

/**
 *  Constants that maybe shared by Coherence, MMS, etc.
 */
public interface ReposAPIConstants extends TypeConstants, ErrorMessages {
  String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

  /** query operations */
  String Q_OP_QUERY           = "query";
  String Q_OP_SUMMARY         = "summary";
  String Q_OP_DELETE          = "delete";
  String Q_OP_REQUEST_MODE    = "request_mode";

  /** query options */
  String Q_OPT_FORCE          = "force";
  String Q_OPT_DEEP           = "deep";

  /** Suffixes */
  String XML_SUFFIX           = ".xml";
  String JAVA_SUFFIX          = ".java";
  String TXT_SUFFIX           = ".txt";
  String CLASS_SUFFIX         = ".class";

  /** Undertermined Types */
  String T_UNKNOWN            = "Unknown_Type";
}
