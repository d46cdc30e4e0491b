/*
 * Returns the static RecordParamSerializer INSTANCE used for RecordParam values.
 */
package app.report;

import kotlinx.serialization.KSerializer;

public final class RecordParamCompanion {
    public final KSerializer<RecordParam> serializer() {
        return RecordParamSerializer.INSTANCE;
    }
}
