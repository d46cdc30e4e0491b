/*
 * Record of one Base64 encode or decode, tagged Base64 when serialized through RecordBase; raw and
 * result text are kept per EncodingMode, with the stack trace.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Base64相关操作的记录
 */
@Serializable
@SerialName("Base64")
data class RecordBase64(
    /**
     * 编码或解码
     */
    val operation: Base64Operation,
    /**
     * 原始数据，动态根据编码解码方式进行的填充
     */
    val rawData: Map<EncodingMode, String>,
    /**
     * 结果数据，动态根据编码解码方式进行的填充
     */
    val resultData: Map<EncodingMode, String>,
    /**
     * 堆栈信息
     */
    val stackDetail: String
) : RecordBase() {
    companion object
}
