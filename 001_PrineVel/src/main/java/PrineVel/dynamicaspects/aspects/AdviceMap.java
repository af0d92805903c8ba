/*
 * Stores one aspect's advices keyed by target Class, each key holding three lists for pre, around
 * and post advice. The add and remove overloads route by advice type to a list index, and visit
 * walks every class and its lists so that a visitor, such as the aspect home's registration
 * visitors, can act on each advice in turn. Nothing here is synchronized.
 */
package PrineVel.dynamicaspects.aspects;

import PrineVel.dynamicaspects.weaver.AroundAdvice;
import PrineVel.dynamicaspects.weaver.PostAdvice;
import PrineVel.dynamicaspects.weaver.PreAdvice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Plain vanilla map for the advices within one aspect
 */
class AdviceMap implements Advices {
   
   public final static String COPYRIGHT ="(C) Copyright Sample Vendor 1997, 2003.";
   
   private Map advices = new HashMap();
   
   /**
    * Slots in each class's three-element array; visit reads them explicitly in pre, around, post
    * order whatever these values are.
    */
   private static int preAdviceIdx = 0;
   private static int aroundAdviceIdx = 1;
   private static int postAdviceIdx = 2;
   
   /**
    * Creates the three empty lists the first time a class is seen, so callers never get null; a
    * remove call for an unknown class also creates an empty entry, which visit will later report.
    */
   Collection[] getEntry(Class clazz){
    Collection[] result = (Collection[])advices.get(clazz);
    if (result == null){
        result = new ArrayList[3];
        advices.put(clazz, result);
        result[preAdviceIdx] = new ArrayList();
        result[aroundAdviceIdx] = new ArrayList();
        result[postAdviceIdx] = new ArrayList();
    }
    return result;
  }
  
  private void addAdvice(Class clazz, int index, Object advice){
    Collection advices = getEntry(clazz)[index];
    // Duplicates are detected with equals through contains, so adding the same advice twice leaves
    // one copy.
    if (advices.contains(advice)){
      //Do not add advices twice
      return;
    }
    advices.add(advice);
  }
  
  private void removeAdvice(Class clazz, int index, Object advice){
    getEntry(clazz)[index].remove(advice);
  }
      
  public void addAdvice(Class clazz, PreAdvice advice){
    addAdvice(clazz, preAdviceIdx, advice);
  }
  
  public void removeAdvice(Class clazz, PreAdvice advice){
    removeAdvice(clazz, preAdviceIdx, advice);
  }
  
  public void addAdvice(Class clazz, PostAdvice advice){
    addAdvice(clazz, postAdviceIdx, advice);
  }
  
  public void removeAdvice(Class clazz, PostAdvice advice){
    removeAdvice(clazz, postAdviceIdx, advice);
  }
  
  public void addAdvice(Class clazz, AroundAdvice advice){
    addAdvice(clazz, aroundAdviceIdx, advice);
  }
  
  public void removeAdvice(Class clazz, AroundAdvice advice){
    removeAdvice(clazz, aroundAdviceIdx, advice);
  }

    /**
     * Class order follows HashMap iteration and is unspecified; for each class the class itself is
     * visited first, then its advices kind by kind in insertion order, and any false return ends
     * the whole walk, not just the current class.
     */
    public void visit(DynamicAspect.Visitor visitor){
        for (Iterator it = advices.entrySet().iterator(); it.hasNext(); ){
            Map.Entry entry = (Map.Entry) it.next();
            if (!visitor.visit((Class)entry.getKey())){
                return;
            }
            Collection[] advices = (Collection[])entry.getValue();
            Collection preAdvices = advices[preAdviceIdx];
            Collection aroundAdvices = advices[aroundAdviceIdx];
            Collection postAdvices = advices[postAdviceIdx];
            for (Iterator iit = preAdvices.iterator(); iit.hasNext(); ){
                if (!visitor.visit((PreAdvice)iit.next())){
                    return;
                }
            }
            for (Iterator iit = aroundAdvices.iterator(); iit.hasNext(); ){
                if (!visitor.visit((AroundAdvice)iit.next())){
                    return;
                }
            }
            for (Iterator iit = postAdvices.iterator(); iit.hasNext(); ){
                if (!visitor.visit((PostAdvice)iit.next())){
                    return;
                }
            }

        }
   }
   
}
