package callbacks;

import kotlin.Function;

/**
 * Marker type with no methods of its own; only extends Function.
 */
public interface BaseMarker extends Function {
}
