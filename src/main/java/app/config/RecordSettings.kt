/*
 * Holds serializable recording settings with switches for stack analysis and for Base64 and hex
 * string recognition, all defaulting to on.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
data class RecordSettings(
    val enable: Boolean = true,
    var enableStack: Boolean = true,//堆栈分析
    var enableBase64: Boolean = true,//base64字符串识别
    var enableHex: Boolean = true,//十六进制字符串识别
) {
    /**
     * Reports all four flags under the label ExtRecordSettings.
     */
    override fun toString(): String =
        "ExtRecordSettings(enable=" + enable +
            ", enableStack=" + enableStack +
            ", enableBase64=" + enableBase64 +
            ", enableHex=" + enableHex + ")"
}
