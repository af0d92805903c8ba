package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposConnector;
import PrideTia.IReposConnectorEnumPOA;

import java.util.Enumeration;

/**
 * CORBA enumeration over connector object references.
 */
public class IdlReposConnectorEnum extends IReposConnectorEnumPOA {
	/**
	 * Wraps a plain Enumeration whose elements must already be IReposConnector references.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
	private java.util.Enumeration enum_;
/**
 * IdlReposConnectorEnum constructor.
 */
public IdlReposConnectorEnum(Enumeration enumArg) {
	super();
	enum_ = enumArg;
}
/**
 * Returns true if more elements remain.
 */
public final boolean IhasMoreElements() {
	return enum_.hasMoreElements();
}
/**
 * Returns the next connector reference.
 * @return IReposConnector
 * @exception ICxServerError
 */
public final IReposConnector InextElement() throws ICxServerError {
	try {
		// A wrong element type or an exhausted enumeration is reported as ICxServerError with the
		// exception text.
		return (IReposConnector)enum_.nextElement();
	} catch (Exception e) {
		throw new ICxServerError (e.toString(), 0);
	}
}

public java.util.Enumeration getEnum() {
    return enum_;
}

public void setEnum(java.util.Enumeration vEnum) {
    enum_ = vEnum;
}
}
