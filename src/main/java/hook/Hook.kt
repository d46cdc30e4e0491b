package hook

/** Callbacks before and after a hooked call. */
interface Hook {
    fun onBegin()
    fun onEnd()
}
