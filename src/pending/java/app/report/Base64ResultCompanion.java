package app.report;

import kotlinx.serialization.KSerializer;

/**
 * Despite the name, this returns the serializer for Application2.
 */
public final class Base64ResultCompanion {
    public final KSerializer<Application2> serializer() {
        return ApplicationSerializer.INSTANCE;
    }
}
