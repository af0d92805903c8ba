package Collaboration;

/**
 * The local TETrace.Home: a collaboration is its own trace reference, so the traced calls run in
 * the collaboration itself.
 */
public class BaseCollaborationHome implements TETrace.Home
{
    public TETrace getReference(BaseCollaboration target)
    {
        return target;
    }

    public BaseCollaboration getImplementer(TETrace ref)
    {
        // Only a BaseCollaboration may be passed; any other TETrace makes this cast throw
        // ClassCastException.
        return (BaseCollaboration)ref;
    }
}
