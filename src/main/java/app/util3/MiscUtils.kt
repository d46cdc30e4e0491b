/*
 * Holds static helpers with no state of their own: string concatenation and case tweaks, hash
 * mixing, a linear rescale, lookups that map indexes 1 to 18 to names and codes, Gson number
 * parsing that follows the reader's strictness, view visibility changes, and disposal of several
 * resource kinds. Calls can come in any order. The only internal links are that parseNumber hands
 * decimal or long-overflowing text to parseDouble, and describeResourceType takes its code from
 * toResourceCode. Unknown indexes are handled in two ways: describeResourceType, toResourceCode
 * and isLateStage throw, while resourceTypeName and jsonTokenName return the text "null".
 */
package app.util3

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonParseException
import base.Named
import app.collect.CollectionFactory
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.internal.NumberLimits
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import kotlin.jvm.internal.Reflection
import kotlinx.serialization.json.JsonElement
import androidx.sqlite.SQLiteStatement
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

abstract class MiscUtils : Named {
    companion object {
        @JvmStatic
        @Throws(MalformedJsonException::class)
        fun parseDouble(s: String, reader: JsonReader): Double {
            try {
                val result: Double = s.toDouble()
                if (result.isInfinite() || result.isNaN()) {
                    if (!reader.isLenient) {
                        // Only a lenient reader lets NaN and infinities through; every other level
                        // rejects them, and the path in the message points at the offending value.
                        throw MalformedJsonException("JSON forbids NaN and infinities: $result; at path " + reader.previousPath)
                    }
                }
                return result
            } catch (e: NumberFormatException) {
                throw JsonParseException("Cannot parse " + s + "; at path " + reader.previousPath, e)
            }
        }

        @JvmStatic
        fun concatTriple(s: String, s1: String, s2: String): String {
            return StringBuilder(s).append(s1).append(s2).toString()
        }

        @JvmStatic
        fun builderOfThree(s: String, s1: String, s2: String): StringBuilder {
            // Returns the builder itself rather than a String, so the caller can keep appending.
            return StringBuilder(s).append(s1).append(s2)
        }

        @JvmStatic
        fun prefixInt(i: Int, prefix: String): String {
            return StringBuilder(prefix).append(i).toString()
        }

        @JvmStatic
        fun wrapInt(i: Int, prefix: String, suffix: String): String {
            return StringBuilder(prefix).append(i).append(suffix).toString()
        }

        @JvmStatic
        fun hashWithBoolean(hash: Int, multiplier: Int, flag: Boolean): Int {
            // Boolean.hashCode is 1231 for true and 1237 for false, so with hash 0 and multiplier
            // 31 a true flag gives 1231 * 31 = 38161.
            return (flag.hashCode() + hash) * multiplier
        }

        // Returns the element at the given offset counted back from the end of the list.
        @JvmStatic
        fun getFromEnd(list: ArrayList<*>, offset: Int): Any? {
            // With offset 1 this returns the last element; offset 0 indexes size and throws
            // IndexOutOfBoundsException, as does an offset larger than the size.
            return list.get(list.size - offset)
        }

        @JvmStatic
        fun concatPair(s: String, s1: String): String {
            return StringBuilder(s).append(s1).toString()
        }

        @JvmStatic
        fun describeFragment(prefix: String, fragment: Fragment, suffix: String): String {
            // The fragment is appended through its own toString, so the text in the middle depends
            // on that class.
            return StringBuilder(prefix).append(fragment).append(suffix).toString()
        }

        // Builds "NAME(code)" for a resource chunk type index.
        @JvmStatic
        fun describeResourceType(typeId: Int): String {
            // An index outside 1 to 18 throws NullPointerException before anything is appended.
            // Otherwise the name is followed by the code from toResourceCode, for example 10 gives
            // "XML_LAST_CHUNK(383)" and 5 gives "XML_START_NAMESPACE(256)".
            val builder: StringBuilder = StringBuilder()
            val name: String = when (typeId) {
                1 -> "NULL"
                2 -> "STRING"
                3 -> "TABLE"
                4 -> "XML"
                5 -> "XML_START_NAMESPACE"
                6 -> "XML_END_NAMESPACE"
                7 -> "XML_START_ELEMENT"
                8 -> "XML_END_ELEMENT"
                9 -> "XML_CDATA"
                10 -> "XML_LAST_CHUNK"
                11 -> "XML_RESOURCE_MAP"
                12 -> "PACKAGE"
                13 -> "TYPE"
                14 -> "SPEC"
                15 -> "LIBRARY"
                16 -> "OVERLAYABLE"
                17 -> "OVERLAYABLE_POLICY"
                18 -> "STAGED_ALIAS"
                else -> throw NullPointerException()
            }
            return builder.append(name).append("(").append(toResourceCode(typeId).toUShort().toString()).append(")").toString()
        }

        @JvmStatic
        fun capitalizeFirstLetter(s: String): String {
            // Only the first letter counts: "1abc" becomes "1Abc", while "Abc" and "aBc"'s later
            // letters stay as they are. A string with no letters, including an empty one, comes
            // back unchanged.
            for (i in 0 until s.length) {
                val ch: Char = s[i]
                if (ch.isLetter()) {
                    if (!ch.isUpperCase()) {
                        val upper: Char = ch.uppercaseChar()
                        if (i == 0) {
                            return upper + s.substring(1)
                        } else {
                            return (s.substring(0, i) + upper
                                    + s.substring(i + 1))
                        }
                    }
                    // An uppercase first letter stops the scan, so later lowercase letters are
                    // never touched.
                    break
                }
            }
            return s
        }

        @JvmStatic
        fun insertBeforeUpper(inputString: String, insertChar: Char): String {
            val buffer: StringBuilder = StringBuilder()
            for (i in 0 until inputString.length) {
                val c: Char = inputString.get(i)
                // The separator goes before every uppercase character except one at the very
                // start: "fooBar" with '_' gives "foo_Bar", "FooBar" gives "Foo_Bar", and "ABC"
                // gives "A_B_C".
                if (c.isUpperCase() && buffer.length != 0) {
                    buffer.append(insertChar)
                }
                buffer.append(c)
            }
            return buffer.toString()
        }

        @JvmStatic
        fun rescale(value: Float, origin: Float, scale: Float, offset: Float): Float {
            // Subtracts origin, multiplies by scale and then adds offset, for example value 5,
            // origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
            return (value - origin) * scale + offset
        }

        @JvmStatic
        fun hashWithString(hash: Int, multiplier: Int, s: String): Int {
            // Same mixing as hashWithBoolean, but it uses the string's hashCode, so an empty
            // string adds 0 and the result is hash * multiplier.
            return (s.hashCode() + hash) * multiplier
        }

        // Maps a resource chunk type index to its binary chunk type code.
        @JvmStatic
        fun toResourceCode(typeId: Int): Short {
            // Codes fall in groups: 1 to 4 give 0 to 3, 5 to 9 give 256 to 260, 10 and 11 give 383
            // and 384, and 12 to 18 give 512 to 518. Any other index throws NullPointerException.
            if (typeId == 1) return 0
            else if (typeId == 2) return 1
            else if (typeId == 3) return 2
            else if (typeId == 4) return 3
            else if (typeId == 5) return 256
            else if (typeId == 6) return 257
            else if (typeId == 7) return 258
            else if (typeId == 8) return 259
            else if (typeId == 9) return 260
            else if (typeId == 10) return 383
            else if (typeId == 11) return 384
            else if (typeId == 12) return 512
            else if (typeId == 13) return 513
            else if (typeId == 14) return 514
            else if (typeId == 15) return 515
            else if (typeId == 16) return 516
            else if (typeId == 17) return 517
            else if (typeId == 18) return 518
            else throw NullPointerException()
        }

        // States 1 to 3 give false, 4 and 5 give true; any other value throws.
        @JvmStatic
        fun isLateStage(stage: Int): Boolean {
            // Stages 4 and 5 return true through separate branches that behave the same.
            if (stage != 1 && stage != 2 && stage != 3) {
                if (stage != 4) {
                    if (stage != 5) {
                        throw NullPointerException()
                    }
                    return true
                }
                return true
            }
            return false
        }

        // Index 0 detaches the view from its parent; 1, 2 and 3 set it visible, gone and invisible.
        @JvmStatic
        fun applyVisibilityState(view: View, state: Int) {
            // The state is shifted down by one, so state 1 detaches the view, 2 shows it, 3 sets
            // GONE and 4 sets INVISIBLE. Any other state falls through every branch and leaves the
            // view untouched.
            val index: Int = state - 1
            if (index != 0) {
                if (index == 1) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        view.toString()
                    }
                    view.visibility = View.VISIBLE
                    return
                }
                if (index == 2) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        view.toString()
                    }
                    view.visibility = View.GONE
                    return
                }
                if (index == 3) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        view.toString()
                    }
                    view.visibility = View.INVISIBLE
                    return
                }
            } else {
                val parent: ViewParent? = view.parent
                // A view whose parent is missing or is not a ViewGroup is left where it is,
                // without error.
                val group: ViewGroup? = if (parent is ViewGroup) parent else null
                if (group != null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        view.toString()
                        group.toString()
                    }
                    group.removeView(view)
                }
            }
        }

        @JvmStatic
        @Throws(MalformedJsonException::class)
        fun parseNumber(readerState: Int, reader: JsonReader): Number {
            var parseValue: Number
            // State 1 reads a double straight from the reader, and state 2 wraps the raw text in
            // LazilyParsedNumber so conversion waits until a numeric accessor is called.
            if (readerState == 1) {
                parseValue = reader.nextDouble()
            } else if (readerState == 2) {
                parseValue = LazilyParsedNumber(reader.nextString())
            } else if (readerState == 3) {
                val numberString: String = reader.nextString()
                // Text with a '.' goes straight to parseDouble. Other text tries Long first, so
                // "12" gives 12L, while "1e3" fails toLong and becomes 1000.0, and
                // "99999999999999999999" overflows Long and becomes a Double.
                if (numberString.indexOf('.') >= 0) {
                    parseValue = parseDouble(numberString, reader)
                } else {
                    try {
                        parseValue = numberString.toLong()
                    } catch (ignored: NumberFormatException) {
                        parseValue = parseDouble(numberString, reader)
                    }
                }
            } else {
                // Any other state parses as BigDecimal through Gson's NumberLimits, and a
                // NumberFormatException is rethrown as JsonParseException carrying the reader's
                // previous path.
                val numberString: String = reader.nextString()
                try {
                    parseValue = NumberLimits.parseBigDecimal(numberString)
                } catch (e: NumberFormatException) {
                    throw JsonParseException("Cannot parse " + numberString + "; at path " + reader.previousPath, e)
                }
            }
            return parseValue
        }

        @JvmStatic
        fun appendTypeMismatch(expected: Class<*>, builder: StringBuilder, middle: String, element: JsonElement, suffix: String) {
            // Appends the simple Kotlin class names of the expected type and of the element's
            // runtime class, with middle and suffix between and after them, into the caller's
            // builder.
            builder.append(Reflection.getOrCreateKotlinClass(expected).simpleName)
            builder.append(middle)
            builder.append(Reflection.getOrCreateKotlinClass(element.javaClass).simpleName)
            builder.append(suffix)
        }

        @JvmStatic
        fun failIfNotNull(value: Any?) {
            // A null value does nothing, and any non-null value is passed to
            // CollectionFactory.failClassCast.
            if (value != null) CollectionFactory.failClassCast()
        }

        @JvmStatic
        @Throws(Exception::class)
        fun closeResource(closeable: AutoCloseable?) {
            // The AutoCloseable check runs first, so any AutoCloseable is closed here even if it
            // also matches a later type. A null argument fails every type check and reaches the
            // IllegalArgumentException at the end.
            if (closeable is AutoCloseable) closeable.close()
            else if (closeable is ExecutorService) {
                // The common ForkJoinPool is skipped, and an executor that has already terminated
                // is not shut down again.
                if (closeable !== ForkJoinPool.commonPool()) {
                    var terminated = closeable.isTerminated()
                    if (!terminated) {
                        closeable.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                // Waits in one-day slices until termination. The first interrupt
                                // switches to shutdownNow, and later interrupts are swallowed so
                                // the wait continues.
                                terminated = closeable.awaitTermination(1, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    closeable.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        // The interrupt flag is restored after the wait, so callers up the stack
                        // still see that an interrupt happened.
                        if (interrupted) Thread.currentThread().interrupt()
                    }
                }
            } else if (closeable is TypedArray) {
                closeable.recycle()
            } else if (closeable is MediaMetadataRetriever) {
                closeable.release()
            } else if (closeable is MediaDrm) {
                closeable.release()
            } else {
                // A type that matches none of the branches throws IllegalArgumentException instead of
                // being ignored.
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun resourceTypeName(resourceType: Int): String {
            // Unlike describeResourceType, an unknown index gives the four-letter text "null"
            // instead of throwing, and no code is appended.
            return when (resourceType) {
                1 -> "NULL"
                2 -> "STRING"
                3 -> "TABLE"
                4 -> "XML"
                5 -> "XML_START_NAMESPACE"
                6 -> "XML_END_NAMESPACE"
                7 -> "XML_START_ELEMENT"
                8 -> "XML_END_ELEMENT"
                9 -> "XML_CDATA"
                10 -> "XML_LAST_CHUNK"
                11 -> "XML_RESOURCE_MAP"
                12 -> "PACKAGE"
                13 -> "TYPE"
                14 -> "SPEC"
                15 -> "LIBRARY"
                16 -> "OVERLAYABLE"
                17 -> "OVERLAYABLE_POLICY"
                18 -> "STAGED_ALIAS"
                else -> "null"
            }
        }

        @JvmStatic
        fun jsonTokenName(jsonToken: Int): String {
            // Maps 1 to 10 to token names in a fixed order, and any other value returns the text
            // "null".
            when (jsonToken) {
                1 -> return "BEGIN_ARRAY"
                2 -> return "END_ARRAY"
                3 -> return "BEGIN_OBJECT"
                4 -> return "END_OBJECT"
                5 -> return "NAME"
                6 -> return "STRING"
                7 -> return "NUMBER"
                8 -> return "BOOLEAN"
                9 -> return "NULL"
                10 -> return "END_DOCUMENT"
                else -> return "null"
            }
        }

        @JvmStatic
        fun builderOfFive(s: String, s1: String, s2: String, s3: String, s4: String): StringBuilder {
            // Like builderOfThree, returns the open builder with five parts so the caller can keep
            // appending.
            return StringBuilder(s).append(s1).append(s2).append(s3).append(s4)
        }

        @JvmStatic
        @Throws(Exception::class)
        fun closeClosableResource(resource: SQLiteStatement?) {
            // Uses the same dispatch and executor shutdown loop as closeResource, applied to a
            // SQLiteStatement argument. A null statement matches no branch and throws
            // IllegalArgumentException.
            if (resource is AutoCloseable) resource.close()
            else if (resource is ExecutorService) {
                if (resource !== ForkJoinPool.commonPool()) {
                    var terminated = resource.isTerminated()
                    if (!terminated) {
                        resource.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = resource.awaitTermination(1, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                if (!interrupted) {
                                    resource.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        if (interrupted) Thread.currentThread().interrupt()
                    }
                }
            } else if (resource is TypedArray) {
                resource.recycle()
            } else if (resource is MediaMetadataRetriever) {
                resource.release()
            } else if ((resource as Any?) is MediaDrm) {
                ((resource as Any?) as MediaDrm).release()
            } else {
                throw IllegalArgumentException()
            }
        }
    }
}
