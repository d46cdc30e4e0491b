/*
 * LazyRegistry bundles several unrelated jobs behind three untyped fields, owner, list and
 * current, plus the initializing flag. Each constructor fills those fields for one job: building
 * the registry lazily, quicksorting an array with a comparator, holding a single task behind an
 * async lock, or editing a file-cache entry. Each method casts the fields back to the types its
 * own constructor stored. Calling a method on an instance built by a different constructor
 * therefore ends in a failed cast.
 */
package glide.registry

import android.os.Trace
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Comparator
import cancellation.CancelReason
import errors.Errors
import filecache.FileCache
import filecache.FileCacheEntry
import lock.AsyncLockImpl
import me.galriZo.platform.hook.extension.HookExtension
import module.AppModule
import pool.SizedPool
import scope.TaskOwner
import setup.RegistryInitializer
import supplier.LazySupplier
import supplier.SupplierListener
import task.Task

class LazyRegistry : LazySupplier {
    /**
     * Each constructor gives these fields its own meaning, and the methods rely on that meaning.
     */
    val owner: Any
    val list: Any?
    var current: Any? = null
    /**
     * This flag has three roles: the re-entry guard in get, the anything-moved flag in sort, and
     * the force-replace flag in replaceTask.
     */
    var initializing: Boolean = false

    constructor(extension: HookExtension) {
        this.owner = extension
        this.list = SizedPool(15)
        this.current = ArrayList<Any?>()
    }

    constructor(os: Array<Any>, i: Int, comparator: Comparator<Any>) {
        this.owner = os
        this.list = comparator
    }

    constructor(taskOwner: TaskOwner, z: Boolean) {
        this.owner = taskOwner
        this.initializing = z
        this.list = AsyncLockImpl()
    }

    constructor(glide: com.bumptech.glide.u6e6u6d6u6e8, list: MutableList<Any>, appModule: AppModule) {
        this.owner = glide
        this.list = list
        this.current = appModule
    }

    constructor(listener: SupplierListener, source: RegistrySource) {
        // The callback is built with this instance before list and owner are assigned.
        this.current = RegistryCallback(0, this)
        this.list = listener
        this.owner = source
    }

    constructor(cache: FileCache, entry: FileCacheEntry) {
        this.current = cache
        this.owner = entry
        // Only entries that are not yet readable track which values were written.
        this.list = if (entry.readable) {
            null
        } else {
            BooleanArray(cache.valueCount)
        }
    }

    /**
     * Builds the registry from the owner, module list and AppModule stored by the fourth
     * constructor, inside a trace section.
     */
    override fun get(): Any? {
        if (!this.initializing) {
            Trace.beginSection(com.bumptech.glide.u6e6u6d6u6e0.`ۦۗۖ`("Glide registry"))
            this.initializing = true
            try {
                val registry = RegistryInitializer.initialize(
                    this.owner as com.bumptech.glide.u6e6u6d6u6e8,
                    this.list as MutableList<Any?>?,
                    this.current as AppModule?
                )
                return registry
            } finally {
                // The finally block clears the guard and closes the trace section even when
                // initialize throws, so a later get can try again.
                this.initializing = false
                Trace.endSection()
            }
        }
        // This is reached only when get runs again while an earlier get on the same instance is
        // still inside initialize.
        Errors.fail("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        return null
    }

    fun swap(i: Int, i2: Int) {
        val os = this.owner as Array<Any?>
        val obj = os[i]
        os[i] = os[i2]
        os[i2] = obj
    }

    /** Quicksorts the owner array between [i] and [i5] inclusive; sets [initializing] when anything moved. */
    fun sort(i: Int, i5: Int) {
        val comparator = this.list as Comparator<Any?>
        val os = this.owner as Array<Any?>
        if (i5 > i) {
            // The midpoint is computed without overflow. For example, i=0 and i5=5 give 2, while
            // i=4 and i5=5 give 4, which takes the two-element branch.
            val i6 = (i5 - i) / 2 + i
            val obj = os[i6]
            // The pivot value is held in current, so the partition keeps comparing against it even
            // after swaps move its slot.
            this.current = obj
            if (i == i6) {
                val objV = os[i5]
                if (obj !== objV) {
                    if (comparator.compare(objV, obj) < 0) {
                        swap(i, i5)
                        this.initializing = true
                    }
                }
            } else {
                var i4 = i
                var i5_loop = i5

                while (i4 <= i5_loop) {
                    var leftCmp: Int
                    while (true) {
                        val objJ = os[i4]
                        val current = this.current
                        // An identity match counts as equal without calling the comparator.
                        leftCmp = if (objJ === current) 0 else comparator.compare(objJ, current)

                        if (leftCmp >= 0) {
                            break
                        }
                        i4++
                    }
                    var rightCmp: Int
                    while (true) {
                        val objW = os[i5_loop]
                        val current2 = this.current
                        rightCmp = if (objW === current2) 0 else comparator.compare(objW, current2)

                        if (rightCmp <= 0) {
                            break
                        }
                        i5_loop--
                    }
                    if (i4 <= i5_loop) {
                        // When both sides compare equal to the pivot, the swap is skipped, so the
                        // elements stay put and initializing is not set.
                        if (i4 != i5_loop && (leftCmp > 0 || rightCmp < 0)) {
                            swap(i4, i5_loop)
                            this.initializing = true
                        }
                        i4++
                        i5_loop--
                    }
                }
                // Each side is recursed into only if it holds two or more elements.
                if (i < i5_loop) {
                    sort(i, i5_loop)
                }
                if (i4 < i5) {
                    sort(i4, i5)
                }
            }
        }
    }

    /** Replaces the current task unless it is still running and replacement is not forced; returns whether it was replaced. */
    suspend fun replaceTask(task: Task): Boolean {
        val lock = this.list as AsyncLockImpl
        lock.acquire()
        try {
            // A task that is still running is kept unless initializing, set by the constructor,
            // forces replacement.
            val previous = this.current as Task?
            if (previous != null && previous.isRunning() && !this.initializing) {
                return false
            }
            previous?.cancel(CancelReason(this.owner as TaskOwner))
            // The cancelled task finishes before its successor is stored, and the lock stays held
            // meanwhile, so other replaceTask and clearTask calls wait.
            previous?.awaitCompletion()
            this.current = task
            return true
        } finally {
            lock.release(null)
        }
    }

    suspend fun clearTask(task: Task) {
        val lock = this.list as AsyncLockImpl
        lock.acquire()
        try {
            // The identity check keeps a task that was already replaced from clearing its
            // successor.
            if (task === this.current as Task?) {
                this.current = null
            }
        } finally {
            lock.release(null)
        }
    }

    fun getFile(): File {
        synchronized(this.current as FileCache) {
            val entry = this.owner as FileCacheEntry

            // Only the editor registered on the entry may fetch its file.
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            // This records that value 0 was written; the flag array exists only for unreadable
            // entries, as set up in the constructor.
            if (!entry.readable) {
                (this.list as BooleanArray)[0] = true
            }

            // The cache directory is created before the dirty file is returned.
            val file = entry.dirtyFiles[0]
            (this.current as FileCache).directory.mkdirs()
            return file
        }
    }

    @Throws(IOException::class)
    fun commit() {
        // The edit is handed back to the cache with false as the final argument.
        FileCache.completeEdit(this.current as FileCache, this, false)
    }
}
