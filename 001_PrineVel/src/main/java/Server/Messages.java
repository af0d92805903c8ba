package Server;

/**
 *  Messages
 *
 */


public interface Messages {
    public final static String COPYRIGHT = "(C) Copyright ExampleCo 1997, 2003.";
}
