package Collaboration;

import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.DomainStateListener;

/**
 * Resumes a collaboration group that was suspended after a critical error of a connector, once
 * that connector's agent is reported active or paused again.
 */
public class CollabAutoResumeCallback implements DomainStateListener.Callback
{
    private final CollaborationManager collabMgr;

    public CollabAutoResumeCallback(CollaborationManager collabMgr)
    {
        this.collabMgr = collabMgr;
    }

    public void notify(DomainMember member)
    {
        // The trace text is built only when system tracing is on.
        if (collabMgr.isCollaborationSystemTraceEnabled())
            collabMgr.printTrace("Collaboration " + collabMgr.getName() + ": agent " + member.getName()
                                 + " reported state " + member.getStatus());
        // Every state change notified here leads to autoResume; the reported status is only
        // traced, never checked.
        collabMgr.autoResume();
    }

    /**
     * A connector that was deleted will not come back, so there is nothing to resume.
     */
    public void notifyDelete(DomainMember member)
    {
    }
}
