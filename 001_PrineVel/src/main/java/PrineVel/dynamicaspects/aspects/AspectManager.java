/*
 * Process-wide registry mapping aspect classes to one AspectPolicy instance each, reached through
 * the single current object that AspectPolicy.manager holds. Every map access is synchronized on
 * that object.
 */
package PrineVel.dynamicaspects.aspects;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain vanilla manager for the aspect life cycle management
 */
class AspectManager implements AspectPolicy.Manager {
    
    public final static String COPYRIGHT ="(C) Copyright Sample Vendor 1997, 2003.";
    
    private Map aspects = new HashMap();
   private static AspectManager current = new AspectManager();
   
    static AspectManager current(){
        return current;
    }
    
    public synchronized AspectPolicy get(Class aspectClass){
        return (AspectPolicy)aspects.get(aspectClass);
    }
    
    public synchronized AspectPolicy remove(Class aspectClass){
        return (AspectPolicy)aspects.remove(aspectClass);
    }
    
    /**
     * A repeated class returns the existing instance; otherwise the class needs a public
     * no-argument constructor and must implement AspectPolicy, and any failure is printed and
     * turned into an IllegalArgumentException with no cause.
     */
    public synchronized AspectPolicy add(Class aspectClass){
        AspectPolicy aspect = get(aspectClass);
        if (aspect != null){
            return aspect;
        }
        try{
            aspect = (AspectPolicy)aspectClass.getConstructor().newInstance();
            aspects.put(aspectClass, aspect);
            return aspect;
        } catch(Exception e){
            e.printStackTrace();
        }
        throw new IllegalArgumentException();
    }
    
    public synchronized Class[] getAspectClasses(){
        int size = aspects.size();
        // Class.class is resolved once and cached; the array has exactly the map size, so toArray
        // fills it in place rather than allocating another.
        Class[] classes = (Class[])Array.newInstance(classClass==null?(classClass = classForName("java.lang.Class")):classClass, size);
        aspects.keySet().toArray(classes);
        return classes;
    }
    
    static Class classClass;
    
    static Class classForName(String name){
        try{
            return Class.forName(name);
        } catch(ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
