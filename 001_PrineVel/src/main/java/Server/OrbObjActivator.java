/*
 * Turns a servant into a CORBA object reference through the root POA. The three POA and CORBA
 * failures are rethrown as CorbaActiveObjException carrying only their message.
 */
package Server;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.Exceptions.CorbaActiveObjException;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;

/**
 * <p>Title: Interchange Access Layer</p>
 * <p>Description: This class handles registration of an orb object</p>
 *
 *
 */

public class OrbObjActivator {
    public static final String COPYRIGHT = "(C) Copyright ExampleCo 1997, 2003.";

    public static org.omg.CORBA.Object registerObject(Servant s) throws CorbaActiveObjException {
	org.omg.CORBA.Object oreference = null;
	try {
	    // Unlike main, which uses the named POA, this uses the root POA, so the servant's
	    // activation depends on that POA's policies.
	    oreference = CxCorbaConfig.getRootPOA().servant_to_reference(s);
	}
	catch( ServantNotActive e ) {
	    throw new CorbaActiveObjException(e.getMessage());
	}
	catch( WrongPolicy e ) {
	    throw new CorbaActiveObjException(e.getMessage());
	}
	catch( SystemException ex ) {
	    throw new CorbaActiveObjException(ex.getMessage());
	}

	return oreference;
    }
}
