/*
 * Returns the shared ToastSerializer instance as the serializer for RecordToast.
 */
package app.report;

import kotlinx.serialization.KSerializer;

public final class ToastCompanion {
    public final KSerializer<RecordToast> serializer() {
        return ToastSerializer.INSTANCE;
    }
}
