package app.data.types

import app.collections.EmptyIterables
import app.dialog.handlers.BaseViewModelFragment
import app.dialog.handlers.FragmentViewModelLambda2
import app.hook.HookModeConfig
import callbacks.NullaryAction
import app.packages.OwnerSupplier
import restore.StoreOwnerProducer
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

/**
 * 按 kind 分派的无参函数对象。
 */

class LazyThunk(@JvmField val kind: Int, @JvmField val target: Any?) :
    Lambda<Any?>(0), NullaryAction {
    /**
     * Wraps any action as kind 1, so its result is read as a list and an SSL peer failure yields
     * an empty list.
     */
    constructor(action: NullaryAction) : this(1, action)

    override fun invoke(): Any? {
        // Kinds 0, 3 and 11 return target itself; kinds 4 and else delegate to another LazyThunk,
        // so a chain is resolved through repeated invoke calls.
        return when (kind) {
            0 -> {
                target as List<*>?
            }

            1 -> {
                val it = target as NullaryAction
                // 取不到对端证书时返回空列表
                try {
                    it.invoke() as List<*>?
                } catch (e: SSLPeerUnverifiedException) {
                    EmptyIterables.LIST
                }
            }

            2 -> {
                val it = target as FragmentViewModelLambda2
                it.invoke()
            }

            3 -> {
                target as BaseViewModelFragment
            }

            4 -> {
                val it = target as LazyThunk
                it.invoke()
            }

            5 -> {
                val it = target as OwnerSupplier
                it.invoke()
            }

            6 -> {
                val it = target as OwnerSupplier
                it.invoke()
            }

            7 -> {
                val it = target as OwnerSupplier
                it.invoke()
            }

            8 -> {
                val it = target as OwnerSupplier
                it.invoke()
            }

            9 -> {
                val it = target as StoreOwnerProducer
                it.invoke()
            }

            10 -> {
                val it = target as StoreOwnerProducer
                it.invoke()
            }

            11 -> {
                target as HookModeConfig
            }

            else -> {
                val it = target as LazyThunk
                it.invoke()
            }
        }
    }
}
