/*
 * Wraps one object in instance and implements many unrelated callback interfaces by casting that
 * object to whatever type each method needs, so only methods matching the wrapped type can be
 * called. The main work is XML output. createSpans builds one marker list per text position from a
 * string and its StyleTag nodes, and writeXml turns one such list into text and tags. The
 * byte-reading methods treat instance as an InputStream. The remaining methods forward to an
 * adapter, a scroll view, a sheet dialog, a swipe behavior, an activity or an array pool.
 */
package app.ui.holder

import android.util.Log
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.material.behavior.SwipeDismissBehavior
import app.accessibility.ViewCommand
import app.async.CommandBuilder
import codec.field.ListHolder
import app.dialog.SheetCallback
import app.dialog.SheetDialog
import app.encoding.LoadOptions
import app.encoding.ResourceEncoder
import app.hook.HookState
import app.list.AdapterHost
import app.list.Updater
import app.list.ViewCallbacks
import app.loader.StreamLoader
import app.permission.PermissionCallback
import app.pkg.Toaster
import app.pool.ArrayPool
import app.profile.ResultCallback
import app.reader.ByteReader
import app.reader.EndOfData
import app.spans.ResourceTypes
import util.iter.ArrayView
import util.iter.IndexedList
import app.util4.Request
import app.viewsupport.FlingTarget
import app.viewsupport.InsetsArgs
import app.viewsupport.InsetsListener
import app.viewsupport.ViewState
import app.wrapper.MultiTypeHolder
import app.xml.ElementMarker
import app.xml.StyleTag
import app.xml.XmlAttribute
import app.xml.XmlElement
import app.xml.XmlWriter
import editor.runner.Assertions
import me.galriZo.R
import me.galriZo.core.base.BaseActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.WeakHashMap

class ComponentHolder() : ResourceEncoder, ViewCommand,
    InsetsListener, LoaderFactory, ResultCallback, ByteReader,
    FlingTarget, ViewCallbacks, IndexedList, PermissionCallback {

    /**
     * Every override casts this to its own expected type, so a call that does not match the
     * wrapped object throws ClassCastException.
     */
    @JvmField
    var instance: Any? = null

    // kind 决定被包装对象的类型
    constructor(kind: Int, flag: Boolean) : this() {
        // Kind 11 wraps a 16-slot array, kind 14 wraps an empty ArrayView of markers (the kind
        // createSpans uses), and any other kind wraps MultiTypeHolder(29).
        instance = when (kind) {
            11 -> arrayOfNulls<Any>(16)
            14 -> ArrayView(0)
            else -> MultiTypeHolder(29)
        }
    }

    constructor(instance: Any?) : this() {
        this.instance = instance
    }

    override fun getScrollFactor(): Float {
        // The compat vertical scroll factor is returned negated.
        return (instance as androidx.core.widget.NestedScrollView).verticalScrollFactorCompat * -1
    }

    suspend fun handle(request: Request) {
        (instance as HookState).process(request)
        Updater.complete()
    }

    override fun createLoader(registry: LoaderRegistry): Loader {
        val stream = instance as MultiTypeHolder
        return StreamLoader(stream)
    }

    override fun onApplyWindowInsets(v: View?, insets: InsetsArgs): InsetsArgs? {
        // The previous sheet callback is removed from the behavior's listeners before the new one
        // is added, so only the callback built from the latest insets stays registered.
        val dialog = (instance as SheetDialog)
        val oldCallback = dialog.sheetCallback
        if (oldCallback != null) {
            dialog.behaviorHost.listeners.remove(oldCallback)
        }
        val callback = SheetCallback(dialog.sheet, insets)
        dialog.sheetCallback = callback
        callback.attach(dialog.window)
        dialog.behaviorHost.add(callback)
        return insets
    }

    override fun onPrintPermission(permission: Boolean) {
        val baseActivity = (instance as BaseActivity)
        if (permission) {
            baseActivity.showPrintFloat()
        } else {
            Toaster.show(baseActivity, baseActivity.getString(R.string.float_window_require_permission_failed))
        }
    }

    @Throws(IOException::class)
    fun writeXml(serializer: XmlWriter) {
        // The markers are sorted first, so the order of events inside one position comes from
        // spanComparator rather than from insertion order.
        val builder = instance as ArrayView
        builder.sortWith(ResourceTypes.spanComparator)

        val count = builder.size
        for (i in 0 until count) {
            val span = builder.elements[i] as ElementMarker
            val tag = span.node
            val type = span.type

            // Type 2 writes a single character as text. Type 0 writes a complete empty element
            // with its attributes. Type 1 opens a tag with attributes. Type 3 closes a tag by
            // name.
            if (type == 2) {
                serializer.writeText(span.character.toString())
            } else if (type == 0) {
                val element = tag.element()
                val name = element.name

                serializer.startTag(null, name)
                for (attr in element.attributes) {
                    val attribute = attr as XmlAttribute
                    serializer.attribute(null, attribute.name, attribute.getValue(false))
                }
                serializer.endTag(null, name)
            } else if (type == 1) {
                val element = tag.element()

                serializer.startTag(null, element.name)
                for (attr in element.attributes) {
                    val attribute = attr as XmlAttribute
                    serializer.attribute(null, attribute.name, attribute.getValue(false))
                }
            } else if (type == 3) {
                serializer.endTag(null, tag.getTagName())
            } else {
                // Any other type is reported and ends the loop, so later markers at this position
                // are not written.
                Assertions.report("Unknown span event: " + type)
                break
            }
        }
    }

    override fun setResult(resultCode: Int, message: Any?) {
        // Whatever the code, it is forwarded to the wrapped ProfileInstallReceiver.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            val t = message as Throwable?
        }
        (instance as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun slideOut(child: View): Boolean {
        val smartSwipeBehavior = instance as SwipeDismissBehavior<*>
        if (smartSwipeBehavior.canSwipeDismissView(child)) {
            val isRtl = 1 == child.layoutDirection

            val direction = smartSwipeBehavior.swipeDirection
            // The view slides by its width. For example, with width 200, left-to-right layout and
            // direction 1, the offset is -200; otherwise it is +200.
            val shouldDismissToEnd = (direction == 0 && isRtl) || (direction == 1 && !isRtl)
            val offset = if (shouldDismissToEnd) -child.width else child.width

            val map: WeakHashMap<*, *> = ViewState.viewMap
            // The child is moved off-screen and made transparent before the listener learns of the
            // dismissal.
            child.offsetLeftAndRight(offset)
            child.alpha = 0.0f
            val listener = smartSwipeBehavior.listener
            if (listener != null) {
                listener.onDismiss(child)
            }
            return true
        }
        return false
    }

    override fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        (instance as AdapterHost).adapter.notifyItemRangeChanged(positionStart, itemCount, payload)
    }

    override fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) {
        (instance as AdapterHost).adapter.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun size(): Int {
        return (instance as XmlElement).attributeList.size
    }

    override fun get(index: Int): Any? {
        return (instance as XmlElement).attributeList.elements[index] as XmlAttribute
    }

    /**
     * A negative n skips nothing. When skip returns 0 or less, one byte is read to tell end of
     * stream from a stall. For example, n = 10 with 4 bytes left skips 4, then read returns -1, so
     * the result is 4.
     */
    override fun skip(n: Long): Long {
        val i = instance as InputStream
        if (n < 0) {
            return 0L
        }
        var remaining = n
        while (remaining > 0) {
            var skipped = i.skip(remaining)
            if (skipped <= 0) {
                if (i.read() == -1) break else skipped = 1L
            }
            remaining -= skipped
        }
        return n - remaining
    }

    override fun encode(data: Any?, file: File, options: LoadOptions): Boolean {
        val stream = data as InputStream
        val arrayPool = instance as ArrayPool
        // A 64 KiB buffer is borrowed from the pool; the finally block always returns it, whether
        // or not the copy succeeds.
        val fos = arrayPool.get(ByteArray::class.java, 65536) as ByteArray
        var outputStream: OutputStream? = null
        var success = false
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                // Bytes are copied until read returns -1; success becomes true only after the file
                // stream closes without an IOException.
                var read = stream.read(fos)
                if (read != -1) {
                    outputStream.write(fos, 0, read)
                } else {
                    break
                }
            }
            outputStream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                }
            }
            arrayPool.put(fos)
        }
        return success
    }

    @Throws(EndOfData::class)
    override fun readUShort(): Int {
        // Each readShort returns one unsigned byte, so the first byte becomes the high half. For
        // example, bytes 0x01 and 0x02 give 258.
        return (readShort().toInt() shl 8) or readShort().toInt()
    }

    @Throws(EndOfData::class)
    override fun readFully(length: Int, buffer: ByteArray): Int {
        var totalBytesRead = 0
        var bytesRead = 0
        while (totalBytesRead < length) {
            bytesRead = (instance as InputStream).read(buffer, totalBytesRead, length - totalBytesRead)
            if (bytesRead == -1) break
            totalBytesRead += bytesRead
        }
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw EndOfData()
        }
        return totalBytesRead
    }

    override fun fling(velocityY: Float): Boolean {
        // A zero velocity is ignored. Otherwise any running scroll animation is aborted before the
        // new fling starts.
        if (velocityY != 0.0f) {
            abortFling()
            (instance as androidx.core.widget.NestedScrollView).fling(velocityY.toInt())
            return true
        }
        return false
    }

    override fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) {
        (instance as AdapterHost).adapter.notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun abortFling() {
        (instance as androidx.core.widget.NestedScrollView).mScroller.abortAnimation()
    }

    @Throws(EndOfData::class)
    override fun readShort(): Short {
        // A byte from 0 to 255 is returned as a Short; the end of stream throws EndOfData instead
        // of returning -1.
        val b1 = (instance as InputStream).read()
        if (b1 == -1) {
            throw EndOfData()
        }
        return b1.toShort()
    }

    override fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        (instance as AdapterHost).adapter.notifyItemMoved(fromPosition, toPosition)
    }

    companion object {

        @JvmStatic
        fun createSpans(text: String, char32Flyweight: ListHolder): Array<ComponentHolder> {
            val length = text.length
            val size = length + 1
            val spans = arrayOfNulls<ComponentHolder>(size)

            // 设置文本内容
            for (i in 0 until length) {
                val spanBuilder = ComponentHolder(14, false)
                val charFlyweight = text[i]
                (spanBuilder.instance as ArrayView).add(ElementMarker(2, charFlyweight, null))
                spans[i] = spanBuilder
            }

            spans[length] = ComponentHolder(14, false)

            // 设置标签位置
            for (item in char32Flyweight.tree.nodeIterator()) {
                val node = item as StyleTag
                val start = node.start()
                if (start >= size) continue
                val end = node.end()
                if (end >= size) continue

                val view = spans[start]!!
                if (start >= end) {
                    (view.instance as ArrayView).add(ElementMarker(0, '\u0000', node))
                } else {
                    (view.instance as ArrayView).add(ElementMarker(1, '\u0000', node))
                    (spans[end]!!.instance as ArrayView).add(ElementMarker(3, '\u0000', node))
                }
            }

            return spans as Array<ComponentHolder>
        }

        @JvmStatic
        fun checkEmpty(list: List<*>) {
            val it = list.iterator()
            if (it.hasNext()) {
                throw CommandBuilder.tooManyElements(it)
            }
        }
    }
}
