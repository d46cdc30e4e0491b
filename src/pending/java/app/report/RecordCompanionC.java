/*
 * Returns the static RecordCompanionCDataSerializer INSTANCE for RecordCompanionCData values.
 */
package app.report;

import kotlinx.serialization.KSerializer;

public final class RecordCompanionC {
    public final KSerializer<RecordCompanionCData> serializer() {
        return RecordCompanionCDataSerializer.INSTANCE;
    }
}
