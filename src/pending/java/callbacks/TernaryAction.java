package callbacks;

import lambdas.FunctionType;

/**
 * Three-argument callback; arguments and result are untyped Objects, so callers cast.
 */
public interface TernaryAction extends FunctionType {
    Object invoke(Object p1, Object p2, Object p3);
}
