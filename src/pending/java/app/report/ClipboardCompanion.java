package app.report;

import kotlinx.serialization.KSerializer;

public final class ClipboardCompanion {
   /**
    * Returns the shared serializer instance, so callers never build a new one.
    */
   public final KSerializer<ClipboardRecord> serializer() {
      return ClipboardSerializer.INSTANCE;
   }
}
