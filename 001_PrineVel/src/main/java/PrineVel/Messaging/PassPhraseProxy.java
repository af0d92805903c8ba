package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;

/**
 * Defines the exchange of pass phrases as part of an authentication scheme.
 */
public interface PassPhraseProxy
{
	/**
	 * The same method performs either the sending or the receiving side of the pass phrase
	 * exchange.
	 */
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Implements the sending or receiving of a pass phrase.
	 */
	void exchangePassPhrase()
		throws TransportException;
}
