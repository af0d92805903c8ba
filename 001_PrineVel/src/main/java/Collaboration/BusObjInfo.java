package Collaboration;

/**
 * One port of a collaboration, as bound in its repository definition: the port's name, the
 * business object type it takes and that type's base type, the connector (or, for an access
 * port, the business object) it is bound to, and the binding rule.
 */
class BusObjInfo
{
    /**
     * These fields have no accessors and are set directly within the package; each stays null
     * until it is assigned.
     */
    String actualName;
    String name;
    String baseTypeName;
    String connectorName;
    String bindingRule;
}
