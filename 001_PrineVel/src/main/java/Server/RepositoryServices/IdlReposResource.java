package Server.RepositoryServices;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.ResourceManagement.ResourceAllocationInfo;

import PrideTia.ICwServerException;
import PrideTia.IReposResourcePOA;
import PrideTia.IResourcePoolAllocation;

/**
 * CORBA servant for a repository resource; every call is forwarded to the ReposResource delegate,
 * and null strings are turned into "" because IDL strings cannot carry null.
 */
public class IdlReposResource extends IReposResourcePOA {
  /** copyright statement.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

  /** reference to ReposResource object.
   */
  ReposResource delegate;

  /** used to construct object references for IReposResource objects.
   * @param pDelegate the ReposResource object associated with
   *                  the object to be created.
   */
  public IdlReposResource(ReposResource pDelegate) {
    delegate = pDelegate;
  }

  /** gets the name of this IReposResource object.
   * The name together with the owner name and owner type uniquely
   * identifies the IReposResource object.
   * @return a string that contains the name of this IReposResource
   *         object.
   */
  public String Iname() {
    // An empty string stands in for a missing name so the reply can still be sent across CORBA.
    String aname = delegate.getResourceName();
    if (aname == null) {
      aname = "";
    }
    return aname;
  }

  /** gets the name of the object that owns this IReposResource
   * object.
   * @return a string that contains the name of the object
   *         that owns this IReposResource object.
   */
  public String IownerName() {
    String aownerName = delegate.getOwnerName();
    if (aownerName == null) {
      aownerName = "";
    }
    return aownerName;
  }

  /** gets the type of the object that owns this IReposResource
   * object.
   * @return a string that contains the type of the object that owns
   *         this IRepsResource object.
   */
  public String IownerType() {
    String aownerType = delegate.getOwnerType();
    if (aownerType == null) {
      aownerType = "";
    }
    return aownerType;
  }

  /** gets the value of this IReposResource object.
   * @return an integer that contains the value of this IReposResource
   *         object.
   */
  public int Ivalue() {
    // The value is passed through unchanged; Isave must be called to store it.
    return delegate.getResourceValue();
  }

  /** sets the value for this IReposResource object.
   * @param pvalue the new value of this IReposResource object.
   */
  public void Ivalue(int pvalue) {
    // This changes only the in-memory delegate; nothing reaches the repository until Isave.
    delegate.setResourceValue(pvalue);
  }

  /** gets the pool allocations for this IReposResource object.
   * @return a sequence of IResourcePoolAllocation objects that represent
   *         the resources allocated to this IReposResource object.
   * @throws ICwServerException
   */
  public IResourcePoolAllocation[] IgetResourcePoolAllocation()
    throws ICwServerException {
    // This stays null only when an exception is thrown, so a normal return always gives an array,
    // possibly of length zero.
    IResourcePoolAllocation[] IRpas = null;
    try {
      ResourceAllocationInfo[] allocations =
        delegate.getResourcePoolAllocations();
      // A null array from the delegate would throw NullPointerException here, which the catch
      // below does not handle.
      int size = allocations.length;
      IRpas = new IResourcePoolAllocation[size];
      String resourceType = null;
      for (int i = 0; i < size; i++) {
        // Each element triggers a lookup of its resource class to obtain the tag, so n allocations
        // cost n lookups.
        resourceType =
          (new ReposResourceClass()).retrieve(allocations[i].resourceClassName)
          .getResourceTag();
        // The class name and tag are mapped from null to "" because IDL struct string fields
        // cannot be null.
        IRpas[i] = new
          IResourcePoolAllocation(allocations[i].resourceClassName == null ?
                                 "" : allocations[i].resourceClassName,
                                 resourceType == null ? "" : resourceType,
                                 allocations[i].resourceMinAllocValue,
                                 allocations[i].resourceMaxAllocValue);
      }
    }
    catch (InterchangeExceptions ie) {
      // The repository message number and type are carried over so the client gets the original
      // error code; the trailing 4 is passed through as it stands.
      throw new ICwServerException(ie.getMessage(),
                                   ie.getExceptionObject().getMsgNumber(),
                                   ie.getExceptionObject().getMsgType(),
                                   4);
    }
    return IRpas;
  }

  /** sets the pool allocations for this IReposResource object.
   * <p> Allocations are in the form of a sequence of IResourcePoolAllocation
   * objects. If there are existing pool allocations associated with
   * this IReposResource object, they will be over written by these new pool
   * allocations.
   * @param pirpas the new pool allocations.
   * @throws ICwServerException
   */
  public void IsetResourcePoolAllocation(IResourcePoolAllocation[] pirpas)
    throws ICwServerException {
    try {
      // A null argument throws NullPointerException; an empty array still replaces the existing
      // allocations with none.
      int rpaLength = pirpas.length;
      ReposResourcePoolAllocation[] allocations =
        new ReposResourcePoolAllocation[rpaLength];
      String res_name = delegate.getResourceName();
      String owner_name = delegate.getOwnerName();
      String owner_type = delegate.getOwnerType();
      // Name and owner name get a "" default, but owner_type is passed on as it is, even when
      // null.
      res_name = res_name == null ? "" : res_name;
      owner_name = owner_name == null ? "" : owner_name;
      for (int i = 0; i < rpaLength; i++) {
        IResourcePoolAllocation alloc = pirpas[i];
        allocations[i] = new ReposResourcePoolAllocation(res_name, owner_name,
          owner_type, alloc.resourceClassName, alloc.minAllocValue,
          alloc.maxAllocValue );
      }
      // The whole set is handed over in one call, replacing any earlier allocations rather than
      // merging with them.
      delegate.setResourcePoolAllocations(allocations);
    }
    catch (InterchangeExceptions ie) {
      throw new ICwServerException(ie.getMessage(),
                                   ie.getExceptionObject().getMsgNumber(),
                                   ie.getExceptionObject().getMsgType(),
                                   4);
    }
  }

  /** saves changes to this IReposResource object into the repository.
   * @throws ICwServerException
   */
  public void Isave() throws ICwServerException {
    try {
      // Only RepositoryException is translated; update is the single point where changes are
      // persisted.
      delegate.update();
    }
    catch (RepositoryException re) {
      throw new ICwServerException(re.getMessage(),
                                   re.getExceptionObject().getMsgNumber(),
                                   re.getExceptionObject().getMsgType(),
                                   4);
    }
  }
}
