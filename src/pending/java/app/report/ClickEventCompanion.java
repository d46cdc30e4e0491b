package app.report;

import kotlinx.serialization.KSerializer;

/**
 * Gives access to the ClickEvent serializer singleton.
 */
public final class ClickEventCompanion {
    public final KSerializer<ClickEvent> serializer() {
        return ClickEventSerializer.INSTANCE;
    }
}
