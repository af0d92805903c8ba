package Connector;

/**
 * This class is the interface for a container of subscription behavior.
 **/
public class SubscriptionManager {

    final public static String COPYRIGHT =
        "(C) Copyright Example Vendor 1997, 2003.";

} // SubscriptionManager
