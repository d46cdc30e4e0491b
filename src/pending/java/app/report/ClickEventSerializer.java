package app.report;

import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for ClickEvent with five elements; the element indices 0 to 4 used throughout must
 * match the addElement order in the static block.
 */
public final class ClickEventSerializer implements GeneratedSerializer {
    public static final ClickEventSerializer INSTANCE = new ClickEventSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor takes INSTANCE, so INSTANCE must be declared and set before this static
        // block runs.
        final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("ClickEvent", INSTANCE, 5);
        // All five elements are added as not optional, so each one is expected in the input.
        pluginGeneratedSerialDescriptor.addElement("viewType", false);
        pluginGeneratedSerialDescriptor.addElement("callbackType", false);
        pluginGeneratedSerialDescriptor.addElement("viewId", false);
        pluginGeneratedSerialDescriptor.addElement("textList", false);
        pluginGeneratedSerialDescriptor.addElement("stackDetail", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = ClickEventSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        final lazyvalue.LazyHolder[] lazyDescriptors = ClickEvent.lazyDescriptors();
        boolean reading = true;
        String viewType;
        String callbackType;
        String viewId;
        String stackDetail;
        List<Object> textList;
        // bit i is set once element i has been decoded
        int seenMask;
        // When the format reports sequential decoding, the elements arrive in index order with
        // none missing, so all five are read straight through and every mask bit is set.
        if (beginStructure.decodeSequentially()) {
            final String decodedViewType = beginStructure.decodeStringElement(descriptor, 0);
            final String decodedCallbackType = beginStructure.decodeStringElement(descriptor, 1);
            final StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Element 2 is the only nullable one; viewId may come back null.
            final String decodedViewId = (String)beginStructure.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy)stringSerializer, (Object)null);
            // The list serializer comes from the holder at slot 3 of ClickEvent.lazyDescriptors,
            // which matches element index 3.
            final List<Object> decodedTextList = (List<Object>)beginStructure.decodeSerializableElement(descriptor, 3, (DeserializationStrategy)lazyDescriptors[3].getValue(), (Object)null);
            final String decodedStackDetail = beginStructure.decodeStringElement(descriptor, 4);
            viewType = decodedViewType;
            callbackType = decodedCallbackType;
            viewId = decodedViewId;
            stackDetail = decodedStackDetail;
            textList = decodedTextList;
            // 31 is binary 11111, marking all five elements as seen.
            seenMask = 31;
        }
        else {
            // Fields start null and the mask at zero, so an element absent from the input leaves
            // both its field null and its bit clear.
            seenMask = 0;
            viewType = null;
            callbackType = null;
            viewId = null;
            stackDetail = null;
            textList = null;
            while (reading) {
                // Elements can come in any order here; -1 signals the end of the structure.
                final int elementIndex = beginStructure.decodeElementIndex(descriptor);
                if (elementIndex != -1) {
                    if (elementIndex != 0) {
                        if (elementIndex != 1) {
                            if (elementIndex != 2) {
                                if (elementIndex != 3) {
                                    if (elementIndex != 4) {
                                        // An index outside 0 to 4 is handed to this call, and
                                        // deserialize returns null without calling endStructure.
                                        com.google.gson.internal.u6e6u6d6u6e8.ۦۖۨ(elementIndex);
                                        return null;
                                    }
                                    stackDetail = beginStructure.decodeStringElement(descriptor, 4);
                                    seenMask |= 0x10;
                                }
                                else {
                                    // The current textList is passed as the previous value, so a
                                    // repeated element is decoded with the earlier result
                                    // available.
                                    textList = (List<Object>)beginStructure.decodeSerializableElement(descriptor, 3, (DeserializationStrategy)lazyDescriptors[3].getValue(), (Object)textList);
                                    seenMask |= 0x8;
                                }
                            }
                            else {
                                viewId = (String)beginStructure.decodeNullableSerializableElement(descriptor, 2, (DeserializationStrategy)StringSerializer.INSTANCE, (Object)viewId);
                                seenMask |= 0x4;
                            }
                        }
                        else {
                            callbackType = beginStructure.decodeStringElement(descriptor, 1);
                            seenMask |= 0x2;
                        }
                    }
                    else {
                        viewType = beginStructure.decodeStringElement(descriptor, 0);
                        seenMask |= 0x1;
                    }
                }
                else {
                    reading = false;
                }
            }
        }
        // Reached only after the whole structure has been read; the unknown-index path returns
        // before this line.
        beginStructure.endStructure(descriptor);
        // The mask goes to the constructor so it can tell decoded elements from missing ones.
        return new ClickEvent(seenMask, viewType, callbackType, viewId, textList, stackDetail, null);
    }

    @Override
    public final KSerializer[] childSerializers() {
        final lazyvalue.LazyHolder[] lazyDescriptors = ClickEvent.lazyDescriptors();
        // The order here must match the element indices: two strings, a nullable string, the list
        // from holder 3, and a string.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable((KSerializer)StringSerializer.INSTANCE), (KSerializer)lazyDescriptors[3].getValue(), StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(final Encoder encoder, final Object value) {
        final ClickEvent clickEvent = (ClickEvent)value;
        final SerialDescriptor descriptor = ClickEventSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // ClickEvent.write writes the fields, so the element order there must agree with this
        // descriptor.
        ClickEvent.write(clickEvent, (CompositeEncoder)beginStructure, descriptor);
        beginStructure.endStructure(descriptor);
    }
}
