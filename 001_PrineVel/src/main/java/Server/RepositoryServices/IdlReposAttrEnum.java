/*
 * Serves a CORBA client an existing Enumeration one element at a time. Each element is cast to
 * IReposAttribute, and any failure in nextElement, such as an exhausted enumeration or an element
 * of another type, is returned as an ICxServerError with code 0.
 */
package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposAttrEnumPOA;
import PrideTia.IReposAttribute;

import java.util.Enumeration;

/**
 * CORBA servant enumerating the attributes of a property; it holds IReposAttribute references.
 */
public class IdlReposAttrEnum extends IReposAttrEnumPOA
{
    private Enumeration enum_;

    public IdlReposAttrEnum(Enumeration enum_) {
        this.enum_ = enum_;
    }

    public boolean IhasMoreElements() {
        return enum_.hasMoreElements();
    }

    public IReposAttribute InextElement() throws ICxServerError {
        try {
            return (IReposAttribute) enum_.nextElement();
        } catch (Exception e) {
            throw new ICxServerError(e.toString(), 0);
        }
    }
}
