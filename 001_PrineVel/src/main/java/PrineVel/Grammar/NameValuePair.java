package PrineVel.Grammar;

public class NameValuePair {

	public String name = null;
	public String value = null;

    public NameValuePair() {
	}
	
	public NameValuePair(NameValuePair original) {
		setNameValue(original.name, original.value);
	}
	
	public NameValuePair(String name, String value) {
		setNameValue(name, value);
	}
	
	/**
	 * Sets the name-value pair arguments.  A null name or value
	 * argument will set the corresponding internal reference to null.
	 */	
	public void setNameValue(String name, String value) {
		// Both parts are trimmed, so " a = b " becomes name "a" and value "b".
		this.name = (name != null) ? name.trim() : null;
		this.value = (value != null) ? value.trim() : null;
	}
    
	public static final String COPYRIGHT = 
        "(C) Copyright IBM Corporation 1997, 2003.";
}
