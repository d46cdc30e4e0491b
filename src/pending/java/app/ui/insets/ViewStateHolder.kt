/*
 * Holds one of several unrelated roles chosen by the constructor, which sets kind and fills the
 * generic primary, secondary, tertiary and intValue fields. Each method assumes the matching role
 * and casts those fields to it. The int constructor builds either a bounded, lock-guarded list of
 * CacheEntry objects kept from least to most recently used, or (kind 5) a monitor guarding a map
 * read by valuesFor and toString. The other constructors build a window-insets listener that pads
 * a content view, app bar and host content; saved state for a back-stack entry, taken from a live
 * entry or restored from a Bundle; and the node lookup of a destination graph, which findNode and
 * bestDeepLinkMatch walk through children and parents.
 */
package app.ui.insets

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.DeepLinkRequest
import bundles.BundleReader
import callback.GroupCallback
import collect.CompactList
import util.iter.EmptyIterator
import collect.MultiValueList
import collect.SingletonIterators
import collections.ArrayFunctions
import collections.CollectionFunctions
import com.android.apksig.MultiComparator
import com.bumptech.glide.BundleFactory
import com.bumptech.glide.SavedStateErrors
import com.google.android.material.appbar.AppBarLayout
import graphics.InsetValues
import insets.InsetsBuilder
import insets.InsetsBuilderApi29
import insets.InsetsBuilderApi30
import insets.InsetsBuilderApi31
import insets.InsetsBuilderApi34
import insets.InsetsBuilderApi35
import insets.InsetsBuilderApi36
import insets.InsetsBuilderLegacy
import insets.InsetsDispatcher
import insets.InsetsListener
import insets.WindowInsetsData
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.ValueIteratorProvider
import navigation.BackStackEntry
import navigation.DeepLinkMatch
import navigation.Destination
import navigation.DestinationGraph
import navimpl.GraphIterator
import order.Comparators
import savedstate.SavedStateController
import sequences.LazySequence
import sequences.SequenceFactory
import support.BackupRunner
import support.IntKeyMap
import tuples.KeyValuePair
import ui.ContentHost

/**
 * Holder whose fields are used differently depending on [kind].
 */
class ViewStateHolder : InsetsListener {
    /**
     * Any value other than 4 or 5 passed to the int constructor builds the cache; 4 leaves every
     * field at its default.
     */
    @JvmField val kind: Int
    @JvmField var primary: Any? = null
    /**
     * The cache's BackupRunner, the kind-5 map (never assigned by this code, so it stays null
     * unless set from outside), the AppBarLayout, the arguments Bundle, or the IntKeyMap of
     * destinations by id.
     */
    @JvmField var secondary: Any? = null
    /**
     * The cache's entry list, oldest first, the ContentHost, the saved-state Bundle, or a possibly
     * null MultiComparator.
     */
    @JvmField var tertiary: Any? = null
    /**
     * Cache capacity, base bottom padding for the insets role, or destination id for entry state.
     */
    @JvmField var intValue: Int = 0

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> { /* no-op */ }
            5 -> {
                primary = Any()               // used only as a lock
            }
            else -> {
                primary = ReentrantLock()
                secondary = BackupRunner()
                tertiary = ArrayList<Any?>()
                // at most this many cache entries are kept
                intValue = 75
            }
        }
    }

    /**
     * The size is read under the same monitor valuesFor uses, and a null map counts as 0, e.g. a
     * map with 3 keys gives "size = 3".
     */
    override fun toString(): String = when (kind) {
        5 -> "size = " + synchronized(primary!!) {
            (secondary as java.util.HashMap<*, *>?)?.size ?: 0
        }
        else -> super.toString()
    }

    /**
     * On a miss, findEntry returns null and a fresh entry with a null value and timestamp 0 is
     * appended; on a hit, findEntry has already moved the entry to the end. Trimming from the
     * front means that with the limit of 75, adding a 76th entry evicts index 0, the least
     * recently used.
     */
    fun obtainEntry(id: Int): CacheEntry {
        val list = tertiary as ArrayList<Any?>
        // The lookup and the insert run under one hold of the lock. findEntry takes the same
        // reentrant lock again itself.
        val guard = primary as ReentrantLock
        guard.lock()
        try {
        val existing = findEntry(id)
        if (existing == null) {
            val lock = primary as ReentrantLock
            // The lock is reentrant, so this only raises the hold count; the inner unlock leaves
            // the outer hold in place until the outer finally.
            lock.lock()
            val entry: CacheEntry
            try {
                entry = CacheEntry()
                entry.id = id
                entry.value = null
                entry.timestamp = 0L
                list.add(entry)
                // drop the oldest entries once the limit is exceeded
                while (list.size > intValue && !list.isEmpty()) {
                    list.removeAt(0)
                }
            } finally {
                lock.unlock()
            }
            return entry
        }
        return existing
        } finally {
            guard.unlock()
        }
    }

    /**
     * If the type-2 bottom inset is at most 24 times the display density (72 px at density 3), a
     * copy with that bottom set to 0 is dispatched, but only once a full dispatch has happened. A
     * larger bottom is dispatched unchanged and marks the host as applied. A small bottom before
     * any full dispatch sends nothing to content, and the original insets are always returned.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val appBar: View = secondary as AppBarLayout
        val content = primary as View
        val navigationInsets = insets.impl.getInsets(2)
        val bottom = navigationInsets.bottom.toFloat()
        val host = tertiary as ContentHost
        if (bottom <= host.resources.displayMetrics.density * 24.0f) {
            if (host.insetsApplied) {
                val sdk = Build.VERSION.SDK_INT
                // Checks run from the newest level down, so each builder is used only at or above
                // its API level.
                val builder: InsetsBuilder = if (sdk >= 36) {
                    InsetsBuilderApi36()
                } else if (sdk >= 35) {
                    InsetsBuilderApi35()
                } else if (sdk >= 34) {
                    InsetsBuilderApi34()
                } else if (sdk >= 31) {
                    InsetsBuilderApi31()
                } else if (sdk >= 30) {
                    InsetsBuilderApi30()
                } else if (sdk >= 29) {
                    InsetsBuilderApi29()
                } else {
                    InsetsBuilderLegacy()
                }
                // dispatch again with the bottom inset removed
                builder.setInsets(2,
                    InsetValues.of(navigationInsets.left, navigationInsets.top, navigationInsets.right, 0))
                InsetsDispatcher.dispatch(content, builder.build())
            }
        } else {
            InsetsDispatcher.dispatch(content, insets)
            host.insetsApplied = true
        }
        // Horizontal insets go on the content and the top inset on the app bar; their other sides
        // keep their current padding.
        content.setPadding(insets.insetLeft(), content.paddingTop, insets.insetRight(),
            content.paddingBottom)
        appBar.setPadding(appBar.paddingLeft, insets.insetTop(), appBar.paddingRight,
            appBar.paddingBottom)
        val hostContent = host.contentView
        // The padding is recomputed from the base each call, e.g. 16 + 48 = 64, so repeated
        // dispatches do not accumulate.
        hostContent.setPadding(hostContent.paddingLeft, host.contentView.paddingTop,
            host.contentView.paddingRight, intValue + navigationInsets.bottom)
        return insets
    }

    /**
     * Sorts the values and passes every run of at least two equal values to [callback].
     */
    fun forEachEqualGroup(callback: GroupCallback, values: MultiValueList) {
        // With fewer than two values no group can form, so the callback is never called.
        if (values.count >= 2) {
            val sorted = CompactList()
            val count = values.count
            // The sort works on a copy of the array, so the caller's list keeps its order.
            sorted.elements = if (count == 0) CompactList.EMPTY_ELEMENTS else values.toArray().clone()
            sorted.count = count
            // The configured comparator sorts when present; the default one is used only when
            // sortWithComparator declines.
            val sortedWithOwn = sortWithComparator(sorted)
            val comparator = Comparators.DEFAULT
            if (!sortedWithOwn) {
                sorted.sort(comparator)
            }
            val elements = sorted.elements
            var previous = elements[0]
            // Comparing the sorted ends decides this without a scan; e.g. [2,2,2] gives one
            // callback holding all three.
            if (comparator.compare(previous, elements[count - 1]) == 0) {
                // all values are equal: a single group
                callback.accept(sorted)
                return
            }
            // Runs of length one are dropped, so [1,2,2,3,3,3] yields [2,2] and then [3,3,3].
            val group = CompactList(count)
            group.add(previous)
            var index = 1
            while (index < count) {
                val current = sorted.elements[index]
                if (comparator.compare(previous, current) != 0) {
                    // The same group instance is cleared and refilled afterwards, so a callback
                    // that keeps it must copy it first.
                    if (group.count > 1) {
                        callback.accept(group)
                    }
                    // clear the group in place for the next run
                    val oldCount = group.count
                    group.count = 0
                    val groupElements = group.elements
                    // Resetting shared, version and the old slots along with count empties the
                    // group without allocating, and drops references to the previous run.
                    group.shared = false
                    for (i in 0 until oldCount) {
                        groupElements[i] = null
                    }
                    group.version = 0
                }
                group.add(current)
                index++
                previous = current
            }
            // The final run ends with the loop rather than at a change of value, so it is reported
            // here.
            if (group.count > 1) {
                callback.accept(group)
            }
        }
    }

    /**
     * Does a linear search under the cache lock and returns null when no entry has the id. Moving
     * the hit to the end keeps the list in least-to-most-recently-used order for obtainEntry's
     * front trimming.
     */
    fun findEntry(id: Int): CacheEntry? {
        val list = tertiary as ArrayList<Any?>
        val lock = primary as ReentrantLock
        lock.lock()
        try {
            val iterator = list.iterator()
            var found: Any?
            do {
                if (!iterator.hasNext()) {
                    found = null
                    break
                }
                found = iterator.next()
            } while ((found as CacheEntry).id != id)
            val entry = found as CacheEntry?
            if (entry != null) {
                // move the hit to the end so the oldest entries are dropped first
                list.remove(entry)
                list.add(entry)
            }
            return found as CacheEntry?
        } finally {
            lock.unlock()
        }
    }

    /**
     * Takes the maxOrNull of the deep-link matches of every child except lastVisited. It then
     * returns the maxOrNull of ownMatch, that child result and, when searchParent is set and the
     * parent is not lastVisited, the parent's match excluding this graph. Absent candidates are
     * dropped, so null means nothing matched.
     */
    fun bestDeepLinkMatch(
        ownMatch: DeepLinkMatch?,
        request: DeepLinkRequest,
        searchParent: Boolean,
        lastVisited: Destination?
    ): DeepLinkMatch? {
        val graph = primary as DestinationGraph
        val matches = ArrayList<Any?>()
        val iterator = graph.iterator()
        var childMatch: DeepLinkMatch?
        while (true) {
            val graphIterator = iterator as GraphIterator
            val hasNext = graphIterator.hasNext()
            childMatch = null
            if (!hasNext) {
                break
            }
            val child = graphIterator.next() as Destination
            // Skipping lastVisited avoids searching again the subtree the caller came from.
            if (child != lastVisited) {
                childMatch = child.matchDeepLink(request)
            }
            if (childMatch != null) {
                matches.add(childMatch)
            }
        }
        val bestChildMatch = CollectionFunctions.maxOrNull(matches) as DeepLinkMatch?
        val parent = graph.parent
        return CollectionFunctions.maxOrNull(ArrayFunctions.listOfNonNull(ownMatch,
            bestChildMatch,
            if (parent != null && searchParent && parent != lastVisited)
                parent.matchDeepLinkExcluding(request, graph) else childMatch)) as DeepLinkMatch?
    }

    /**
     * Sorts in place with tertiary and reports whether it did. A missing comparator, a null list
     * or fewer than two elements returns false and leaves the list untouched, letting callers fall
     * back to another order.
     */
    fun sortWithComparator(list: CompactList?): Boolean {
        val comparator = tertiary as MultiComparator?
        if (comparator == null || list == null || list.count < 2) {
            return false
        }
        list.sort(comparator)
        return true
    }

    /**
     * Tries this graph's own id map, then child graphs recursively, then the parent, passing this
     * graph as lastVisited so the level just searched is not walked again. With match given, a
     * direct hit counts only if it is that destination under the same parent; otherwise the search
     * goes on as a miss.
     */
    fun findNode(id: Int, lastVisited: Destination?, match: Destination?, searchChildren: Boolean): Destination? {
        val graph: Destination = primary as DestinationGraph
        val nodes = secondary as IntKeyMap
        var node = nodes.get(id) as Destination?
        if (match != null) {
            if (node == match && node?.parent == match.parent) {
                return node
            }
            node = null
        } else if (node != null) {
            return node
        }
        if (searchChildren) {
            val iterator = (SequenceFactory.create(ValueIteratorProvider(7, nodes)) as LazySequence).iterator()
            do {
                if (!iterator.hasNext()) {
                    node = null
                    break
                }
                val child = iterator.next() as Destination
                // Child searches always pass true, so the descent reaches every nested graph
                // except lastVisited, and the first non-null result ends the loop.
                node = if (child is DestinationGraph && child != lastVisited) {
                    child.graphNodes.findNode(id, graph, match, true)
                } else {
                    null
                }
            } while (node == null)
        }
        if (node == null) {
            val parent = graph.parent
            // Climbing stops at the root, or when the parent is the graph the search came from,
            // which keeps a graph and its parent from calling each other endlessly.
            if (parent != null && parent != lastVisited) {
                val searchedParent = graph.parent
                return searchedParent!!.graphNodes.findNode(id, graph, match, searchChildren)
            }
            return null
        }
        return node
    }

    /**
     * Combines two values, each either a single value or a [MultiValueList], into one.
     */
    fun merge(first: Any?, second: Any?): Any? {
        // The identity check runs first, so merging a value with itself never wraps it in a list.
        if (first === second) {
            return first
        }
        if (first == null) {
            return second
        }
        if (second == null) {
            return first
        }
        // Exact class comparison, so a subclass of MultiValueList counts as a single value.
        val firstIsList = first.javaClass == MultiValueList::class.java
        val secondIsList = second.javaClass == MultiValueList::class.java
        if (!firstIsList && !secondIsList) {
            // Two single values become a new list, e.g. merge(a, b) gives [a, b], reordered if a
            // comparator is set.
            val list = MultiValueList(arrayOf(first, second))
            sortWithComparator(list)
            return list
        }
        if (firstIsList && !secondIsList) {
            val list: CompactList = first as MultiValueList
            // An existing list is changed in place and returned, and a value already present is
            // not added twice.
            if (!list.containsElement(second)) {
                list.add(second)
                sortWithComparator(list)
            }
            return list
        }
        if (!firstIsList) {
            val list: CompactList = second as MultiValueList
            if (!list.containsElement(first)) {
                list.add(first)
                sortWithComparator(list)
            }
            return list
        }
        // Only values missing from first are added, with a single sort at the end; second is not
        // modified.
        val list: CompactList = first as MultiValueList
        var changed = false
        for (value in second as MultiValueList) {
            if (!list.containsElement(value)) {
                list.add(value)
                changed = true
            }
        }
        if (changed) {
            sortWithComparator(list)
        }
        return list
    }

    /**
     * A missing map or key yields an empty iterator, a list value iterates its elements, and any
     * other value becomes a one-element iterator. The returns inside synchronized leave the whole
     * function and release the monitor.
     */
    fun valuesFor(key: String?): Iterator<*> {
        val emptyResult = synchronized(primary!!) {
            val map = secondary as HashMap<String?, Any?>?
            if (map != null) {
                val value = map[key] ?: return EmptyIterator.INSTANCE
                if (value.javaClass == MultiValueList::class.java) {
                    return (value as MultiValueList).iterator()
                }
                return SingletonIterators.of(value)
            }
            EmptyIterator.INSTANCE
        }
        return emptyResult
    }

    constructor(graph: DestinationGraph) {
        kind = 3
        primary = graph
        secondary = IntKeyMap(0)
    }

    /**
     * Captures a live entry: its id, the destination id, its current arguments, and a new Bundle
     * that the entry's saved-state controller writes into.
     */
    constructor(entry: BackStackEntry, destinationId: Int) {
        kind = 2
        primary = entry.id
        intValue = destinationId
        val impl = entry.impl
        secondary = impl.getArguments()
        val savedState = BundleFactory.bundleOf(*arrayOf<KeyValuePair<String, Any?>>())
        tertiary = savedState
        (impl.savedStateController as SavedStateController).performSave(savedState)
    }

    /**
     * A missing id, args or saved-state bundle is reported to SavedStateErrors and then throws
     * NullPointerException, so no partly filled holder is returned.
     */
    constructor(state: Bundle) {
        kind = 2
        val id = state.getString("nav-entry-state:id")
        if (id == null) {
            SavedStateErrors.keyNotFound("nav-entry-state:id")
            throw NullPointerException()
        }
        primary = id
        intValue = BundleReader.getInt("nav-entry-state:destination-id", state)
        val args = state.getBundle("nav-entry-state:args")
        if (args == null) {
            SavedStateErrors.keyNotFound("nav-entry-state:args")
            throw NullPointerException()
        }
        secondary = args
        val savedState = state.getBundle("nav-entry-state:saved-state")
        if (savedState == null) {
            SavedStateErrors.keyNotFound("nav-entry-state:saved-state")
            throw NullPointerException()
        }
        tertiary = savedState
    }

    /**
     * basePadding is added to the bottom inset to give the host content's bottom padding in
     * onApplyInsets.
     */
    constructor(host: ContentHost, content: View, appBar: AppBarLayout, basePadding: Int) {
        kind = 1
        tertiary = host
        primary = content
        secondary = appBar
        intValue = basePadding
    }
}
