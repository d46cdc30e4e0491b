package app.async;

import concurrent.Waiter;
import concurrent.WaiterTarget;
import threadlocal.Request;

// Forwards every wake to the wrapped target.
public final class DelegatingWaiter implements Waiter {
   /**
    * Every wake is passed to this target unchanged, keeping the request and tick count as they
    * are.
    */
   public final WaiterTarget target;

   public DelegatingWaiter(WaiterTarget target) {
      this.target = target;
   }

   @Override
   public final void wake(Request request, int nTicks) {
      this.target.wake(request, nTicks);
   }
}
