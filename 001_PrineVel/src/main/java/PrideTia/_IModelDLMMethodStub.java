package PrideTia;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.omg.CORBA.ORB;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Extends the CORBA 2.3 ObjectImpl so that _request, _invoke, _is_local and the servant
 * pre/post-invoke calls are all forwarded to whatever Delegate is attached to this instance.
 */
public class _IModelDLMMethodStub extends ObjectImpl implements IModelDLMMethod {
  /**
   * Leaves the delegate unset, so before any operation is called one must be supplied through
   * _set_delegate or by deserialization in readObject.
   */
  public _IModelDLMMethodStub() {
  }

  /**
   * Binds the stub at once to a delegate that already knows the ORB and the target object
   * reference.
   */
  public _IModelDLMMethodStub(Delegate delegate) {
    _set_delegate(delegate);
  }

  /**
   * Declares no user exception, so every failure reaches the caller as an unchecked CORBA system
   * exception or an unwrapped runtime error. It is the template for the other methods below.
   */
  public boolean IisUniqueId(int graphicsId) {
    // False when the target lives in another ORB or process; the request must then be marshalled
    // and sent over the wire rather than dispatched in memory.
    if (!_is_local()) {
      // Starts as null and is filled either by _invoke or by the ApplicationException branch, so
      // the finally block can hand whichever reply stream exists back to _releaseReply.
      InputStream localInputStream = null;
      try {
        // The operation name must match the IDL operation name exactly, since the server
        // dispatches on it; true requests a two-way call whose reply is awaited.
        OutputStream localOutputStream = _request(
            "IisUniqueId", true);
        // An IDL long is 32 bits, so the Java int travels without truncation; arguments must be
        // written in IDL parameter order because the server reads them positionally.
        localOutputStream.write_long(graphicsId);
        // Sends the request and blocks until the reply arrives; user exceptions and remarshal
        // requests surface as the checked exceptions caught below.
        localInputStream = _invoke(localOutputStream);
        return localInputStream.read_boolean();
      } catch (ApplicationException localApplicationException) {
        // Keeps the exception's stream in the local variable so the finally block releases it too,
        // even though this method never reads an exception body.
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        // Because this operation lists no user exceptions, any repository id here is unexpected,
        // so it is turned into the system exception UNKNOWN with the id in the message.
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        // The ORB signals that the request must be built and sent again, for example after being
        // told the object moved; calling the method again repeats the whole sequence, including
        // the _is_local check.
        return IisUniqueId(graphicsId);
      } catch (UnknownException localUnknownException) {
        // originalEx is the Java throwable raised by the server-side implementation and carried
        // back by the ORB.
        Throwable localThrowable = localUnknownException.originalEx;
        // Errors and runtime exceptions are rethrown as their own type, so the caller sees the
        // same exception a direct local call would have produced.
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException)) {
          throw ((RuntimeException) localThrowable);
        }

        // A checked throwable cannot be rethrown from this signature, so it stays wrapped in the
        // UnknownException.
        throw localUnknownException;
      } finally {
        // Runs on every exit from the remote branch, so the ORB can reclaim the reply buffer
        // whether the call returned, threw or re-sent.
        _releaseReply(localInputStream);
      }
    }
    // Local path: asks the delegate for the colocated servant, passing the operations interface so
    // the delegate can check the servant's type before it is cast.
    ServantObject localServantObject = _servant_preinvoke(
      "IisUniqueId", _opsClass);
    // Null means the servant cannot be used in-process for this call; calling the method again
    // re-evaluates _is_local and may go remote instead.
    if (localServantObject == null)
      return IisUniqueId(graphicsId);
    try
    {
      // A plain Java call on the servant through its operations interface, with no marshalling of
      // arguments or result.
      return ((IModelDLMMethodOperations) localServantObject.servant).IisUniqueId(graphicsId);
    } finally {
      // Must pair with every successful _servant_preinvoke, hence the finally block, even when the
      // servant throws.
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Same two-path structure as IisUniqueId, but the remote operation can raise the declared user
   * exception ICxServerError, which is decoded here instead of becoming UNKNOWN.
   */
  public int IgetGraphicsIdFromUid(String uid)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IgetGraphicsIdFromUid", true);
        // Sent as a narrow IDL string, unlike the declaration block methods further down, which
        // use wide strings; the server side must read it with the matching type.
        localOutputStream.write_string(uid);
        localInputStream = _invoke(localOutputStream);
        // The graphics id comes back as the reply's only value, a 32-bit IDL long.
        return localInputStream.read_long();
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        // Compares the reply's repository id with the one ICxServerErrorHelper reports; on a match
        // the helper reads the exception's fields from the same stream and the typed exception is
        // thrown to the caller.
        if (str.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(localInputStream);

        // Any other user exception id is not part of this operation's contract, so it is reported
        // as UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        // Re-sends the same uid from scratch; the result of the fresh call is returned directly.
        return IgetGraphicsIdFromUid(uid);
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException)) {
          throw ((RuntimeException) localThrowable);
        }

        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
    }
    // Colocated case: the ICxServerError declared by the operations method passes straight through
    // to the caller without any translation.
    ServantObject localServantObject = _servant_preinvoke(
      "IgetGraphicsIdFromUid", _opsClass);
    if (localServantObject == null)
      return IgetGraphicsIdFromUid(uid);
    try
    {
      return ((IModelDLMMethodOperations) localServantObject.servant).IgetGraphicsIdFromUid(uid);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * The inverse lookup of IgetUidFromGraphicsId's partner: one long argument in and one narrow
   * string out, with the same ICxServerError decoding.
   */
  public String IgetUidFromGraphicsId(int graphicsId)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IgetUidFromGraphicsId", true);
        localOutputStream.write_long(graphicsId);
        localInputStream = _invoke(localOutputStream);
        // Reads the string reply; an ApplicationException instead of a normal reply skips this
        // line entirely.
        return localInputStream.read_string();
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        // Same id check as in IgetGraphicsIdFromUid: only ICxServerError is decoded, and
        // everything else falls through to UNKNOWN.
        if (str.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(localInputStream);

        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        return IgetUidFromGraphicsId(graphicsId);
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException)) {
          throw ((RuntimeException) localThrowable);
        }

        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IgetUidFromGraphicsId", _opsClass);
    if (localServantObject == null)
      return IgetUidFromGraphicsId(graphicsId);
    try
    {
      return ((IModelDLMMethodOperations) localServantObject.servant).IgetUidFromGraphicsId(graphicsId);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Returns a structured IModelNode value; how its fields are laid out on the wire is left
   * entirely to IModelNodeHelper.
   */
  public IModelNode IgetNode(int nodeId)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IgetNode", true);
        // The node id is the only request argument.
        localOutputStream.write_long(nodeId);
        localInputStream = _invoke(localOutputStream);
        // The helper must read the fields in the same order the server-side helper wrote them, or
        // the decoded node is misaligned.
        return IModelNodeHelper.read(localInputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(localInputStream);

        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        // A remarshal rebuilds the request with the same node id.
        return IgetNode(nodeId);
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException)) {
          throw ((RuntimeException) localThrowable);
        }

        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IgetNode", _opsClass);
    if (localServantObject == null)
      return IgetNode(nodeId);
    try
    {
      return ((IModelDLMMethodOperations) localServantObject.servant).IgetNode(nodeId);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Mirrors IgetNode for links: a link id is written, and an IModelLink is decoded by its helper.
   */
  public IModelLink IgetLink(int linkId)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IgetLink", true);
        localOutputStream.write_long(linkId);
        localInputStream = _invoke(localOutputStream);
        // Decoding is delegated to IModelLinkHelper, the counterpart of the helper the server used
        // to write the reply.
        return IModelLinkHelper.read(localInputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(localInputStream);

        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        return IgetLink(linkId);
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException)) {
          throw ((RuntimeException) localThrowable);
        }

        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IgetLink", _opsClass);
    if (localServantObject == null)
      return IgetLink(linkId);
    try
    {
      return ((IModelDLMMethodOperations) localServantObject.servant).IgetLink(linkId);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * A void operation: the remote branch still waits for a reply, because the request was made
   * two-way, so that server-side errors reach the caller.
   */
  public void IaddNode(int nodeId, int parentId)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IaddNode", true);
        // nodeId first, then parentId; swapping these two would silently attach the wrong node,
        // since both are plain longs.
        localOutputStream.write_long(nodeId);
        localOutputStream.write_long(parentId);
        // The reply stream has no body to read, but it is still captured so the finally block
        // releases it.
        localInputStream = _invoke(localOutputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id())) {
          throw ICxServerErrorHelper.read(localInputStream);
        }
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        // After the re-sent call completes, return at once so that the success return below is not
        // reached a second time on this frame.
        IaddNode(nodeId, parentId);
        return;
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException))
          throw ((RuntimeException) localThrowable);
        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
      // Reached only when the remote call succeeded; it skips the colocated branch below.
      return;
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IaddNode", _opsClass);
    // No usable servant: retrying the whole method lets it choose between the remote and local
    // paths again.
    if (localServantObject == null) {
      IaddNode(nodeId, parentId);
      return;
    }
    try
    {
      ((IModelDLMMethodOperations) localServantObject.servant).IaddNode(nodeId, parentId);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Variant of IaddNode that also sends a label, as a narrow string after the two ids.
   */
  public void IaddNodeWLabel(int nodeId, int parentId, String label)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IaddNodeWLabel", true);
        localOutputStream.write_long(nodeId);
        localOutputStream.write_long(parentId);
        // The label is the third request argument, written after the two ids in IDL parameter
        // order.
        localOutputStream.write_string(label);
        localInputStream = _invoke(localOutputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id())) {
          throw ICxServerErrorHelper.read(localInputStream);
        }
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        // Re-sends all three arguments unchanged.
        IaddNodeWLabel(nodeId, parentId, label);
        return;
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException))
          throw ((RuntimeException) localThrowable);
        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
      return;
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IaddNodeWLabel", _opsClass);
    if (localServantObject == null) {
      IaddNodeWLabel(nodeId, parentId, label);
      return;
    }
    try
    {
      ((IModelDLMMethodOperations) localServantObject.servant).IaddNodeWLabel(nodeId, parentId, label);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Variant of IaddNode with a third long, index, passed as-is; any range check on it happens on
   * the server or servant, not in the stub.
   */
  public void IaddNodeUnder(int nodeId, int parentId, int index)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IaddNodeUnder", true);
        localOutputStream.write_long(nodeId);
        localOutputStream.write_long(parentId);
        // The index is written last, after nodeId and parentId.
        localOutputStream.write_long(index);
        localInputStream = _invoke(localOutputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id())) {
          throw ICxServerErrorHelper.read(localInputStream);
        }
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        IaddNodeUnder(nodeId, parentId, index);
        return;
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException))
          throw ((RuntimeException) localThrowable);
        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
      return;
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IaddNodeUnder", _opsClass);
    if (localServantObject == null) {
      IaddNodeUnder(nodeId, parentId, index);
      return;
    }
    try
    {
      ((IModelDLMMethodOperations) localServantObject.servant).IaddNodeUnder(nodeId, parentId, index);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Sends one id and expects an empty reply; the only typed error it can raise is ICxServerError.
   */
  public void IremoveNode(int nodeId)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IremoveNode", true);
        // The node id is the sole argument.
        localOutputStream.write_long(nodeId);
        localInputStream = _invoke(localOutputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id())) {
          throw ICxServerErrorHelper.read(localInputStream);
        }
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        IremoveNode(nodeId);
        return;
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException))
          throw ((RuntimeException) localThrowable);
        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
      return;
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IremoveNode", _opsClass);
    if (localServantObject == null) {
      IremoveNode(nodeId);
      return;
    }
    try
    {
      ((IModelDLMMethodOperations) localServantObject.servant).IremoveNode(nodeId);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Five longs are sent positionally: link id, source id, target id, source port, then target
   * port, for instance IaddLink(7, 1, 2, 0, 3) writes 7, 1, 2, 0, 3 in that order.
   */
  public void IaddLink(int linkId, int sourceId, int targetId, int sourcePort, int targetPort)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IaddLink", true);
        localOutputStream.write_long(linkId);
        localOutputStream.write_long(sourceId);
        localOutputStream.write_long(targetId);
        localOutputStream.write_long(sourcePort);
        localOutputStream.write_long(targetPort);
        // No result is expected; _invoke returning without an exception means the server accepted
        // the call.
        localInputStream = _invoke(localOutputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id())) {
          throw ICxServerErrorHelper.read(localInputStream);
        }
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        // A remarshal re-sends all five values in the same order.
        IaddLink(linkId, sourceId, targetId, sourcePort, targetPort);
        return;
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException))
          throw ((RuntimeException) localThrowable);
        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
      return;
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IaddLink", _opsClass);
    if (localServantObject == null) {
      IaddLink(linkId, sourceId, targetId, sourcePort, targetPort);
      return;
    }
    try
    {
      ((IModelDLMMethodOperations) localServantObject.servant).IaddLink(linkId, sourceId, targetId, sourcePort, targetPort);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * The counterpart of IaddLink, identified only by the link id.
   */
  public void IremoveLink(int linkId)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IremoveLink", true);
        localOutputStream.write_long(linkId);
        localInputStream = _invoke(localOutputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id())) {
          throw ICxServerErrorHelper.read(localInputStream);
        }
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        IremoveLink(linkId);
        return;
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException))
          throw ((RuntimeException) localThrowable);
        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
      return;
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IremoveLink", _opsClass);
    if (localServantObject == null) {
      IremoveLink(linkId);
      return;
    }
    try
    {
      ((IModelDLMMethodOperations) localServantObject.servant).IremoveLink(linkId);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Sends a node id and then a link id; the argument order matches IsetIncomingLink below, so the
   * two calls differ only by operation name.
   */
  public void IsetOutgoingLink(int nodeId, int linkId)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IsetOutgoingLink", true);
        localOutputStream.write_long(nodeId);
        localOutputStream.write_long(linkId);
        // Waits for the empty reply, so any ICxServerError raised on the server is thrown from
        // here.
        localInputStream = _invoke(localOutputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id())) {
          throw ICxServerErrorHelper.read(localInputStream);
        }
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        IsetOutgoingLink(nodeId, linkId);
        return;
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException))
          throw ((RuntimeException) localThrowable);
        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
      return;
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IsetOutgoingLink", _opsClass);
    if (localServantObject == null) {
      IsetOutgoingLink(nodeId, linkId);
      return;
    }
    try
    {
      ((IModelDLMMethodOperations) localServantObject.servant).IsetOutgoingLink(nodeId, linkId);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Same argument layout as IsetOutgoingLink, but sent under a different operation name so the
   * server can tell which end of the link is being set.
   */
  public void IsetIncomingLink(int nodeId, int linkId)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IsetIncomingLink", true);
        localOutputStream.write_long(nodeId);
        localOutputStream.write_long(linkId);
        // Reply handling is identical to IsetOutgoingLink.
        localInputStream = _invoke(localOutputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id())) {
          throw ICxServerErrorHelper.read(localInputStream);
        }
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        IsetIncomingLink(nodeId, linkId);
        return;
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException))
          throw ((RuntimeException) localThrowable);
        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
      return;
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IsetIncomingLink", _opsClass);
    if (localServantObject == null) {
      IsetIncomingLink(nodeId, linkId);
      return;
    }
    try
    {
      ((IModelDLMMethodOperations) localServantObject.servant).IsetIncomingLink(nodeId, linkId);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Attaches an opaque byte array to a graphics id; the stub does not inspect the bytes.
   */
  public void IsetClientData(int graphicsId, byte[] data)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IsetClientData", true);
        localOutputStream.write_long(graphicsId);
        // The byte sequence is encoded by IByteArrayHelper rather than written inline, so its wire
        // format stays in step with IgetClientData's decoding.
        IByteArrayHelper.write(localOutputStream, data);
        localInputStream = _invoke(localOutputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id())) {
          throw ICxServerErrorHelper.read(localInputStream);
        }
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        // A remarshal re-sends the same array reference.
        IsetClientData(graphicsId, data);
        return;
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException))
          throw ((RuntimeException) localThrowable);
        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
      return;
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IsetClientData", _opsClass);
    if (localServantObject == null) {
      IsetClientData(graphicsId, data);
      return;
    }
    try
    {
      ((IModelDLMMethodOperations) localServantObject.servant).IsetClientData(graphicsId, data);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Fetches the byte array stored by IsetClientData for the given graphics id.
   */
  public byte[] IgetClientData(int graphicsId)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IgetClientData", true);
        localOutputStream.write_long(graphicsId);
        localInputStream = _invoke(localOutputStream);
        // Decoded by the same helper that encoded it on the write side.
        return IByteArrayHelper.read(localInputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(localInputStream);

        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        return IgetClientData(graphicsId);
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException)) {
          throw ((RuntimeException) localThrowable);
        }

        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IgetClientData", _opsClass);
    if (localServantObject == null)
      return IgetClientData(graphicsId);
    try
    {
      return ((IModelDLMMethodOperations) localServantObject.servant).IgetClientData(graphicsId);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Returns whether client data is present; unlike IisUniqueId, it can raise ICxServerError.
   */
  public boolean IClientDataExists(int graphicsId)
    throws ICxServerError
  {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IClientDataExists", true);
        localOutputStream.write_long(graphicsId);
        localInputStream = _invoke(localOutputStream);
        // A single IDL boolean makes up the reply.
        return localInputStream.read_boolean();
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(localInputStream);

        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        return IClientDataExists(graphicsId);
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException)) {
          throw ((RuntimeException) localThrowable);
        }

        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IClientDataExists", _opsClass);
    if (localServantObject == null)
      return IClientDataExists(graphicsId);
    try
    {
      return ((IModelDLMMethodOperations) localServantObject.servant).IClientDataExists(graphicsId);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Declares no user exceptions, so every ApplicationException becomes UNKNOWN, as in IisUniqueId.
   */
  public void IsetDeclarationBlock(String declarationBlock) {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IsetDeclarationBlock", true);
        // Written as an IDL wide string, so the server must read it with read_wstring, and the
        // characters go through the wide-character code set the ORB negotiated.
        localOutputStream.write_wstring(declarationBlock);
        localInputStream = _invoke(localOutputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        // The exception stream is assigned above only so that it gets released; its body is never
        // read.
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        IsetDeclarationBlock(declarationBlock);
        return;
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException))
          throw ((RuntimeException) localThrowable);
        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
      return;
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IsetDeclarationBlock", _opsClass);
    if (localServantObject == null) {
      IsetDeclarationBlock(declarationBlock);
      return;
    }
    try
    {
      ((IModelDLMMethodOperations) localServantObject.servant).IsetDeclarationBlock(declarationBlock);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * The request carries no arguments, only the operation name.
   */
  public String IgetDeclarationBlock() {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IgetDeclarationBlock", true);
        // Invoked immediately after _request because there is nothing to marshal.
        localInputStream = _invoke(localOutputStream);
        // Read as a wide string, matching the encoding used by IsetDeclarationBlock.
        return localInputStream.read_wstring();
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        return IgetDeclarationBlock();
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException)) {
          throw ((RuntimeException) localThrowable);
        }

        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IgetDeclarationBlock", _opsClass);
    if (localServantObject == null)
      return IgetDeclarationBlock();
    try {
      return ((IModelDLMMethodOperations) localServantObject.servant).IgetDeclarationBlock();
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Asks the target for a byte form of its state, the input that IdeserializeFromByteArray
   * accepts.
   */
  public byte[] IserializeToByteArray() throws ICxServerError {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IserializeToByteArray", true);
        localInputStream = _invoke(localOutputStream);
        // The result is decoded with IByteArrayHelper, the same helper used by the client data
        // methods.
        return IByteArrayHelper.read(localInputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(localInputStream);

        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        return IserializeToByteArray();
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException)) {
          throw ((RuntimeException) localThrowable);
        }

        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IserializeToByteArray", _opsClass);
    if (localServantObject == null)
      return IserializeToByteArray();
    try
    {
      return ((IModelDLMMethodOperations) localServantObject.servant).IserializeToByteArray();
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Sends a byte array, typically one produced by IserializeToByteArray, for the target to load.
   */
  public void IdeserializeFromByteArray(byte[] input) throws ICxServerError {
    if (!_is_local()) {
      InputStream localInputStream = null;
      try {
        OutputStream localOutputStream = _request(
            "IdeserializeFromByteArray", true);
        // The whole array is marshalled into the request before it is sent, so large inputs are
        // held in the output stream in full.
        IByteArrayHelper.write(localOutputStream, input);
        localInputStream = _invoke(localOutputStream);
      } catch (ApplicationException localApplicationException) {
        localInputStream = localApplicationException.getInputStream();
        String str = localApplicationException.getId();
        if (str.equals(ICxServerErrorHelper.id())) {
          throw ICxServerErrorHelper.read(localInputStream);
        }
        throw new UNKNOWN("Unexpected User Exception: " + str);
      } catch (RemarshalException localRemarshalException) {
        IdeserializeFromByteArray(input);
        return;
      } catch (UnknownException localUnknownException) {
        Throwable localThrowable = localUnknownException.originalEx;
        if ((localThrowable instanceof Error))
          throw ((Error) localThrowable);
        if ((localThrowable instanceof RuntimeException))
          throw ((RuntimeException) localThrowable);
        throw localUnknownException;
      } finally {
        _releaseReply(localInputStream);
      }
      return;
    }
    ServantObject localServantObject = _servant_preinvoke(
      "IdeserializeFromByteArray", _opsClass);
    if (localServantObject == null) {
      IdeserializeFromByteArray(input);
      return;
    }
    try
    {
      ((IModelDLMMethodOperations) localServantObject.servant).IdeserializeFromByteArray(input);
    } finally {
      _servant_postinvoke(localServantObject);
    }
  }

  /**
   * Resolved once during class initialization; every _servant_preinvoke call passes it so the
   * delegate can check that the colocated servant implements the operations interface. Static
   * initializers run in textual order and opsClassCache has none, so it is still null here and the
   * lookup always runs.
   */
  public static final Class _opsClass = _IModelDLMMethodStub.opsClassCache == null ? (_IModelDLMMethodStub.opsClassCache = classForName("PrideTia.IModelDLMMethodOperations")) : _IModelDLMMethodStub.opsClassCache;
  /**
   * The single repository id this stub reports; the ORB uses it to match the reference's type, for
   * example in is_a checks.
   */
  private static String[] __ids = { "IDL:PrideTia/IModelDLMMethod:1.0" };
  /**
   * Holds the operations class after the first lookup; it is assigned only as a side effect of
   * initializing _opsClass.
   */
  static Class opsClassCache;

  /**
   * Returns a copy so that callers cannot change the shared static id array.
   */
  public String[] _ids()
  {
    return (String[])__ids.clone();
  }

  /**
   * Reads back the stringified reference written by writeObject and adopts that reference's
   * delegate, so the deserialized stub targets the same remote object; each call initializes a new
   * ORB instance to do the conversion.
   */
  private void readObject(ObjectInputStream paramObjectInputStream) { try { String str = paramObjectInputStream.readUTF();
      Object localObject = ORB.init((String[]) null, null).string_to_object(str);
      // The cast assumes string_to_object returns a portable ObjectImpl, whose delegate is then
      // shared with this stub.
      Delegate localDelegate = ((org.omg.CORBA.portable.ObjectImpl)localObject)._get_delegate();
      _set_delegate(localDelegate);
    } catch (IOException localIOException) {
    }
  }

  /**
   * Serializes the stub as the string form of its object reference rather than its fields, since
   * the delegate itself is not written out.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream) { try { String str = ORB.init((String[]) null, null).object_to_string(this);
      paramObjectOutputStream.writeUTF(str);
    } catch (IOException localIOException)
    {
    }
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, which as an Error can
   * escape the static initializer of _opsClass without being declared; a missing operations class
   * therefore makes this stub class fail to initialize.
   */
  static Class classForName(String paramString)
  {
    try {
      return Class.forName(paramString);
    } catch (ClassNotFoundException localClassNotFoundException) {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
}
