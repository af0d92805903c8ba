package PrineVel.metadata.client;

import PrineVel.metadata.MetadataMessageException;
import PrineVel.metadata.MetadataTransportException;

/**
 * This interface lists some of the IWaveMetadatClient queries keyed off
 * the server: ie, is the server in development mode?
 */
public interface ServerMetadataQueries {
  String COPYRIGHT =
      "(C) Copyright IBM Corporation 1997, 2003.";

  /**
   * @return the server mode
   */
  String getServerMode() throws MetadataTransportException, MetadataMessageException;

  /**
   * @return the server locale string
   */
  String getServerLocale() throws MetadataTransportException, MetadataMessageException;
}
