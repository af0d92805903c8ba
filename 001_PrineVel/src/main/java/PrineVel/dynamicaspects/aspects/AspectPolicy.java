/*
 * Lifecycle contract for aspects that can be switched on and off, with one shared Manager, backed
 * by AspectManager, that creates, looks up and drops one instance per class.
 */
package PrineVel.dynamicaspects.aspects;

/**
 *  Aspect management interface
 */
public interface AspectPolicy{
    
   public final static String COPYRIGHT ="(C) Copyright Sample Vendor 1997, 2003.";
    
    /** The single, global manager for aspects */
    public static final Manager manager = AspectManager.current();
    
    public static interface Manager{
        public AspectPolicy get(Class aspectClass);
        public AspectPolicy add(Class aspectClass);
        public AspectPolicy remove(Class aspectClass);
        public Class[] getAspectClasses();
    }
    
    public void enableAspect();

    public void disableAspect();
}
