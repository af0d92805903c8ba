/*
 * Holds a property name, value and type as public fields.
 */
package PrineVel.Messaging;

import PrideTia.ConnectorPropsDef;

public class CwProperty {
	public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	public String name;
	public String value;
	public int type;
	
	public CwProperty(){}
	
	public CwProperty(int classId, Object rawData)
	{
		// Only class id 1 copies the fields from rawData, cast to ConnectorPropsDef; any other id
		// leaves both strings null and type zero.
		switch(classId) {
			case 1:
				this.name = ((ConnectorPropsDef)rawData).name;
				this.value = ((ConnectorPropsDef)rawData).value;
				this.type = ((ConnectorPropsDef)rawData).type;
				break;
		}
	}


}
