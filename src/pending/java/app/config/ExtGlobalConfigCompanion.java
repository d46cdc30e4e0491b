/*
 * Returns the ExtGlobalConfigSerializer singleton as the serializer for ExtGlobalConfig.
 */
package app.config;

import kotlinx.serialization.KSerializer;

public final class ExtGlobalConfigCompanion {

    public final KSerializer<ExtGlobalConfig> serializer() {
        return ExtGlobalConfigSerializer.INSTANCE;
    }
}
