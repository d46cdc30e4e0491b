package app.work.constraints;

import app.util3.ScopeHolder;

import flows.CallbackFlow;

import workspec.PagingSourceKey;

/**
 * A constraint that work keys can be checked against.
 */
public interface ConstraintChecker {

    /**
     * Returns {@code true} if this constraint applies to the given key.
     *
     * @param key work identifier
     */
    boolean matchesType(PagingSourceKey key);

    /**
     * Checks the given key against this constraint.
     *
     * @param key work identifier
     */
    boolean isMet(PagingSourceKey key);

    /**
     * Returns a flow for this constraint.
     */
    CallbackFlow track(ScopeHolder holder);
}
