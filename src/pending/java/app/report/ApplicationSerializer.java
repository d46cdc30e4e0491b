package app.report;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ApplicationSerializer implements GeneratedSerializer {
   public static final ApplicationSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      ApplicationSerializer serializer = new ApplicationSerializer();
      INSTANCE = serializer;
      // The descriptor declares exactly one element, so the element count here must match the
      // addElement calls below.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("Application", INSTANCE, 1);
      // The false flag marks name as required, not optional.
      serialDescriptor.addElement("name", false);
      descriptor = serialDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // One serializer per element, in descriptor order: index 0 is the name string.
      return new KSerializer[]{StringSerializer.INSTANCE};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = ApplicationSerializer.descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
      String name = null;
      int bitmask;
      // In sequential mode the format guarantees elements arrive in order with none missing, so
      // name is read directly and marked present.
      if(compositeDecoder.decodeSequentially()) {
         name = compositeDecoder.decodeStringElement(descriptor, 0);
         // Bit 0 records that element 0 (name) was seen; the constructor uses this mask to check
         // required fields.
         bitmask = 1;
      } else {
         boolean decode = true;
         bitmask = 0;

         while(decode) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            // -1 means the decoder has no more elements for this structure.
            if(index == -1) {
               decode = false;
            } else {
               // Any index other than 0 is unknown to this descriptor, so decoding stops and null
               // is returned without ending the structure.
               if(index != 0) {
                  com.google.gson.internal.u6e6u6d6u6e8.ۦۖۨ(index);
                  return null;
               }

               name = compositeDecoder.decodeStringElement(descriptor, 0);
               bitmask = 1;
            }
         }
      }

      // endStructure runs only after every element is read, closing the structure opened above.
      compositeDecoder.endStructure(descriptor);
      // If name never arrived, bitmask stays 0 and name stays null, and the constructor gets both
      // as they are.
      return new ApplicationRecord(bitmask, name, null);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      ApplicationRecord application = (ApplicationRecord)value;
      SerialDescriptor descriptor = ApplicationSerializer.descriptor;
      CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
      // Field writing is left to ApplicationRecord.write, between the begin and end calls here.
      ApplicationRecord.write(application, compositeEncoder, descriptor);
      compositeEncoder.endStructure(descriptor);
   }
}
