/*
 * Converts RecordParamReturn objects to and from kotlinx.serialization formats as a structure of
 * six elements: two strings followed by four values handled by lazily resolved serializers. The
 * static descriptor fixes the element names and indices that childSerializers, deserialize and
 * serialize all share, so each element must keep the same index in all three. Decoding reads
 * elements either in fixed order or by index, tracks which ones arrived in a bit mask, and passes
 * the mask and values to the RecordParamReturn constructor. Encoding delegates the field writes to
 * RecordParamReturn.write$Self.
 */
package app.report;

import com.google.gson.internal.UnknownFieldHelper;

import java.util.List;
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

import util.LazyHolder;

public final class RecordParamReturnSerializer implements GeneratedSerializer {

    /**
     * Static initializers run in textual order, so this instance already exists when the static
     * block below passes it to the descriptor.
     */
    public static final RecordParamReturnSerializer INSTANCE = new RecordParamReturnSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // The second addElement argument marks an element optional, and only params and callStack
        // are optional. The order of these calls defines the element indices 0 to 5.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("RecordParamReturn", INSTANCE, 6);
        serialDescriptor.addElement("className", false);
        serialDescriptor.addElement("methodName", false);
        serialDescriptor.addElement("params", true);
        serialDescriptor.addElement("paramValues", false);
        serialDescriptor.addElement("returnValue", false);
        serialDescriptor.addElement("callStack", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Indices 0 and 1 use StringSerializer directly, while slots 2 to 5 of the lazy array are
        // read, so that array must hold at least six entries ordered like the descriptor.
        LazyHolder[] lazySerializers = RecordParamReturn.typeSerializers();
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, (KSerializer)lazySerializers[2].getValue(), (KSerializer)lazySerializers[3].getValue(), (KSerializer)lazySerializers[4].getValue(), (KSerializer)lazySerializers[5].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String className = null;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        LazyHolder[] lazySerializers = RecordParamReturn.typeSerializers();
        boolean sequential = compositeDecoder.decodeSequentially();
        Map returnValue = null;
        List params = null;
        List paramValues = null;
        List callStack = null;
        String methodName = null;
        // one bit per element that was read
        int seenMask = 0;
        // When the format promises every element in declared order, all six are read straight
        // through and the mask is set to 63, meaning all six bits are set.
        if(sequential) {
            className = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            methodName = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            params = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 2, ((DeserializationStrategy)lazySerializers[2].getValue()), null);
            paramValues = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 3, ((DeserializationStrategy)lazySerializers[3].getValue()), null);
            returnValue = (Map)compositeDecoder.decodeSerializableElement(serialDescriptor, 4, ((DeserializationStrategy)lazySerializers[4].getValue()), null);
            callStack = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 5, ((DeserializationStrategy)lazySerializers[5].getValue()), null);
            seenMask = 63;
        }
        else {
            int reading = 1;
            while(reading != 0) {
                // decodeElementIndex returns -1 once the structure has no more elements, which
                // ends the loop.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case -1: {
                        reading = 0;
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
                        // The earlier value is passed back so that a repeated element is decoded
                        // starting from the prior result. The sequential path passes null because
                        // each element is read only once there.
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
                        returnValue = (Map)compositeDecoder.decodeSerializableElement(serialDescriptor, 4, ((DeserializationStrategy)lazySerializers[4].getValue()), returnValue);
                        seenMask |= 16;
                        break;
                    }
                    case 5: {
                        callStack = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 5, ((DeserializationStrategy)lazySerializers[5].getValue()), callStack);
                        seenMask |= 32;
                        break;
                    }
                    default: {
                        // An index outside 0 to 5 raises an unknown-field exception instead of
                        // being skipped.
                        UnknownFieldHelper.throwUnknownFieldException(index);
                        return null;
                    }
                }
            }
        }
        // The structure is closed after the last element has been read and before the object is
        // built.
        compositeDecoder.endStructure(serialDescriptor);
        // Bit i of seenMask is set when element i was read. For input holding only className,
        // methodName, paramValues and returnValue, the mask is 1+2+8+16 = 27. Elements that were
        // never read stay null.
        return new RecordParamReturn(seenMask, className, methodName, params, paramValues, returnValue, callStack, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return RecordParamReturnSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        RecordParamReturn recordParamReturn = (RecordParamReturn)value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // write$Self emits the fields into the open composite encoder, so it has to run between
        // beginStructure and endStructure.
        RecordParamReturn.write$Self(recordParamReturn, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
