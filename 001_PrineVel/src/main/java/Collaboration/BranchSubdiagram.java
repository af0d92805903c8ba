package Collaboration;

/**
 * One outgoing path of a split or fork step in the code generated for a collaboration template,
 * named by the node where it starts.
 */
public class BranchSubdiagram
{
    /**
     * Id of the node where this branch starts; it is fixed once the branch is built.
     */
    private final int nodeId;

    public BranchSubdiagram(int nodeId)
    {
        this.nodeId = nodeId;
    }

    public int getNodeId()
    {
        return nodeId;
    }
}
