package PrineVel;

import Collaboration.BaseCollaboration;
import Collaboration.CollaborationException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.InterchangeExceptions;

import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Writes a business object together with the specs of it and of its
 * children, so that a process that lacks the specs can read it back.
 * The text holds the number of specs, each spec, then the object.
 */
public class BusObjAndSpecSerializer
{
    public static String serialize(BusinessObject bo)
    {
        // Keyed by name and version, so a spec reached twice is written once; insertion order
        // keeps the written order the order of discovery.
        Map specs = new LinkedHashMap();
        collectSpecs(bo, specs);
        StringMessage msg = new StringMessage();
        // The count comes first so deSerialize knows how many spec fields to read before the
        // object.
        msg.appendField(String.valueOf(specs.size()));
        for (Iterator it = specs.values().iterator(); it.hasNext(); )
            msg.appendField(((BusObjSpec) it.next()).toStringMessage().toString());
        msg.appendField(bo.toStringMessage().toString());
        return msg.toString();
    }

    private static void collectSpecs(CxObject obj, Map specs)
    {
        CxObjectSpec spec = obj.getSpecFor();
        String key = spec.getName() + "/" + spec.getVersion();
        // A spec already met ends the walk, which stops repeated types and cycles among specs.
        if (specs.containsKey(key))
            return;
        specs.put(key, spec);
        for (int i = 0; i < spec.getAttributeCount(); i++) {
            try {
                // Only object-typed attributes can hold child objects; other attributes are
                // skipped.
                if (!obj.getAttrType(i).isObjectType())
                    continue;
                Object value = obj.getAttrValue(i);
                if (value instanceof CxObject)
                    collectSpecs((CxObject) value, specs);
                else if (value instanceof CxObjectContainer) {
                    CxObjectContainer c = (CxObjectContainer) value;
                    // Each object of a container is walked, since its elements may have their own
                    // specs.
                    for (int j = 0; j < c.getObjectCount(); j++)
                        collectSpecs(c.getObject(j), specs);
                }
            } catch (CxObjectNoSuchAttributeException e) {
                // the spec has fewer attributes than its count says; nothing more to walk
            }
        }
    }

    /**
     * Reads a business object written by serialize; specs the spec
     * directory lacks are added to it first. A text that cannot be read
     * ends in a CollaborationException of type ObjectException.
     */
    public static BusinessObject deSerialize(String serialized) throws CollaborationException
    {
        try {
            StringMessage msg = new StringMessage(serialized);
            int n = Integer.parseInt(msg.nextToken());
            for (int i = 0; i < n; i++) {
                BusObjSpec spec = new BusObjSpec(new StringMessage(msg.nextToken()));
                // A spec already in the directory under that name and version is kept, not
                // replaced.
                if (CxContext.getSpecDir().find(spec.getName(), spec.getVersion()) == null)
                    CxContext.getSpecDir().insert(spec);
            }
            // The object is read last, after all its specs are in the directory.
            return new BusinessObject(new StringMessage(msg.nextToken()));
        } catch (InterchangeExceptions e) {
            throw new CollaborationException(BaseCollaboration.ObjectException, e.getExceptionObject());
        }
    }
}
