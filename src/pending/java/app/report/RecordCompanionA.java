/*
 * Returns the static RecordCompanionADataSerializer INSTANCE for RecordCompanionAData values.
 */
package app.report;

import kotlinx.serialization.KSerializer;

public final class RecordCompanionA {
    public final KSerializer<RecordCompanionAData> serializer() {
        return RecordCompanionADataSerializer.INSTANCE;
    }
}
