/*
 * Serves business object save and load as a CORBA servant. Isave and Iload each create a new
 * NameFormatHandler, pass the string to saveBO or loadBO and return its result. Checked failures
 * become ICxServerError carrying the cause's message and code 0, and Iload handles only
 * BOFormatException.
 */
package PrineVel;

import PrineVel.Exceptions.BusObjSpecNameNotFoundException;

import PrideTia.IBOFormatterPOA;
import PrideTia.ICxServerError;

public class IdlBOFormatter extends IBOFormatterPOA
{
public static final String COPYRIGHT =
	"(C) Copyright IBM Corporation 1997, 2003.";

	private NameFormatHandler boFormatHandler;

	public IdlBOFormatter()
	{
	}

	// Invoke saveBO on the given business object string
	public String Isave(String busObjStr) throws ICxServerError
	{

		String tmpStr = "";
		// A fresh handler per call means no state is kept between requests.
		NameFormatHandler boFormatHandler = new NameFormatHandler();


		try
		{
			tmpStr=  boFormatHandler.saveBO(busObjStr);
		}
		catch( BOFormatException boex)
		{
			throw new ICxServerError(boex.getMessage(), 0 );
		}
		catch( BusObjSpecNameNotFoundException e)
		{
			throw new ICxServerError(e.getMessage(), 0 );
		}

		return tmpStr;

	}	
	// Invoke loadBO on the given business object string
	public String Iload(String busObjStr) throws ICxServerError
	{
		String tmpStr = "";
		NameFormatHandler boFormatHandler = new NameFormatHandler();


		try
		{
			tmpStr=  boFormatHandler.loadBO(busObjStr);
		}
		catch( BOFormatException boex)
		{
			throw new ICxServerError(boex.getMessage(), 0 );
		}

		return tmpStr;

	}	
}
