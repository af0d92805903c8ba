/*
 * Server-side skeleton for the IconnectionCache interface: an ORB hands each incoming request to
 * _invoke with the operation name, the argument stream and a reply handler. _invoke maps the name
 * to an index through the static _methods table, reads the arguments in declared order, calls the
 * matching abstract operation that a subclass implements, and writes the result or an
 * IConnCacheException into the reply. Five operations (cases 0 and 11 to 14) can raise that
 * exception; the rest reply normally or return nothing. The table and the switch share the index
 * numbers, so the two must be edited together.
 */
package GalnoBex;

public abstract class IconnectionCachePOA
        extends org.omg.PortableServer.Servant
        implements GalnoBex.IconnectionCacheOperations, org.omg.CORBA.portable.InvokeHandler
{

    /**
     * Gets this servant's object reference from the base Servant and narrows it to
     * IconnectionCache through the helper; the second form goes through the given ORB.
     */
    public IconnectionCache _this() {
        return IconnectionCacheHelper.narrow(super._this_object());
    }

    public IconnectionCache _this(org.omg.CORBA.ORB orb) {
        return IconnectionCacheHelper.narrow(super._this_object(orb));
    }

    private static String[] __ids = {
            "IDL:GalnoBex/IconnectionCache:1.0"};

    @Override
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        // Returns a copy so callers cannot alter the shared static repository ID list.
        return (String[])__ids.clone();
    }

    /**
     * Maps each operation name sent on the wire to the case number used by the switch in _invoke;
     * the names must match the IDL operation names exactly.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();
    static
    {
        _methods.put("IgetConnection", Integer.valueOf(0));
        _methods.put("IgetOpenConnections", Integer.valueOf(1));
        _methods.put("IgetAvailConnections", Integer.valueOf(2));
        _methods.put("IgetInUseConnections", Integer.valueOf(3));
        _methods.put("IgetScavengedConnections", Integer.valueOf(4));
        _methods.put("IgetIdleTimeOut", Integer.valueOf(5));
        _methods.put("IgetScavengeRate", Integer.valueOf(6));
        _methods.put("IsetIdleTimeOut", Integer.valueOf(7));
        _methods.put("IsetScavengeRate", Integer.valueOf(8));
        _methods.put("IgetMaxConnections", Integer.valueOf(9));
        _methods.put("IsetMaxConnections", Integer.valueOf(10));
        _methods.put("IgetMinConnsOnPool", Integer.valueOf(11));
        _methods.put("IgetMaxConnsOnPool", Integer.valueOf(12));
        _methods.put("IsetMinConnsOnPool", Integer.valueOf(13));
        _methods.put("IsetMaxConnsOnPool", Integer.valueOf(14));
        _methods.put("IstartTests", Integer.valueOf(15));
        _methods.put("IendTests", Integer.valueOf(16));
    }

    /**
     * Returns the reply stream built by the chosen case; a case that produces no result still
     * creates an empty reply so the caller gets a normal completion.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String $method,
                                                       org.omg.CORBA.portable.InputStream in,
                                                       org.omg.CORBA.portable.ResponseHandler $rh)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        Integer __method = (Integer)_methods.get($method);
        // An operation name missing from the table is rejected with BAD_OPERATION before any
        // argument is read.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue())
        {
            case 0: // GalnoBex/IconnectionCache/IgetConnection
            {
                // Argument reading sits inside the try, but only IConnCacheException is caught;
                // any other failure propagates to the ORB as a system exception.
                try {
                    String p_cName = in.read_string();
                    GalnoBex.Iconnection $result = null;
                    $result = this.IgetConnection(p_cName);
                    out = $rh.createReply();
                    // The Iconnection result is written as an object reference through its helper.
                    GalnoBex.IconnectionHelper.write(out, $result);
                } catch (GalnoBex.IConnCacheException ex) {
                    // An exception reply carries the repository ID and message written by
                    // IConnCacheExceptionHelper, which the client side reads back in the same
                    // order.
                    out = $rh.createExceptionReply();
                    GalnoBex.IConnCacheExceptionHelper.write(out, ex);
                }
                break;
            }

            case 1: // GalnoBex/IconnectionCache/IgetOpenConnections
            {
                int $result = 0;
                $result = this.IgetOpenConnections();
                out = $rh.createReply();
                // A Java int travels as a CORBA long, which is 32 bits.
                out.write_long($result);
                break;
            }

            case 2: // GalnoBex/IconnectionCache/IgetAvailConnections
            {
                int $result = 0;
                $result = this.IgetAvailConnections();
                out = $rh.createReply();
                out.write_long($result);
                break;
            }

            case 3: // GalnoBex/IconnectionCache/IgetInUseConnections
            {
                int $result = 0;
                $result = this.IgetInUseConnections();
                out = $rh.createReply();
                out.write_long($result);
                break;
            }

            case 4: // GalnoBex/IconnectionCache/IgetScavengedConnections
            {
                int $result = 0;
                $result = this.IgetScavengedConnections();
                out = $rh.createReply();
                out.write_long($result);
                break;
            }

            case 5: // GalnoBex/IconnectionCache/IgetIdleTimeOut
            {
                long $result = 0;
                $result = this.IgetIdleTimeOut();
                out = $rh.createReply();
                // A Java long needs write_longlong, the 64-bit CORBA type; write_long here would
                // send the wrong size.
                out.write_longlong($result);
                break;
            }

            case 6: // GalnoBex/IconnectionCache/IgetScavengeRate
            {
                double $result = 0.0d;
                $result = this.IgetScavengeRate();
                out = $rh.createReply();
                out.write_double($result);
                break;
            }

            case 7: // GalnoBex/IconnectionCache/IsetIdleTimeOut
            {
                // The argument is read with read_longlong to match the 64-bit value the client
                // sends for the idle timeout.
                long p_newidleTimeOut = in.read_longlong();
                this.IsetIdleTimeOut(p_newidleTimeOut);
                out = $rh.createReply();
                break;
            }

            case 8: // GalnoBex/IconnectionCache/IsetScavengeRate
            {
                // Scavenge rates travel as doubles in both directions, matching case 6.
                double p_newtimeInSeconds = in.read_double();
                this.IsetScavengeRate(p_newtimeInSeconds);
                out = $rh.createReply();
                break;
            }

            case 9: // GalnoBex/IconnectionCache/IgetMaxConnections
            {
                int $result = 0;
                $result = this.IgetMaxConnections();
                out = $rh.createReply();
                out.write_long($result);
                break;
            }

            case 10: // GalnoBex/IconnectionCache/IsetMaxConnections
            {
                int p_newMaxConnections = in.read_long();
                this.IsetMaxConnections(p_newMaxConnections);
                out = $rh.createReply();
                break;
            }

            case 11: // GalnoBex/IconnectionCache/IgetMinConnsOnPool
            {
                try {
                    String p_poolName = in.read_string();
                    int $result = 0;
                    $result = this.IgetMinConnsOnPool(p_poolName);
                    out = $rh.createReply();
                    out.write_long($result);
                } catch (GalnoBex.IConnCacheException ex) {
                    out = $rh.createExceptionReply();
                    GalnoBex.IConnCacheExceptionHelper.write(out, ex);
                }
                break;
            }

            case 12: // GalnoBex/IconnectionCache/IgetMaxConnsOnPool
            {
                try {
                    String p_poolName = in.read_string();
                    int $result = 0;
                    $result = this.IgetMaxConnsOnPool(p_poolName);
                    out = $rh.createReply();
                    out.write_long($result);
                } catch (GalnoBex.IConnCacheException ex) {
                    out = $rh.createExceptionReply();
                    GalnoBex.IConnCacheExceptionHelper.write(out, ex);
                }
                break;
            }

            case 13: // GalnoBex/IconnectionCache/IsetMinConnsOnPool
            {
                try {
                    // Arguments must be read in declared order: pool name first, then the int
                    // count; swapping them would misparse the stream.
                    String p_poolName = in.read_string();
                    int p_minConnNeeded = in.read_long();
                    this.IsetMinConnsOnPool(p_poolName, p_minConnNeeded);
                    out = $rh.createReply();
                } catch (GalnoBex.IConnCacheException ex) {
                    out = $rh.createExceptionReply();
                    GalnoBex.IConnCacheExceptionHelper.write(out, ex);
                }
                break;
            }

            case 14: // GalnoBex/IconnectionCache/IsetMaxConnsOnPool
            {
                try {
                    String p_poolName = in.read_string();
                    int p_maxConnNeeded = in.read_long();
                    this.IsetMaxConnsOnPool(p_poolName, p_maxConnNeeded);
                    out = $rh.createReply();
                } catch (GalnoBex.IConnCacheException ex) {
                    out = $rh.createExceptionReply();
                    GalnoBex.IConnCacheExceptionHelper.write(out, ex);
                }
                break;
            }

            case 15: // GalnoBex/IconnectionCache/IstartTests
            {
                this.IstartTests();
                out = $rh.createReply();
                break;
            }

            case 16: // GalnoBex/IconnectionCache/IendTests
            {
                this.IendTests();
                out = $rh.createReply();
                break;
            }

            // Hit only when an index in _methods has no case here; every name in the table
            // currently has one.
            default:
                throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }

        return out;
    } // _invoke

} // class IconnectionCachePOA
