/*
 * Remote operations of the connection cache: taking a connection from a named pool, reading
 * cache-wide counts, reading and setting idle timeout, scavenge rate and maximum connections,
 * per-pool limits, and starting or ending tests. Only the calls taking a pool name declare
 * IConnCacheException.
 */
package GalnoBex;

/**
 * Operations that an IconnectionCache servant implements and that its stub forwards.
 */
public interface IconnectionCacheOperations
{
  GalnoBex.Iconnection IgetConnection (String pPoolName) throws IConnCacheException;
  int IgetOpenConnections ();
  int IgetAvailConnections ();
  int IgetInUseConnections ();
  int IgetScavengedConnections ();
  long IgetIdleTimeOut ();
  double IgetScavengeRate ();
  void IsetIdleTimeOut (long pVal);
  void IsetScavengeRate (double pVal);
  int IgetMaxConnections ();
  void IsetMaxConnections (int pVal);
  int IgetMinConnsOnPool (String pPoolName) throws IConnCacheException;
  int IgetMaxConnsOnPool (String pPoolName) throws IConnCacheException;
  void IsetMinConnsOnPool (String pPoolName, int pVal) throws IConnCacheException;
  void IsetMaxConnsOnPool (String pPoolName, int pVal) throws IConnCacheException;
  void IstartTests ();
  void IendTests ();
} // interface IconnectionCacheOperations
