package app.work.constraints;

import app.coroutines.context.CoroutineContexts;

import app.util3.ScopeHolder;

import apk.picker.CoroutineBlock;

import flows.CallbackFlow;

import trackers.ConstraintTracker;

import workspec.PagingSourceKey;

/**
 * Base implementation of a {@link ConstraintChecker} backed by a
 * {@link ConstraintTracker}.
 *
 * @see ConstraintChecker
 */
public abstract class BaseConstraintController implements ConstraintChecker {

    /**
     * Set once at construction; isMet reads its current state on every call.
     */
    public final ConstraintTracker tracker;

    public BaseConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    /** Returns this controller's kind id. */
    public abstract int getId();

    /** Evaluates the tracker's current state. */
    public abstract boolean isSatisfied(Object state);

    @Override
    public final boolean isMet(PagingSourceKey key) {
        // The type is checked first, so tracker state is never read for keys this constraint does
        // not cover, and those keys give false.
        final boolean matches = matchesType(key);
        if (!matches)
            return false;

        Object state = tracker.getCurrentState();
        // Each subclass casts this state to its own expected type, so the tracker must supply that
        // type.
        return isSatisfied(state);
    }

    @Override
    public final CallbackFlow track(ScopeHolder scope) {
        return new CallbackFlow(new CoroutineBlock(5,this,null), CoroutineContexts.EMPTY, -2, 1);
    }


}
