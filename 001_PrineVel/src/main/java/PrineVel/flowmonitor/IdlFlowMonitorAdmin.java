/*
 * Exposes a ServiceControl to CORBA clients as the IFlowMonitorAdmin servant. IgetFlowMonitorAdmin
 * activates one instance in the root POA and hands out its narrowed reference, and each remote
 * call then forwards to the wrapped delegate. Calls that can fail turn flow-monitor errors into
 * ICwServerException, keeping their error code, while any other exception becomes code 4003. Flow
 * descriptors go back as freshly activated IdlComponentFlowDescriptor servants, and data source
 * settings are copied into the IDL DataSource struct.
 */
package PrineVel.flowmonitor;

import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.DataSource;
import PrideTia.IComponentFlowDescriptor;
import PrideTia.IComponentFlowDescriptorHelper;
import PrideTia.ICwServerException;
import PrideTia.IFlowMonitorAdmin;
import PrideTia.IFlowMonitorAdminHelper;
import PrideTia.IFlowMonitorAdminOperations;
import PrideTia.IFlowMonitorAdminPOA;

import com.ibm.wbis.flowmonitor.FlowMonitorException;
import com.ibm.wbis.flowmonitor.FlowMonitorUnavailableException;
import com.ibm.wbis.flowmonitor.components.ComponentFlowDescriptor;

import java.util.Iterator;
import java.util.Set;

import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class IdlFlowMonitorAdmin
		extends IFlowMonitorAdminPOA
		implements IFlowMonitorAdminOperations, com.ibm.wbis.flowmonitor.Messages {

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
	/**
	 * Set once by the constructor; every operation reads or changes monitor state only through
	 * this object.
	 */
	private final ServiceControl delegate;
	/**
	 * Reference cached by the first IgetFlowMonitorAdmin call and shared by all later callers.
	 */
	private static IFlowMonitorAdmin iFlowAdmin;

	private IdlFlowMonitorAdmin(ServiceControl admin) {
		this.delegate = admin;
	}

	/**
	 * Creates and activates the servant only while no reference is cached. Later calls return the
	 * cached reference and ignore their admin argument, so the first caller's ServiceControl is
	 * the one served. POA failures reach the caller as ServantNotActive or WrongPolicy.
	 */
	public static IFlowMonitorAdmin IgetFlowMonitorAdmin(ServiceControl admin)
			throws ServantNotActive, WrongPolicy {
		if (iFlowAdmin == null) {
			IdlFlowMonitorAdmin servant = new IdlFlowMonitorAdmin(admin);
			iFlowAdmin =
				IFlowMonitorAdminHelper.narrow(
					CxCorbaConfig.getRootPOA().servant_to_reference(servant));
		}

		return iFlowAdmin;
	}

	public boolean IisAvailable() {
		return delegate.isAvailable();
	}

	/**
	 * Unavailability is reported with the exception's own error code and any other failure with
	 * 4003; in neither case is false returned.
	 */
	public boolean IisActive() throws ICwServerException {
		boolean isActive = false;
		try {
			isActive = delegate.isActive();
		} catch (FlowMonitorUnavailableException e0) {
			throw new ICwServerException(e0.getLocalizedMessage(), e0.getErrorCode(), 0, 0);
		} catch (Exception e1) {
			throw new ICwServerException(e1.getLocalizedMessage(), 4003, 0, 0);
		}
		return isActive;
	}

	/**
	 * true calls activate and false calls deactivate; errors are translated the same way as in the
	 * other setters.
	 */
	public void IsetIsActive(boolean isActive) throws ICwServerException {
		try {
			if (isActive) {
				delegate.activate();
			} else {
				delegate.deactivate();
			}
		} catch (FlowMonitorException e0) {
			throw new ICwServerException(e0.getLocalizedMessage(), e0.getErrorCode(), 0, 0);
		} catch (Exception e1) {
			throw new ICwServerException(e1.getLocalizedMessage(), 4003, 0, 0);
		}

	}

	/**
	 * Copies the six connection settings, password included, field by field into a new IDL struct;
	 * nothing here is wrapped in ICwServerException.
	 */
	public DataSource IgetDataSource() {
		com.ibm.wbis.flowmonitor.admin.DataSource dataSource = delegate.getDataSource();
		DataSource idlDataSource = new DataSource();
		idlDataSource.URL = dataSource.getURL();
		idlDataSource.schemaName = dataSource.getSchemaName();
		idlDataSource.userName = dataSource.getUserName();
		idlDataSource.password = dataSource.getPassword();
		idlDataSource.minConnections = dataSource.getMinConnections();
		idlDataSource.maxConnections = dataSource.getMaxConnections();
		return idlDataSource;
	}

	public int IgetMaxMonitorQueueDepth() {
		return delegate.getMaxQueueDepth();
	}

	/**
	 * The depth is passed on unchecked, so any rejection comes from the delegate.
	 */
	public void IsetMaxMonitorQueueDepth(int depth) throws ICwServerException {
		try {
			delegate.setMaxQueueDepth(depth);
		} catch (FlowMonitorException e0) {
			throw new ICwServerException(e0.getLocalizedMessage(), e0.getErrorCode(), 0, 0);
		} catch (Exception e1) {
			throw new ICwServerException(e1.getLocalizedMessage(), 4003, 0, 0);
		}
	}

	public String IgetErrorLog() {
		return delegate.getErrorLog();
	}

	public String[] IlistEnabledCollaborations() throws ICwServerException {
		String[] cNames = null;
		try {
			cNames = delegate.listMonitoredCollaborations();
		} catch (FlowMonitorException e0) {
			throw new ICwServerException(e0.getLocalizedMessage(), e0.getErrorCode(), 0, 0);
		} catch (Exception e1) {
			throw new ICwServerException(e1.getLocalizedMessage(), 4003, 0, 0);
		}
		return cNames;
	}

	public void IaddCollaboration(String name) throws ICwServerException {
		try {
			delegate.addCollaboration(name);
		} catch (FlowMonitorException e0) {
			throw new ICwServerException(e0.getLocalizedMessage(), e0.getErrorCode(), 0, 0);
		} catch (Exception e1) {
			throw new ICwServerException(e1.getLocalizedMessage(), 4003, 0, 0);
		}
    }

	public void IremoveCollaboration(String name) throws ICwServerException {
		try {
			delegate.removeCollaboration(name);
		} catch (FlowMonitorException e0) {
			throw new ICwServerException(e0.getLocalizedMessage(), e0.getErrorCode(), 0, 0);
		} catch (Exception e1) {
			throw new ICwServerException(e1.getLocalizedMessage(), 4003, 0, 0);
		}
	}

    public String[] IlistMonitoredCollaborations() throws ICwServerException {
        String[] cNames = null;
        try {
            cNames = delegate.listMonitoredCollaborations();
        } catch (FlowMonitorException e0) {
            throw new ICwServerException(e0.getLocalizedMessage(), e0.getErrorCode(), 0, 0);
        } catch (Exception e1) {
            throw new ICwServerException(e1.getLocalizedMessage(), 4003, 0, 0);
        }
        return cNames;
    }

	public IComponentFlowDescriptor[] IgetCollaborationFlowDescriptors()
		throws ICwServerException {
		IComponentFlowDescriptor[] idlFlows = null;
		try {
			Set flows = delegate.getCollaborationFlowDescriptors();
			// The array is sized from the set up front and filled in iterator order, so an empty
			// set yields an empty array rather than null.
			idlFlows = new IComponentFlowDescriptor[flows.size()];

			int i = 0;
			for (Iterator iter = flows.iterator(); iter.hasNext();) {
				// An element of another type fails this cast and, like a POA activation failure,
				// lands in the generic catch with code 4003.
				ComponentFlowDescriptor flow = (ComponentFlowDescriptor) iter.next();
				// A new servant is activated for every descriptor on every call; earlier ones are
				// not reused.
				IdlComponentFlowDescriptor idlFlow = new IdlComponentFlowDescriptor(flow);
				idlFlows[i++] =
					IComponentFlowDescriptorHelper.narrow(
						CxCorbaConfig.getRootPOA().servant_to_reference(idlFlow));
			}
		} catch (FlowMonitorException e0) {
			throw new ICwServerException(e0.getLocalizedMessage(), e0.getErrorCode(), 0, 0);
		} catch (Exception e1) {
			throw new ICwServerException(e1.getLocalizedMessage(), 4003, 0, 0);
		}
		return idlFlows;
	}

}
