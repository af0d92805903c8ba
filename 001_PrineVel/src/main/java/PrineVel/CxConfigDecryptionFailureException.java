/*
 * Signals a configuration decryption failure as a CxConfigException subtype; both constructors
 * simply delegate to the superclass.
 */
package PrineVel;

public class CxConfigDecryptionFailureException extends CxConfigException {

  /** The copyright notice. */
  public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2003.";

  public CxConfigDecryptionFailureException(CxExceptionObject ceo) {
    super(ceo);
  }

  public CxConfigDecryptionFailureException() {
    super();
  }

}
