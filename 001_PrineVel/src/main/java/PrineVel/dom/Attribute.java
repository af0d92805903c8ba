package PrineVel.dom;

import org.w3c.dom.Attr;

/**
 * A helper for reading the values of DOM attributes.
 * 
 */
public class Attribute {

  public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";

  private final Attr m_attr;
  
  /**
   * attr may be null. Every getter then returns its default.
   */
  public Attribute(Attr attr) {

    m_attr                  = attr;
  }
   
  
  /**
   * The value of the attribute as a boolean.
   * 
   * @return The value specified, or false if there isn't one.
   */
  public boolean getBooleanValue() {
    
    String value            = getNonEmptyValue();            
    // Only "true", in any case, gives true. "yes" or "1" give false.
    return                  (value == null)? false : Boolean.valueOf(value).booleanValue();
  }
  
    
  /**
   * The value of the attribute as a double.
   * 
   * @return The value specified, or zero if there isn't one.
   */
  public double getDoubleValue() {
    
    String value            = getNonEmptyValue();            
    // Only a missing or empty value defaults to zero. Non-numeric text throws
    // NumberFormatException.
    return                  (value == null)? 0.0 : Double.parseDouble(value);
  }
    
  
  /**
   * The value of the attribute as a float.
   * 
   * @return The value specified, or zero if there isn't one.
   */
  public float getFloatValue() {
    
    String value            = getNonEmptyValue();            
    return                  (value == null)? 0.0f : Float.parseFloat(value);
  }


  /**
   * The value of the attribute as an int.
   * 
   * @return The value specified, or zero if there isn't one.
   */
  public int getIntValue() {
    
    String value            = getNonEmptyValue();            
    // Unlike the double and float parsers, this rejects surrounding whitespace: " 5" throws.
    return                  (value == null)? 0 : Integer.parseInt(value);
  }


  /**
   * The value of the attribute as a long.
   * 
   * @return The value specified, or zero if there isn't one.
   */
  public long getLongValue() {
    
    String value            = getNonEmptyValue();            
    return                  (value == null)? 0 : Long.parseLong(value);
  }

  
  /**
   * The value of the attribute as a string.
   * 
   * @return The value, or null if there isn't one.
   */
  public String getNonEmptyValue() {
    
    if (m_attr              != null) {
      String value          = m_attr.getValue();
      // An empty value counts as absent, so "" never reaches the parsers.
      if (value             != null && !("".equals(value))) {
        return              value;
      }
    }
    return                  null;
  }
}
