package app.config

import kotlinx.serialization.Serializable

// kotlinx.serialization 序列化标记
@Serializable
data class ExtExitConfig(
    val enable             : Boolean = false,
    var finish          : Boolean = false,
    var exit         : Boolean = false,
    var kill         : Boolean = false,
    var recordCrash  : Boolean = false,
)
