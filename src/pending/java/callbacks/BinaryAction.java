package callbacks;

import lambdas.FunctionType;

/**
 * Two-argument callback; arguments and result are untyped Objects, so callers cast.
 */
public interface BinaryAction extends FunctionType {
    Object invoke(Object p1, Object p2);
}
