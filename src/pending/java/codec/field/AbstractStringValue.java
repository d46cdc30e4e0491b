/*
 * Base for text fields stored as raw bytes: load turns the inherited byte array into text through
 * the subclass's decode.
 */
package codec.field;

import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;

public abstract class AbstractStringValue extends ByteArrayValue {
   public static final CharsetDecoder UTF8_DECODER = StandardCharsets.UTF_8.newDecoder();

   public String text;

   public AbstractStringValue(int size) {
      super(size);
   }

   @Override
   public final void load() {
      this.text = this.decode(this.bytes);
   }

   public abstract String decode(byte[] data);
}
