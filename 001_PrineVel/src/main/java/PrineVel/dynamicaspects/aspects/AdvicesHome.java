package PrineVel.dynamicaspects.aspects;

/**
 *default implementation of the advices home
 */
class AdvicesHome implements Advices.Home {
    
    public final static String COPYRIGHT ="(C) Copyright Sample Vendor 1997, 2003.";    
    
    public Advices create(){
        // Each call returns a new, empty map.
        return new AdviceMap();
    }
    
}
