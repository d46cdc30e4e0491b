package app.report;

import kotlinx.serialization.KSerializer;

/**
 * Despite the name, this returns the serializer for ApplicationRecord.
 */
public final class Base64ResultCompanion {
    public final KSerializer<ApplicationRecord> serializer() {
        return ApplicationSerializer.INSTANCE;
    }
}
