package callbacks;

import lambdas.FunctionType;

/**
 * One-argument callback; arguments and result are untyped Objects, so callers cast.
 */
public interface UnaryAction extends FunctionType {
    Object invoke(Object p1);
}
