/*
 * Returns the static RecordParamReturnSerializer INSTANCE used for RecordParamReturn values.
 */
package app.report;

import kotlinx.serialization.KSerializer;

public final class RecordParamReturnCompanion {
    public final KSerializer<RecordParamReturn> serializer() {
        return RecordParamReturnSerializer.INSTANCE;
    }
}
