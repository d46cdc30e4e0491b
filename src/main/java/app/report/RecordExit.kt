/*
 * Exit record tagged Exit, holding a free-form exit type string and the stack trace.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 退出记录
 */
@Serializable
@SerialName("Exit")
data class RecordExit(
    /** 关闭方式 */
    val exitType: String,
    /** 堆栈信息 */
    val stackDetail: String
) : RecordBase() {
    companion object
}
