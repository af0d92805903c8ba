package PrineVel.Messaging;

import PrineVel.CxListBuffer;
import PrineVel.DelimBasedStringMessage;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.StringMessage;

public class UntypedMsgObject extends MsgObject {
 	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";

	private String name;
	public static final char UNTYPED_DELIM = '\u0006';


	public UntypedMsgObject(Object msg, String type, String name) {
		super(msg, type);
		this.name = name;
	}

	public UntypedMsgObject(DelimBasedStringMessage msg){
		super(msg);
		this.name =  msg.nextToken();
	}
	public UntypedMsgObject(StringMessage msg) throws SerializationVersionFormatException {
		super(msg);
		this.name = msg.nextToken();
		
	}

	public String getName(){
		return this.name;
	}

	public String serialize(){
		DelimBasedStringMessage returnValue = new DelimBasedStringMessage();
		returnValue.setDelimiter(UNTYPED_DELIM);
		if (getMsg() instanceof String){
			returnValue.appendField((String)getMsg() );
		}
		else{
			returnValue.appendField(((CxListBuffer)getMsg()).toString());
		}
		returnValue.appendField(this.getMagicId());
		returnValue.appendField(this.getName());
		return returnValue.toString();
	}

}
