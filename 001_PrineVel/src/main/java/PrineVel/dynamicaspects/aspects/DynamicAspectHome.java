/*
 * Registry and lifecycle controller for dynamic aspects: load creates and caches one instance per
 * class, enable and disable pass that instance's advices to per-class weavers, and unload drops
 * the instance and deregisters its advices. Registration runs through visitor subclasses that
 * receive each target class before its advices. Map access is synchronized; the enable and disable
 * methods are not.
 */
package PrineVel.dynamicaspects.aspects;

import PrineVel.dynamicaspects.agent.DynamicAspectHomeMBean;
import PrineVel.dynamicaspects.weaver.AroundAdvice;
import PrineVel.dynamicaspects.weaver.PostAdvice;
import PrineVel.dynamicaspects.weaver.PreAdvice;
import PrineVel.dynamicaspects.weaver.Weaver;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain vanilla manager to control the aspect life cycle
 */
class DynamicAspectHome implements DynamicAspectHomeMBean, DynamicAspect.Home {
    
    public final static String COPYRIGHT ="(C) Copyright Sample Vendor 1997, 2003.";
        
    private Map aspects = new HashMap();
    
    public synchronized DynamicAspect getAspect(Class aspectClass){
        return (DynamicAspect)aspects.get(aspectClass);
    }
    
    public synchronized void unload(Class aspectClass){
        DynamicAspect aspect = (DynamicAspect)aspects.remove(aspectClass);
        if (aspect != null){
            new AdviceDeregistrator().process(aspect);
        }
    }
    
    /**
     * A repeated load returns the cached instance. Creation uses Class.newInstance, so the class
     * needs an accessible no-argument constructor and must implement DynamicAspect; any failure is
     * printed and rethrown as IllegalArgumentException without a cause.
     */
    public synchronized DynamicAspect load(Class aspectClass){
        DynamicAspect aspect = getAspect(aspectClass);
        if (aspect != null){
            return aspect;
        }
        try{
            aspect = (DynamicAspect)aspectClass.newInstance();
            aspects.put(aspectClass, aspect);
            return aspect;
        } catch(Exception e){
            e.printStackTrace();
        }
        throw new IllegalArgumentException();
    }
    
    public synchronized Class[] getAspects(){
        int size = aspects.size();
        Class[] classes = (Class[])Array.newInstance(classClass==null?(classClass = classForName("java.lang.Class")):classClass, size);
        aspects.keySet().toArray(classes);
        return classes;
    }
            
    /**
     * For example, two loaded classes give a two-element array of their fully qualified names in
     * the map's iteration order.
     */
    public synchronized String[] getAspectNames(){
        int size = aspects.size();
        Class[] classes = (Class[])Array.newInstance(classClass==null?(classClass = classForName("java.lang.Class")):classClass, size);
        aspects.keySet().toArray(classes);
        String[] names = (String[])Array.newInstance(stringClass==null?(stringClass= classForName("java.lang.String")):stringClass, size);
        for(int i=0; i<size; ++i){
            names[i] = classes[i].getName();
        }
        return names;
    }

    public void enableWeaver(String weaverName) throws java.lang.ClassNotFoundException {
        enableWeaver(new String[]{weaverName});
    }

    public void disableWeaver(String weaverName) throws java.lang.ClassNotFoundException {
        disableWeaver(new String[]{weaverName});
    }

    /**
     * The whole array goes to a single Weaver.home.get call; the single-name overloads wrap their
     * argument into a one-element array.
     */
    public void enableWeaver(String[] weaverName) throws java.lang.ClassNotFoundException {
        Weaver.home.get(weaverName).enableWrapping();
    }

    public void disableWeaver(String[] weaverName) throws java.lang.ClassNotFoundException {
        Weaver.home.get(weaverName).disableWrapping();
    }

    public void loadAspect(String aspectName)throws java.lang.ClassNotFoundException{
        load(Class.forName(aspectName));
    }
    
    /**
     * Unlike loadAspect, an unresolvable name is silently ignored here and in
     * disableAspect(String).
     */
    public void unloadAspect(String aspectName){
        try{
            unload(Class.forName(aspectName));
        } catch(ClassNotFoundException e){
        }
    }
    
    public void  enableAspect(DynamicAspect aspect){
        new AdviceRegistrator().process(aspect);
    }
    
    /**
     * Loads the aspect first if needed, so enabling also registers it in the map; calling this
     * twice passes every advice to addAdvice twice.
     */
    public void enableAspect(Class aspectClass){
        enableAspect(load(aspectClass));
    }
    
    public void enableAspect(String aspectName) throws java.lang.ClassNotFoundException{
        enableAspect(Class.forName(aspectName));
    }

    public void disableAspect(DynamicAspect aspect){
        if (aspect == null){
            return;
        }
        new AdviceDeregistrator().process(aspect);
    }
    
    /**
     * Uses getAspect rather than load, so a class that was never loaded is a no-op; disabling
     * keeps the aspect loaded, and only unload removes it.
     */
    public void disableAspect(Class aspectName){
        disableAspect(getAspect(aspectName));    
    }

    public void disableAspect(String aspectName){
        try{
            disableAspect(Class.forName(aspectName));
        } catch(ClassNotFoundException e){
        }    
    }
    
    static Class classClass;
    static Class stringClass;
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so callers need no checked exception
     * handling.
     */
    static Class classForName(String name){
        try{
            return Class.forName(name);
        } catch(ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Holds the weaver for the class being visited; AdviceMap visits each class before its
     * advices, so the field is set before any advice callback uses it. Each call site creates a
     * new visitor, so no two walks share this field.
     */
    private abstract static class MyAdviceVisitor implements DynamicAspect.Visitor{
        protected Weaver weaver;
        public void process(DynamicAspect aspect){
            aspect.getAdvices().visit(this);
        }
        
        public boolean visit(Class aspectClass){
            weaver = Weaver.home.get(aspectClass);
            return true;//proceed
        }
    }
    
    /**
     * Every callback returns true, so every advice of the aspect reaches addAdvice.
     */
    private static class AdviceRegistrator extends MyAdviceVisitor{
        public boolean visit(PreAdvice preAdvice){
            weaver.addAdvice(preAdvice);
            return true;
        }
        
        public boolean visit(AroundAdvice aroundAdvice){
            weaver.addAdvice(aroundAdvice);
            return true;
        }
        
        public boolean visit(PostAdvice postAdvice){
            weaver.addAdvice(postAdvice);
            return true;
        }
   }

    /**
     * Calls removeAdvice for each advice and, like AdviceRegistrator, always continues to the end
     * of the walk.
     */
    private static class AdviceDeregistrator extends MyAdviceVisitor{
        public boolean visit(PreAdvice preAdvice){
            weaver.removeAdvice(preAdvice);
            return true;
        }
        
        public boolean visit(AroundAdvice aroundAdvice){
            weaver.removeAdvice(aroundAdvice);
            return true;
        }
        public boolean visit(PostAdvice postAdvice){
            weaver.removeAdvice(postAdvice);
            return true;
        }
   }
   
}
