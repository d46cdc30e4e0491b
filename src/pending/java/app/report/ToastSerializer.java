/*
 * Reads and writes RecordToast through kotlinx.serialization as the structure "Toast", which has
 * two required elements: index 0 "textList", a list whose serializer comes from the first
 * LazyHolder in RecordToast.getSerializers(), and index 1 "stackDetail", a string. The static
 * block builds the single instance and its descriptor. serialize wraps RecordToast.write between
 * beginStructure and endStructure. deserialize collects both elements, records which ones it saw
 * in a bit mask, and passes that mask and the values to the RecordToast constructor.
 */
package app.report;

import java.util.List;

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

import lazy.LazyHolder;

public final class ToastSerializer implements GeneratedSerializer {
    public static final ToastSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match the descriptor's element indexes: the list serializer for 0 and the
        // string serializer for 1.
        return new KSerializer[]{(KSerializer) RecordToast.getSerializers()[0].getValue(), StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        LazyHolder[] serializers = RecordToast.getSerializers();
        List list = null;
        String stringElement = null;
        // bit mask of the elements that were read
        int seenFields = 0;
        // When the decoder reports sequential decoding, both elements are read in index order with
        // no index lookup, and the mask is set to 3, meaning bits 0 and 1 are both set.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            list = (List) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) serializers[0].getValue(), null);
            stringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
            seenFields = 3;
        } else {
            boolean decoding = true;
            while (decoding) {
                // Elements can arrive in any order here; -1 is the decoder's done marker and ends
                // the loop. Each element sets its own bit, so input holding only stackDetail
                // leaves the mask at 2.
                int elementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (elementIndex != -1) {
                    int stackDetailIndex = 1;
                    if (elementIndex == 0) {
                        // The list decoded so far is passed as the previous value, so a repeated
                        // textList element is decoded with the earlier result available.
                        list = (List) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy) serializers[0].getValue(), list);
                        seenFields |= 1;
                    } else if (elementIndex != stackDetailIndex) {
                        // Any index other than 0 or 1 is handed to this helper, and deserialize
                        // then returns null without calling endStructure.
                        com.google.gson.internal.u6e6u6d6u6e8.ۦۖۨ(elementIndex);
                        return null;
                    } else {
                        stringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, stackDetailIndex);
                        seenFields |= 2;
                    }
                } else {
                    decoding = false;
                }
            }
        }
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        // A missing element reaches the constructor as a null value with its bit cleared in the
        // mask, so the constructor can tell it apart from one that was read.
        return new RecordToast(seenFields, list, stringElement, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        RecordToast recordToast = (RecordToast) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        RecordToast.write(recordToast, compositeEncoderBeginStructure, serialDescriptor);
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }

    static {
        ToastSerializer toastSerializer = new ToastSerializer();
        INSTANCE = toastSerializer;
        // The element count given here is 2, and false in each addElement marks the element as
        // required rather than optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("Toast", toastSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("textList", false);
        pluginGeneratedSerialDescriptor.addElement("stackDetail", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
