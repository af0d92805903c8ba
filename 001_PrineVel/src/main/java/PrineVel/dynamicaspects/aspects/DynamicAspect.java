/*
 * An aspect that supplies its Advices; the Home registry keeps one instance per class and enables
 * or disables it by walking those advices with a Visitor that pairs each target class with its
 * advices.
 */
package PrineVel.dynamicaspects.aspects;

import PrineVel.dynamicaspects.agent.DynamicAspectHomeMBean;
import PrineVel.dynamicaspects.weaver.AroundAdvice;
import PrineVel.dynamicaspects.weaver.PostAdvice;
import PrineVel.dynamicaspects.weaver.PreAdvice;

/**
 * Represents a collection of advices. 
 */
public interface DynamicAspect
{
    public final static String COPYRIGHT ="(C) Copyright Sample Vendor 1997, 2003.";

    /** The interface to manage the life cycle of dynamic aspects */
    static public final Home home = new DynamicAspectHome();
    
    /**
     * Each visit returns whether the walk should continue; AdviceMap stops the entire traversal at
     * the first false.
     */
    static public interface Visitor{
        public boolean visit(Class aspectClass);
        public boolean visit(PreAdvice preAdvice);
        public boolean visit(AroundAdvice aroundAdvice);
        public boolean visit(PostAdvice postAdvice);
    }
    
    /**
     * Extends the management interface, so one home object serves both string-based management
     * callers and Class-based code.
     */
    public interface Home extends DynamicAspectHomeMBean{
        public DynamicAspect getAspect(Class aspectClass);
        
        public DynamicAspect load(Class aspectClass);
        
        public void unload(Class aspectClass);
        
        public Class[] getAspects();
         
        public void enableAspect(Class aspectClass);
        
        public void disableAspect(Class aspectClass);

        public void enableAspect(DynamicAspect aspectClass);
        
        public void disableAspect(DynamicAspect aspectClass);
        
    }
    
    /** get the set of advices */
    public Advices getAdvices();
    
}
