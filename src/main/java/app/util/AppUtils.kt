package app.util

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.Resources
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.widget.EdgeEffect
import android.widget.TextView
import android.window.BackEvent
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import back.BackEventData
import app.batch.ServiceFactory
import callbacks.NullaryAction
import callbacks.UnaryAction
import collection.ArrayMap
import com.bumptech.glide.u6e6u6d6u6e2
import com.bumptech.glide.u6e6u6d6u6ec
import com.google.gson.internal.u6e6u6d6u6e8
import compat.ParcelHelper
import constants.BooleanValue
import constants.ByteValue
import chars.CharValue
import constants.DoubleValue
import constants.FloatValue
import constants.IntValue
import constants.LongValue
import constants.NullValue
import constants.ShortValue
import core.Assertions
import core.Payload
import db.ChoiceClick
import db.DialogClick
import db.NullaryClick
import dialog.HDialogBase
import dialog.HDialogParams
import dialogbuilder.HDialogBuilder
import encoded.EncodedValue
import encoding.EncodingContext
import enums.VisibilityCodes
import app.collect.CollectionFactory
import exceptions.EncodingException
import graphics.PathNode
import hook.Hook
import id.ActivityHolder
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import lambdas.ExportLambda
import maps.BundleMap
import me.galriZo.R
import model.ValueType
import navigation.NavigatorName
import navigation.NavigatorRegistry
import range.Range
import range.RawRange
import references.AnnotationValue
import references.ArrayValue
import references.EnumValue
import references.FieldValue
import references.MethodHandleValue
import references.MethodTypeValue
import references.MethodValue
import references.StringValue
import references.TypeValue
import app.async.CommandBuilder
import support.ByteCursor
import support.EmojiRanges
import app.util3.MiscUtils
import units.Suffix
import widget.EdgeEffectHelper
import app.ui.support.WindowUtils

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
            textView.isSelected = true
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
            textView.isSingleLine = true
            // A repeat limit of -1 scrolls the marquee forever; the view must be selected for it
            // to run.
            textView.marqueeRepeatLimit = -1
        }

        @JvmStatic
        public fun toBackEventData(backEvent: BackEvent): BackEventData {
            val touchX = backEvent.touchX
            val touchY = backEvent.touchY
            val progress = backEvent.progress
            val swipeEdge = backEvent.swipeEdge
            // frameTimeMillis exists only from API 36; older versions report 0.
            val frameTimeMillis = if (Build.VERSION.SDK_INT >= 36) backEvent.frameTimeMillis else 0L
            return BackEventData(swipeEdge, progress, touchX, touchY, frameTimeMillis)
        }

        @JvmStatic
        public fun getRequiredInt(str: String, bundle: Bundle): Int {
            val int = bundle.getInt(str, Int.MIN_VALUE)
            // A missing key and a stored Int.MIN_VALUE both read back as MIN_VALUE; the second
            // read with MAX_VALUE as default tells them apart, so a real MIN_VALUE is returned.
            if (int == Int.MIN_VALUE && bundle.getInt(str, Int.MAX_VALUE) == Int.MAX_VALUE) {
                u6e6u6d6u6ec.`ۦۗۥ`(str)
                throw NullPointerException()
            }
            return int
        }

        @JvmStatic
        public fun parseControlPoint(controlPoints: Array<String>, index: Int): Float {
            // Throws NumberFormatException for text that is not a number, and
            // IllegalArgumentException outside 0..1.
            val parseFloat = controlPoints[index].toFloat()
            if (parseFloat < 0.0f || parseFloat > 1.0f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $parseFloat")
            }
            return parseFloat
        }

        @JvmStatic
        public fun showSaveConfirmDialog(context: Context, onSaveAndExit: UnaryAction, onExit: UnaryAction, onOnlySave: UnaryAction) {
            val title = context.getString(R.string.save_config_warning)
            val message = context.getString(R.string.save_config_warning_message)
            val saveAndExit = context.getString(R.string.save_and_exit)
            val exit = context.getString(R.string.exit)
            createDialog(context, title, message, saveAndExit, ChoiceClick(onSaveAndExit, 0), context.getString(R.string.only_save), ChoiceClick(onOnlySave, 1), exit, ChoiceClick(onExit, 2), null, true).show()
        }

        @JvmStatic
        public fun dimensionOfArray(raw: RawRange): Range {
            return Range(raw.first, raw.second)
        }

        @JvmStatic
        public fun createDialog(
            context: Context,
            title: String = "",
            message: String = "",
            positiveText: String = "",
            positiveListener: UnaryAction = ExportLambda(5),
            negativeText: String = "",
            negativeListener: UnaryAction = ExportLambda(5),
            neutralText: String = "",
            neutralListener: UnaryAction = ExportLambda(5),
            customView: View? = null,
            cancelable: Boolean = true
        ): HDialogBase {
            val builder = HDialogBuilder(context)
            val params = builder.params as HDialogParams
            params.cancelable = cancelable

            if (title.isNotEmpty()) {
                params.title = title
            }

            // A custom view is only shown when there is no message
            if (message.isNotEmpty()) {
                params.message = message
            } else {
                params.customView = customView
            }

            if (positiveText.isNotEmpty()) {
                builder.setPositiveButton(positiveText, DialogClick(positiveListener, 0))
            }

            if (negativeText.isNotEmpty()) {
                builder.setNegativeButton(negativeText, DialogClick(negativeListener, 1))
            }

            if (neutralText.isNotEmpty()) {
                val neutralClick = DialogClick(neutralListener, 2)
                params.neutralText = neutralText
                params.neutralListener = neutralClick
            }

            val dialog = builder.create()
            // From API 31 the window flags and attributes are applied; on older versions the
            // dialog is returned unchanged.
            if (Build.VERSION.SDK_INT >= 31) {
                dialog.window?.let { window ->
                    window.addFlags(4)
                    window.addFlags(2)
                    WindowUtils.applyWindowAttributes(window.attributes)
                }
            }
            return dialog
        }

        @JvmStatic
        public fun formatFixedPoint(value: Int, fraction: Boolean): String {
            val defaultRadix = 3
            val radixFlag = (value shr 4) and 3
            val radix = when (radixFlag) {
                0 -> 1
                1 -> 2
                2 -> defaultRadix
                3 -> 4
                else -> throw NumberFormatException(MiscUtils.messageWithInt(radixFlag, "Unknown radix flag = "))
            }
            
            // The upper 24 bits hold the mantissa, the low byte the radix and unit
            val mantissa = value and 255.inv()
            // Each factor is a power of two: 2^-8, 2^-15, 2^-23 and 2^-31. For example 0x00000180
            // has radix flag 0, mantissa 256, and 256 * 2^-8 gives 1.0.
            val number = mantissa * when (radix) {
                1 -> 0.00390625f
                2 -> 3.0517578E-5f
                defaultRadix -> 1.1920929E-7f
                4 -> 4.656613E-10f
                else -> throw NullPointerException()
            }
            
            // The low 4 bits select the unit; if no suffix matches, suffix stays null and
            // appending it writes "null".
            val unitCode = value and 15
            var suffix: Suffix? = null
            
            val sListToLoopOver = if (fraction) Suffix.PERCENT_VALUES else Suffix.VALUES
            // Only the first 2 percent suffixes or the first 7 plain suffixes are searched.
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
            // The number of decimal places kept is twice the precision for the radix; pow becomes
            // 10 raised to that count.
            val precisionFor = VisibilityCodes.precisionFor(radix) * 2
            var pow = 1
            var count = 0
            while (count < precisionFor) {
                pow *= 10
                count++
            }
            
            val scale = pow.toFloat()
            val shifted = magnitude * scale
            val whole = shifted.toInt()
            
            // Rounds half up on the magnitude, so negative values round away from zero; the sign
            // is then put back.
            magnitude = (whole + (if (shifted - whole >= 0.5f) 1 else 0)).toFloat() / scale
            if (isNegative) {
                magnitude = -magnitude
            }
            
            if (fraction) {
                // Fractions are shown as percentages, scaled after rounding.
                magnitude *= 100.0f
            }
            return sb.append(magnitude).append(suffix).toString()
        }

        @JvmStatic
        public fun dpToPx(dp: Float): Float {
            // Unit 1 is dip, using the system display metrics, not the metrics of any context.
            return TypedValue.applyDimension(1, dp, Resources.getSystem().displayMetrics)
        }

        @JvmStatic
        public fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            // Older versions report no distance.
            return if (Build.VERSION.SDK_INT >= 31) EdgeEffectHelper.getDistance(edgeEffect) else 0.0f
        }

        @JvmStatic
        public fun checkNotNullOrFail(obj: Any?, message: String) {
            obj ?: CollectionFactory.fail(message)
        }

        @JvmStatic
        public fun addPreferences(preferenceCategory: PreferenceCategory, vararg preferences: Preference) {
            preferences.forEach { preference ->
                preferenceCategory.addPreference(preference)
            }
        }

        @JvmStatic
        public fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
            // Copies in 8 KB blocks until read returns a negative count; neither stream is closed
            // here.
            val buffer = ByteArray(8192)
            var read = inputStream.read(buffer)
            while (read >= 0) {
                outputStream.write(buffer, 0, read)
                read = inputStream.read(buffer)
            }
        }

        @JvmStatic
        public fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // The bitwise or is negative if either offset or byteCount is negative, so one test
            // covers both; size - offset is compared rather than offset + byteCount to keep the
            // sum from overflowing.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        public fun resolveIntOr(context: Context, resId: Int, defaultVal: Int): Int {
            val typedValue = resolveTypedValue(context, resId)
            return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) {
                typedValue.data
            } else {
                defaultVal
            }
        }

        @JvmStatic
        public fun resolveInterpolator(context: Context, resId: Int, defaultVal: TimeInterpolator?): TimeInterpolator? {
            val typedValue = TypedValue()
            if (context.theme.resolveAttribute(resId, typedValue, true)) {
                if (typedValue.type == TypedValue.TYPE_STRING) {
                    val stringValue = typedValue.string?.toString() ?: "null"
                    if (isFunctionCall(stringValue, "cubic-bezier") || isFunctionCall(stringValue, "path")) {
                        return if (isFunctionCall(stringValue, "cubic-bezier")) {
                            // Drops the 13-character "cubic-bezier(" prefix and the closing
                            // parenthesis before splitting on commas.
                            val controlPoints = stringValue.substring(13, stringValue.length - 1).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (controlPoints.size == 4) {
                                val parseControlPoint = parseControlPoint(controlPoints, 0)
                                val parseControlPoint2 = parseControlPoint(controlPoints, 1)
                                val parseControlPoint3 = parseControlPoint(controlPoints, 2)
                                val parseControlPoint4 = parseControlPoint(controlPoints, 3)
                                PathInterpolator(parseControlPoint, parseControlPoint2, parseControlPoint3, parseControlPoint4)
                            } else {
                                CollectionFactory.failWithValue(controlPoints.size, "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ")
                                null
                            }
                        } else {
                            if (!isFunctionCall(stringValue, "path")) {
                                u6e6u6d6u6e8.`ۦۖۡ`("Invalid motion easing type: ".plus(stringValue))
                                return null
                            }
                            // Drops the 5-character "path(" prefix and the closing parenthesis.
                            val substring = stringValue.substring(5, stringValue.length - 1)
                            val path = Path()
                            val parsePath = ActivityHolder.parsePath(substring)
                            try {
                                PathNode.applyTo(parsePath, path)
                            } catch (e: RuntimeException) {
                                CollectionFactory.failWithCause("Error in parsing ".plus(substring), e)
                                return null
                            }
                            PathInterpolator(path)
                        }
                    }
                    // Reached only for strings that are neither cubic-bezier nor path, using the
                    // resource id of the resolved value.
                    return AnimationUtils.loadInterpolator(context, typedValue.resourceId)
                }
                u6e6u6d6u6e8.`ۦۖۡ`("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
                return null
            }
            // The default is used only when the attribute does not resolve at all.
            return defaultVal
        }

        @JvmStatic
        public fun forEachChunk(map: ArrayMap, action: UnaryAction) {
            // Items are passed on in chunks of at most 999; the same map is cleared after each
            // call, so the action must not keep it.
            val chunkMap = ArrayMap(999)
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
            // Sends the last partial chunk; an empty map never calls the action.
            if (itemsInChunk > 0) {
                action.invoke(chunkMap)
            }
        }

        @JvmStatic
        public fun showStoragePermissionRationale(context: Context, onRequest: NullaryAction) {
            val message = context.getString(R.string.main_request_storage_permission_message)
            showDialogWithOk(context, context.getString(R.string.main_request_storage_permission_title), message, onRequest, context.getString(R.string.main_request_storage_permission_okText))
        }

        @JvmStatic
        public fun randomString(len: Int, chars: String): String? {
            val sb = StringBuilder()
            for (i in 0 until len) {
                // The bound is length minus one and the value is rounded, so the first and last
                // characters are picked half as often as the others; a one-character string always
                // yields that character, and an empty string makes the index -1.
                val random = Math.random() * (chars.length - 1)
                if (java.lang.Double.isNaN(random)) {
                    u6e6u6d6u6e8.`ۦۖۡ`("Cannot round NaN value.")
                    return null
                }
                val roundedInt = if (random > 2.147483647E9) Int.MAX_VALUE else if (random < -2.147483648E9) Int.MIN_VALUE else Math.round(random).toInt()
                sb.append(chars[roundedInt])
            }
            return sb.toString()
        }

        @JvmStatic
        public fun readEncodedValue(encodingContext: EncodingContext, cursor: ByteCursor): EncodedValue {
            val source = cursor.source as ByteCursor
            val position = cursor.offset
            try {
                val nextByte = (source.source as ByteArray)[source.offset + position]
                cursor.offset = position + 1
                // Low 5 bits: value type, high 3 bits: value argument
                val valueType = nextByte.toInt() and 31
                // Masking with 255 before the shift drops the sign extension of the byte, so the
                // argument is always in 0..7.
                val encodedArg = (nextByte.toInt() and 255) ushr 5

                return when (valueType) {
                    0x00 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 0)
                        val byteOffset = cursor.offset
                        val value = (source.source as ByteArray)[source.offset + byteOffset]
                        cursor.offset = byteOffset + 1
                        ByteValue(value)
                    }
                    0x02 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 1)
                        ShortValue(cursor.readSignedValue(encodedArg + 1).toShort())
                    }
                    0x03 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 1)
                        CharValue(cursor.readUnsignedValue(encodedArg + 1).toChar())
                    }
                    0x04 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 3)
                        IntValue(cursor.readSignedValue(encodedArg + 1))
                    }
                    0x06 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 7)
                        LongValue(cursor.readLongValue(encodedArg + 1))
                    }
                    0x10 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 3)
                        FloatValue(Float.fromBits(cursor.readIntBits(encodedArg + 1)))
                    }
                    0x11 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 7)
                        DoubleValue(Double.fromBits(cursor.readLongBits(encodedArg + 1)))
                    }
                    0x15 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 3)
                        MethodTypeValue(encodingContext, cursor, encodedArg)
                    }
                    0x16 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 3)
                        MethodHandleValue(encodingContext, cursor, encodedArg)
                    }
                    0x17 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 3)
                        StringValue(encodingContext, cursor, encodedArg)
                    }
                    0x18 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 3)
                        TypeValue(encodingContext, cursor, encodedArg)
                    }
                    0x19 -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 3)
                        FieldValue(encodingContext, cursor, encodedArg)
                    }
                    0x1a -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 3)
                        MethodValue(encodingContext, cursor, encodedArg)
                    }
                    0x1b -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 3)
                        EnumValue(encodingContext, cursor, encodedArg)
                    }
                    0x1c -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 0)
                        ArrayValue(encodingContext, cursor)
                    }
                    0x1d -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 0)
                        AnnotationValue(encodingContext, cursor)
                    }
                    0x1e -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 0)
                        NullValue.INSTANCE
                    }
                    0x1f -> {
                        u6e6u6d6u6e2.`ۦۖۡ`(encodedArg, 1)
                        if (encodedArg == 1) BooleanValue.TRUE else BooleanValue.FALSE
                    }
                    else -> {
                        throw EncodingException(null, "Invalid encoded_value type: 0x%x", valueType)
                    }
                }
            } catch (e: Exception) {
                // Any failure, including an index past the end of the array, is rethrown with the
                // offset of the header byte, not the offset reached when it failed.
                throw EncodingException.wrap(e, "Error while reading encoded value at offset 0x%x", position)
            }
        }

        @JvmStatic
        public fun resolveTypedValue(context: Context, attr: Int): TypedValue? {
            val typedValue = TypedValue()
            return if (context.theme.resolveAttribute(attr, typedValue, true)) typedValue else null
        }

        @JvmStatic
        public fun resolveBoolOr(context: Context, attr: Int, defaultValue: Boolean): Boolean {
            val typedValue = resolveTypedValue(context, attr)
            return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
                typedValue.data != 0
            } else {
                defaultValue
            }
        }

        @JvmStatic
        public fun isEmoji(i: Int): Boolean {
            val ranges = EmojiRanges.RANGES
            return when {
                // Variation selectors 15 and 16, skin tone modifiers, zero-width joiner and
                // non-joiner also count, so they stay attached to a sequence.
                i == 65038 || i == 65039 -> true
                i in 127995..127999 -> true
                i == 8205 -> true
                i == 8204 -> true
                i in 126976..129791 -> true
                Character.charCount(i) == 1 && Character.isSurrogate(i.toChar()) -> true
                // Some ASCII punctuation is treated the same way by this check.
                i == 46 || i == 47 || i == 33 || i == 61 || i == 60 || i == 62 || i == 45 -> true
                else -> false
            }
        }

        @JvmStatic
        public fun hasFlag(i: Int, i2: Int): Boolean {
            return (i and i2) != 0
        }

        // Output is capped at 300 characters
        @JvmStatic
        public fun isFull(builder: StringBuilder): Boolean {
            return builder.length >= 300
        }

        @JvmStatic
        public fun onPullEdge(edgeEffect: EdgeEffect, f: Float, f2: Float): Float {
            // Before API 31 the pull is applied and f is returned as the amount consumed.
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectHelper.onPull(edgeEffect, f, f2)
            } else {
                edgeEffect.onPull(f, f2)
                f
            }
        }

        @JvmStatic
        public fun isFunctionCall(input: String, function: String): Boolean {
            return input.startsWith("$function(") && input.endsWith(")")
        }

        @JvmStatic
        public fun isNullValue(key: String, bundle: Bundle): Boolean {
            // True only when the key is present and maps to null; a missing key gives false.
            return bundle.containsKey(key) && bundle.get(key) == null
        }

        @JvmStatic
        public fun navigatorName(clazz: Class<*>): String? {
            val navigatorNames = NavigatorRegistry.names
            // Names are looked up in the shared registry first; a class with an annotation is read
            // once and then cached.
            var navigatorName = navigatorNames[clazz]
            if (navigatorName == null) {
                val annotation = clazz.getAnnotation(NavigatorName::class.java)
                navigatorName = annotation?.value
                // An empty annotation value counts as missing and is not cached.
                if (navigatorName == null || navigatorName.length <= 0) {
                    Assertions.fail("No @Navigator.Name annotation found for ${clazz.simpleName}")
                    return null
                }
                navigatorNames[clazz] = navigatorName
            }
            return navigatorName
        }

        @JvmStatic
        public fun getParcelableList(str: String, bundle: Bundle): ArrayList<*> {
            val bundleClass = Bundle::class.java
            // From API 34 the typed call is used; the class passed there is Bundle.
            val parcelableArrayList = if (Build.VERSION.SDK_INT >= 34) {
                ParcelHelper.getParcelableArrayList(bundle, str, bundleClass)
            } else {
                bundle.getParcelableArrayList<Parcelable>(str)
            }
            // A missing key or a stored null both throw.
            if (parcelableArrayList == null) {
                u6e6u6d6u6ec.`ۦۗۥ`(str)
                throw NullPointerException()
            }
            return parcelableArrayList
        }

        @JvmStatic
        public fun showDialogWithOk(context: Context, title: String, message: String, onOk: NullaryAction, okText: String) {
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
        public fun showConfirmDialog(context: Context, title: String, message: String, onConfirm: NullaryAction = ServiceFactory(4)) {
            val okText = context.getString(R.string.dialog_confirm)
            showDialogWithOk(context, title, message, onConfirm, okText)
        }

        @JvmStatic
        public fun toBundleMap(bundle: Bundle): BundleMap {
            val capacity = bundle.size()
            val builder = BundleMap(capacity)
            for (key in bundle.keySet()) {
                builder.put(key, bundle.get(key))
            }
            return builder.build()
        }

        // Moves the cursor past one encoded value without decoding it
        @JvmStatic
        public fun skipValue(cursor: ByteCursor) {
            val position = cursor.offset
            try {
                val source = cursor.source as ByteCursor
                val nextByte = (source.source as ByteArray)[source.offset + position]
                val encodedArg = (nextByte.toInt() and 255) ushr 5
                cursor.offset = position + 1
                val dataOffset = position + 1
                
                when (val type = nextByte.toInt() and 31) {
                    // Type 0x00 always holds one payload byte after the header, whatever the
                    // argument says, so the skip is a fixed two bytes.
                    0x00 -> cursor.offset = position + 2
                    0x02, 0x03, 0x04, 0x06, 0x10, 0x11,
                    0x15, 0x16, 0x17, 0x18, 0x19, 0x1a, 0x1b -> cursor.offset = encodedArg + 1 + dataOffset
                    0x1c -> {
                        // Arrays carry a varint count followed by that many encoded values, each
                        // skipped in turn; a count of zero skips nothing more.
                        val count = cursor.readVarint(false)
                        (0 until count).forEach { skipValue(cursor) }
                    }
                    0x1d -> {
                        // The first varint of an annotation is skipped, then the second gives the
                        // count handed to skipAnnotation.
                        cursor.skipVarint()
                        AnnotationValue.skipAnnotation(cursor, cursor.readVarint(false))
                    }
                    // Null and boolean keep their value in the header's argument bits, so nothing
                    // follows the header byte.
                    0x1e, 0x1f -> Unit
                    else -> throw EncodingException(null, "Invalid encoded_value type: 0x%x", type)
                }
            } catch (e: Exception) {
                // Errors are reported with the header offset, matching readEncodedValue.
                throw EncodingException.wrap(e, "Error while skipping encoded value at offset 0x%x", position)
            }
        }
    }
}
