/*
 * Adapts a java.util.Enumeration to the IDL enumeration interface for business object references,
 * and IhasMoreElements and InextElement forward to it. The wrapped enumeration's elements must
 * already be IReposBusObjReference objects. Any exception from InextElement, such as running past
 * the end or finding an element of another type, reaches the client as ICxServerError with code 0.
 */
package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposBusObjRefEnumPOA;
import PrideTia.IReposBusObjReference;

import java.util.Enumeration;

public class IdlReposBusObjRefEnum extends IReposBusObjRefEnumPOA
  {
    public static final String COPYRIGHT = "(C) Copyright Example Corporation 1997, 2004.";

    /**
     * Shared with getEnum and setEnum; after setEnum, later calls read from the new enumeration.
     */
    private java.util.Enumeration enum_;

    public IdlReposBusObjRefEnum(java.util.Enumeration _enum)
      {
         enum_ = _enum;
       }

      public final boolean IhasMoreElements()
      {
         return enum_.hasMoreElements();
       }

      public final IReposBusObjReference InextElement() throws ICxServerError
      {
        try
          {
              return (IReposBusObjReference) enum_.nextElement();
          }
        catch (Exception e)
          {
              throw new ICxServerError(e.toString(), 0);
          }
       }

  /** getEnum
    *
    * @return enum_
    */
    public java.util.Enumeration getEnum()
      {
        return enum_;
       }

  /** setEnum 
    *
    * @param _enum 
    */
    public void setEnum(java.util.Enumeration _enum)
      {
        enum_ = _enum;
       }
 }
