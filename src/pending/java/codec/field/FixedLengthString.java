/*
 * A text field that takes up a fixed number of bytes and holds UTF-16LE text. encode pads or
 * truncates a string to exactly size bytes, and decode reverses this by trimming trailing zero
 * runs. sizeOf always reports size, whatever layout node is passed. Null is handled differently in
 * each direction: encode gives an all-zero buffer, decode returns null, and setText stores an
 * empty string.
 */
package codec.field;

import app.events.LayoutNode;
import java.nio.charset.StandardCharsets;
import text.Tls;
import util.ResourceTypes;

public final class FixedLengthString extends AbstractFieldValue {
   public final int size;

   public FixedLengthString(int size) {
      super(true);
      this.size = size;
      this.initBuffer(size, true);
   }

   @Override
   public final int compareTo(Object other) {
      AbstractFieldValue otherField = (AbstractFieldValue) other;
      return this.compareWith(otherField);
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("FIXED-").append(this.size).append(" {");
      return Tls.joinParts(sb, super.text, "}");
   }

   @Override
   public final int compareWith(AbstractFieldValue other) {
      // Against null this returns -1; otherwise order depends only on text, and size plays no
      // part.
      return other == null ? -1 : ResourceTypes.compareObjects(super.text, other.text);
   }

   @Override
   public final int sizeOf(LayoutNode node) {
      return this.size;
   }

   @Override
   public final byte[] encode(String data) {
      int maxSize = this.size;

      if (data == null) {
         return new byte[maxSize];
      }

      byte[] encoded = data.getBytes(StandardCharsets.UTF_16LE);

      byte[] result = new byte[maxSize];

      int copyLen = encoded.length;

      // Excess bytes are dropped: with size 4, "ABC" encodes to six bytes and only 41 00 42 00 is
      // kept, while shorter input leaves zero padding at the end.
      int toCopy = copyLen <= maxSize ? copyLen : maxSize;

      System.arraycopy(encoded, 0, result, 0, toCopy);
      return result;
   }

   @Override
   public final String decode(byte[] data) {
      // Returns null when the array is shorter than two bytes or every byte from index 2 on is
      // zero; bytes 0 and 1 are never checked.
      if (data != null && data.length >= 2) {
         for (int i = 2; i < data.length; i++) {
            if (data[i] != 0) {
               int cbEnd = data.length;
               int isNull = 0;
               int foundZero = 0;
               int pos = 1;

               // Cut the text at the first zero byte pair, or before a longer run of zero bytes
               while (true) {
                  // Pairs overlap and advance one byte at a time, and foundZero marks the second
                  // byte of the first all-zero pair. A run of four zero bytes, or a zero run of
                  // two or more that reaches the end, cuts at foundZero; shorter runs inside the
                  // data are kept. For 41 00 42 00 00 00, the pair at 3-4 sets foundZero to 4, the
                  // end is reached, and "AB" is decoded.
                  if (pos < cbEnd) {
                     int prevByte = pos - 1;
                     byte curr = data[prevByte];
                     byte next = data[pos];

                     if (curr != 0 || next != 0) {
                        isNull = 0;
                        pos++;
                        continue;
                     }

                     if (isNull == 0) {
                        isNull = 1;
                        foundZero = pos;
                        pos++;
                        continue;
                     }

                     // Only the pair directly after the first zero pair is tolerated; a further
                     // zero pair means at least four zeros in a row and falls through to the cut.
                     if (foundZero >= prevByte) {
                        pos++;
                        continue;
                     }
                  } else if (isNull == 0) {
                     // The end was reached with no pending zero pair, so the whole array is
                     // decoded.
                     break;
                  }

                  cbEnd = foundZero;
                  break;
               }

               return new String(data, 0, cbEnd, StandardCharsets.UTF_16LE);
            }
         }
      }

      return null;
   }

   @Override
   public final void setText(String text) {
      if (text == null) {
         // Null becomes empty text, so this path never stores null.
         text = "";
      }

      super.setText(text);
   }

   @Override
   public final void updateText(String text) {
   }
}
