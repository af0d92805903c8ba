package PrineVel.FFDC;

/**
 * Supplies a method for outputting relevant diagnostic data. 
 */
public interface Diagnosable {

  /** 
   * Causes state of Diagnosable entity to be written to the generator's output stream in an unspecified format.
   * 
   * @param enc is the FFDCGenerator whose output stream receives the data
   */
  public void generateState(FFDCGenerator enc);

  /**
   * Interface fields are implicitly public, static and final.
   */
  static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
}
