package app.ui2

import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.github.rosemoe.sora.widget.CodeEditor
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import me.galriZo.R
import me.galriZo.databinding.ActivityMainBinding
import me.galriZo.feature.main.ui.MainActivity
import source.ValueSource
import viewcompat.InsetsCompat
import viewcompat.ScopeProvider
import viewcompat.ViewInsetsHelper
import diagnostics.Errors

/**
 * Which constructor ran and the tag decide the runtime type of value, and each override casts
 * value to the type its tag implies, so a mismatched tag fails with ClassCastException.
 */
class TaggedDelegate : SupportCheck, ScopeProvider, buffer.PacketFactory, message.IntField, callback.ValueCallback, ValueSource, sqldriver.Driver, sqlite.Query, menu.MenuCallback, listener.TextListener {
    val tag: Int
    var value: Any? = null

    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            4 -> this.value = scope.ContextScope(coroutines.Contexts.DEFAULT)
            6 -> this.value = AtomicReference<Any?>(null)
            14 -> this.value = LinkedHashSet<Any?>()
            23 -> this.value = null
            else -> {
                // Main-looper handler that posts asynchronous messages
                val looper = Looper.getMainLooper()
                var newHandler: Handler?
                if (Build.VERSION.SDK_INT >= 28) {
                    newHandler = compat.HandlerApi28.createAsync(looper)
                } else {
                    try {
                        // Below API 28 the async Handler constructor is not public, so it is
                        // looked up reflectively with async set to true. If it cannot be found or
                        // created, a plain synchronous Handler on the same looper is used instead.
                        val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                        newHandler = constructor.newInstance(looper, null, java.lang.Boolean.TRUE)
                    } catch (e: NoSuchMethodException) {
                        newHandler = Handler(looper)
                    } catch (e: IllegalAccessException) {
                        newHandler = Handler(looper)
                    } catch (e: InstantiationException) {
                        newHandler = Handler(looper)
                    } catch (e: InvocationTargetException) {
                        // Unchecked causes are rethrown unwrapped so callers see the original
                        // exception; anything else goes through propagate, and the trailing throw
                        // only satisfies the compiler.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        exceptions.Throwables.propagate(cause)
                        throw NullPointerException()
                    }
                }
                this.value = newHandler
            }
        }
    }

    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    constructor(glideContext: com.bumptech.glide.u6e6u6d6u6e6) {
        this.tag = 10
        this.value = Collections.unmodifiableMap(HashMap(glideContext.`ۦۖ۫`))
    }

    constructor(tag: Int, value: Any?) {
        this.tag = tag
        this.value = value
    }

    constructor(editor: CodeEditor, tag: Int) {
        this.tag = tag
        when (tag) {
            8 -> {
                // Only a weak reference is held, so this delegate does not keep the editor alive;
                // runOnEditor checks for a cleared reference.
                this.value = WeakReference<CodeEditor?>(editor)
                val listener = merged.TaggedCallback(4, this)
                editor.`ۦۖۗ`.subscribe(events.EditorUpdateEvent::class.java, listener)
            }
            else -> {
                this.value = editor
                val adapter = events.EventHub(editor.`ۦۖۗ`)
                adapter.register(events.EditorChangeEvent::class.java, merged.TaggedCallback(9, this))
            }
        }
    }

    constructor(textView: TextView) {
        this.tag = 12
        this.value = text.TextViewWrapper(textView)
    }

    constructor(editText: EditText) {
        this.tag = 11
        this.value = input.EditTextWrapper(editText)
    }

    constructor(executor: threads.WorkerThreadFactory) {
        this.tag = 13
        this.value = ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), executor)
    }

    override fun createPacket(): buffer.Packet {
        val authResponse = protocol.AuthResponse(20, 12)
        val extras = authResponse.data
        // Fills the 12-byte header with three -1 ints before the body is written at offset 12.
        buffer.Packet.putInt(0, extras, -1)
        buffer.Packet.putInt(4, extras, -1)
        buffer.Packet.putInt(8, extras, -1)
        authResponse.write((value as input.EditTextWrapper).get(), false)
        // The length excludes the 12-byte header, e.g. a size of 30 stores 18. It is written as a
        // short, so it is truncated to 16 bits.
        val length = authResponse.size() - 12
        buffer.Packet.putShort(authResponse.data, 12, length.toShort())
        return authResponse
    }

    override fun getSql(): String {
        return (value as sqliteimpl.BoundQuery).sql
    }

    override fun isSupported(): Boolean {
        return true
    }

    override fun onMenuModeChange(delegate: menu.MenuModel) {
    }

    override fun open(name: String): sqldriver.Connection? {
        val driver = value as sqlite.OpenHelper
        val driverName = driver.getDatabaseName()
        // A null database name means the helper is in-memory, so only ":memory:" is accepted.
        if (driverName == null) {
            if (name != ":memory:") {
                validation.Failures.report(concat.Concat.of("This driver is configured to open an in-memory database but a file-based named '", name, "' was requested."))
                return null
            }
        } else {
            // Names that differ only in their directory still match by last path segment, e.g.
            // "/data/db/app.db" and "app.db". "a/app.db" against "b/app.db" also matches.
            if (driverName != name) {
                val strippedDriverName = strings.StringExt.substringAfterLast(driverName, '/', driverName)
                val strippedName = strings.StringExt.substringAfterLast(name, '/', name)
                if (strippedDriverName != strippedName) {
                    Errors.report("This driver is configured to open a database named '", driver.getDatabaseName(), "' but '", name, "' was requested.")
                    return null
                }
            }
        }
        return sqliteimpl.HelperConnection(driver.openDatabase())
    }

    override fun set(newValue: Int) {
        when (tag) {
            19 -> {
                val provider = value as protocol.OffsetField
                // The field stores only the offset from the header's base, so get() adds the base
                // back.
                provider.delta.set(newValue - (provider.header as layout.Header).baseValue())
            }
            else -> {
                val section = value as layout.ArraySection
                // Elements are 4 bytes, so a count becomes an end offset. With start 16 and
                // newValue 3, end is 28.
                section.end.set(newValue * 4 + section.start.value)
            }
        }
    }

    override fun bindTo(transaction: sqlite.Program) {
        val program = value as sqliteimpl.BoundQuery
        // Slot 0 is never bound because SQL parameters are 1-based. Type codes outside 1..5 leave
        // the parameter unbound.
        for (index in 1 until program.bindingTypes.size) {
            when (program.bindingTypes[index]) {
                1 -> transaction.bindLong(program.longBindings[index], index)
                2 -> transaction.bindDouble(index, program.doubleBindings[index])
                3 -> transaction.bindString(index, program.stringBindings[index]!!)
                4 -> transaction.bindBlob(index, program.blobBindings[index]!!)
                5 -> transaction.bindNull(index)
            }
        }
    }

    override fun onTextChanged(key: String) {
        val config = (value as filter.FilterField)
        // While locked, edits are ignored and the stored text stays unchanged.
        if (config.locked) return
        val trimmed = strings.StringExt.trim(key).toString()
        // The trimmed text is stored before it is applied, so applyText sees the updated field.
        config.text = trimmed
        config.applyText(trimmed)
    }

    override fun get(): Int {
        return when(tag) {
            19 -> {
                val anim = value as protocol.OffsetField
                (anim.header as layout.Header).base.value + anim.delta.value
            }
            else -> {
                val animator = value as layout.ArraySection
                (animator.end.offset - animator.start.value) / 4
            }
        }
    }

    override fun toString(): String {
        // For tags 19 and 24 the numeric value is printed; every other tag keeps the default
        // object string.
        if (tag == 19 || tag == 24) return get().toString()
        return super.toString()
    }

    override fun onMenuItemSelected(tab: menu.MenuModel, item: MenuItem): Boolean {
        val listener = (value as BottomNavigationView).`ۦۖۘ`
        // Without a listener set on the view, the item is not handled.
        if (listener == null) return false
        val model = (listener as merged.TaggedCallback).value as ActivityMainBinding
        // Every branch returns false, so the navigation view is not told the item was selected;
        // switchPage with page indices 0 to 3 does the page change.
        return when (item.itemId) {
            R.id.homeFragment -> {
                MainActivity.switchPage(model, 0)
                false
            }
            R.id.assistFragment -> {
                MainActivity.switchPage(model, 1)
                false
            }
            R.id.recordFragment -> {
                MainActivity.switchPage(model, 2)
                false
            }
            R.id.settingsFragment -> {
                MainActivity.switchPage(model, 3)
                false
            }
            else -> false
        }
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val changed = insets.impl
        val edgeToEdge = value as CoordinatorLayout
        var result = insets
        // Work is done only when the insets differ from the last ones stored, which avoids
        // repeated relayouts.
        if (!Objects.equals(edgeToEdge.`ۦۗۡ`, insets)) {
            edgeToEdge.`ۦۗۡ` = insets
            val drawStatusBar = insets.topInset() > 0
            edgeToEdge.`ۦۗۢ` = drawStatusBar
            // Drawing is skipped only when there is neither a status bar area to paint nor a
            // background.
            edgeToEdge.setWillNotDraw(!drawStatusBar && edgeToEdge.background == null)
            if (!changed.isConsumed()) {
                for (i in 0 until edgeToEdge.childCount) {
                    val child = edgeToEdge.getChildAt(i)
                    val taggedSet = ViewInsetsHelper.viewMap
                    val behavior = (child.layoutParams as coordinator.ChildLayoutParams).behavior
                    // A child's behavior takes the insets first; once one consumes them, the rest
                    // get none.
                    if (child.fitsSystemWindows && behavior != null) {
                        result = behavior.onApplyWindowInsets(edgeToEdge, child, result)
                        if (result.impl.isConsumed()) break
                    }
                }
            }
            edgeToEdge.requestLayout()
        }
        return result
    }

    fun runOnEditor() {
        val button = value as WeakReference<*>
        val editor = button.get() as CodeEditor? ?: return
        val runTask = runnables.TaggedRunnable(7, this)
        // On the main thread the task runs synchronously; from other threads it is handed to the
        // editor.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            runTask.run()
            return
        }
        editor.`ۦۘ۟`(runTask)
    }

    /**
     * Moves the floating window with the finger and, depending on the side pattern,
     * snaps it to a screen edge while dragging or animates it there on release.
     */
    fun handleTouch(event: MotionEvent) {
        val controller = value as floating.FloatingWindow
        val navigationBar = controller.touchUtils
        val floatingWindow = controller.contentView
        val windowManager = controller.windowManager
        val layoutParams = controller.layoutParams()
        val touchStart = navigationBar.frame
        val touchListener = navigationBar.config
        // Listeners are notified on every event, even when dragging is disabled.
        touchListener.callback?.onUpdate()

        if (touchListener.dragEnabled && !touchListener.locked) {
            val showOnCurrentActivity = pattern.ShowPattern.CURRENT_ACTIVITY
            // Masking with 255 removes the pointer index bits, so secondary-pointer events map to
            // the same cases.
            when (event.action and 255) {
                0 -> { // ACTION_DOWN
                    touchListener.dragging = false
                    navigationBar.lastX = event.rawX
                    navigationBar.lastY = event.rawY
                    val newLocation = navigationBar.location
                    val context = navigationBar.context
                    val wm = context.getSystemService("window") as WindowManager
                    val metrics = DisplayMetrics()
                    wm.defaultDisplay.getRealMetrics(metrics)
                    val orientation = context.resources.configuration.orientation
                    val widthPixels = metrics.widthPixels
                    // Orientation 1 is portrait. In the other orientations the navigation bar
                    // height is taken off the usable width.
                    navigationBar.screenWidth = if (orientation != 1) widthPixels - display.DisplayUtils.navigationBarHeight(context) else widthPixels
                    val originalMargin = touchListener.bottomBorder
                    val originalMarginY = touchListener.topBorder
                    val point = Point()
                    ((context.getSystemService("window") as WindowManager).defaultDisplay).getRealSize(point)
                    // In portrait (width not greater than height) the navigation bar height is
                    // taken off the usable height.
                    navigationBar.screenHeight = if (point.x <= point.y) point.y - display.DisplayUtils.navigationBarHeight(context) else point.y
                    floatingWindow.getLocationOnScreen(newLocation)
                    // If the view is on screen lower than its layout y, the layout is offset by
                    // the status bar, and that offset is kept out of the bottom limit.
                    navigationBar.statusBarOffset = if (newLocation[1] > layoutParams.y) floating.TouchUtils.statusBarHeight(floatingWindow) else 0
                    navigationBar.bottomEdge = navigationBar.screenHeight - floatingWindow.height - navigationBar.statusBarOffset
                    navigationBar.minX = Math.max(0, 0)
                    navigationBar.maxX = Math.min(navigationBar.screenWidth, touchListener.rightBorder) - floatingWindow.width
                    // When shown over the current activity, the vertical limits are shifted down
                    // by the status bar height.
                    navigationBar.minY = if (touchListener.showPattern == showOnCurrentActivity) originalMarginY + floating.TouchUtils.statusBarHeight(floatingWindow) else originalMarginY
                    navigationBar.maxY = if (touchListener.showPattern == showOnCurrentActivity) Math.min(navigationBar.bottomEdge, floating.TouchUtils.statusBarHeight(floatingWindow) + originalMargin - floatingWindow.height) else Math.min(navigationBar.bottomEdge, originalMargin - floatingWindow.height)
                }
                1, 3 -> { // ACTION_UP or ACTION_CANCEL
                    if (touchListener.dragging) {
                        touchListener.callback?.onUpdate()
                        when (touchListener.sidePattern.ordinal) {
                            // Only ordinals 8 to 14 animate to an edge on release; other patterns
                            // already placed the window during the move.
                            8, 9, 10, 11, 12, 13, 14 -> {
                                val x = layoutParams.x
                                val left = x - navigationBar.minX
                                navigationBar.leftDistance = left
                                val right = navigationBar.maxX - x
                                navigationBar.rightDistance = right
                                val y = layoutParams.y
                                navigationBar.topDistance = y - navigationBar.minY
                                navigationBar.bottomDistance = navigationBar.maxY - y
                                navigationBar.minHorizontalDistance = Math.min(left, right)
                                navigationBar.minVerticalDistance = Math.min(navigationBar.topDistance, navigationBar.bottomDistance)
                                var horizontal = false
                                val end: Int
                                when (touchListener.sidePattern.ordinal) {
                                    8 -> {
                                        end = navigationBar.minX
                                        horizontal = true
                                    }
                                    9 -> {
                                        // x plus the distance to the right limit equals maxX.
                                        end = layoutParams.x + navigationBar.rightDistance
                                        horizontal = true
                                    }
                                    10 -> end = navigationBar.minY
                                    11 -> end = navigationBar.maxY
                                    12 -> {
                                        end = if (navigationBar.leftDistance < navigationBar.rightDistance) navigationBar.minX else layoutParams.x + navigationBar.rightDistance
                                        horizontal = true
                                    }
                                    13 -> end = if (navigationBar.topDistance < navigationBar.bottomDistance) navigationBar.minY else navigationBar.maxY
                                    // The window snaps to whichever edge is nearest overall. With
                                    // left 40, right 300, top 100 and bottom 500 it goes to minX.
                                    14 -> if (navigationBar.minHorizontalDistance < navigationBar.minVerticalDistance) {
                                        end = if (navigationBar.leftDistance < navigationBar.rightDistance) navigationBar.minX else layoutParams.x + navigationBar.rightDistance
                                        horizontal = true
                                    } else {
                                        end = if (navigationBar.topDistance < navigationBar.bottomDistance) navigationBar.minY else navigationBar.maxY
                                    }
                                    else -> return
                                }
                                // One axis is animated; the value is x for horizontal snaps and y
                                // otherwise.
                                val animator = ValueAnimator.ofInt(if (horizontal) layoutParams.x else layoutParams.y, end)
                                animator.addUpdateListener(floating.PositionUpdateListener(horizontal, layoutParams, windowManager, floatingWindow, animator))
                                animator.addListener(animation.SnapEndListener(navigationBar, floatingWindow))
                                animator.start()
                            }
                            else -> touchListener.callback?.onUpdate()
                        }
                    }
                }
                2 -> { // ACTION_MOVE
                    // Touches outside the window's allowed area are dropped without moving it.
                    if (event.rawX < navigationBar.minX) return
                    if (event.rawX > floatingWindow.width + navigationBar.maxX || event.rawY < navigationBar.minY) return
                    if (event.rawY > floatingWindow.height + navigationBar.maxY) return
                    val deltaX = event.rawX - navigationBar.lastX
                    val deltaY = event.rawY - navigationBar.lastY
                    // Moves under 9 px are ignored until a drag has started
                    if (!touchListener.dragging && deltaY * deltaY + deltaX * deltaX < 81) return
                    touchListener.dragging = true
                    var targetX = layoutParams.x + deltaX.toInt()
                    var targetY = layoutParams.y + deltaY.toInt()
                    // Clamped first to the limits computed on ACTION_DOWN.
                    targetX = if (targetX < navigationBar.minX) navigationBar.minX else if (targetX > navigationBar.maxX) navigationBar.maxX else targetX
                    targetY = if (touchListener.showPattern == showOnCurrentActivity && targetY < floating.TouchUtils.statusBarHeight(floatingWindow)) floating.TouchUtils.statusBarHeight(floatingWindow) else targetY
                    // minY is checked before 0, so a negative minY still ends up clamped to 0.
                    targetY = if (targetY < navigationBar.minY) navigationBar.minY else if (targetY < 0) 0 else if (targetY > navigationBar.maxY) navigationBar.maxY else targetY
                    var snappedX = 0
                    when (touchListener.sidePattern.ordinal) {
                        // Ordinal 1 keeps snappedX at 0, which pins the window to the left edge.
                        1 -> {}
                        2 -> snappedX = navigationBar.screenWidth - floatingWindow.width
                        3 -> {
                            snappedX = targetX
                            targetY = 0
                        }
                        4 -> {
                            snappedX = targetX
                            targetY = navigationBar.bottomEdge
                        }
                        // The window sits on the left or right edge depending on which half of the
                        // screen the finger is in.
                        5 -> if (event.rawX * 2 > navigationBar.screenWidth) {
                            snappedX = navigationBar.screenWidth - floatingWindow.width
                        }
                        6 -> {
                            snappedX = targetX
                            // The vertical half is judged relative to the frame's top.
                            targetY = if ((event.rawY - touchStart.top) * 2 > navigationBar.screenHeight) navigationBar.screenHeight - floatingWindow.height else 0
                        }
                        7 -> {
                            navigationBar.leftDistance = event.rawX.toInt()
                            navigationBar.rightDistance = navigationBar.screenWidth - event.rawX.toInt()
                            val top = touchStart.top
                            navigationBar.topDistance = event.rawY.toInt() - top
                            navigationBar.bottomDistance = navigationBar.screenHeight + top - event.rawY.toInt()
                            navigationBar.minHorizontalDistance = Math.min(navigationBar.leftDistance, navigationBar.rightDistance)
                            val min = Math.min(navigationBar.topDistance, navigationBar.bottomDistance)
                            navigationBar.minVerticalDistance = min
                            // The window sticks to the nearest edge, and on a tie the top or
                            // bottom edge wins.
                            if (navigationBar.minHorizontalDistance < min) {
                                if (navigationBar.leftDistance != navigationBar.minHorizontalDistance) {
                                    snappedX = navigationBar.screenWidth - floatingWindow.width
                                }
                            } else {
                                snappedX = targetX
                                targetY = if (navigationBar.topDistance == min) 0 else navigationBar.bottomEdge
                            }
                        }
                        else -> snappedX = targetX
                    }
                    layoutParams.x = snappedX
                    layoutParams.y = targetY
                    // The new position is applied right away; lastX and lastY are then updated so
                    // the next delta is relative to this event.
                    windowManager.updateViewLayout(floatingWindow, layoutParams)
                    touchListener.callback?.onUpdate()
                    navigationBar.lastX = event.rawX
                    navigationBar.lastY = event.rawY
                }
            }
        } else {
            // Disabling or locking drag in mid-gesture clears dragging, so the next release does
            // not animate.
            touchListener.dragging = false
        }
    }
}
