package callbacks;

import lambdas.FunctionType;

/**
 * Callback taking no arguments and returning an untyped Object.
 */
public interface NullaryAction extends FunctionType {
    Object invoke();
}
