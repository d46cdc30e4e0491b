/*
 * Decoding builds RecordSettings from enable, enableStack, enableBase64 and enableHex at indexes 0
 * to 3, tracking which ones arrived in a four-bit mask. Encoding defers to
 * RecordSettings.writeSelf inside beginStructure and endStructure. The static block wires up the
 * singleton and descriptor, and the descriptor's element order must agree with childSerializers
 * and with the switch in deserialize.
 */
package app.config;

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

/**
 * Serializer for RecordSettings with four boolean elements, written as the descriptor name
 * "me.galriZo.data.ExtRecordSettings".
 */
public final class ExtRecordSettingsSerializer implements GeneratedSerializer {
    public static final ExtRecordSettingsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    public ExtRecordSettingsSerializer() {
    }

    @Override
    public KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // There are four boolean entries, one per descriptor element, in index order.
        return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder decoder_comp = decoder.beginStructure(descriptor);
        boolean finished = false;
        boolean enable = false;
        boolean enableStack = false;
        boolean enableBase64 = false;
        boolean enableHex = false;
        // 已读取字段的位掩码
        int flag = 0;

        // In sequential mode every element is read in order and the mask becomes 15 (binary 1111);
        // a fifth element would need bit 16 and a matching descriptor entry.
        if (decoder_comp.decodeSequentially()) {
            enable = decoder_comp.decodeBooleanElement(descriptor, 0);
            enableStack = decoder_comp.decodeBooleanElement(descriptor, 1);
            enableBase64 = decoder_comp.decodeBooleanElement(descriptor, 2);
            enableHex = decoder_comp.decodeBooleanElement(descriptor, 3);
            flag = 15;
        } else {
            while (!finished) {
                // In out-of-order mode, each returned index sets its own bit; if only enableHex is
                // read, flag is 8 and the other three booleans stay false.
                int index = decoder_comp.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 is the decode-done marker that ends the loop.
                    case -1:
                        finished = true;
                        continue;
                    case 0:
                        enable = decoder_comp.decodeBooleanElement(descriptor, 0);
                        flag |= 1;
                        break;
                    case 1:
                        enableStack = decoder_comp.decodeBooleanElement(descriptor, 1);
                        flag |= 2;
                        break;
                    case 2:
                        enableBase64 = decoder_comp.decodeBooleanElement(descriptor, 2);
                        flag |= 4;
                        break;
                    case 3:
                        enableHex = decoder_comp.decodeBooleanElement(descriptor, 3);
                        flag |= 8;
                        break;
                    // Any other index is passed to that call, and null is returned before
                    // endStructure or construction.
                    default:
                        com.google.gson.internal.u6e6u6d6u6e8.ۦۖۨ(index);
                        return null;
                }
            }
        }
        // Execution reaches here only after the loop ended on -1 or sequential reading finished.
        decoder_comp.endStructure(descriptor);
        // The mask precedes the values, in the order the RecordSettings constructor takes them.
        return new RecordSettings(flag, enable, enableStack, enableBase64, enableHex, (SerializationConstructorMarker) null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        RecordSettings value = (RecordSettings) obj;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder encoder_comp = encoder.beginStructure(descriptor);
        // 类的编码方法
        RecordSettings.writeSelf(value, encoder_comp, descriptor);
        encoder_comp.endStructure(descriptor);
    }

    static {
        INSTANCE = new ExtRecordSettingsSerializer();
        // The size 4 must equal the number of addElement calls, and each element is marked
        // optional.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.ExtRecordSettings", INSTANCE, 4);
        serialDescriptor.addElement("enable", true);
        serialDescriptor.addElement("enableStack", true);
        serialDescriptor.addElement("enableBase64", true);
        serialDescriptor.addElement("enableHex", true);
        descriptor = serialDescriptor;
    }
}
