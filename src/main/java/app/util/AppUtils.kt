/*
 * Gathers stateless helpers for the app inside the companion object of an abstract Hook base
 * class: dialog builders, theme attribute lookups, fixed-point number formatting, stream and
 * bounds checks, Bundle readers, and readers for DEX encoded values. The dialog path runs from the
 * show* helpers through showDialogWithOk into createDialog, which builds a Material dialog and, on
 * API 31 and above, adds window flags and applies blur. Theme lookups share resolveTypedValue, and
 * resolveInterpolator uses isFunctionCall and parseControlPoint to turn easing strings into
 * PathInterpolators. readEncodedValue and skipValue decode the same header byte from a DexReader,
 * and both move its offset forward. The one piece of shared mutable state is the navigatorNames
 * cache, which navigatorName fills.
 */
package app.util

import android.animation.TimeInterpolator
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Range
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.widget.EdgeEffect
import android.widget.TextView
import android.window.BackEvent
import androidx.activity.BackEventCompat
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.core.graphics.PathParser
import androidx.core.widget.EdgeEffectCompat
import androidx.navigation.Navigator
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.savedstate.read
import callbacks.Payload
import com.android.tools.smali.dexlib2.dexbacked.DexBackedDexFile
import com.android.tools.smali.dexlib2.dexbacked.DexReader
import com.android.tools.smali.dexlib2.dexbacked.value.DexBackedAnnotationEncodedValue
import com.android.tools.smali.dexlib2.dexbacked.value.DexBackedArrayEncodedValue
import com.android.tools.smali.dexlib2.dexbacked.value.DexBackedEnumEncodedValue
import com.android.tools.smali.dexlib2.dexbacked.value.DexBackedFieldEncodedValue
import com.android.tools.smali.dexlib2.dexbacked.value.DexBackedMethodEncodedValue
import com.android.tools.smali.dexlib2.dexbacked.value.DexBackedMethodHandleEncodedValue
import com.android.tools.smali.dexlib2.dexbacked.value.DexBackedMethodTypeEncodedValue
import com.android.tools.smali.dexlib2.dexbacked.value.DexBackedStringEncodedValue
import com.android.tools.smali.dexlib2.dexbacked.value.DexBackedTypeEncodedValue
import com.android.tools.smali.dexlib2.iface.value.EncodedValue
import com.android.tools.smali.dexlib2.immutable.value.ImmutableBooleanEncodedValue
import com.android.tools.smali.dexlib2.immutable.value.ImmutableByteEncodedValue
import com.android.tools.smali.dexlib2.immutable.value.ImmutableCharEncodedValue
import com.android.tools.smali.dexlib2.immutable.value.ImmutableDoubleEncodedValue
import com.android.tools.smali.dexlib2.immutable.value.ImmutableFloatEncodedValue
import com.android.tools.smali.dexlib2.immutable.value.ImmutableIntEncodedValue
import com.android.tools.smali.dexlib2.immutable.value.ImmutableLongEncodedValue
import com.android.tools.smali.dexlib2.immutable.value.ImmutableNullEncodedValue
import com.android.tools.smali.dexlib2.immutable.value.ImmutableShortEncodedValue
import com.android.tools.smali.dexlib2.util.Preconditions
import com.android.tools.smali.util.ExceptionWithContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import db.ChoiceClick
import db.DialogClick
import db.NullaryClick
import hook.Hook
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import lambdas.ExportLambda
import me.galriZo.R
import model.ValueType
import app.util3.MiscUtils
import units.Suffix
import app.ui.support.WindowUtils

/**
 * Subclasses must implement the four value and duration methods and dispatch. onBegin and onEnd
 * are empty by default, so a subclass overrides them only when it needs begin or end work.
 */
public abstract class AppUtils : Hook {
    
    override fun onBegin() {}
    override fun onEnd() {}
    
    abstract fun valueType(): ValueType
    abstract fun duration(): Long 
    abstract fun setValue(target: Any, value: Float)
    abstract fun getValue(target: Any): Float
    
    abstract fun dispatch(payload: Payload)
    
    companion object {
        @JvmStatic
        public fun enableMarquee(textView: TextView) {
            // The TextView must be selected for the marquee to scroll. A repeat limit of -1 makes
            // it repeat without end, and single-line mode keeps the text on one line so it can
            // scroll sideways.
            textView.isSelected = true
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
            textView.isSingleLine = true
            textView.marqueeRepeatLimit = -1
        }

        @JvmStatic
        public fun toBackEventData(backEvent: BackEvent): BackEventCompat {
            val touchX = backEvent.touchX
            val touchY = backEvent.touchY
            val progress = backEvent.progress
            val swipeEdge = backEvent.swipeEdge
            return BackEventCompat(touchX, touchY, progress, swipeEdge)
        }

        @JvmStatic
        public fun getRequiredInt(str: String, bundle: Bundle): Int {
            // A missing key throws; a stored Int.MIN_VALUE is returned as it is.
            return bundle.read { getInt(str) }
        }

        @JvmStatic
        public fun parseControlPoint(controlPoints: Array<String>, index: Int): Float {
            // toFloat throws NumberFormatException on text that is not a number. A parsed value
            // outside 0..1 throws, while 0 and 1 themselves are accepted.
            val parseFloat = controlPoints[index].toFloat()
            if (parseFloat < 0.0f || parseFloat > 1.0f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $parseFloat")
            }
            return parseFloat
        }

        @JvmStatic
        public fun showSaveConfirmDialog(context: Context, onSaveAndExit: (DialogInterface) -> Any?, onExit: (DialogInterface) -> Any?, onOnlySave: (DialogInterface) -> Any?) {
            val title = context.getString(R.string.save_config_warning)
            val message = context.getString(R.string.save_config_warning_message)
            val saveAndExit = context.getString(R.string.save_and_exit)
            val exit = context.getString(R.string.exit)
            createDialog(context, title, message, saveAndExit, ChoiceClick(onSaveAndExit, 0), context.getString(R.string.only_save), ChoiceClick(onOnlySave, 1), exit, ChoiceClick(onExit, 2), null, true).show()
        }

        @JvmStatic
        public fun dimensionOfArray(raw: Pair<Int, Int>): Range<Int> {
            // android.util.Range rejects a pair whose first value is greater than its second.
            return Range(raw.first, raw.second)
        }

        @JvmStatic
        public fun createDialog(
            context: Context,
            title: String = "",
            message: String = "",
            positiveText: String = "",
            positiveListener: (DialogInterface) -> Any? = ExportLambda(5),
            negativeText: String = "",
            negativeListener: (DialogInterface) -> Any? = ExportLambda(5),
            neutralText: String = "",
            neutralListener: (DialogInterface) -> Any? = ExportLambda(5),
            customView: View? = null,
            cancelable: Boolean = true
        ): AlertDialog {
            // An empty string skips the title or button it belongs to, so a caller can leave any
            // of them out by passing the default.
            val builder = MaterialAlertDialogBuilder(context)
            builder.setCancelable(cancelable)

            if (title.isNotEmpty()) {
                builder.setTitle(title)
            }

            // A custom view is only shown when there is no message
            if (message.isNotEmpty()) {
                builder.setMessage(message)
            } else {
                // When the message is empty, setView is still called even if customView is null.
                builder.setView(customView)
            }

            if (positiveText.isNotEmpty()) {
                // Each listener is wrapped in a DialogClick that carries its slot index: 0 for
                // positive, 1 for negative, 2 for neutral.
                builder.setPositiveButton(positiveText, DialogClick(positiveListener, 0))
            }

            if (negativeText.isNotEmpty()) {
                builder.setNegativeButton(negativeText, DialogClick(negativeListener, 1))
            }

            if (neutralText.isNotEmpty()) {
                val neutralClick = DialogClick(neutralListener, 2)
                builder.setNeutralButton(neutralText, neutralClick)
            }

            val dialog = builder.create()
            // The window flags and blur are set only on API 31 and above, and only when the
            // created dialog has a window. Otherwise the dialog is returned unchanged.
            if (Build.VERSION.SDK_INT >= 31) {
                dialog.window?.let { window ->
                    window.addFlags(4)
                    window.addFlags(2)
                    WindowUtils.applyBlur(window.attributes)
                }
            }
            return dialog
        }

        @JvmStatic
        public fun formatFixedPoint(value: Int, fraction: Boolean): String {
            val defaultRadix = 3
            // Radix flags 0 to 3 map to radix 1 to 4. Masking with 3 keeps only two bits, so the
            // else branch cannot be reached.
            val radixFlag = (value shr 4) and 3
            val radix = when (radixFlag) {
                0 -> 1
                1 -> 2
                2 -> defaultRadix
                3 -> 4
                else -> throw NumberFormatException(MiscUtils.prefixInt(radixFlag, "Unknown radix flag = "))
            }
            
            // The upper 24 bits hold the mantissa, the low byte the radix and unit
            val mantissa = value and 255.inv()
            // The multipliers are 2^-8, 2^-15, 2^-23 and 2^-31. The mantissa is not shifted down,
            // so this already removes its 8-bit offset. Example: value 0x201 has flag 0 and
            // mantissa 512, and 512 × 2^-8 = 2.0.
            val number = mantissa * when (radix) {
                1 -> 0.00390625f
                2 -> 3.0517578E-5f
                defaultRadix -> 1.1920929E-7f
                4 -> 4.656613E-10f
                else -> throw NullPointerException()
            }
            
            val unitCode = value and 15
            var suffix: Suffix? = null
            
            // Only the first 2 percent suffixes or the first 7 plain suffixes are searched, and
            // the first match by code wins. If no code matches, suffix stays null.
            val sListToLoopOver = if (fraction) Suffix.PERCENT_VALUES else Suffix.VALUES
            val numToCheck = if (fraction) 2 else 7
            
            for (index in 0 until numToCheck) {
                if (unitCode == sListToLoopOver[index].code) {
                    suffix = sListToLoopOver[index]
                    break
                }
            }

            val sb = StringBuilder()
            val isNegative = number < 0.0f
            var magnitude = if (isNegative) -number else number
            // The number of decimal places kept is twice the precision for the radix (its ordinal,
            // radix - 1); pow becomes 10 raised to that count.
            val precisionFor = (radix - 1) * 2
            // Radix 1 keeps 0 decimals (pow 1), radix 2 keeps 2 (pow 100), radix 3 keeps 4 (pow
            // 10000) and radix 4 keeps 6 (pow 1000000).
            var pow = 1
            var count = 0
            while (count < precisionFor) {
                pow *= 10
                count++
            }
            
            val scale = pow.toFloat()
            val shifted = magnitude * scale
            val whole = shifted.toInt()
            
            // Rounds half up on the absolute value, then puts the sign back. Example: value 0x111
            // is radix 2 with mantissa 256, which gives 256 × 2^-15 = 0.0078125. Times 100 that is
            // 0.78125, whole part 0, fraction 0.78 ≥ 0.5, so it rounds to 1 and the result is
            // 1/100 = 0.01.
            magnitude = (whole + (if (shifted - whole >= 0.5f) 1 else 0)).toFloat() / scale
            if (isNegative) {
                magnitude = -magnitude
            }
            
            if (fraction) {
                // Scaling by 100 happens after rounding, so the rounding applies to the raw
                // fraction and not to the percentage.
                magnitude *= 100.0f
            }
            // The Float is appended in Kotlin's default form, so whole values print with a
            // trailing .0, such as 2.0.
            return sb.append(magnitude).append(suffix).toString()
        }

        @JvmStatic
        public fun dpToPx(dp: Float): Float {
            // Uses the system display metrics rather than those of a Context, so any per-context
            // display configuration is not taken into account.
            return TypedValue.applyDimension(1, dp, Resources.getSystem().displayMetrics)
        }

        @JvmStatic
        public fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            // Below API 31 there is no stretch distance to read, so 0 is returned.
            return if (Build.VERSION.SDK_INT >= 31) EdgeEffectCompat.getDistance(edgeEffect) else 0.0f
        }

        @JvmStatic
        public fun checkNotNullOrFail(obj: Any?, message: String) {
            // Throws IllegalStateException carrying the caller's message when obj is null, and
            // does nothing otherwise.
            obj ?: throw IllegalStateException(message)
        }

        @JvmStatic
        public fun addPreferences(preferenceCategory: PreferenceCategory, vararg preferences: Preference) {
            // Preferences are added in the order given. An empty vararg adds nothing.
            preferences.forEach { preference ->
                preferenceCategory.addPreference(preference)
            }
        }

        @JvmStatic
        public fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
            // Copies in 8192-byte blocks until read returns a negative count. A read of 0 bytes
            // just loops again. Neither stream is flushed or closed, so the caller keeps ownership
            // of both.
            val buffer = ByteArray(8192)
            var read = inputStream.read(buffer)
            while (read >= 0) {
                outputStream.write(buffer, 0, read)
                read = inputStream.read(buffer)
            }
        }

        @JvmStatic
        public fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // The infix `or` binds more tightly than `<`, so the first test is `(offset or
            // byteCount) < 0`, which is true when either value is negative. Comparing size -
            // offset instead of adding offset + byteCount avoids overflow. Example: size 10,
            // offset 4, byteCount 7 gives 6 < 7, which throws.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        public fun resolveIntOr(context: Context, resId: Int, defaultVal: Int): Int {
            val typedValue = resolveTypedValue(context, resId)
            // Only decimal integers are accepted. Any other type, including hexadecimal integers,
            // falls back to defaultVal, as does an attribute that does not resolve.
            return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) {
                typedValue.data
            } else {
                defaultVal
            }
        }

        @JvmStatic
        public fun resolveInterpolator(context: Context, resId: Int, defaultVal: TimeInterpolator?): TimeInterpolator? {
            val typedValue = TypedValue()
            // References are resolved (resolveRefs true). An attribute that does not resolve
            // returns defaultVal, which may be null.
            if (context.theme.resolveAttribute(resId, typedValue, true)) {
                if (typedValue.type == TypedValue.TYPE_STRING) {
                    val stringValue = typedValue.string?.toString() ?: "null"
                    if (isFunctionCall(stringValue, "cubic-bezier") || isFunctionCall(stringValue, "path")) {
                        return if (isFunctionCall(stringValue, "cubic-bezier")) {
                            // "cubic-bezier(" is 13 characters, so the substring is the text
                            // inside the parentheses. Example: "cubic-bezier(0.4,0,0.2,1)" gives
                            // four points and PathInterpolator(0.4, 0, 0.2, 1). "cubic-bezier()"
                            // leaves an empty array after dropLastWhile, so size 0 throws.
                            val controlPoints = stringValue.substring(13, stringValue.length - 1).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (controlPoints.size == 4) {
                                val parseControlPoint = parseControlPoint(controlPoints, 0)
                                val parseControlPoint2 = parseControlPoint(controlPoints, 1)
                                val parseControlPoint3 = parseControlPoint(controlPoints, 2)
                                val parseControlPoint4 = parseControlPoint(controlPoints, 3)
                                PathInterpolator(parseControlPoint, parseControlPoint2, parseControlPoint3, parseControlPoint4)
                            } else {
                                throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + controlPoints.size)
                            }
                        } else {
                            if (!isFunctionCall(stringValue, "path")) {
                                throw IllegalArgumentException("Invalid motion easing type: ".plus(stringValue))
                            }
                            // "path(" is 5 characters, so the substring is the SVG-style path data
                            // inside the parentheses. It is turned into nodes and then into a
                            // Path.
                            val substring = stringValue.substring(5, stringValue.length - 1)
                            val path = Path()
                            val parsePath = PathParser.createNodesFromPathData(substring)
                            try {
                                PathParser.nodesToPath(parsePath, path)
                            } catch (e: RuntimeException) {
                                // Parse failures are rethrown with the path text attached to help
                                // with diagnosis.
                                throw RuntimeException("Error in parsing ".plus(substring), e)
                            }
                            PathInterpolator(path)
                        }
                    }
                    // A string value in neither function form is loaded as an interpolator
                    // resource through the resolved resourceId.
                    return AnimationUtils.loadInterpolator(context, typedValue.resourceId)
                }
                // A resolved attribute of any type other than string is rejected outright and
                // never falls back to defaultVal.
                throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            }
            return defaultVal
        }

        @JvmStatic
        public fun <K, V> forEachChunk(map: ArrayMap<K, V>, action: (ArrayMap<K, V>) -> Any?) {
            val chunkMap = ArrayMap<K, V>(999)
            val mapSize = map.size
            var itemsInChunk = 0
            for (index in 0 until mapSize) {
                chunkMap.put(map.keyAt(index), map.valueAt(index))
                itemsInChunk++
                if (itemsInChunk == 999) {
                    action.invoke(chunkMap)
                    chunkMap.clear()
                    itemsInChunk = 0
                }
            }
            if (itemsInChunk > 0) {
                action.invoke(chunkMap)
            }
        }

        @JvmStatic
        public fun showStoragePermissionRationale(context: Context, onRequest: () -> Any?) {
            val message = context.getString(R.string.main_request_storage_permission_message)
            // Shows an OK/Cancel dialog. Only the OK button runs onRequest.
            showDialogWithOk(context, context.getString(R.string.main_request_storage_permission_title), message, onRequest, context.getString(R.string.main_request_storage_permission_okText))
        }

        @JvmStatic
        public fun randomString(len: Int, chars: String): String? {
            val sb = StringBuilder()
            for (i in 0 until len) {
                val random = Math.random() * (chars.length - 1)
                if (java.lang.Double.isNaN(random)) {
                    throw IllegalArgumentException("Cannot round NaN value.")
                }
                val roundedInt = if (random > 2.147483647E9) Int.MAX_VALUE else if (random < -2.147483648E9) Int.MIN_VALUE else Math.round(random).toInt()
                sb.append(chars[roundedInt])
            }
            return sb.toString()
        }

        @JvmStatic
        public fun readEncodedValue(encodingContext: DexBackedDexFile, cursor: DexReader<*>): EncodedValue {
            val source = cursor.dexBuf
            val position = cursor.offset
            try {
                val nextByte = source.buf[source.baseOffset + position]
                cursor.offset = position + 1
                // Low 5 bits: value type, high 3 bits: value argument
                val valueType = nextByte.toInt() and 31
                val encodedArg = (nextByte.toInt() and 255) ushr 5

                return when (valueType) {
                    0x00 -> {
                        Preconditions.checkValueArg(encodedArg, 0)
                        val byteOffset = cursor.offset
                        // The byte kind allows only argument 0 and stores its single payload byte
                        // right after the header.
                        val value = source.buf[source.baseOffset + byteOffset]
                        cursor.offset = byteOffset + 1
                        ImmutableByteEncodedValue(value)
                    }
                    0x02 -> {
                        Preconditions.checkValueArg(encodedArg, 1)
                        // Short and int payloads are argument+1 bytes long and sign-extended. Char
                        // uses an unsigned read instead, so a one-byte 0xFF gives char 255 and not
                        // a negative value.
                        ImmutableShortEncodedValue(cursor.readSizedInt(encodedArg + 1).toShort())
                    }
                    0x03 -> {
                        Preconditions.checkValueArg(encodedArg, 1)
                        ImmutableCharEncodedValue(cursor.readSizedSmallUint(encodedArg + 1).toChar())
                    }
                    0x04 -> {
                        Preconditions.checkValueArg(encodedArg, 3)
                        ImmutableIntEncodedValue(cursor.readSizedInt(encodedArg + 1))
                    }
                    0x06 -> {
                        Preconditions.checkValueArg(encodedArg, 7)
                        ImmutableLongEncodedValue(cursor.readSizedLong(encodedArg + 1))
                    }
                    0x10 -> {
                        Preconditions.checkValueArg(encodedArg, 3)
                        // Float and double payloads are right-extended: the stored bytes fill the
                        // high end and the missing low bytes are zero. This lets trailing zero
                        // bytes of the bit pattern be left out.
                        ImmutableFloatEncodedValue(Float.fromBits(cursor.readSizedRightExtendedInt(encodedArg + 1)))
                    }
                    0x11 -> {
                        Preconditions.checkValueArg(encodedArg, 7)
                        ImmutableDoubleEncodedValue(Double.fromBits(cursor.readSizedRightExtendedLong(encodedArg + 1)))
                    }
                    0x15 -> {
                        Preconditions.checkValueArg(encodedArg, 3)
                        // Method type, method handle, string, type, field, method and enum values
                        // all store an index of up to 4 bytes, so each allows an argument of at
                        // most 3.
                        DexBackedMethodTypeEncodedValue(encodingContext, cursor, encodedArg)
                    }
                    0x16 -> {
                        Preconditions.checkValueArg(encodedArg, 3)
                        DexBackedMethodHandleEncodedValue(encodingContext, cursor, encodedArg)
                    }
                    0x17 -> {
                        Preconditions.checkValueArg(encodedArg, 3)
                        DexBackedStringEncodedValue(encodingContext, cursor, encodedArg)
                    }
                    0x18 -> {
                        Preconditions.checkValueArg(encodedArg, 3)
                        DexBackedTypeEncodedValue(encodingContext, cursor, encodedArg)
                    }
                    0x19 -> {
                        Preconditions.checkValueArg(encodedArg, 3)
                        DexBackedFieldEncodedValue(encodingContext, cursor, encodedArg)
                    }
                    0x1a -> {
                        Preconditions.checkValueArg(encodedArg, 3)
                        DexBackedMethodEncodedValue(encodingContext, cursor, encodedArg)
                    }
                    0x1b -> {
                        Preconditions.checkValueArg(encodedArg, 3)
                        DexBackedEnumEncodedValue(encodingContext, cursor, encodedArg)
                    }
                    0x1c -> {
                        Preconditions.checkValueArg(encodedArg, 0)
                        // Arrays and annotations carry their own lengths in the data that follows,
                        // so the argument must be 0.
                        DexBackedArrayEncodedValue(encodingContext, cursor)
                    }
                    0x1d -> {
                        Preconditions.checkValueArg(encodedArg, 0)
                        DexBackedAnnotationEncodedValue(encodingContext, cursor)
                    }
                    0x1e -> {
                        Preconditions.checkValueArg(encodedArg, 0)
                        ImmutableNullEncodedValue.INSTANCE
                    }
                    0x1f -> {
                        Preconditions.checkValueArg(encodedArg, 1)
                        // A boolean has no payload bytes: the argument itself is the value, where
                        // 1 is true and 0 is false.
                        if (encodedArg == 1) ImmutableBooleanEncodedValue.TRUE_VALUE else ImmutableBooleanEncodedValue.FALSE_VALUE
                    }
                    else -> {
                        // Codes with no branch here, such as 0x01, 0x05 and 0x07 to 0x0f, are
                        // rejected.
                        throw ExceptionWithContext("Invalid encoded_value type: 0x%x", valueType)
                    }
                }
            } catch (e: Exception) {
                // Any failure is rethrown with the offset of the header byte, not the point where
                // reading stopped.
                throw ExceptionWithContext.withContext(e, "Error while reading encoded value at offset 0x%x", position)
            }
        }

        @JvmStatic
        public fun resolveTypedValue(context: Context, attr: Int): TypedValue? {
            val typedValue = TypedValue()
            // Returns null, instead of an empty TypedValue, when the attribute is not in the
            // theme.
            return if (context.theme.resolveAttribute(attr, typedValue, true)) typedValue else null
        }

        @JvmStatic
        public fun resolveBoolOr(context: Context, attr: Int, defaultValue: Boolean): Boolean {
            val typedValue = resolveTypedValue(context, attr)
            return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
                // Any nonzero data counts as true. Types other than boolean, and attributes that
                // do not resolve, give defaultValue.
                typedValue.data != 0
            } else {
                defaultValue
            }
        }

        @JvmStatic
        public fun isEmoji(i: Int): Boolean {
            // Returns true for two single code points, a five-value range, two more single values,
            // a wider block, any value below the supplementary range that falls on a surrogate
            // char, and seven ASCII punctuation code points. Every other value returns false.
            return when {
                i == 65038 || i == 65039 -> true
                i in 127995..127999 -> true
                i == 8205 -> true
                i == 8204 -> true
                i in 126976..129791 -> true
                Character.charCount(i) == 1 && Character.isSurrogate(i.toChar()) -> true
                i == 46 || i == 47 || i == 33 || i == 61 || i == 60 || i == 62 || i == 45 -> true
                else -> false
            }
        }

        @JvmStatic
        public fun hasFlag(i: Int, i2: Int): Boolean {
            // True when the two values share at least one set bit. A mask of 0 always gives false.
            return (i and i2) != 0
        }

        // Output is capped at 300 characters
        @JvmStatic
        public fun isFull(builder: StringBuilder): Boolean {
            // Uses >=, so a builder of exactly 300 characters already counts as full.
            return builder.length >= 300
        }

        @JvmStatic
        public fun onPullEdge(edgeEffect: EdgeEffect, f: Float, f2: Float): Float {
            // On API 31 and above, the distance the edge effect actually consumed is returned.
            // Below that, onPull is called and f is returned as if it had been consumed in full.
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectCompat.onPullDistance(edgeEffect, f, f2)
            } else {
                edgeEffect.onPull(f, f2)
                f
            }
        }

        @JvmStatic
        public fun isFunctionCall(input: String, function: String): Boolean {
            // Checks only the prefix and the closing parenthesis, not what lies between them. So
            // "path()" matches, but "path(" alone does not.
            return input.startsWith("$function(") && input.endsWith(")")
        }

        @JvmStatic
        public fun isNullValue(key: String, bundle: Bundle): Boolean {
            // True only when the key exists and maps to null. A missing key gives false.
            return bundle.containsKey(key) && bundle.get(key) == null
        }

        // Caches navigator names by class. Only successful lookups are stored, so a class with no
        // name is checked again on every call.
        private val navigatorNames = HashMap<Class<*>, String>()

        @JvmStatic
        public fun navigatorName(clazz: Class<*>): String? {
            // Names are looked up in the cache first; a class with an annotation is read once and
            // then cached.
            var navigatorName = navigatorNames[clazz]
            if (navigatorName == null) {
                val annotation = clazz.getAnnotation(Navigator.Name::class.java)
                navigatorName = annotation?.value
                if (navigatorName == null || navigatorName.length <= 0) {
                    // A missing annotation and an empty name both throw, and neither is cached.
                    throw IllegalArgumentException("No @Navigator.Name annotation found for ${clazz.simpleName}")
                }
                navigatorNames[clazz] = navigatorName
            }
            return navigatorName
        }

        @JvmStatic
        public fun getParcelableList(str: String, bundle: Bundle): ArrayList<*> {
            // The list is read as Bundles; a missing key or a stored null both throw.
            return bundle.read { getParcelableList<Bundle>(str) } as ArrayList<*>
        }

        @JvmStatic
        public fun showDialogWithOk(context: Context, title: String, message: String, onOk: () -> Any?, okText: String) {
            // Has a fixed Cancel button and no neutral button. It is cancelable, and no custom
            // view is passed. The message is usually not empty, so createDialog shows it as text.
            createDialog(
                context = context,
                title = title,
                message = message,
                positiveText = okText,
                positiveListener = NullaryClick(0, onOk),
                negativeText = context.getString(R.string.dialog_cancel),
                negativeListener = ExportLambda(5),
                neutralText = "",
                neutralListener = ExportLambda(5),
                customView = null,
                cancelable = true
            ).show()
        }

        @JvmStatic
        public fun showConfirmDialog(context: Context, title: String, message: String, onConfirm: () -> Any? = {}) {
            val okText = context.getString(R.string.dialog_confirm)
            showDialogWithOk(context, title, message, onConfirm, okText)
        }

        @JvmStatic
        public fun toBundleMap(bundle: Bundle): Map<String, Any?> {
            // The map is sized to the Bundle's entry count, and each value is read with
            // Bundle.get. Null values are kept under their keys.
            val capacity = bundle.size()
            return buildMap(capacity) {
                for (key in bundle.keySet()) {
                    put(key, bundle.get(key))
                }
            }
        }

        // Moves the cursor past one encoded value without decoding it
        @JvmStatic
        public fun skipValue(cursor: DexReader<*>) {
            val position = cursor.offset
            try {
                val source = cursor.dexBuf
                val nextByte = source.buf[source.baseOffset + position]
                val encodedArg = (nextByte.toInt() and 255) ushr 5
                cursor.offset = position + 1
                val dataOffset = position + 1
                
                when (val type = nextByte.toInt() and 31) {
                    // A byte value takes the header plus one payload byte, so the cursor moves 2
                    // bytes from position.
                    0x00 -> cursor.offset = position + 2
                    0x02, 0x03, 0x04, 0x06, 0x10, 0x11,
                    0x15, 0x16, 0x17, 0x18, 0x19, 0x1a, 0x1b -> cursor.offset = encodedArg + 1 + dataOffset
                    0x1c -> {
                        // An array stores its element count as a ULEB128 value, and each element
                        // is itself an encoded value, so elements are skipped one at a time,
                        // recursively.
                        val count = cursor.readSmallUleb128()
                        (0 until count).forEach { skipValue(cursor) }
                    }
                    0x1d -> {
                        // The annotation's type index, element count and elements are skipped.
                        DexBackedAnnotationEncodedValue.skipFrom(cursor)
                    }
                    // Null and boolean values have no payload, so the cursor stays just past the
                    // header.
                    0x1e, 0x1f -> Unit
                    else -> throw ExceptionWithContext("Invalid encoded_value type: 0x%x", type)
                }
            } catch (e: Exception) {
                // As with reading, any failure is rethrown with the offset of the header byte.
                throw ExceptionWithContext.withContext(e, "Error while skipping encoded value at offset 0x%x", position)
            }
        }
    }
}
