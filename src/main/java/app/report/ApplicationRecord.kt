package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Application class a hooked app started with.
 */
@Serializable
@SerialName("Application")
data class ApplicationRecord(
    val name: String,
) : RecordBase()
