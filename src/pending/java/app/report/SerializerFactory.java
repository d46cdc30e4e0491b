package app.report;

import callbacks.NullaryAction;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Builds a serializer picked by index, for use in lazy holders; each index must match the slot and
 * field type that reads it.
 */
public final class SerializerFactory implements NullaryAction {
    public final int index;

    @Override
    public final Object invoke() {
        // Any index not listed, 0 included, falls to default, which returns the same map
        // serializer as case 1.
        switch (index) {
            default: {
                // The enum serializer's name is what gets written for the key type, so renaming it
                // would make existing data unreadable.
                return new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE);
            }
            case 1: {
                return new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE);
            }
            case 2: {
                return new ArrayListSerializer((KSerializer)StringSerializer.INSTANCE);
            }
            case 3: {
                // Each call builds a new enum serializer; callers that need one shared instance
                // must cache it, as the lazy holders do.
                return (KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordDialogType", (Enum[])RecordDialogOption.values());
            }
            case 4: {
                return new ArrayListSerializer((KSerializer)StringSerializer.INSTANCE);
            }
            case 5: {
                return (KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordErrorType", (Enum[])ErrorType.values());
            }
            case 6: {
                return new ArrayListSerializer((KSerializer)StringSerializer.INSTANCE);
            }
            case 7: {
                return new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE);
            }
            case 8: {
                return new ArrayListSerializer((KSerializer)StringSerializer.INSTANCE);
            }
            case 9: {
                return (KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordFileOpType", (Enum[])IoOp.values());
            }
            case 10: {
                return new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE);
            }
            case 11: {
                return new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE);
            }
            case 12: {
                return new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE);
            }
            case 13: {
                // A list of records, each written by IntentRecordSerializer.
                return new ArrayListSerializer((KSerializer)IntentRecordSerializer.INSTANCE);
            }
            case 14: {
                return new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE);
            }
            case 15: {
                return (KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordJsonType", (Enum[])JsonType.values());
            }
            case 16: {
                // The only map here that has plain string keys and not enum keys.
                return new LinkedHashMapSerializer((KSerializer)StringSerializer.INSTANCE, (KSerializer)StringSerializer.INSTANCE);
            }
            case 17: {
                return new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE);
            }
            case 18: {
                return new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE);
            }
            case 19: {
                return new ArrayListSerializer((KSerializer)StringSerializer.INSTANCE);
            }
            case 20: {
                // A list whose items are each an enum-keyed map of strings.
                return new ArrayListSerializer((KSerializer)new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE));
            }
            case 21: {
                return new ArrayListSerializer((KSerializer)StringSerializer.INSTANCE);
            }
            case 22: {
                return new ArrayListSerializer((KSerializer)StringSerializer.INSTANCE);
            }
            case 23: {
                return new ArrayListSerializer((KSerializer)new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE));
            }
            case 24: {
                return new LinkedHashMapSerializer((KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordValueType", (Enum[])EncodingMode.values()), (KSerializer)StringSerializer.INSTANCE);
            }
            case 25: {
                return new ArrayListSerializer((KSerializer)StringSerializer.INSTANCE);
            }
            case 26: {
                return (KSerializer)EnumsKt.createSimpleEnumSerializer("me.galriZo.data.record.RecordPopupWindowType", (Enum[])RecordPopupOption.values());
            }
            case 27: {
                return new ArrayListSerializer((KSerializer)StringSerializer.INSTANCE);
            }
            case 28: {
                return new ArrayListSerializer((KSerializer)StringSerializer.INSTANCE);
            }
        }
    }

    /**
     * The index is fixed at construction, so one factory always builds the same kind of
     * serializer.
     */
    public SerializerFactory(final int index) {
        this.index = index;
    }
}
