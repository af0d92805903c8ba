package PrineVel.flowmonitor;

import com.ibm.wbis.flowmonitor.components.ComponentKey;

/**
 * Component key with a fixed name and type, used for test records.
 */
public class TestKeyImpl implements ComponentKey {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2004.";
	String name;
	int type;

	/**
	 * Both values are stored as given and returned unchanged.
	 */
	public TestKeyImpl(String name, int type) {
	  this.name = name;
	  this.type = type;
	}
	
	/**
	 * @inheritDoc
	 */
	public String getComponentName() {
	  return name;
	}

	/**
	 * @inheritDoc
	 */
	public int getComponentType() {
	  return type;
	}
}
