/*
 * Error record tagged RecordError; only errorType and stackDetail are required, while hookConfig
 * and supplement default to null and may be absent when decoding.
 */
package app.report

import app.config.ConfigItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 错误记录
 */
@Serializable
@SerialName("RecordError")
data class RecordError(
    /** 错误分类 */
    val errorType: ErrorType,
    /** 配置项，在异常中不一定有数据 */
    val hookConfig: ConfigItem? = null,
    /** 堆栈信息 */
    val stackDetail: String,
    /** 补充信息 */
    val supplement: String? = null
) : RecordBase() {
    companion object
}
