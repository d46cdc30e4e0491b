package app.async;

import concurrent.Waiter;

/**
 * Holds one waiter; toString shows the wrapped waiter for debugging.
 */
public final class WaiterHolder {
   public final Waiter waiter;

   public WaiterHolder(Waiter waiter) {
      this.waiter = waiter;
   }

   @Override
   public final String toString() {
      return "WaiterEB(" + this.waiter + ")";
   }
}
