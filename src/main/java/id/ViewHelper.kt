/*
 * Provides an abstract base whose subclasses supply an SQL string and a binder, plus a companion
 * object of unrelated static helpers. insert and insertAll prepare that SQL once per call, bind
 * each non-null entity through bindStatement, and step it. The companion covers lazy holders, text
 * and character checks, building a DOM element from an XML input node, view-model lookup,
 * navigation bar sizing from resources, settings and display metrics, and root-capable file
 * deletion and writing through libsu. The cached fields are the only shared static state, and none
 * of the helpers shown read or write them.
 */
package id

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.permission.GrantViewModel
import com.topjohnwu.superuser.Shell
import com.topjohnwu.superuser.io.SuFile
import com.topjohnwu.superuser.io.SuFileOutputStream
import okhttp3.CertificatePinner
import org.simpleframework.xml.stream.InputNode
import org.w3c.dom.Element
import org.xmlpull.v1.XmlPullParserException
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.reflect.Field
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

/**
 * Subclasses must keep getSql and bindStatement in step: the placeholders in the SQL are what
 * bindStatement fills for one entity.
 */
public abstract class ViewHelper {
    abstract fun getMode(): Int
    abstract fun getSql(): String
    abstract fun setFlagActive(active: Boolean)
    public abstract fun applyStatusBarColor(view: View, color: Int): ViewPropertyAnimator
    public abstract fun applyStatusBarHeight(view: View, params: ViewGroup.MarginLayoutParams): Int
    abstract fun isFlagActive(): Boolean
    abstract fun setFlagEnabled(enabled: Boolean)
    public abstract fun dejaVuSans(transformation: TransformationMethod): TransformationMethod
    abstract fun setInputFilters(filters: Array<InputFilter>): Array<InputFilter>
    /**
     * Always receives a non-null entity from insert or insertAll. In insertAll the same statement
     * is bound again for each entity after the previous step and reset.
     */
    abstract fun bindStatement(statement: SQLiteStatement, args: Any)

    /**
     * A null entity returns before anything is prepared. Otherwise use closes the statement even
     * if binding or stepping throws.
     */
    fun insert(connection: SQLiteConnection, entity: Any?) {
        if (entity == null) {
            return
        }
        connection.prepare(getSql()).use { statement ->
            bindStatement(statement, entity)
            statement.step()
        }
    }

    /**
     * Prepares the SQL once and reuses it for every element. A null array returns before
     * preparing, and null elements are skipped without a step.
     */
    fun insertAll(connection: SQLiteConnection, entities: Array<out Any?>?) {
        if (entities == null) {
            return
        }
        connection.prepare(getSql()).use { statement ->
            for (entity in entities) {
                if (entity != null) {
                    bindStatement(statement, entity)
                    statement.step()
                    // reset rewinds the statement so the next entity can be stepped without
                    // preparing the SQL again.
                    statement.reset()
                }
            }
        }
    }

    companion object {
        @JvmField
        var cachedClass: Class<*>? = null
        @JvmField
        var cachedField1: Field? = null
        @JvmField
        var cachedField2: Field? = null
        @JvmField
        var cachedField3: Field? = null

        @JvmField
        var cachedFlag1: Boolean = false
        @JvmField
        var cachedFlag2: Boolean = false
        @JvmField
        var cachedFlag3: Boolean = false
        @JvmField
        var cachedFlag4: Boolean = false

        /**
         * The callback is not run here; it runs on the first access to the returned holder's
         * value.
         */
        @JvmStatic
        fun createLiveDataZip(mode: Int, callback: () -> Any?): Lazy<Any?>? {
            // Only ordinals 0, 1 and 2 produce a holder. Any other mode throws for the missing
            // branch.
            return when (mode) {
                0 -> {
                    lazy(LazyThreadSafetyMode.SYNCHRONIZED, callback)
                }

                1 -> {
                    // With PUBLICATION the callback may run on several threads at once, but only
                    // the first value returned is kept.
                    lazy(LazyThreadSafetyMode.PUBLICATION, callback)
                }

                2 -> {
                    lazy(LazyThreadSafetyMode.NONE, callback)
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        @JvmStatic
        fun collectionToString(collection: Collection<*>): String {
            if (!collection.isEmpty()) {
                // For [1, 2] the joined text is "\n1,\n2\n". prependIndent adds four spaces to
                // every line, and blank lines become four spaces, so the result is "    \n    1,\n
                // 2\n    },". An empty collection gives " }" instead.
                return collection.joinToString(",\n", "\n", "\n").prependIndent() + "},"
            }
            return " }"
        }

        @JvmStatic
        fun charEquals(c: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c == c2) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Compares the upper-case forms first, then the lower-case forms of those, so pairs
            // whose case mapping differs in one direction still match. For example, 'a' and 'A'
            // both map to 'A'.
            val upper = Character.toUpperCase(c)
            val upper2 = Character.toUpperCase(c2)
            return upper == upper2 || Character.toLowerCase(upper) == Character.toLowerCase(upper2)
        }

        @JvmStatic
        fun pick(data: Set<Any?>): Set<Any?> {
            // A non-empty set is returned as the same instance, and an empty one is replaced by
            // the shared emptySet().
            return if (data.size > 0) data else emptySet()
        }

        @JvmStatic
        fun registerPoolingContainers(view: View) {
            // Invokes the pooling-container release listeners registered on this view and its
            // descendants.
            view.callPoolingContainerOnRelease()
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun forceNonEmptyContext(node: InputNode): Element? {
            // Builds a detached element: a null reference becomes the empty namespace URI, and a
            // null prefix becomes empty. A null name throws instead.
            var reference: String? = node.reference
            val name: String? = node.name
            var prefix: String? = node.prefix
            if (name != null) {
                if (reference == null) {
                    reference = ""
                }
                if (prefix == null) {
                    prefix = ""
                }
                val builder: DocumentBuilder
                try {
                    builder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                } catch (e: ParserConfigurationException) {
                    // The checked configuration failure is rethrown unchecked, keeping the message
                    // and cause.
                    throw RuntimeException(e.message, e)
                }
                // Each call creates a new Document and never appends the element to it. A prefix
                // "a" with name "b" gives the qualified name "a:b", and an empty prefix gives "b".
                val element = builder.newDocument().createElementNS(reference, if (prefix.isNullOrEmpty()) name else "$prefix:$name")
                element.textContent = node.value
                return element
            }
            throw IllegalArgumentException("Local part not allowed to be null")
        }

        @JvmStatic
        fun checkRadix(i: Int) {
            // Accepts 2 through 36 inclusive, so both 1 and 37 throw.
            if (2 <= i && i < 37) {
                return
            }
            throw IllegalArgumentException("radix $i was not in valid range " + IntRange(2, 36))
        }

        @JvmStatic
        fun navigationBarHeight(context: Context): Int {
            val resources = context.resources
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the dimen is absent, and then this returns 0 instead of
            // throwing.
            return if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
        }

        @JvmStatic
        fun viewModelFor(owner: ViewModelStoreOwner): GrantViewModel? {
            // NewInstanceFactory builds the model through its no-argument constructor.
            val factory = ViewModelProvider.NewInstanceFactory()
            val extras = CreationExtras.Empty
            val provider = ViewModelProvider.create(owner, factory, extras)
            val modelClass = GrantViewModel::class
            val name = modelClass.qualifiedName
            if (name != null) {
                // The key is a fixed prefix plus the qualified class name, so repeated calls for
                // the same owner get the same stored instance.
                return provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name,
                    modelClass
                )
            }
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }

        @JvmStatic
        fun navigationBarInset(context: Context): Int {
            // Proceeds only when the bar dimen exists and no vendor setting reports a minimized or
            // gesture bar. Manufacturer names are compared case-sensitively, so two spellings are
            // checked for one vendor. Otherwise the method returns 0.
            if (this.navigationBarHeight(context) != 0 && (!Build.MANUFACTURER.equals(
                    "HUAWEI",
                    false
                ) || Settings.Global.getInt(
                    context.contentResolver,
                    "navigationbar_is_min",
                    0
                ) == 0) && (TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name")) || Settings.Global.getInt(
                    context.contentResolver,
                    "force_fsg_nav_bar",
                    0
                ) == 0) && (!Build.MANUFACTURER.equals(
                    "VIVO",
                    false
                ) && !Build.MANUFACTURER.equals(
                    "vivo",
                    false
                ) || Settings.Secure.getInt(
                    context.contentResolver,
                    "navigation_gesture_on",
                    0
                ) == 0)
            ) {
                // getRealMetrics reports the full display, while getMetrics reports the area left
                // to the app. Their difference is what the check below measures.
                val defaultDisplay = (context.getSystemService("window") as WindowManager).defaultDisplay
                val displayMetrics = DisplayMetrics()
                defaultDisplay.getRealMetrics(displayMetrics)
                val heightPixels = displayMetrics.heightPixels
                val widthPixels = displayMetrics.widthPixels
                defaultDisplay.getMetrics(displayMetrics)
                val heightPixels2 = displayMetrics.heightPixels
                val widthPixels2 = displayMetrics.widthPixels
                // Example: a bar of 126, a real height of 2400 and a usable height of 2274 give
                // 126 + 2274 ≤ 2400 with a positive gap, so 126 is returned. If the usable height
                // is 2400, the sum exceeds it and 0 is returned. A width gap alone satisfies the
                // second test, but the height sum must still fit.
                if (this.navigationBarHeight(context) + heightPixels2 <= heightPixels && (widthPixels - widthPixels2 > 0 || heightPixels - heightPixels2 > 0)) {
                    return this.navigationBarHeight(context)
                }
            }
            return 0
        }

        @JvmStatic
        fun getSystemProperty(propName: String): String? {
            var input: BufferedReader? = null
            var line: String? = null
            // Runs getprop as a child process and returns its first output line. No output makes
            // readLine return null, and any exception while starting or reading also yields null.
            return try {
                input = BufferedReader(
                    InputStreamReader(Runtime.getRuntime().exec("getprop $propName").inputStream),
                    1024
                )
                line = input.readLine()
                input.close()
                line
            } catch (ex: Exception) {
                null
            } finally {
                if (input != null) {
                    try {
                        input.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
        }

        /**
         * Whether [s] equals [expected], either as is or wrapped in one pair of
         * enclosing parentheses (the inner text is trimmed before comparing).
         */
        @JvmStatic
        fun equalsIgnoringParentheses(s: String, expected: String): Boolean {
            if (s == expected) {
                return true
            }
            if (s.length != 0) {
                var i = 0
                var depth = 0
                var index = 0
                // Scans once. The first character must be '(', depth counts opens minus closes,
                // and a close that brings depth to 0 before the last character rejects. So
                // "(a)(b)" fails at index 2.
                while (i < s.length) {
                    val charAt = s[i]
                    val next = index + 1
                    if (index == 0 && charAt != '(') {
                        return false
                    }
                    if (charAt != '(') {
                        if (charAt == ')' && --depth == 0 && index != s.length - 1) {
                            return false
                        }
                    } else {
                        depth++
                    }
                    i++
                    index = next
                }
                if (depth == 0) {
                    // Example: "( x )" against "x" ends at depth 0, the inner " x " trims to "x",
                    // and the result is true. "((x)" ends at depth 1 and returns false.
                    return s.substring(1, s.length - 1).trim() == expected
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun deleteRecursively(path: String): Boolean {
            // Goes through SuFile so paths needing root can be reached. A path that does not exist
            // counts as success.
            val file = SuFile.open(path)
            if (!file.exists()) {
                return true
            }
            if (file.isDirectory) {
                if (file.isDirectory) {
                    val fileList = file.listFiles()
                    if (fileList != null) {
                        val ite: Iterator<SuFile> = fileList.iterator()
                        while (ite.hasNext()) {
                            val subf = ite.next()
                            // Stops at the first child that cannot be removed, leaving the
                            // remaining entries in place. A directory whose listing is null
                            // reports failure.
                            if (!deleteRecursively(subf.path)) {
                                return false
                            }
                        }
                        // The directory itself is deleted only after all its children are gone.
                        return file.delete()
                    }
                }
                return false
            } else return file.delete()
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun getEmojiConsistencySet(): Set<IntArray> {
            return try {
                // The class and method are looked up reflectively. Where they do not exist, the
                // lookup throws into the catch and the result is an empty set.
                val clz = Class.forName("android.text.EmojiConsistency")
                val method = clz.getMethod("getEmojiConsistencySet")
                val obj = method.invoke(null) ?: return emptySet()
                // Every element is checked to be an IntArray before the unchecked cast. A single
                // mismatch yields an empty set instead.
                val rawList = obj as Set<*>
                // check if it is `Set<IntArray>`
                if (rawList.all { it is IntArray }) {
                    (obj as Set<IntArray>)
                } else {
                    emptySet()
                }
            } catch (ignored: Throwable) {
                emptySet()
            }
        }

        @JvmStatic
        fun isSpaceOrWhitespace(c: Char): Boolean {
            // isWhitespace rejects non-breaking spaces, which isSpaceChar accepts, while
            // isSpaceChar rejects tab and newline. Combining both accepts all of these.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // Matches only the exact, lower-case scheme "content" and authority "media". A null
            // URI yields false.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun sha256Pin(certificate: X509Certificate): String {
            // The encoded public key is the DER SubjectPublicKeyInfo, so the pin covers only the
            // key and stays the same when the certificate is renewed with that key.
            // The result has the form "sha256/" followed by the encoded 32-byte digest.
            return CertificatePinner.pin(certificate)
        }

        @JvmStatic
        fun walkParents(info: EditorInfo, connection: InputConnection?, view: TextView) {
            if (connection != null && info.hintText == null) {
                // Walks up to the outermost View parent.
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun writeText(path: String, content: String): Boolean {
            // Any exception inside the block, including shell failures, becomes false through
            // getOrDefault.
            return runCatching {
                val opened = SuFile.open(path)
                var file: SuFile? = opened
                // For a missing file, the parent directories are created through SuFile first. If
                // createNewFile returns false or throws, nothing is written and the result is
                // false.
                if (!opened.exists()) {
                    try {
                        val parent = opened.parentFile
                        if (parent != null) {
                            val parentFile: File = SuFile.open(parent.path)
                            if (!parentFile.exists()) {
                                parentFile.mkdirs()
                            }
                        }
                        if (!opened.createNewFile()) {
                            file = null
                        }
                    } catch (e: IOException) {
                        file = null
                    }
                }
                var written = false
                if (file != null) {
                    val stream: OutputStream = if (file is SuFile) {
                        SuFileOutputStream.open(file)
                    } else {
                        try {
                            FileOutputStream(file, false)
                        } catch (e: FileNotFoundException) {
                            if (Shell.getShell().status < 1) {
                                throw e
                            }
                            SuFileOutputStream.open(SuFile(file))
                        }
                    }
                    // use closes the writer and stream before chmod runs. In the chmod command a
                    // path such as a'b is passed as 'a'\''b'.
                    OutputStreamWriter(stream, Charsets.UTF_8).use { writer ->
                        writer.write(content)
                    }
                    // The path is single-quoted so the shell treats it as one literal argument.
                    Shell.cmd("chmod -R 644 '" + path.replace("'", "'\\''") + "'").exec()
                    // Becomes true once the content is written and the chmod command has run. The
                    // command's exit status is not read.
                    written = true
                }
                written
            }.getOrDefault(false)
        }
    }
}
