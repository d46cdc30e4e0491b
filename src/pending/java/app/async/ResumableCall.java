package app.async;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableCall extends ContinuationImpl {

   public final ResumeHost host;
   public Object result;
   public int label;

   public ResumableCall(ResumeHost host, ContinuationImpl completion) {
      super(completion);
      this.host = host;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this frame as resumed, so the suspend body knows to continue
      // from the saved label rather than start again.
      this.label |= Integer.MIN_VALUE;
      result = ResumeHost.doSuspend(this.host, this);
      // The suspended marker passes through untouched; any other result is boxed before returning
      // to the caller.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new ResultBox(result);
   }
}
