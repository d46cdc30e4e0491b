/*
 * Failure value with no fields. Every instance equals every other, the fixed hash code stays
 * consistent with that, and toString returns a constant message.
 */
package app.pkg;

import com.bumptech.glide.u6e5u6e1u6ecu6e5;

public final class ExtractFailure extends u6e5u6e1u6ecu6e5 {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ExtractFailure);
    }

    @Override
    public final int hashCode() {
        return -804161061;
    }

    @Override
    public final String toString() {
        return "Failure(message=Failed to extract APK)";
    }
}
