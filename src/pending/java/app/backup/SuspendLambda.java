/*
 * Two-argument suspend callback that, when invoked, builds a fresh copy bound to the given scope
 * and completion and runs it. The run passes the resumed value to ActivityHolder.throwOnFailure,
 * takes the Connection from the scope viewed as a PickerHost, and returns the stored action's
 * result for it. Both caseIndex branches do the same steps.
 */
package app.backup;

import apk.picker.PickerHost;
import apk.picker.PickerScope;

import app.coroutines.context.Continuation;

import callbacks.BinaryAction;
import callbacks.UnaryAction;

import connection.Connection;

import id.ActivityHolder;

import units.UnitValue;

import continuations.ContinuationBase;

public final class SuspendLambda extends ContinuationBase implements BinaryAction {
  public final UnaryAction action;
  public final int caseIndex;

  public Object scope;

  public SuspendLambda(Continuation completion, UnaryAction action, int i) {
    super(2, completion);
    caseIndex = i;
    this.action = action;
  }

  @Override
  public final Continuation create(Object scope, Continuation completion) {
    // caseIndex 0 gives a copy with 0, and any other value gives a copy with 1, so 5 becomes 1.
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
      // A new instance per call keeps the scope off this shared object; it starts with the unit
      // value as its resumed result.
      default: return ((SuspendLambda) create((PickerScope) scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
      case 0: return ((SuspendLambda) create((PickerScope) scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }
  }
  @Override
  public final Object invokeSuspend(Object o) {
    switch (caseIndex) {
      default: {
        ActivityHolder.throwOnFailure(o);
        // The scope must be a PickerScope that also implements PickerHost, or these casts throw
        // ClassCastException.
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
