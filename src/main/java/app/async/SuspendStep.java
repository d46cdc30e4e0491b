package app.async;

import kotlin.coroutines.Continuation;

/**
 * One resumable step, called either alone or with a caller continuation.
 */
public interface SuspendStep {

   public Object step(Object resumedValue);

   public Object stepWith(Object resumedValue, Continuation synthesisedCaller);
}
