/*
 * Serves one function-reference class as several callbacks, where kind picks what invoke does with
 * its argument and bound receiver. Kinds 0 and 1 replace a DexBrowserViewModel's state with an
 * updated copy. Other kinds forward to a sensor value, a SQLite database, an error reporter or
 * registry observers.
 */
package clicks

import android.database.sqlite.SQLiteDatabase
import callbacks.UnaryAction
import app.fileio.DexBrowserViewModel
import app.config.ExpandableNode
import k2.SensorEventValue
import kotlin.concurrent.withLock
import kotlin.jvm.internal.FunctionReferenceImpl
import ma.ErrorReporter
import y1.Registry

class SelectionFunctionRef(
    arity: Int,
    receiver: Any?,
    klass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, klass, name, signature, flags), UnaryAction {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> { val item = value as ExpandableNode; val vm = receiver as DexBrowserViewModel
            // With no root, only the expanded flag flips. Otherwise the visible list is rebuilt
            // from the top.
            item.expanded = !item.expanded; val root = vm.root; if (root != null) {
                val s = vm.mutableState; val cs = s.value
                val nl = mutableListOf<ExpandableNode>()
                root.children.forEach { vm.collect(it, "", 0, nl) }
                s.value = cs.copy(visibleItems = nl)
            }; Unit }
        1 -> { val ct = value as String; val vm = receiver as DexBrowserViewModel
            val s = vm.mutableState; val cs = s.value
            val selected = cs.selectedItems.toMutableSet()
            // add returns false for a present item, so this toggles: {"a"} becomes {} for "a", and
            // {"a","b"} for "b".
            if (!selected.add(ct)) selected.remove(ct)
            s.value = cs.copy(selectedItems = selected); Unit }
        2 -> { (receiver as SensorEventValue).value = value as String; Unit }
        3 -> { (value as String).also { (receiver as SQLiteDatabase).execSQL(it) }; Unit }
        4 -> { value as Throwable; (receiver as ErrorReporter).report(value); Unit }
        else -> { value as Set<*>; val reg = receiver as Registry
            // notify each observer with the names of its ids that are in the changed set
            reg.lock.withLock { reg.entries.values.toList() }
            .forEach { entry ->
                val keys = entry.ids; val total = keys.size
                val aff = when {
                    total == 0 -> emptySet<String>()
                    total == 1 -> if (value.contains(keys[0])) entry.self else emptySet<String>()
                    else -> buildSet {
                        // For ids [x,y,z], names [X,Y,Z] and changed {y,q}, this gives {Y}.
                        keys.forEachIndexed { idx, key ->
                            if (value.contains(key)) add(entry.names[idx])
                        }
                    }
                }
                // Observers are only called with a non-empty set.
                if (aff.isNotEmpty()) entry.observer.onInvalidated(aff)
            }; Unit }
    }
}
