/*
 * Treats four bytes at a fixed offset of another field's byte array as an int, with no cached
 * copy. get and set go to the array on each call, so changes show up on both sides.
 */
package codec.field;

import core.HookHandle;

public class IntAtOffset implements AdaptableIntValue {
   public final ByteArrayValue source;
   public final int offset;

   public IntAtOffset(ByteArrayValue source, int offset) {
      this.source = source;
      this.offset = offset;
   }

   @Override
   public final int get() {
      byte[] src = this.source.getBytes();
      return HookHandle.readIntLe(this.offset, src);
   }

   @Override
   public String toString() {
      return this.get() + ":" + this.source;
   }

   @Override
   public final void set(int value) {
      byte[] src = this.source.getBytes();
      HookHandle.writeIntLe(this.offset, src, value);
   }

   @Override
   public final HookHandle adapt(Class<?> type) {
      // Returns the source itself when it already has the requested type, else asks it for an
      // adapter.
      return type.isInstance(this.source) ? this.source : this.source.getAdapter(type);
   }
}
