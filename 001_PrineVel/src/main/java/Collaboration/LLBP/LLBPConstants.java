package Collaboration.LLBP;

import PrineVel.dom.Namespace;
import PrineVel.workflow.WorkflowConstants;

/**
 * Names shared by the writer and the readers of a long-lived business process context: the
 * namespaces of its XML documents and the kinds of its multipart blocks.
 */
public interface LLBPConstants
{
    /** The context's namespace: "llbp/workflow" beside the workflow namespace. */
    String LLBP_URI = WorkflowConstants.URI_WORKFLOW.substring(0, WorkflowConstants.URI_WORKFLOW.lastIndexOf('/') + 1)
        + "llbp/workflow";

    /**
     * Namespace of every element in the context's documents; the reader looks up roots and
     * children in it.
     */
    Namespace m_ns = Namespace.getNamespace(LLBP_URI);

    /**
     * A link between blocks is an xlink href attribute holding "cid:" and the target block's tag.
     */
    Namespace m_xlink = Namespace.getNamespace("xlink", "http://www.w3.org/1999/xlink");

    /** Kinds of block; a block's tag is its kind, '-' and its number. */
    String PART_EVENT = "event";
    /**
     * Each kind is the text before the first '-' of a tag, so a kind must not contain '-'.
     */
    String PART_BUSOBJ = "bo";
    String PART_BASE_BUSOBJ = "basebo";
    String PART_FLOW_CONTEXT = "fec";
    String PART_COLLAB_BUSOBJ = "collabbo";
    String PART_WIPKEY = "wipkey";
    String PART_CALLBACK = "callback";

    /** The boundary between the blocks. */
    String BOUNDARY = "--LLBPContextBlock";
}
