/*
 * Returns the shared ExtBlockDialogSerializer singleton as the BlockDialogConfig serializer.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class ExtBlockDialogCompanion {

    public final KSerializer<BlockDialogConfig> serializer() {
        return ExtBlockDialogSerializer.INSTANCE;
    }
}
