package app.report;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ClipboardSerializer implements GeneratedSerializer {
   public static final ClipboardSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      ClipboardSerializer serializer = new ClipboardSerializer();
      INSTANCE = serializer;
      // Three elements; their order (isRead, info, stackDetail) fixes indices 0, 1 and 2 used
      // below.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("Clipboard", INSTANCE, 3);
      serialDescriptor.addElement("isRead", false);
      serialDescriptor.addElement("info", false);
      serialDescriptor.addElement("stackDetail", false);
      descriptor = serialDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      KSerializer booleanSerializer = BooleanSerializer.INSTANCE;
      KSerializer stringSerializer = StringSerializer.INSTANCE;
      // Serializer order must match element indices: boolean at 0, strings at 1 and 2.
      return new KSerializer[]{booleanSerializer, stringSerializer, stringSerializer};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = ClipboardSerializer.descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
      boolean isRead = false;
      String info = null;
      String stackDetail = null;
      // Each element sets its own bit: isRead 1, info 2, stackDetail 4, so all three present gives
      // 7.
      int bitmask = 0;

      // Outside sequential mode elements may come in any order or be absent; each one read adds
      // its bit.
      if(!compositeDecoder.decodeSequentially()) {
         boolean decode = true;
         isRead = false;

         while(decode) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if(index != -1) {
               if(index != 0) {
                  if(index != 1) {
                     if(index != 2) {
                        // An index beyond 2 is not part of this descriptor, so decoding stops and
                        // null is returned.
                        com.google.gson.internal.u6e6u6d6u6e8.ۦۖۨ(index);
                        return null;
                     }

                     stackDetail = compositeDecoder.decodeStringElement(descriptor, 2);
                     bitmask |= 4;
                  } else {
                     info = compositeDecoder.decodeStringElement(descriptor, 1);
                     bitmask |= 2;
                  }
               } else {
                  isRead = compositeDecoder.decodeBooleanElement(descriptor, 0);
                  bitmask |= 1;
               }
            } else {
               decode = false;
            }
         }
      } else {
         isRead = compositeDecoder.decodeBooleanElement(descriptor, 0);
         info = compositeDecoder.decodeStringElement(descriptor, 1);
         stackDetail = compositeDecoder.decodeStringElement(descriptor, 2);
         bitmask = 7;
      }

      compositeDecoder.endStructure(descriptor);
      // Missing elements stay at their defaults (false or null) with their bits clear in the mask.
      return new ClipboardRecord(bitmask, isRead, info, stackDetail, null);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      ClipboardRecord record = (ClipboardRecord)value;
      SerialDescriptor descriptor = ClipboardSerializer.descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
      ClipboardRecord.write(record, compositeEncoder, descriptor);
      compositeEncoder.endStructure(descriptor);
   }
}
