/*
 * Reads and writes ExtExitConfig as a structure of five booleans: enable, finish, exit, kill and
 * recordCrash, at indexes 0 to 4 in descriptor order. The static block creates the singleton and
 * registers those names, and childSerializers lists the boolean serializer once per element in the
 * same order. Decoding tracks received elements in a five-bit mask and hands mask and values to
 * the ExtExitConfig constructor. Encoding wraps ExtExitConfig.writeSelf in beginStructure and
 * endStructure.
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

public final class ExtExitConfigSerializer implements GeneratedSerializer {
    public static final ExtExitConfigSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    public ExtExitConfigSerializer() {
    }

    @Override
    public KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // There is one entry per element, all the same boolean serializer, each at the position of
        // its descriptor index.
        return new KSerializer[]{booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer, booleanSerializer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder decoder_comp = decoder.beginStructure(descriptor);
        boolean finished = false;
        boolean enable = false;
        boolean finish = false;
        boolean exit = false;
        boolean kill = false;
        boolean recordCrash = false;
        // 已读取字段的位掩码
        int flag = 0;

        // Sequential mode reads all five elements in order and sets the mask to 31, which is bits
        // 1, 2, 4, 8 and 16 together.
        if (decoder_comp.decodeSequentially()) {
            enable = decoder_comp.decodeBooleanElement(descriptor, 0);
            finish = decoder_comp.decodeBooleanElement(descriptor, 1);
            exit = decoder_comp.decodeBooleanElement(descriptor, 2);
            kill = decoder_comp.decodeBooleanElement(descriptor, 3);
            recordCrash = decoder_comp.decodeBooleanElement(descriptor, 4);
            flag = 31;
        } else {
            while (!finished) {
                // In loop mode the decoder chooses the order, and reading element i sets bit value
                // 1 shl i; reading only finish and kill gives 2|8 = 10.
                int index = decoder_comp.decodeElementIndex(descriptor);
                switch (index) {
                    // -1 signals that no elements remain, and unread fields keep their false
                    // defaults.
                    case -1:
                        finished = true;
                        continue;
                    case 0:
                        enable = decoder_comp.decodeBooleanElement(descriptor, 0);
                        flag |= 1;
                        break;
                    case 1:
                        finish = decoder_comp.decodeBooleanElement(descriptor, 1);
                        flag |= 2;
                        break;
                    case 2:
                        exit = decoder_comp.decodeBooleanElement(descriptor, 2);
                        flag |= 4;
                        break;
                    case 3:
                        kill = decoder_comp.decodeBooleanElement(descriptor, 3);
                        flag |= 8;
                        break;
                    case 4:
                        recordCrash = decoder_comp.decodeBooleanElement(descriptor, 4);
                        flag |= 16;
                        break;
                    // Any other index is handed to that call, and deserialize returns null at once
                    // without building a config.
                    default:
                        com.google.gson.internal.u6e6u6d6u6e8.ۦۖۨ(index);
                        return null;
                }
            }
        }
        decoder_comp.endStructure(descriptor);
        return new ExtExitConfig(flag, enable, finish, exit, kill, recordCrash, (SerializationConstructorMarker) null);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        ExtExitConfig value = (ExtExitConfig) obj;
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder encoder_comp = encoder.beginStructure(descriptor);
        // writeSelf runs between beginStructure and endStructure on the same descriptor.
        ExtExitConfig.writeSelf(value, encoder_comp, descriptor);
        encoder_comp.endStructure(descriptor);
    }

    static {
        INSTANCE = new ExtExitConfigSerializer();
        // The size 5 matches the five addElement calls. Each element is marked optional, and their
        // order defines the indexes used in deserialize.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("me.galriZo.data.ExtExitConfig", INSTANCE, 5);
        serialDescriptor.addElement("enable", true);
        serialDescriptor.addElement("finish", true);
        serialDescriptor.addElement("exit", true);
        serialDescriptor.addElement("kill", true);
        serialDescriptor.addElement("recordCrash", true);
        descriptor = serialDescriptor;
    }
}
