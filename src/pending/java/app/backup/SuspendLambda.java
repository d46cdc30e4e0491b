package app.backup;

import apk.picker.PickerHost;
import apk.picker.PickerScope;

import app.coroutines.context.Continuation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import connection.Connection;

import id.ActivityHolder;

import kotlin.Unit;

import continuations.ContinuationBase;

/**
 * Both branches of each switch have the same body. caseIndex only decides which index the copies
 * made by create carry.
 */
public final class SuspendLambda extends ContinuationBase implements Function2 {
  public final Function1 action;
  public final int caseIndex;

  public Object scope;

  public SuspendLambda(Continuation completion, Function1 action, int i) {
    // Arity 2 matches invoke(scope, completion).
    super(2, completion);
    caseIndex = i;
    this.action = action;
  }

  @Override
  public final Continuation create(Object scope, Continuation completion) {
    // Each call returns a fresh copy bound to the given scope. Any caseIndex other than 0 yields a
    // copy with caseIndex 1.
    switch (caseIndex) {
      default: {
        SuspendLambda c = new SuspendLambda(completion, action, 1);
        c.scope = scope;
        return c;
      }
      case 0: {
        SuspendLambda c = new SuspendLambda(completion, action, 0);
        c.scope = scope;
        return c;
      }
    }
  }
  @Override
  public final Object invoke(Object scope, Object completion) {
    switch (caseIndex) {
      // Runs a new copy with Unit.INSTANCE as the first resume value, so this instance's
      // scope is never set by invoke. scope must be a PickerScope.
      default: return ((SuspendLambda) create((PickerScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
      case 0: return ((SuspendLambda) create((PickerScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
  }
  @Override
  public final Object invokeSuspend(Object o) {
    switch (caseIndex) {
      default: {
        // The resume value is checked before the connection is fetched. scope must also be a
        // PickerHost, or the cast throws.
        ActivityHolder.throwOnFailure(o);
        Connection con = ((PickerHost) (PickerScope) scope).getConnection();
        return action.invoke(con);
      }
      case 0: {
        ActivityHolder.throwOnFailure(o);
        Connection con = ((PickerHost) (PickerScope) scope).getConnection();
        return action.invoke(con);
      }
    }
  }
}
