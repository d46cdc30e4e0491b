/*
 * Converts RecordParam objects to and from kotlinx.serialization formats as a five-element
 * structure. The elements are the className and methodName strings, followed by params,
 * paramValues and callStack, which use lazily resolved serializers. The static descriptor sets the
 * element names, indices and optional flags that childSerializers and deserialize rely on.
 * Decoding records each element read in a bit mask and passes it, along with the values, to the
 * RecordParam constructor, while encoding hands the field writes to RecordParam.write$Self.
 */
package app.report;

import com.google.gson.internal.UnknownFieldHelper;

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

import util.LazyHolder;

public final class RecordParamSerializer implements GeneratedSerializer {

    /**
     * This instance is initialized before the static block below, which uses it as the
     * descriptor's serializer.
     */
    public static final RecordParamSerializer INSTANCE = new RecordParamSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // Only params and callStack are marked optional. Their positions here become the indices 0
        // to 4 used by the decode switch.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("RecordParam", INSTANCE, 5);
        serialDescriptor.addElement("className", false);
        serialDescriptor.addElement("methodName", false);
        serialDescriptor.addElement("params", true);
        serialDescriptor.addElement("paramValues", false);
        serialDescriptor.addElement("callStack", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only slots 2 to 4 of the lazy array are used, matching the descriptor indices of the
        // three list elements.
        LazyHolder[] lazySerializers = RecordParam.typeSerializers();
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, (KSerializer)lazySerializers[2].getValue(), (KSerializer)lazySerializers[3].getValue(), (KSerializer)lazySerializers[4].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        boolean decoding;
        String className = null;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        LazyHolder[] lazySerializers = RecordParam.typeSerializers();
        boolean sequential = compositeDecoder.decodeSequentially();
        List params = null;
        List paramValues = null;
        List callStack = null;
        String methodName = null;
        // one bit per element that was read
        int seenMask = 0;
        // In sequential mode all five elements are read in order, the mask becomes 31, and
        // decoding is set to false so the loop below never runs.
        if(sequential) {
            className = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            methodName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            params = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 2, ((DeserializationStrategy)lazySerializers[2].getValue()), null);
            paramValues = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 3, ((DeserializationStrategy)lazySerializers[3].getValue()), null);
            callStack = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 4, ((DeserializationStrategy)lazySerializers[4].getValue()), null);
            seenMask = 31;
            decoding = false;
        }
        else {
            decoding = true;
        }
        while(decoding) {
            // A return of -1 means no elements remain; any other value is a descriptor index.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch(index) {
                case -1: {
                    decoding = false;
                    break;
                }
                case 0: {
                    className = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                    break;
                }
                case 1: {
                    methodName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                    break;
                }
                case 2: {
                    // The prior value is handed back to the decoder in case the element appears
                    // more than once.
                    params = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 2, ((DeserializationStrategy)lazySerializers[2].getValue()), params);
                    seenMask |= 4;
                    break;
                }
                case 3: {
                    paramValues = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 3, ((DeserializationStrategy)lazySerializers[3].getValue()), paramValues);
                    seenMask |= 8;
                    break;
                }
                case 4: {
                    callStack = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 4, ((DeserializationStrategy)lazySerializers[4].getValue()), callStack);
                    seenMask |= 16;
                    break;
                }
                default: {
                    // An index with no matching element throws an exception rather than being
                    // ignored.
                    UnknownFieldHelper.throwUnknownFieldException(index);
                    return null;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // For input carrying only className, methodName and paramValues, the mask is 1+2+8 = 11,
        // and params and callStack stay null.
        return new RecordParam(seenMask, className, methodName, params, paramValues, callStack, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return RecordParamSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        RecordParam recordParam = (RecordParam)value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Fields are written onto the composite encoder opened for this descriptor, between
        // beginStructure and endStructure.
        RecordParam.write$Self(recordParam, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
