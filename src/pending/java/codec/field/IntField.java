/*
 * A four-byte int field that keeps a decoded value beside its byte buffer, in the little- or
 * big-endian order chosen at construction. set writes both the value and the bytes, and load
 * refreshes the value from the bytes.
 */
package codec.field;

import core.HookHandle;

public class IntField extends ByteArrayValue implements AdaptableIntValue {

   public final boolean bigEndian;
   public int value;

   public IntField(boolean bigEndian) {
      super(4);
      this.bigEndian = bigEndian;
   }

   public IntField(int value) {
      this(false);
      this.set(value);
   }

   @Override
   public final void set(int value) {
      // An equal value writes nothing, so bytes changed outside set need a load, or value and
      // bytes can disagree.
      if (value != this.value) {
         this.value = value;
         byte[] bytes = super.bytes;
         if (!this.bigEndian) {
            HookHandle.writeIntLe(0, bytes, value);
         } else if (4 <= bytes.length) {
            bytes[0] = (byte)(value >>> 24 & 0xFF);
            bytes[1] = (byte)(value >>> 16 & 0xFF);
            bytes[2] = (byte)(value >>> 8 & 0xFF);
            bytes[3] = (byte)(value & 0xFF);
         }
      }
   }

   @Override
   public final void load() {
      byte[] bytes = super.bytes;
      int result = 0;
      if (this.bigEndian) {
         // An array under four bytes leaves result at 0.
         if (4 <= bytes.length) {
            result = bytes[3] & 255
               | (bytes[2] & 255) << 8
               | (bytes[1] & 255) << 16
               | (bytes[0] & 255) << 24;
         }
      } else {
         result = HookHandle.readIntLe(0, bytes);
      }

      this.value = result;
   }

   @Override
   public final int get() {
      return this.value;
   }

   @Override
   public String toString() {
      return String.valueOf(this.value);
   }
}
