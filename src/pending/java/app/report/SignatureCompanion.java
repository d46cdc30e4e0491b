/*
 * Returns the static SignatureSerializer INSTANCE used for DigestResult values.
 */
package app.report;

import kotlinx.serialization.KSerializer;

public final class SignatureCompanion {
    public final KSerializer<DigestResult> serializer() {
        return SignatureSerializer.INSTANCE;
    }
}
