/*
 * Marshals an array of IComponentFlowDescriptor object references as a CDR sequence. write sends
 * the length, then each reference through IComponentFlowDescriptorHelper, and read allocates the
 * array from that length and decodes each reference in turn. type() builds an interface TypeCode,
 * wraps it in an unbounded sequence and aliases it to the FlowDescriptorArray id.
 */
package PrideTia;

/**
 * Helper for FlowDescriptorArray, an unbounded sequence of IComponentFlowDescriptor that maps to a Java array.
 */
abstract public class FlowDescriptorArrayHelper
{
  private static String  _id = "IDL:PrideTia/FlowDescriptorArray:1.0";

  public static void insert (org.omg.CORBA.Any a, IComponentFlowDescriptor[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static IComponentFlowDescriptor[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The elements are interface references, so the element TypeCode is built from
      // IComponentFlowDescriptorHelper.id() with create_interface_tc. The struct sequences instead
      // reuse an element type().
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (IComponentFlowDescriptorHelper.id (), "IComponentFlowDescriptor");
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (FlowDescriptorArrayHelper.id (), "FlowDescriptorArray", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static IComponentFlowDescriptor[] read (org.omg.CORBA.portable.InputStream istream)
  {
    // A count of 2 leads to two reference reads. A negative count throws
    // NegativeArraySizeException at the allocation.
    int _len0 = istream.read_long ();
    IComponentFlowDescriptor[] value = new IComponentFlowDescriptor[_len0];
    for (int _o1 = 0; _o1 < value.length; ++_o1)
      value[_o1] = IComponentFlowDescriptorHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IComponentFlowDescriptor[] value)
  {
    // A null array throws NullPointerException here before the count is written.
    ostream.write_long (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      IComponentFlowDescriptorHelper.write (ostream, value[_i0]);
  }

}
