package app.report;

import java.util.Map;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for RecordBase64 with four elements; indices 0 to 3 follow the addElement order
 * below.
 */
public final class Base64Serializer implements GeneratedSerializer {
    public static final Base64Serializer INSTANCE = new Base64Serializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE must already be set when this runs, because the descriptor refers to it.
        final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("Base64", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.addElement("operation", false);
        pluginGeneratedSerialDescriptor.addElement("rawData", false);
        pluginGeneratedSerialDescriptor.addElement("resultData", false);
        pluginGeneratedSerialDescriptor.addElement("stackDetail", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        final lazyvalue.LazyHolder[] lazyDescriptors = RecordBase64.lazyDescriptors();
        // Elements 0 to 2 use the holders at the same slots in RecordBase64.lazyDescriptors; only
        // stackDetail uses a plain string serializer.
        return new KSerializer[]{(KSerializer)lazyDescriptors[0].getValue(), (KSerializer)lazyDescriptors[1].getValue(), (KSerializer)lazyDescriptors[2].getValue(), StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = Base64Serializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        final lazyvalue.LazyHolder[] lazyDescriptors = RecordBase64.lazyDescriptors();
        boolean reading = true;
        Base64Operation operation;
        Map rawData;
        Map resultData;
        String stackDetail;
        // bit i is set once element i has been decoded
        int seenMask;
        // In sequential mode every element is present and in order, so all four are read at once.
        if (beginStructure.decodeSequentially()) {
            final Base64Operation decodedOperation = (Base64Operation)beginStructure.decodeSerializableElement(descriptor, 0, (DeserializationStrategy)lazyDescriptors[0].getValue(), (Object)null);
            final Map map = (Map)beginStructure.decodeSerializableElement(descriptor, 1, (DeserializationStrategy)lazyDescriptors[1].getValue(), (Object)null);
            final Map map2 = (Map)beginStructure.decodeSerializableElement(descriptor, 2, (DeserializationStrategy)lazyDescriptors[2].getValue(), (Object)null);
            final String stringElement = beginStructure.decodeStringElement(descriptor, 3);
            operation = decodedOperation;
            rawData = map;
            resultData = map2;
            stackDetail = stringElement;
            // 15 is binary 1111, marking all four elements as seen.
            seenMask = 15;
        }
        else {
            // Missing elements stay null with their bit clear; the constructor gets the mask to
            // see which ones came in.
            seenMask = 0;
            operation = null;
            rawData = null;
            resultData = null;
            stackDetail = null;
            while (reading) {
                final int elementIndex = beginStructure.decodeElementIndex(descriptor);
                if (elementIndex != -1) {
                    if (elementIndex != 0) {
                        if (elementIndex != 1) {
                            if (elementIndex != 2) {
                                if (elementIndex != 3) {
                                    // An unknown index is handed to this call and null is returned
                                    // without ending the structure.
                                    com.google.gson.internal.u6e6u6d6u6e8.ۦۖۨ(elementIndex);
                                    return null;
                                }
                                stackDetail = beginStructure.decodeStringElement(descriptor, 3);
                                seenMask |= 0x8;
                            }
                            else {
                                // The previous map is passed in, so a repeated element is decoded
                                // with the earlier value available.
                                resultData = (Map)beginStructure.decodeSerializableElement(descriptor, 2, (DeserializationStrategy)lazyDescriptors[2].getValue(), (Object)resultData);
                                seenMask |= 0x4;
                            }
                        }
                        else {
                            rawData = (Map)beginStructure.decodeSerializableElement(descriptor, 1, (DeserializationStrategy)lazyDescriptors[1].getValue(), (Object)rawData);
                            seenMask |= 0x2;
                        }
                    }
                    else {
                        operation = (Base64Operation)beginStructure.decodeSerializableElement(descriptor, 0, (DeserializationStrategy)lazyDescriptors[0].getValue(), (Object)operation);
                        seenMask |= 0x1;
                    }
                }
                else {
                    reading = false;
                }
            }
        }
        beginStructure.endStructure(descriptor);
        // The seenMask reaches the constructor, which decides how to handle elements that never
        // arrived.
        return new RecordBase64(seenMask, operation, rawData, resultData, stackDetail, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(final Encoder encoder, final Object value) {
        final RecordBase64 recordBase64 = (RecordBase64)value;
        final SerialDescriptor descriptor = Base64Serializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // RecordBase64.write must emit elements in the same order as this descriptor.
        RecordBase64.write(recordBase64, (CompositeEncoder)beginStructure, descriptor);
        beginStructure.endStructure(descriptor);
    }
}
