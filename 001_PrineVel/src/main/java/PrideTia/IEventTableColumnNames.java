/*
 * Holds five column-name strings for an event table. The no-argument constructor leaves them all
 * null, and the five-argument constructor fills them in order.
 */
package PrideTia;

/**
 * The column names of the event table, as configured for the connector.
 */
public final class IEventTableColumnNames implements org.omg.CORBA.portable.IDLEntity
{
  public String columnNameConnector = null;
  public String columnNameDateTime = null;
  public String columnNameBusObj = null;
  public String columnNameVerb = null;
  public String columnNameOwner = null;

  public IEventTableColumnNames ()
  {
  }

  /**
   * All arguments are Strings, so passing two in the wrong order still compiles but stores each
   * name in the wrong column field.
   */
  public IEventTableColumnNames (String _columnNameConnector, String _columnNameDateTime, String _columnNameBusObj, String _columnNameVerb, String _columnNameOwner)
  {
    columnNameConnector = _columnNameConnector;
    columnNameDateTime = _columnNameDateTime;
    columnNameBusObj = _columnNameBusObj;
    columnNameVerb = _columnNameVerb;
    columnNameOwner = _columnNameOwner;
  }
} // class IEventTableColumnNames
