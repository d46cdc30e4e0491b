/*
 * Serializable sealed root whose subclasses form the closed set of log record kinds.
 */
package app.report

import kotlinx.serialization.Serializable

/**
 * 日志记录分类密封类
 */
@Serializable
sealed class RecordBase {
    companion object
}
