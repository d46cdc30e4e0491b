/*
 * Returns the static RecordWebLoadUrlSerializer INSTANCE used for RecordWebLoadUrl values.
 */
package app.report;

import kotlinx.serialization.KSerializer;

public final class SignatureCompanionB {
    public final KSerializer<RecordWebLoadUrl> serializer() {
        return RecordWebLoadUrlSerializer.INSTANCE;
    }
}
