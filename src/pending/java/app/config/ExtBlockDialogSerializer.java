/*
 * Reads and writes BlockDialogConfig as a five-element kotlinx.serialization structure: three
 * booleans plus keyword and ID lists whose serializers come from BlockDialogConfig's lazy holders.
 * The static block builds the singleton and its descriptor, and the element order there (0 enable,
 * 1 keywordEnable, 2 keywords, 3 idEnable, 4 ids) fixes the indexes used by childSerializers and
 * deserialize. Decoding collects each element plus a bitmask of which ones arrived, then passes
 * mask and values to the BlockDialogConfig constructor. Encoding delegates field output to
 * BlockDialogConfig.writeSelf between beginStructure and endStructure.
 */
package app.config;

import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import util.LazyHolder;

public final class ExtBlockDialogSerializer implements GeneratedSerializer {
    public static final ExtBlockDialogSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    public ExtBlockDialogSerializer() {
    }

    @Override
    public KSerializer[] childSerializers() {
        LazyHolder[] lazySerializers = BlockDialogConfig.getChildSerializers();
        // Slots 2 and 4 of the shared holder array supply the list serializers, and the returned
        // array must keep descriptor index order.
        LazyHolder keywordsSerializer = lazySerializers[2];
        LazyHolder idsSerializer = lazySerializers[4];
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        return new KSerializer[]{booleanSerializer, booleanSerializer, (KSerializer) keywordsSerializer.getValue(), booleanSerializer, (KSerializer) idsSerializer.getValue()};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder decoder_comp = decoder.beginStructure(descriptor);
        LazyHolder[] serializer_array = BlockDialogConfig.getChildSerializers();
        boolean finished = false;
        boolean enable = false;
        boolean keywordEnable = false;
        List keywords = null;
        boolean enableID = false;
        List blockIDs = null;
        // 已读取字段的位掩码
        int flag = 0;

        // When the decoder promises in-order input, all five elements are read by index and the
        // mask is set to 31 (binary 11111), marking every field as present.
        if (decoder_comp.decodeSequentially()) {
            enable = decoder_comp.decodeBooleanElement(descriptor, 0);
            keywordEnable = decoder_comp.decodeBooleanElement(descriptor, 1);
            // No earlier value exists on this path, so null is passed as the previous list.
            keywords = (List) decoder_comp.decodeSerializableElement(descriptor, 2,
                    (DeserializationStrategy) serializer_array[2].getValue(),
                    null);
            enableID = decoder_comp.decodeBooleanElement(descriptor, 3);
            blockIDs = (List) decoder_comp.decodeSerializableElement(descriptor, 4,
                    (DeserializationStrategy) serializer_array[4].getValue(),
                    null);
            flag = 31;
        } else {
            while (!finished) {
                // Otherwise elements may arrive in any order or be absent, so each loop step asks
                // which index comes next.
                int index = decoder_comp.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 is the library's decode-done marker and ends the loop with only the seen
                    // bits set; reading only enable and keywords leaves flag = 1|4 = 5.
                    case -1:
                        finished = true;
                        continue;
                    case 0:
                        enable = decoder_comp.decodeBooleanElement(descriptor, 0);
                        flag |= 1;
                        break;
                    case 1:
                        keywordEnable = decoder_comp.decodeBooleanElement(descriptor, 1);
                        flag |= 2;
                        break;
                    case 2:
                        // The current list is passed as the previous value, so a repeated element
                        // is decoded with the earlier result available.
                        keywords = (List) decoder_comp.decodeSerializableElement(descriptor, 2,
                                (DeserializationStrategy) serializer_array[2].getValue(),
                                keywords);
                        flag |= 4;
                        break;
                    case 3:
                        enableID = decoder_comp.decodeBooleanElement(descriptor, 3);
                        flag |= 8;
                        break;
                    case 4:
                        blockIDs = (List) decoder_comp.decodeSerializableElement(descriptor, 4,
                                (DeserializationStrategy) serializer_array[4].getValue(),
                                blockIDs);
                        flag |= 16;
                        break;
                    // Any index other than -1 and 0 to 4 is handed to that call, and the method
                    // returns null at once.
                    default:
                        com.google.gson.internal.u6e6u6d6u6e8.ۦۖۨ(index);
                        return null;
                }
            }
        }
        decoder_comp.endStructure(descriptor);
        // The mask goes first, followed by the values; unread booleans stay false and unread lists
        // stay null.
        return new BlockDialogConfig(flag, enable, keywordEnable, keywords, enableID, blockIDs, (SerializationConstructorMarker) null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        BlockDialogConfig value = (BlockDialogConfig) obj;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder encoder_comp = encoder.beginStructure(descriptor);
        BlockDialogConfig.writeSelf(value, encoder_comp, descriptor);
        encoder_comp.endStructure(descriptor);
    }

    static {
        INSTANCE = new ExtBlockDialogSerializer();
        // The size 5 must equal the number of addElement calls, and each element is flagged
        // optional. The serial names idEnable and ids differ from the local names enableID and
        // blockIDs.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.ExtBlockDialog", INSTANCE, 5);
        serialDescriptor.addElement("enable", true);
        serialDescriptor.addElement("keywordEnable", true);
        serialDescriptor.addElement("keywords", true);
        serialDescriptor.addElement("idEnable", true);
        serialDescriptor.addElement("ids", true);
        descriptor = serialDescriptor;
    }
}
