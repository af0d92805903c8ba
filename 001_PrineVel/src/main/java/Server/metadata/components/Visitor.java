/*
 * Depth-first walk over ComponentInfo nodes: subclasses choose which neighbours to follow through
 * getSubjects and what to do with each reached node through process. A visited set stops cycles,
 * so one instance serves a single walk.
 */
package Server.metadata.components;

import PrineVel.metadata.model.ComponentInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class Visitor {
    public static final String COPYRIGHT = "(C) Copyright Acme Vendor 1997, 2003.";

    public abstract Set getSubjects(ComponentInfo subject);

    public abstract void process(ComponentInfo subject);

    /**
     * The starting node is marked visited but never processed here.
     */
    public void visit(ComponentInfo subject) {
        if (visited.contains(subject)) {
            return;
        }
        visited.add(subject);
        Set subjects = getSubjects(subject);
        visit(subjects);
    }

    private void visit(Set subjects) {
        if (subjects == null) {
            return;
        }
        for (Iterator i = subjects.iterator(); i.hasNext();) {
            ComponentInfo next = (ComponentInfo) i.next();
            // process runs before the visited check, so a node reached by several paths is
            // processed once per path, and the starting node only if a cycle leads back to it.
            process(next);
            visit(next);
        }
    }

    /**
     * Membership relies on the nodes' equals and hashCode.
     */
    Set visited = new HashSet();
}
