/*
 * Lets a CORBA client read and edit one link of a process diagram through the held ModelLink.
 * Event and label are the same stored value, so setting either one changes both. Transition values
 * read as empty and are ignored on set for any other kind of link, and null strings go out as
 * empty ones.
 */
package Server.RepositoryServices;

import Model.ModelLink;
import Model.Transition;

import PrideTia.IModelLinkPOA;

/**
 * CORBA servant for a link of a process diagram. The guard condition and exception name belong
 * to transitions; the event is the label of the link.
 */
public class IdlModelLink extends IModelLinkPOA
{
    private ModelLink link;

    public IdlModelLink(ModelLink link) {
        this.link = link;
    }

    private static String safe(String s) {
        return s == null ? "" : s;
    }

    /**
     * Returns null for a link that is not a transition; every caller tests for that before it
     * reads or writes a transition value.
     */
    private Transition transition() {
        return link instanceof Transition ? (Transition) link : null;
    }

    public void IsetEvent(String newId) { link.setLabel(newId); }
    public String IgetEvent() { return safe(link.getLabel()); }
    public void IsetGuardCondition(String s) { if (transition() != null) transition().setGuardCondition(s); }
    public String IgetGuardCondition() { return transition() == null ? "" : safe(transition().getGuardCondition()); }
    public void IsetExceptionName(String s) { if (transition() != null) transition().setExceptionName(s); }
    public String IgetExceptionName() { return transition() == null ? "" : safe(transition().getExceptionName()); }
    public int IgetType() { return IdlModelDiagramSupport.typeOf(link); }
    public int IgetId() { return link.getGraphicsId(); }
    public void IsetLabel(String label) { link.setLabel(label); }
    public String IgetLabel() { return safe(link.getLabel()); }
    public void IsetDescription(String description) { link.setDescription(description); }
    public String IgetDescription() { return safe(link.getDescription()); }
}
