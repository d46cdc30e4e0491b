/*
 * Hands out ExtRecordSettingsSerializer.INSTANCE, typed as the serializer for RecordSettings
 * values.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class ExtRecordSettingsCompanion {

    public final KSerializer<RecordSettings> serializer() {
        return ExtRecordSettingsSerializer.INSTANCE;
    }
}
