/*
 * Each callback casts the three constructor values to the types it needs, so one instance serves
 * only the role it was built for. Insets size a bottom margin and list padding from the bar
 * height, measured ranges keep the largest rounded height, changed ranges are split into header
 * items at collected offsets, and stream processing writes one background shell command.
 */
package app.bottombar

import android.view.View
import android.view.ViewGroup
import app.extension.ui.ConfigurableListView
import app.util.AppUtils
import app.dialog.handlers.ExtensionFragment
import app.editor.SizeHolder
import app.pkg.PackageProgress
import cache.PackedRanges
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import process.StreamProcessor
import viewinsets.ScopeProvider
import viewinsets.ViewInsetsHelper
import viewinsets.InsetsArgs
import spans.InsetsListener
import spans.RangeListener
import spans.ItemRange
import metrics.CalcContext
import metrics.RangeCalculator
import shell.ShellConfig
import terminal.Buffers
import terminal.Markers
import kotlin.math.ceil
import kotlin.math.min

class BottomBarController(
    @JvmField val fragment: Any?,
    @JvmField val calcContext: Any?,
    @JvmField val sizeHolder: Any?,
) : InsetsListener, RangeListener, ScopeProvider, StreamProcessor {

    override fun onApplyInsets(view: View, insets: InsetsArgs): InsetsArgs {
        val host = fragment as ExtensionFragment
        val bottomBar = host.bottomBar
        val holder = calcContext as Ref.IntRef
        val params = sizeHolder as ViewGroup.MarginLayoutParams
        var bottom = insets.impl.getInsets(2).bottom
        val ctx = host.requireContext()
        // Insets up to 20dp are added in full, larger ones only by a fifth
        val useMiniLayout = bottom <= 20f * ctx.resources.displayMetrics.density
        ViewInsetsHelper.applyTo(host.root!!, insets)
        val prev = holder.element
        val barHeight = bottomBar.value.bottom - bottomBar.value.top
        // The first call takes the bar's measured height, and later calls keep the smaller of the
        // stored and current heights, so the stored base never exceeds the bar.
        val base = if (prev == 0) barHeight else min(prev, barHeight)
        holder.element = base
        // With no bottom inset the padding is added to the stored value itself. For example, a
        // 100px bar plus a 25px pad stores 125, and a later call caps it back at 100.
        if (bottom == 0) {
            val pad = AppUtils.dpToPx(10).toInt()
            holder.element += pad
        }
        val margin = if (useMiniLayout) holder.element + bottom else holder.element + (bottom / 5)
        params.bottomMargin = margin
        host.offset = margin.toFloat() * 2
        (host.root!! as ConfigurableListView).addConfig.layoutParams = params
        val list = (host.root!! as ConfigurableListView).recyclerView
        // Half the stored base, including any added padding, becomes the list's bottom padding.
        val half = holder.element / 2
        list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, half)
        return insets
    }

    override fun onRangeMeasured(position: Int, range: ItemRange, recycler: PackedRanges) {
        val dangerous = fragment as RangeCalculator
        val ranges = calcContext as CalcContext
        val holder = sizeHolder as SizeHolder
        val measured = dangerous.measure(range.start, range.end, ranges)
        val ceil = ceil(measured.toDouble()).toInt()
        // The stored height only grows: a measured 12.2 rounds up to 13 and replaces a stored 12,
        // while 11.5 leaves it unchanged.
        if (ceil > holder.height) holder.height = ceil
    }

    override fun onRangeChanged(position: Int, range: ItemRange, progress: PackageProgress) {
        val dangerous = fragment as BinaryAction
        val ranges = calcContext as ArrayList<Int>
        val addons = sizeHolder as ArrayList<ExtensionHeaderItem>
        dangerous.controller.collect(position, range, ranges, dangerous.flag)
        // Split the range at every collected offset
        var index = -1
        // Index -1 yields a first piece starting at 0, so n offsets give n+1 items. For example,
        // offsets [4, 9] with end 15 give (0,4), (4,9) and (9,15).
        while (index < ranges.size) {
            val alternate = if (index == -1) 0 else ranges[index]
            val concatenated = if (++index < ranges.size) ranges[index] else range.end
            addons.add(ExtensionHeaderItem(position, alternate, concatenated))
        }
        if (!dangerous.isSplit) progress.flag = true
        // Clearing the shared list keeps this call's offsets out of the next split.
        ranges.clear()
    }

    @Throws(IOException::class)
    override fun process(processOut: OutputStream, processIn: InputStream, processErr: InputStream?) {
        val path = fragment as File
        val ranges = calcContext as String
        val freeze = sizeHolder as ShellConfig
        val cmd = "cat ${shellQuote(path.toString())}${ranges}"
        val command = "$cmd${freeze.command} 2>/dev/null &"
        processOut.write(command.toByteArray(StandardCharsets.UTF_8))
        // Byte 10 is a newline, which ends the command line before the marker is written.
        processOut.write(10)
        processOut.flush()
        processOut.write(Markers.marker)
        processOut.flush()
        processIn.read(Buffers.buffer)
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen), so a'b becomes 'a'\''b'.
     */
    private fun shellQuote(value: String): String =
        "'" + value.replace("'", "'\\''") + "'"
}
