package callbacks;

import lambdas.FunctionType;

/**
 * Marker type with no methods of its own; only extends FunctionType.
 */
public interface Sorter extends FunctionType {
}
