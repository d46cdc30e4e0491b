/*
 * Immutable record of a type, a package name and an IntentBean list, protected from shrinking.
 */
package me.galriZo.bean

import androidx.annotation.Keep

@Keep
data class LogBean2(val type: String,
                    val other: List<IntentBean>,
                    val packageName: String)
