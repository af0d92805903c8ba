/*
 * Moves an ExportResult across CORBA streams and Anys. On the wire it is a file content followed
 * by a value-typed service run report, and read rebuilds it as an ExportResultImpl. insert and
 * extract wrap the stream methods for an Any. type() lazily builds one value TypeCode that every
 * later call returns. write and read must keep the same field order, since the stream carries no
 * field names.
 */
package PrineVel.metadata.client;

public abstract class ExportResultHelper {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    private static String _id =
        "IDL:IdlPrineVel/metadata/client/ExportResult:1.0";
    private static org.omg.CORBA.TypeCode __typeCode = null;
    /**
     * Set only while type() is building the TypeCode, so a nested call during that build can be
     * detected.
     */
    private static boolean __active = false;

    public static void insert(org.omg.CORBA.Any a, ExportResult that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        // The Any is refilled from the bytes just written, so its value and its TypeCode agree.
        a.read_value(out.create_input_stream(), type());
    }

    public static ExportResult extract(org.omg.CORBA.Any a) {
        return read(a.create_input_stream());
    }

    public static synchronized org.omg.CORBA.TypeCode type() {
        if (__typeCode == null) {
            synchronized (typeCodeClass == null
                ? typeCodeClass = loadClass("org.omg.CORBA.TypeCode")
                : typeCodeClass) {
                if (__typeCode == null) {
                    // A call that arrives while the flag is still set gets a recursive TypeCode
                    // naming the same id, instead of starting a second build.
                    if (__active) {
                        return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[0];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    __typeCode = 
                        org.omg.CORBA.ORB.init().create_value_tc(id(), "ExportResult", (short) 1, null, _members0);
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static ExportResult read(org.omg.CORBA.portable.InputStream input) {
        FileContent fc = FileContentHelper.readFileContent(input);
        // The report is read as a CORBA 2.3 value of the cached ServiceRunReport class, so the
        // stream must be a CORBA_2_3 InputStream or the cast fails.
        ServiceRunReport report =
            (ServiceRunReport) ((org.omg.CORBA_2_3.portable.InputStream) input).read_value(
                serviceRunReportClass == null
                    ? serviceRunReportClass =
                        loadClass(
                            "PrineVel.metadata.client.ServiceRunReport")
                    : serviceRunReportClass);
        ExportResultImpl result = new ExportResultImpl(fc, report);
        return result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, ExportResult that) {
        // The file content goes first and the report second, the same order read expects.
        FileContentHelper.writeFileContent(that.getFileContent(), output);
        ((org.omg.CORBA_2_3.portable.OutputStream) output).write_value(that.getReport());
    }

    static Class typeCodeClass;
    static Class serviceRunReportClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as an Error rather than a checked exception, so type() and
            // read declare nothing.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
