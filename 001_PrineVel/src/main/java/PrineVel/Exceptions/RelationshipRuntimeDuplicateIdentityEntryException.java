package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception signals that relationship-instance identification data
 * duplicates an existing entry; the instance id of that entry is carried along.
 */
public class RelationshipRuntimeDuplicateIdentityEntryException extends RelationshipRuntimeDataAccessException
{
       public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

       /**
        * Package-private and publicly settable, so the id may change after construction.
        */
       int instanceId;

       public RelationshipRuntimeDuplicateIdentityEntryException( String msg, int instanceId )
       {
                super(msg);
                // Goes through the public setter, so a subclass override of setInstanceId runs
                // during construction.
                setInstanceId( instanceId );
       }

       public RelationshipRuntimeDuplicateIdentityEntryException( CxExceptionObject ceo, int instanceId )
       {
                super(ceo);
                setInstanceId( instanceId );
       }

       public void setInstanceId ( int instanceId )
       {
                this.instanceId = instanceId;
       }

       public int getInstanceId ()
       {
                return this.instanceId;
       }
}
