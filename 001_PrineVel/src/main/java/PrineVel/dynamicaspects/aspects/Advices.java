/*
 * Contract for the per-class advice store of one aspect, with add and remove overloads for each
 * advice kind and a visitor walk over all of them.
 */
package PrineVel.dynamicaspects.aspects;

import PrineVel.dynamicaspects.weaver.AroundAdvice;
import PrineVel.dynamicaspects.weaver.PostAdvice;
import PrineVel.dynamicaspects.weaver.PreAdvice;

/**
 * This containes all advices for an aspect
 */
public interface Advices
{
    public final static String COPYRIGHT ="(C) Copyright Sample Vendor 1997, 2003.";

    /** Home interface for this class */
    static public final Home home = new AdvicesHome();

    /**
     * Factory for advice stores; the shared home constant is an AdvicesHome, whose create returns
     * a new empty AdviceMap on every call, so each caller gets its own store.
     */
    public interface Home{
        public Advices create();
    }

    public void addAdvice(Class clazz, PreAdvice advice);

    public void removeAdvice(Class clazz, PreAdvice advice);

    public void addAdvice(Class clazz, PostAdvice advice);

    public void removeAdvice(Class clazz, PostAdvice advice);

    public void addAdvice(Class clazz, AroundAdvice advice);

    public void removeAdvice(Class clazz, AroundAdvice advice);
    
    public void visit(DynamicAspect.Visitor visitor);
}
