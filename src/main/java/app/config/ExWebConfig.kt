package app.config

import kotlinx.serialization.Serializable

// kotlinx.serialization 序列化标记
@Serializable
data class ExWebConfig(val recordUrl: Boolean = false, val enableDebug: Boolean = false)
