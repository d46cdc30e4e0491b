/*
 * Returns the ExtExitConfigSerializer singleton as the serializer for ExtExitConfig.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class ExtExitConfigCompanion {

    public final KSerializer<ExtExitConfig> serializer() {
        return ExtExitConfigSerializer.INSTANCE;
    }
}
