/*
 * Declares a single conversion to a kotlin.time.Instant, which ParsedInstant implements.
 */
package app.util2;

import kotlin.time.Instant;

public interface InstantProvider {

  Instant toInstant();

}
