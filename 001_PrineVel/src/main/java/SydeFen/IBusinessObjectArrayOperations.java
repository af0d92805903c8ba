/*
 * Operations on a remote array of business objects addressed by an int index. The get, set and
 * delete methods that take an index raise IInvalidIndexException. The set methods raise
 * IInvalidBusinessObjectTypeException, and Iduplicate may raise ICxAccessError.
 */
package SydeFen;

/**
 * Operations that an IBusinessObjectArray servant implements and that its stub forwards.
 */
public interface IBusinessObjectArrayOperations
{
  void IdeleteBusinessObjectAtIndex (int index) throws SydeFen.IInvalidIndexException;
  void IsetBusinessObjectAtIndex (int index, SydeFen.IBusinessObject businessObject) throws SydeFen.IInvalidIndexException, SydeFen.IInvalidBusinessObjectTypeException;
  int IgetSize ();
  SydeFen.IBusinessObjectArray Iduplicate () throws SydeFen.ICxAccessError;
  void IsetBusinessObject (SydeFen.IBusinessObject businessObject) throws SydeFen.IInvalidBusinessObjectTypeException;
  SydeFen.IBusinessObject IgetBusinessObjectAtIndex (int index) throws SydeFen.IInvalidIndexException;
  void IremoveAllElements ();
} // interface IBusinessObjectArrayOperations
