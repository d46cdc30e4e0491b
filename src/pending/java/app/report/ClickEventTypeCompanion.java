package app.report;

import kotlinx.serialization.KSerializer;

/**
 * Gives access to the ClickEventType serializer singleton.
 */
public final class ClickEventTypeCompanion {
    public final KSerializer<ClickEventType> serializer() {
        return ClickEventTypeSerializer.INSTANCE;
    }
}
