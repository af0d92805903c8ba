package PrineVel;

import PrideTia.IRangePOA;

/**
 * This class is real implementation of IRange POA.
 * It delegates method calls to internal delegate object of Range class.
 */
public class IdlRange extends IRangePOA
{

	public static final String COPYRIGHT =
		"(C) Copyright Sample Software Ltd. 1997, 2003.";

	/**
	 * min and max are read from the delegate on every call, so later changes to the Range show
	 * through this servant.
	 */
	private Range delegate;
	
	/**
	 * Creates POA servant with internal delegate of type Range
	 * @param delegate object of type Range
	 */
	public IdlRange (Range delegate)
	{
		this.delegate = delegate;
	}
	
	/**
	 * Get minimum value.
	 * 
	 * @return minimum int value
	 */
	public int minValue()
	{
		return delegate.min;
	}
	
	/**
	 * Get maximum value.
	 * 
	 * @return int value of maximum of range
	 */
	public int maxValue()
	{
		return delegate.max;
	}
}
