/*
 * Continuation that records a resumed value and re-enters QueryRunner.execute with itself, keeping
 * label, flags, action and database across suspensions.
 */
package app.backup;

import app.coroutines.context.Continuation;

import app.util4.Database;

import callbacks.UnaryAction;

import queries.QueryRunner;

import continuations.ContinuationBase2;

public final class SuspendContinuation extends ContinuationBase2 {
  public Object result;
  public int label;
  public UnaryAction action;
  public boolean flag1, flag2;
  public Database database;

  @Override
  public final Object invokeSuspend(Object o) {
    result = o;
    // Sets the sign bit of label while leaving its lower bits unchanged.
    label |= Integer.MIN_VALUE;
    return QueryRunner.execute(this, null, false, false, null);
  }

  public SuspendContinuation(Continuation completion) { super(completion); }

}
