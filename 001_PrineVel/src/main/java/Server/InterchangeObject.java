package Server;

import PrideTia.IInterchangeObjectPOA;

/**
 * Base of the objects that the engine keeps in its registry and exports as IInterchangeObject
 * servants. Each object has a name and says whether it may be stopped and removed.
 */
public abstract class InterchangeObject extends IInterchangeObjectPOA
{
    /**
     * Returns the name the object is registered under.
     */
    public abstract String getName();

    /**
     * An object holds no work of its own here, so it can always be stopped; objects that do hold
     * work in flight override this.
     */
    public boolean readyToStop() {
        return true;
    }

    /**
     * CORBA-facing entry points that delegate, so subclasses override only getName and
     * readyToStop.
     */
    public String IgetName() {
        return getName();
    }

    public boolean IreadyToStop() {
        return readyToStop();
    }
}
