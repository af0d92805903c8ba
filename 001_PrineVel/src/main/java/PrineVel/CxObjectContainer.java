/*
 * Holds an ordered list of objects that must share one spec, and merges or compares such lists.
 * Each insert or replacement checks a non-null object's spec against the container's spec. Null
 * entries are allowed and are skipped by the lookup, parent and merge loops. The three merge
 * methods walk another container and match entries by key through objectExists. They then set
 * verbs, clone entries, and insert, replace or remove them, giving each clone the given parent.
 * The delta flag is only stored, read and copied by clone; no method here acts on it.
 */
package PrineVel;

import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.InterchangeExceptions;

import java.util.Enumeration;

public class CxObjectContainer implements Cloneable, CxObjectContainerInterface
{
    public static final String COPYRIGHT =
    "(C) Copyright Acme Widgets Ltd. 1997, 2003.";
    
    // the set of objects
    private CxVector objListSet;
    
    // the spec for all objects in this container
    private CxObjectSpec theSpec;
    
    // state of container, delta or after image
    protected boolean isContainerDelta;
    
    //Constants
    private static String UPDATE_VERB = "Update";
    /**
     * Verb strings written onto merged objects. Incoming verbs are compared ignoring case, except
     * in cmpToFigureOutDeletes, which tests for Delete with exact-case equals.
     */
    private static String DELETE_VERB = "Delete";
    private static String CREATE_VERB = "Create";
    
    /**
     * The spec is taken as given, with no lookup in the spec directory.
     */
    public CxObjectContainer(CxObjectSpec spec)
    {
        theSpec = spec;
        objListSet = new CxVector();
        // A new container starts as an after image rather than a delta.
        setDelta(false); //Default
    }
    
    /**
     * Resolves the name through the global spec directory and throws
     * BusObjSpecNameNotFoundException when no spec is registered under it.
     */
    public CxObjectContainer(String specName) throws BusObjSpecNameNotFoundException
    {
        CxObjectSpec spec = CxContext.theSpecDir.find(specName);
        if (spec == null)
        {
            throw new BusObjSpecNameNotFoundException(CxContext.msgs
                    .generateMsg(30004, 6, specName));
        }
        theSpec = spec;
        objListSet = new CxVector();
        setDelta(false); //Default
    }
    
    /**
     * Returns the objects of this container.
     * 
     * @return java.util.Enumeration
     */
    public Enumeration getObjectList()
    {
        // Entries may be null, because insertObject and setObject both accept null.
        return objListSet.elements();
    }
    
    /**
     * Appends the object; it must be of this container's spec.
     */
    public void insertObject(CxObject element) throws CxObjectInvalidAttrException
    {
        // A null element skips the spec check and is appended as a null entry. When the spec is a
        // CxObjectSpecBase, equality means the same name and version.
        if ((element != null) && !theSpec.equals(element.getSpecFor()))
        {
            CxVector strList = new CxVector(1);
            strList.addElement(element.getName());
            throw new CxObjectInvalidAttrException(CxContext.msgs
                    .generateMsg(61, 6));
        }
        
        // Add the object to end of the collection.
        objListSet.addElement(element);
    }
    
    public void insertBusinessObject(BusinessObjectInterface newBO)
    throws CxObjectInvalidAttrException
    {
        // Only BusinessObject implementations are accepted, because other methods here cast
        // entries to BusinessObject. A null newBO fails instanceof and is rejected, unlike
        // insertObject(null).
        if ((newBO instanceof BusinessObject))
        {
            insertObject((CxObject) newBO);
        } else
        {
            throw new CxObjectInvalidAttrException(CxContext.msgs
                    .generateMsg(172, 6));
        }
    }
    
    /**
     * Places the object at the given index, filling any gap with new
     * objects of this container's spec.
     * 
     * @return the object previously at that index, or null
     */
    public CxObject setObject(int index, CxObject object)
    throws CxObjectInvalidAttrException
    {
        // Same check as insertObject: a non-null object must carry this container's spec, and null
        // passes.
        if ((object != null) && !theSpec.equals(object.getSpecFor()))
        {
            CxVector strList = new CxVector(1);
            strList.addElement(object.getName());
            throw new CxObjectInvalidAttrException(CxContext.msgs
                    .generateMsg(61, 6));
        }
        
        CxObject retObj = null;
        
        // replace an existing element
        if (index < objListSet.size())
        {
            retObj = (CxObject) objListSet.elementAt(index);
            objListSet.setElementAt(object, index);
        } else
        { // we have to fill in the collection
            // Past the end, the gap is padded with new empty BusinessObjects of this spec so the
            // object lands exactly at index. For example, size 2 and index 5 adds blanks at 2, 3
            // and 4, puts the object at 5, and returns null.
            for (int i = objListSet.size(); i < index; i++)
            {
                try
                {
                    CxObject b = new BusinessObject(theSpec.getName(), theSpec
                            .getVersion());
                    objListSet.addElement(b);
                } catch (BusObjSpecNameNotFoundException excp)
                {
                    // Already checked bos spec name in the ctor of this class
                }
            }
            
            objListSet.addElement(object);
        }
        
        return retObj;
    }
    
    public BusinessObjectInterface setBusinessObject(int i,
            BusinessObjectInterface newBO)
            throws CxObjectInvalidAttrException
    {
        BusinessObjectInterface busObjInterface = null;
        if (newBO instanceof BusinessObject)
        {
            // setObject does the spec check and the placement. If the displaced entry is not a
            // BusinessObject, the exception is raised after the new object is already stored.
            CxObject generalObj = setObject(i, (CxObject) newBO);
            if ((generalObj != null) && (generalObj instanceof BusinessObject))
            {
                busObjInterface = (BusinessObjectInterface) generalObj;
            } else
            {
                if (generalObj != null)
                {
                    throw new CxObjectInvalidAttrException(CxContext.msgs
                            .generateMsg(173, 7));
                }
            }
        } else
        {
            throw new CxObjectInvalidAttrException(CxContext.msgs
                    .generateMsg(172, 6));
        }
        
        return busObjInterface;
    }
    
    /**
     * Removes the object; it must be of this container's spec.
     */
    public void removeObject(CxObject object)
    throws CxObjectInvalidAttrException
    {
        // A null argument is ignored; it does not remove a stored null entry.
        if (object == null)
        {
            return;
        }
        
        // An object of another spec raises an exception instead of being passed over silently.
        if (theSpec.equals(object.getSpecFor()))
        {
            objListSet.removeElement(object);
        } else
        {
            throw new CxObjectInvalidAttrException(CxContext.msgs
                    .generateMsg(61, 6, object.getName()));
        }
    }
    
    public void removeBusinessObjectAt(int index)
    throws CxObjectNoSuchAttributeException
    {
        try
        {
            // Re-throws the index failure as the interface's CxObjectNoSuchAttributeException,
            // carrying the same exception object.
            removeObjectAt(index);
        } catch (CxObjectInvalidAttrException cioex)
        {
            throw new CxObjectNoSuchAttributeException(cioex
                    .getExceptionObject());
        }
    }
    
    public void removeObjectAt(int index)
    throws CxObjectInvalidAttrException
    {
        // Only 0 to size-1 is accepted. With 3 entries, index 3 or -1 throws, and the message
        // carries the index as text.
        if ((index >= 0) && (index < objListSet.size()))
        {
            objListSet.removeElementAt(index);
        } else
        {
            throw new CxObjectInvalidAttrException(CxContext.msgs
                    .generateMsg(103, 6, new Integer(index).toString()));
        }
    }
    
    public void removeAllObjects()
    {
        objListSet.removeAllElements();
    }
    
    public CxObject getObject(int index)
    {
        CxObject cObj = null;
        // An index at or past the size gives null instead of an exception, so a caller cannot tell
        // an absent slot from a stored null.
        if (index < objListSet.size())
        {
            cObj = (CxObject) (objListSet.elementAt(index));
        }
        return cObj;
    }
    
    public BusinessObjectInterface getBusinessObject(int index)
    {
        // The cast assumes every entry is a BusinessObjectInterface or null.
        return (BusinessObjectInterface) getObject(index);
    }
    
    public int getObjectCount()
    {
        return objListSet.size();
    }
    
    /**
     * Compares entry by entry in order, after checking that both containers have the same count.
     * With nullEquals true, a null argument counts as equal. With nullEquals false, a null
     * argument is always unequal, even for an empty container, because null then fails the
     * instanceof test.
     */
    public boolean equals(Object check, boolean nullEquals, boolean flatEquals)
    {
        if (check == null)
        {
            if (nullEquals)
            {
                return true;
            }
            if (objListSet.size() > 0)
            {
                return false;
            }
        }
        
        if (!(check instanceof CxObjectContainer))
        {
            return false;
        }
        
        CxObjectContainer checkContainer = (CxObjectContainer) check;
        
        if (checkContainer.getObjectCount() != objListSet.size())
        {
            return false;
        }
        
        BusinessObject newObj = null;
        BusinessObject oldObj = null;
        
        int size = objListSet.size();
        
        for (int i = 0; i < size; i++)
        {
            oldObj = (BusinessObject) objListSet.elementAt(i);
            newObj = (BusinessObject) checkContainer.getObject(i);
            
            // With nullEquals false, a null on either side fails the match. With true, a null here
            // matches anything, and a null only on the other side is handed to
            // BusinessObject.equals to decide.
            if ((!nullEquals) && ((oldObj == null) || (newObj == null)))
            {
                return false;
            }
            
            if (oldObj != null)
            {
                if (!(oldObj.equals(newObj, nullEquals, flatEquals)))
                {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    public boolean equals(Object check)
    {
        // Plain equals passes true for both nullEquals and flatEquals.
        return this.equals(check, true, true);
    }
    
    /**
     * Deep copy of the container and its objects.
     */
    public Object clone()
    {
        // The copy shares the same spec object and takes this container's delta flag. Each
        // non-null entry is cloned, and each null stays null at the same position.
        CxObjectContainer colThis = new CxObjectContainer(theSpec);
        colThis.setDelta(isDelta());
        
        for (int i = 0; i < objListSet.size(); i++)
        {
            try
            {
                CxObject tmpEle = (CxObject) objListSet.elementAt(i);
                if (tmpEle != null)
                {
                    colThis.insertObject((CxObject) tmpEle.clone());
                } else
                {
                    colThis.insertObject(null);
                }
            } catch (CxObjectInvalidAttrException cioex)
            {
                // We already checked the spec name on the ctor of this class
            }
        }
        return colThis;
    }
    
    /**
     * Finds the object whose keys equal those of the given object.
     * 
     * @return its index, or -1 if there is none
     */
    int objectExists(BusinessObject obj)
    {
        // Matching uses equalKeys, not identity or full equality. The first match wins, so with
        // duplicate keys the lowest index is returned; null entries are never matched.
        if (obj == null)
        {
            return -1;
        }
        
        BusinessObject next = null;
        
        for (int i = 0; i < objListSet.size(); i++)
        {
            next = (BusinessObject) objListSet.elementAt(i);
            if ((next != null) && next.equalKeys(obj, false))
            {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Sets the parent of every contained object.
     */
    public void setParent(CxObject p)
    {
        BusinessObject obj;
        // On an empty list getLastIndex gives -1, so the loop does not run; null entries are
        // passed over.
        int last = getLastIndex();
        
        for (int i = 0; i <= last; i++)
        {
            obj = (BusinessObject) objListSet.elementAt(i);
            if (obj != null)
            {
                obj.setParent(p);
            }
        }
    }
    
    public int getLastIndex()
    {
        // Returns -1 for a missing or empty list; otherwise the last position that holds the last
        // element.
        if ((objListSet == null) || (objListSet.size() == 0))
        {
            return -1;
        } else
        {
            return objListSet.lastIndexOf(objListSet.lastElement());
        }
    }
    
    /**
     * Merges newdelcol into this container as action objects. Each non-null incoming object is
     * matched by key. Unmatched objects are inserted as Create clones, matched Delete objects
     * replace the stored entry with a clone, and matched deltas are folded into the stored entry.
     * Other matched objects replace the entry with a clone that records its actions against the
     * old one. Inserted clones are visible to objectExists, so a later incoming object with the
     * same keys counts as matched.
     */
    public void actualCmpDeltaAndAfterImage(CxObjectContainer newdelcol,
            BusinessObject parObj) throws InterchangeExceptions
    {
        int index;
        BusinessObject newObj = null;
        String verb;
        BusinessObject oldObj;
        int size = newdelcol.getObjectCount();
        
        for (int i = 0; i < size; i++)
        {
            newObj = (BusinessObject) newdelcol.getObject(i);
            if (newObj == null)
            {
                continue;
            }
            index = objectExists(newObj);
            verb = newObj.getVerb();
            
            if (index == -1) // does the new object exist?
            {
                // Together with the null check below, any verb other than Create in any case
                // becomes Create; for example "create" stays as it is. The verb is written onto
                // the caller's object itself, not only onto the clone.
                if ((verb != null) && (!verb.equalsIgnoreCase(CREATE_VERB)))
                {
                    newObj.setVerb(CREATE_VERB);
                }
                
                if (verb == null)
                {
                    newObj.setVerb(CREATE_VERB);
                }
                
                BusinessObject cloneObj = (BusinessObject) newObj.clone();
                cloneObj.setParent(parObj);
                insertObject(cloneObj);
            } else
            {
                // Delete is matched ignoring case; the reparented clone takes over the matched
                // slot.
                if ((verb != null) && verb.equalsIgnoreCase(DELETE_VERB))
                {
                    BusinessObject cloneObj = (BusinessObject) newObj.clone();
                    cloneObj.setParent(parObj);
                    setObject(index, cloneObj);
                } else if (newObj.isDelta())
                {
                    // The delta is folded into the stored object in place, and setObject writes
                    // the same reference back to that slot.
                    oldObj = (BusinessObject) getObject(index);
                    oldObj.createActionObjectFromDelta(newObj);
                    setObject(index, oldObj);
                } else if (!newObj.isDelta())
                {
                    oldObj = (BusinessObject) getObject(index);
                    // The incoming object is cloned so newdelcol is left unchanged; the clone
                    // builds its actions from the stored object and then takes its slot.
                    BusinessObject newObj1 = (BusinessObject) newObj.clone();
                    newObj1.createActionObject(oldObj);
                    newObj1.setParent(parObj);
                    setObject(index, newObj1);
                }
            }
        }
    }
    
    /**
     * Treats this container as the old list and newObjs as the new one, and sets verbs so this
     * container describes the difference. Pass one walks the old entries. Unmatched ones get
     * Delete when deletesAreDeltas is set and Create otherwise. Matched ones record the pairing
     * both ways and get Update unless already Delete; with deletesAreDeltas they are also replaced
     * by a reparented clone of the new entry. Pass two appends clones of unmatched new entries
     * with the opposite verb, and pass three calls createActionObject on each matched pair.
     */
    public void cmpToFigureOutDeletes(CxObjectContainer newObjs,
            BusinessObject parObj, boolean deletesAreDeltas)
            throws InterchangeExceptions
    {
        int index;
        int matchedItemIndexInNewColList[];
        int matchedItemIndexInThisColList[];
        
        BusinessObject oldObj;
        String verb;
        BusinessObject myObj;
        BusinessObject cloneObj;
        
        int xBusObjs_largest_col_size = newObjs.getObjectCount();
        int xBusObjs_current_col_size = getObjectCount();
        
        // Index maps in both directions, where -1 means unmatched. Their sizes are fixed before
        // pass two appends, so appended entries never reach pass three.
        matchedItemIndexInNewColList = new int[xBusObjs_largest_col_size];
        matchedItemIndexInThisColList = new int[xBusObjs_current_col_size];
        
        for (int i = 0; i < xBusObjs_largest_col_size; i++)
        {
            matchedItemIndexInNewColList[i] = -1;
        }
        
        for (int i = 0; i < xBusObjs_current_col_size; i++)
        {
            matchedItemIndexInThisColList[i] = -1;
        }
        
        for (int i = 0; i < xBusObjs_current_col_size; i++)
        {
            oldObj = (BusinessObject) getObject(i);
            if (oldObj == null)
            {
                continue;
            }
            
            // If two old entries share keys, both match the same new index, and the later one
            // overwrites that slot in matchedItemIndexInNewColList.
            index = newObjs.objectExists(oldObj);
            if (index == -1)
            {// the new object is missing the current object
                if (deletesAreDeltas)
                {
                    oldObj.setVerb(DELETE_VERB);
                } else
                {
                    oldObj.setVerb(CREATE_VERB);
                }
            } else
            {
                matchedItemIndexInNewColList[index] = i;
                matchedItemIndexInThisColList[i] = index;
                verb = oldObj.getVerb();
                if (verb == null)
                {
                    // Exact-case Delete is kept, and any other verb, null included, becomes
                    // Update.
                    oldObj.setVerb(UPDATE_VERB);
                } else if (!verb.equals(DELETE_VERB))
                {
                    oldObj.setVerb(UPDATE_VERB);
                }
                
                if (deletesAreDeltas) // we want the col to become a delta var
                {
                    // The slot then holds a clone of the new entry, whose verb comes from that
                    // entry and not from the Update set above.
                    myObj = (BusinessObject) newObjs.getObject(index);
                    cloneObj = (BusinessObject) myObj.clone();
                    cloneObj.setParent(parObj);
                    setObject(i, cloneObj);
                }
            }
        }
        
        for (int i = 0; i < xBusObjs_largest_col_size; i++)
        {
            if (matchedItemIndexInNewColList[i] == -1)
            { // the current object is missing the new object
                myObj = (BusinessObject) newObjs.getObject(i);
                if (myObj == null)
                {
                    continue;
                }
                cloneObj = (BusinessObject) myObj.clone();
                if (deletesAreDeltas)
                {
                    cloneObj.setVerb(CREATE_VERB);
                } else
                {
                    cloneObj.setVerb(DELETE_VERB);
                }
                cloneObj.setParent(parObj);
                insertObject(cloneObj);
            }
        }
        
        // Pass three reads each slot again. With deletesAreDeltas it works on the clone placed in
        // pass one and compares it with the new entry it was cloned from.
        for (int i = 0; i < xBusObjs_current_col_size; i++)
        {
            if (matchedItemIndexInThisColList[i] != -1)
            {
                BusinessObject thisObj = (BusinessObject) getObject(i);
                BusinessObject otherObj = (BusinessObject) newObjs
                        .getObject(matchedItemIndexInThisColList[i]);
                thisObj.createActionObject(otherObj);
            }
        }
    }
    
    /**
     * Applies newdelcol to this container to produce an after image. Unmatched incoming objects
     * are inserted as Create clones, and matched Delete objects remove the stored entry. Matched
     * deltas are merged into the stored object through createAfterImageFromDelta, and matched full
     * objects replace the stored one with a reparented clone.
     */
    public void makeDeltaIntoAfterImage(CxObjectContainer newdelcol,
            BusinessObject parObj) throws InterchangeExceptions
    {
        int index;
        BusinessObject newObj = null;
        String verb;
        BusinessObject oldObj;
        int size = newdelcol.getObjectCount();
        
        for (int i = 0; i < size; i++)
        {
            newObj = (BusinessObject) newdelcol.getObject(i);
            if (newObj == null)
            {
                continue;
            }
            // Each incoming object is matched by key afresh, so no index carries over between
            // iterations when an earlier one removed an entry.
            index = objectExists(newObj);
            verb = newObj.getVerb();
            
            if (index == -1) // does the new object exist?
            {
                // As in actualCmpDeltaAndAfterImage, a null verb or any non-Create verb is changed
                // to Create on the caller's object before it is cloned.
                if ((verb != null) && (!verb.equalsIgnoreCase(CREATE_VERB)))
                {
                    newObj.setVerb(CREATE_VERB);
                }
                
                if (verb == null)
                {
                    newObj.setVerb(CREATE_VERB);
                }
                
                BusinessObject clone = (BusinessObject) newObj.clone();
                clone.setParent(parObj);
                insertObject(clone);
            } else // new object was found in collection
            {
                if ((verb != null) && (verb.equalsIgnoreCase(DELETE_VERB)))
                {
                    removeObjectAt(index);
                } else if (newObj.isDelta())
                {
                    oldObj = (BusinessObject) getObject(index);
                    // The stored object is updated in place from the delta, and setObject writes
                    // the same reference back.
                    oldObj.createAfterImageFromDelta(newObj);
                    setObject(index, oldObj);
                } else if (!newObj.isDelta())
                {
                    BusinessObject clone = (BusinessObject) newObj.clone();
                    clone.setParent(parObj);
                    setObject(index, clone);
                }
            }
        }
    }
    
    public boolean isDelta()
    {
        return isContainerDelta;
    }
    
    public void setDelta(boolean newstate)
    {
        isContainerDelta = newstate;
    }
    
    /**
     * @return Returns the theSpec.
     */
    public CxObjectSpec getTheSpec()
    {
        return theSpec;
    }
    
    /**
     * @param theSpec
     *            The theSpec to set.
     */
    public void setTheSpec(CxObjectSpec theSpec)
    {
        // Changing the spec does not recheck stored entries; only later inserts and replacements
        // are checked against the new one.
        this.theSpec = theSpec;
    }
    
    /**
     * @param check
     * @param attrListVerify
     * @param nullEquals
     * @param flatEquals
     */
    public boolean equals(Object check, boolean attrListVerify,
            boolean nullEquals, boolean flatEquals)
    {
        // Same rules as the three-flag equals, with attrListVerify passed through to each
        // BusinessObject comparison.
        if (check == null)
        {
            if (nullEquals)
            {
                return true;
            }
            if (objListSet.size() > 0)
            {
                return false;
            }
        }
        
        if (!(check instanceof CxObjectContainer))
        {
            return false;
        }
        
        CxObjectContainer checkContainer = (CxObjectContainer) check;
        
        if (checkContainer.getObjectCount() != objListSet.size())
        {
            return false;
        }
        
        BusinessObject newObj = null;
        BusinessObject oldObj = null;
        
        int size = objListSet.size();
        
        for (int i = 0; i < size; i++)
        {
            oldObj = (BusinessObject) objListSet.elementAt(i);
            newObj = (BusinessObject) checkContainer.getObject(i);
            
            if ((!nullEquals) && ((oldObj == null) || (newObj == null)))
            {
                return false;
            }
            
            if (oldObj != null)
            {
                if (!(oldObj.equals(newObj, attrListVerify, nullEquals,
                        flatEquals)))
                {
                    return false;
                }
            }
        }
        
        return true;
    }
    
} // end of class CxObjectContainer
