/*
 * Serializes and deserializes AppConfig with kotlinx.serialization through one shared INSTANCE and
 * a seven-element descriptor. Decoding either reads all elements in a fixed order or loops over
 * element indices until the decoder reports the end. In both cases it records which elements
 * arrived in a bit mask and passes that mask to the AppConfig constructor. Encoding opens a
 * structure and leaves the field writing to AppConfig.writeSelf. Indices 0 to 6 must mean the same
 * element in the descriptor, in childSerializers and in both decode paths.
 */
package app.config3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AppConfigSerializer implements GeneratedSerializer {
   public static final AppConfigSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      // The instance is created first because the descriptor constructor takes the serializer
      // itself.
      AppConfigSerializer instance = new AppConfigSerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("me.galriZo.data.local.db.entity.AppConfig", instance, 7);
      generated.addElement("packageName", false);
      generated.addElement("appName", false);
      generated.addElement("versionName", false);
      generated.addElement("description", false);
      generated.addElement("configs", false);
      // The second argument marks enable and id as optional, while the five string elements are
      // required.
      generated.addElement("enable", true);
      generated.addElement("id", true);
      descriptor = generated;
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // The serializers must appear in element-index order: five strings, then the boolean, then
      // the int.
      return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      String packageName = null;
      boolean enable = false;
      String appName = null;
      String configs = null;
      String versionName = null;
      String description = null;
      int id = 0;
      // bit n is set once element n has been read
      int seenMask;
      // When the format decodes sequentially, every element comes in index order, so no index loop
      // is needed and all seven mask bits are set (127).
      if (composite.decodeSequentially()) {
         packageName = composite.decodeStringElement(desc, 0);
         appName = composite.decodeStringElement(desc, 1);
         versionName = composite.decodeStringElement(desc, 2);
         description = composite.decodeStringElement(desc, 3);
         configs = composite.decodeStringElement(desc, 4);
         enable = composite.decodeBooleanElement(desc, 5);
         id = composite.decodeIntElement(desc, 6);
         seenMask = 127;
      } else {
         boolean reading = true;
         seenMask = 0;

         while (reading) {
            // A return of -1 signals the end of the structure. For example, input holding only
            // packageName and id leaves seenMask at 1 | 64 = 65.
            int index = composite.decodeElementIndex(desc);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               packageName = composite.decodeStringElement(desc, 0);
               seenMask |= 1;
               break;
            case 1:
               appName = composite.decodeStringElement(desc, 1);
               seenMask |= 2;
               break;
            case 2:
               versionName = composite.decodeStringElement(desc, 2);
               seenMask |= 4;
               break;
            case 3:
               description = composite.decodeStringElement(desc, 3);
               seenMask |= 8;
               break;
            case 4:
               configs = composite.decodeStringElement(desc, 4);
               seenMask |= 16;
               break;
            case 5:
               enable = composite.decodeBooleanElement(desc, 5);
               seenMask |= 32;
               break;
            case 6:
               id = composite.decodeIntElement(desc, 6);
               seenMask |= 64;
               break;
            default:
               // Any index outside 0 to 6 is passed to this helper, and the method returns null
               // without calling endStructure.
               com.google.gson.internal.u6e6u6d6u6e8.ۦۖۨ(index);
               return null;
            }
         }
      }

      // The structure is closed only after every element has been read, on either path.
      composite.endStructure(desc);
      // The mask goes in first with the decoded values, so AppConfig receives both the values and
      // the record of which ones were present.
      return new AppConfig(seenMask, packageName, appName, versionName, description, configs, enable, id, null);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      AppConfig config = (AppConfig)value;
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      // Field writing is left to AppConfig, and this method only opens and closes the structure
      // around it.
      AppConfig.writeSelf(config, composite, desc);
      composite.endStructure(desc);
   }
}
