package Server.RepositoryServices;

import PrineVel.CxVector;

/**
 * Aggregates one (1) repository entity's delegate entries along with an
 * indication of what type of action needs to happen in the repostiory 
 *
 */
public class SubEntityWrapper {

    public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

    // defines the status of the delegate being wrapped
    //invalid do nothg
    public final static int STATUS_INVALID = 0;
    //preeexisting exists and needs to be updated
    public final static int STATUS_PRE_EXISTING = 1;
    //new addition needs to be written with occurrences
    public final static int STATUS_NEW_ADDITION = 2;
    //to be deleted is sent to be deleted in the repository
    public final static int STATUS_TO_BE_DELETED = 3;

    /** A single repository entity with a specific status as represented
     * by the enclosing SubEntityWrapper class.
     */
    private class SubEntityElement {
       /**
        * One tracked entry: the entity plus the action pending for it in the repository.
        */
       private RepositoryEntity delegate;
       private int status;

      /** Constructor for the SubEntityElement
       */
      private SubEntityElement(RepositoryEntity delegate, int status) {
         this.delegate = delegate;
         this.status = status;
      }

      /** Constructor for the SubEntityElement
       */
      private SubEntityElement(RepositoryEntity delegate) {
         this(delegate, STATUS_PRE_EXISTING);
      }

      /** Set the delegate to something else.
       * @param delegate the new delegate for the implementing RepositoryEntity.
       */
      private void setDelegate(RepositoryEntity delegate) {
         this.delegate = delegate;
      }

      /** Retrieve the current delegate.
       * @return the current delegate for the implementing RepositoryEntity.
       */
      private RepositoryEntity getDelegate() {
         return this.delegate;
      }

      /** Set the status of the current SubEntityWrapper.  This will represent
       * what action needs to happen to the delegate in the repository
       * @param status the current status of the implementing RepositoryEntity.
       */
      private void setStatus(int status) {
         this.status = status;
      }

      /** Retrieve the current status of the delegate.  This
       * is used to determine what action is
       * to be taken on the delegate in terms of its
       * persistent existence in the repository.
       * @return the current status of the implementing RepositoryEntity.
       */
      private int getStatus() {
         return this.status;
      }
    }

    /** The delegates held by this wrapper.  There
     * can be more than 1 per RepositoryEntity.
     */
   private CxVector delegates = new CxVector();

   /** Constructor for the SubEntityWrapper
    * @param delegate the delegate RepositoryEntity
    * @param status the status of the entity
    */
   public SubEntityWrapper(RepositoryEntity delegate, int status) {
      SubEntityElement delegateWrapper =
        new SubEntityElement(delegate, status);
      delegates.add(delegateWrapper);
   }

   /** Constructor for the SubEntityWrapper, using STATUS_PRE_EXISTING
    * @param delegate the delegate RepositoryEntity
    */
   public SubEntityWrapper(RepositoryEntity delegate) {
      this(delegate, STATUS_PRE_EXISTING);
   }

   /** Add a delegate to the end of the list.  This will allow multiple
    * instances of a delegate to be stored and tracked internally through the
    * setDelegate method.
    * @param delegate the delegate RepositoryEntity
    */
   public void setDelegate(RepositoryEntity delegate) {
      // Appends rather than replaces; getDelegate() and setStatus(int) then act on this newest
      // entry.
      SubEntityElement delegateWrapper =
        new SubEntityElement(delegate, STATUS_PRE_EXISTING);
      delegates.add(delegateWrapper);
   }

   /** Replace the delegate at the specified entry in the list.
    * @param delegate the delegate RepositoryEntity
    * @param index position of the entry to replace
    */
   public void setDelegate(RepositoryEntity delegate, int index) {
      // Replaces the entry and resets its status to STATUS_PRE_EXISTING. An out-of-range index
      // throws from the vector.
      SubEntityElement delegateWrapper =
        new SubEntityElement(delegate, STATUS_PRE_EXISTING);
      delegates.setElementAt(delegateWrapper, index);
   }

   /** Return the object reference for the last delegate set within the array
    * list.  Returns NULL if the array list is empty.
    * @return the delegate's object reference
    */
   public RepositoryEntity getDelegate() {
      // On an empty list the index is -1, so null is returned.
      return getDelegate(delegates.size() - 1);
   }

   /** Return the object reference for the specified delegate in the array
    * list.  For the index into the list, if it does not exist in the current
    * list of delegates, null is returned.
    * @param index the position of the delegate in the list
    * @return the delegate's object reference
    */
   public RepositoryEntity getDelegate(int index) {
      if (index < 0 || delegates.size() < index + 1) {
         return null;
      }
      return ((SubEntityElement) delegates.elementAt(index)).getDelegate();
   }

   /** Modify the current status of the last delegate.
    * @param status the new status for the delegate
    */
   public void setStatus(int status) {
      setStatus(status, size() - 1);
   }

   /** Modify the status of the delegate at the given index.  Does nothing
    * if the index is past the end of the list.
    * @param status the new status for the delegate
    * @param index the position of the delegate in the list
    */
   public void setStatus(int status, int index) {
      // A negative index passes this check; for example, an empty list with setStatus(int) gives
      // index -1, and elementAt(-1) throws.
      if (delegates.size() < index + 1) {
         return;
      }
      SubEntityElement delegateWrapper =
        (SubEntityElement) delegates.elementAt(index);
      if (delegateWrapper != null) {
         delegateWrapper.setStatus(status);
         delegates.setElementAt(delegateWrapper, index);
      }
   }

   /** Return the status of the last delegate set within the array list.
    * Returns STATUS_INVALID if the list is empty.
    * @return the current delegate status
    */
   public int getStatus() {
      return getStatus(size() - 1);
   }

    /** Return the status of the specified delegate in the array
    * list.  For the index into the list, if it does not exist in the current
    * list of delegates, STATUS_INVALID is returned.
    * @param index the position of the delegate in the list
    * @return the delegate's status
    */
   public int getStatus(int index) {
      if (index < 0 || delegates.size() < index + 1) {
         return STATUS_INVALID;
      }
      return ((SubEntityElement) delegates.elementAt(index)).getStatus();
   }

   /** Return the size of the current delegate list.
    * @return the current size of the delegate list
    */
   public int size() {
      return delegates.size();
   }

   /** Remove an entry in the delegates list.
    * @param index the location within the current list of the repository
    * entity that is to be removed.
    */
   public final void remove(int index) {
      // A negative index is not rejected here and reaches remove.
      if (delegates.size() < index + 1) {
         return;
      }
      delegates.remove(index);
   }
}
