/*
 * Returns the static RecordCompanionBDataSerializer INSTANCE for RecordCompanionBData values.
 */
package app.report;

import kotlinx.serialization.KSerializer;

public final class RecordCompanionB {
    public final KSerializer<RecordCompanionBData> serializer() {
        return RecordCompanionBDataSerializer.INSTANCE;
    }
}
