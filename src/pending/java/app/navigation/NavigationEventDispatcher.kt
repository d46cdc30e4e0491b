/*
 * Tracks navigation entries on a back stack and a forward stack, and reports their enabled state
 * to three groups of callbacks: back, forward and overall. updateEnabledState scans both stacks
 * and notifies each group only when its value changed. It records the new values and then
 * publishes a NavigationEventHistory to historyState, which is exposed read-only as historyFlow.
 * addCallback puts a callback into one group and immediately sends it the last recorded value. For
 * new callbacks to see current values, updateEnabledState must run after the stacks change.
 */
package app.navigation

import b.BackEntry
import b.BackInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class NavigationEventDispatcher {

    val enabledState = MutableStateFlow(value = NavigationEventDefaults.initialState)

    /**
     * Written only by updateEnabledState. Readers should use historyFlow.
     */
    val historyState: MutableStateFlow<NavigationEventHistory> = MutableStateFlow(value = NavigationEventHistory())

    val historyFlow: StateFlow<NavigationEventHistory> = historyState.asStateFlow()

    var pendingCallback: NavigationEventCallback? = null

    val backStack: ArrayDeque<BackEntry> = ArrayDeque()

    val forwardStack: ArrayDeque<BackEntry> = ArrayDeque()

    val enabledCallbacks: MutableSet<NavigationEventCallback> = LinkedHashSet()

    val forwardCallbacks: MutableSet<NavigationEventCallback> = LinkedHashSet()

    val backCallbacks: MutableSet<NavigationEventCallback> = LinkedHashSet()

    /**
     * Last back-enabled value sent. It starts false, so a first update that finds no enabled
     * entries notifies nobody.
     */
    var previousState: Boolean = false

    var previousForwardState: Boolean = false

    var previousEnabledState: Boolean = false

    var currentEntry: BackEntry? = null

    var direction: Int = 0

    fun updateEnabledState() {
        // Example: backStack holds entries enabled [false, true] and forwardStack is empty. Back
        // is true, forward is false and overall is true. Coming from all-false, only the back and
        // overall groups are notified.
        val backEnabled = backStack.any { it.isEnabled }
        val forwardEnabled = forwardStack.any { it.isEnabled }
        val shouldBeEnabled = backEnabled || forwardEnabled
        // Notify each group of callbacks only when its 'isEnabled' status has changed.
        val shouldUpdateBackState = previousState != backEnabled
        val shouldUpdateForwardState = previousForwardState != forwardEnabled
        val shouldUpdateEnabledState = previousEnabledState != shouldBeEnabled

        if (shouldUpdateBackState) {
            backCallbacks.forEach { it.onEnabledChanged(backEnabled) }
        }
        if (shouldUpdateForwardState) {
            forwardCallbacks.forEach { it.onEnabledChanged(forwardEnabled) }
        }
        if (shouldUpdateEnabledState) {
            enabledCallbacks.forEach { it.onEnabledChanged(shouldBeEnabled) }
        }
        // Stored after notifying, so addCallback hands new callbacks the same values the groups
        // last received.
        previousState = backEnabled
        previousForwardState = forwardEnabled
        previousEnabledState = shouldBeEnabled
        // Rebuild the history around the current entry and publish it when it differs.
        val empty = this.currentEntry ?: getEntry(direction = 0)

        // Without a set entry, falls back to the first enabled entry, searching the back stack
        // before the forward stack.
        val currentEntry = this.currentEntry ?: getEntry(direction = 0)
        if (currentEntry == empty) {
            // Because backHistory is built empty, the history holds just the current entry's info
            // with currentIndex 0. With no entry it is the empty history with index -1.
            val history = if (currentEntry != null) {
                // Entries before the current one; the current index in the overall history follows them.
                val backHistory = ArrayList<BackInfo>()
                NavigationEventHistory(
                    mergedHistory =
                    buildList<BackInfo> {
                        addAll(elements = backHistory)
                        add(element = currentEntry.info)
                        addAll(elements = emptyList())
                    },
                    currentIndex = backHistory.size,
                )
            } else {
                NavigationEventHistory()
            }

            // Only update the state if the calculated history is different from the current state.
            if (historyState.value != history) {
                historyState.value = history
            }
        }
    }

    fun addCallback(host: NavigationEventHost, callback: NavigationEventCallback, direction: Int) {
        require(callback.dispatcher == null) {
            "Input '$callback' is already added to dispatcher ${callback.dispatcher}."
        }
        // Direction 0 selects the back group and 1 the forward group. Any other value selects the
        // overall group.
        val callbacksSet =
            when (direction) {
                0 -> backCallbacks
                1 -> forwardCallbacks
                else -> enabledCallbacks
            }

        callbacksSet.add(callback)
        callback.dispatcher = host
        // Sends the recorded state right away, so a late-added callback starts in sync instead of
        // waiting for the next change.
        callback.onEnabledChanged(
            when (direction) {
                0 -> previousState
                1 -> previousForwardState
                else -> previousEnabledState
            }
        )
    }

    /**
     * Directions -1 and 0 search the same way, and direction 1 always yields null. Any other value
     * throws IllegalStateException.
     */
    fun getEntry(direction: Int): BackEntry? = when (direction) {
        -1, 0 -> {
            backStack.firstOrNull { it.isEnabled }
                ?: forwardStack.firstOrNull { it.isEnabled }
        }

        1 -> null

        else -> {
            error("Unsupported direction: '$direction'.")
        }
    }
}
