/*
 * Reads and writes RecordWebLoadUrl through kotlinx.serialization as the structure "Web", with two
 * elements: index 0 "url", a required string, and index 1 "headers", an optional map whose
 * serializer is the second LazyHolder in RecordWebLoadUrl.getSerializers(). The static block
 * creates the single instance and its descriptor. serialize delegates the field output to
 * RecordWebLoadUrl.write inside one structure. deserialize gathers the elements into locals,
 * tracks which ones were present with a bit mask, and builds the record from the mask and both
 * values.
 */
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

import lazy.LazyHolder;

public final class WebSerializer implements GeneratedSerializer {
    public static final WebSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        LazyHolder[] serializers = RecordWebLoadUrl.getSerializers();
        // Serializers are listed in element order: the string serializer for url at 0 and the map
        // serializer for headers at 1.
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) serializers[1].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        LazyHolder[] serializers = RecordWebLoadUrl.getSerializers();
        Map map = null;
        String stringElement = null;
        // bit mask of the elements that were read
        int seenFields = 0;
        // On the sequential path both elements are read in order, even though headers is marked
        // optional, and the mask becomes 3.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            stringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
            map = (Map) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy) serializers[1].getValue(), null);
            seenFields = 3;
        } else {
            boolean decoding = true;
            while (decoding) {
                // In the indexed loop an input without headers sets only bit 0, giving a mask of
                // 1, and the map stays null; -1 ends the loop.
                int elementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (elementIndex != -1) {
                    if (elementIndex == 0) {
                        stringElement = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                        seenFields |= 1;
                    } else if (elementIndex != 1) {
                        // An index outside 0 and 1 goes to this helper, and deserialize returns
                        // null with the structure left unended.
                        com.google.gson.internal.u6e6u6d6u6e8.ۦۖۨ(elementIndex);
                        return null;
                    } else {
                        // The map read so far is passed as the previous value, so a repeated
                        // headers element is decoded with the earlier map available.
                        map = (Map) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 1, (DeserializationStrategy) serializers[1].getValue(), map);
                        seenFields |= 2;
                    }
                } else {
                    decoding = false;
                }
            }
        }
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        // The mask goes to the RecordWebLoadUrl constructor along with both values, so it can see
        // whether url and headers were actually present in the input.
        return new RecordWebLoadUrl(seenFields, stringElement, map, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        RecordWebLoadUrl recordWebLoadUrl = (RecordWebLoadUrl) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        RecordWebLoadUrl.write(recordWebLoadUrl, compositeEncoderBeginStructure, serialDescriptor);
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }

    static {
        WebSerializer webSerializer = new WebSerializer();
        INSTANCE = webSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("Web", webSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("url", false);
        // The true flag marks headers as optional, unlike url, which is required.
        pluginGeneratedSerialDescriptor.addElement("headers", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
