/*
 * Converts DigestResult objects to and from kotlinx.serialization formats as a five-element
 * structure with the serial name Signature. The first four elements, md5, sha1, sha256 and
 * charStr, are optional nullable strings, and stackDetail is a required string. Decoding notes
 * every element read in a bit mask, which is passed with the values to the DigestResult
 * constructor. Encoding delegates the field writes to DigestResult.write$Self.
 */
package app.report;

import com.google.gson.internal.UnknownFieldHelper;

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

public final class SignatureSerializer implements GeneratedSerializer {

    /**
     * This instance is initialized before the static block, which registers it as the descriptor's
     * serializer.
     */
    public static final SignatureSerializer INSTANCE = new SignatureSerializer();

    private static final SerialDescriptor descriptor;

    static {
        // The order of these calls fixes the indices 0 to 4, and only stackDetail is flagged as
        // not optional.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("Signature", INSTANCE, 5);
        serialDescriptor.addElement("md5", true);
        serialDescriptor.addElement("sha1", true);
        serialDescriptor.addElement("sha256", true);
        serialDescriptor.addElement("charStr", true);
        serialDescriptor.addElement("stackDetail", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The four hash and text elements get nullable wrappers so that null values can be written
        // and read, while stackDetail uses the plain string serializer.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        boolean decoding;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean sequential = compositeDecoder.decodeSequentially();
        String md5 = null;
        String sha1 = null;
        String sha256 = null;
        String charStr = null;
        String stackDetail = null;
        // one bit per element that was read
        int seenMask = 0;
        // Sequential formats supply all five elements in order, so they are read directly, the
        // mask is set to 31, and the index loop is skipped.
        if(sequential) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Nullable decoding lets an explicit null come through for the first four elements.
            md5 = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
            sha1 = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
            sha256 = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
            charStr = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
            stackDetail = compositeDecoder.decodeStringElement(serialDescriptor, 4);
            seenMask = 31;
            decoding = false;
        }
        else {
            decoding = true;
        }
        while(decoding) {
            // The loop ends on -1, which is returned once every element present in the input has
            // been read.
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch(index) {
                case -1: {
                    decoding = false;
                    break;
                }
                case 0: {
                    // The current value is passed as the previous value, so a repeated element
                    // starts from what was read before.
                    md5 = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, md5);
                    seenMask |= 1;
                    break;
                }
                case 1: {
                    sha1 = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, sha1);
                    seenMask |= 2;
                    break;
                }
                case 2: {
                    sha256 = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, sha256);
                    seenMask |= 4;
                    break;
                }
                case 3: {
                    charStr = (String)compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, charStr);
                    seenMask |= 8;
                    break;
                }
                case 4: {
                    // stackDetail uses the non-nullable string call, unlike the four elements
                    // above.
                    stackDetail = compositeDecoder.decodeStringElement(serialDescriptor, 4);
                    seenMask |= 16;
                    break;
                }
                default: {
                    // An unknown index raises an exception instead of being skipped.
                    UnknownFieldHelper.throwUnknownFieldException(index);
                    return null;
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // If the input holds only sha256 and stackDetail, the mask is 4+16 = 20, and md5, sha1 and
        // charStr remain null.
        return new DigestResult(seenMask, md5, sha1, sha256, charStr, stackDetail, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return SignatureSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DigestResult signature = (DigestResult)value;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // The fields go onto the composite encoder that is open at this point, so this call must
        // stay between beginStructure and endStructure.
        DigestResult.write$Self(signature, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
