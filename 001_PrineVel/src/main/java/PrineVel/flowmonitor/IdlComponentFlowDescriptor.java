/*
 * Exposes a ComponentFlowDescriptor as a remote servant by forwarding each I-prefixed method to
 * the wrapped descriptor. Failures in setting the monitored flag become ICwServerException.
 */
package PrineVel.flowmonitor;

import PrineVel.common.Severity;

import PrideTia.IComponentFlowDescriptorPOA;
import PrideTia.ICwServerException;

import com.ibm.wbis.flowmonitor.FlowMonitorUnavailableException;
import com.ibm.wbis.flowmonitor.components.ComponentFlowDescriptor;

public class IdlComponentFlowDescriptor extends IComponentFlowDescriptorPOA implements com.ibm.wbis.flowmonitor.Messages, Severity {
   public static final String COPYRIGHT =//
      "(C) Copyright Acme Systems 1997, 2003.";

   /**
    * Every call is forwarded here; this class adds no state of its own.
    */
   private final ComponentFlowDescriptor delegate;

   public IdlComponentFlowDescriptor(ComponentFlowDescriptor delegate) {
      this.delegate = delegate;
   }

   public boolean IisFlowMonitored() {
      return delegate.isFlowMonitored();
   }

   public void IsetIsFlowMonitored(boolean isFlowMonitored) throws ICwServerException {
      try {
         delegate.setIsFlowMonitored(isFlowMonitored);
      } catch (FlowMonitorUnavailableException e) {
         // An unavailable service keeps its own error code; the narrower catch must stay first, or
         // the general one would absorb it.
         throw new ICwServerException(e.getLocalizedMessage(), e.getErrorCode(), 0, 0);
      } catch (Exception e) {
         // Any other failure is reported with the fixed code 4003.
         throw new ICwServerException(e.getLocalizedMessage(), 4003, 0, 0);
      }
   }

   public String IgetComponentName() {
      return delegate.getComponentName();
   }

   public int IgetComponentType() {
      return delegate.getComponentType();
   }
}
