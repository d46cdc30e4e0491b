/*
 * Holds serializable switches for file monitoring: a master enable, one flag each for create,
 * delete, input, output and assets files, and a cache size. All default to off or zero, and only
 * enable is fixed once the object is built.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("FileMonitorConfig")
data class FileMonitorConfig(
    val enable: Boolean = false,
    var createFile: Boolean = false,//创建文件监控
    var deleteFile: Boolean = false,//删除文件监控
    var inputFile: Boolean = false,//输入文件监控
    var outputFile: Boolean = false,//输出文件监控
    var assetsFile: Boolean = false,//assets文件监控
    var cacheSize: Int = 0,//缓存大小
) {
    /**
     * Builds the text field by field with a StringBuilder, under the label ExtFileMonitorConfig.
     */
    override fun toString() =
        StringBuilder("ExtFileMonitorConfig(enable=")
            .append(enable)
            .append(", createFile=")
            .append(createFile)
            .append(", deleteFile=")
            .append(deleteFile)
            .append(", inputFile=")
            .append(inputFile)
            .append(", outputFile=")
            .append(outputFile)
            .append(", assetsFile=")
            .append(assetsFile)
            .append(", cacheSize=")
            .append(cacheSize)
            .append(")")
            .toString()
}
