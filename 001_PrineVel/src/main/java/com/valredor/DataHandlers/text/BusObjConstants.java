package com.valredor.DataHandlers.text;

/**
 * Values that stand for the CxIgnore and CxBlank markers in numeric attributes, for brokers
 * whose numeric fields cannot hold the marker text: the lowest value of the type stands for
 * CxIgnore, the highest for CxBlank.
 */
public interface BusObjConstants
{
	/**
	 * For example intCxIgnoreReplace is "-2147483648" and intCxBlankReplace "2147483647"; the
	 * float and double pairs are the extremes with their sign.
	 */
	String intCxIgnoreReplace = String.valueOf(Integer.MIN_VALUE);
	String intCxBlankReplace = String.valueOf(Integer.MAX_VALUE);
	String floatCxIgnoreReplace = String.valueOf(-Float.MAX_VALUE);
	String floatCxBlankReplace = String.valueOf(Float.MAX_VALUE);
	String doubleCxIgnoreReplace = String.valueOf(-Double.MAX_VALUE);
	String doubleCxBlankReplace = String.valueOf(Double.MAX_VALUE);
}
