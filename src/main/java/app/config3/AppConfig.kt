/*
 * Describes one app's configuration as a Room entity, a kotlinx serializable record and an Android
 * Parcelable. The Parcel constructor reads the seven fields in the same order that writeToParcel
 * writes them, and CREATOR rebuilds objects through that constructor.
 */
package app.config3

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.serialization.Serializable

/**
 * 应用配置数据类
 */
@Serializable
@Entity
data class AppConfig(
    val packageName: String,
    val appName: String,
    val versionName: String,
    val description: String,
    @ColumnInfo(name = "config")
    val configs: String,
    var enable: Boolean = true,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
) : Parcelable {

    /**
     * Each string read throws if the parcel holds null at that position.
     */
    constructor(parcel: Parcel) : this(
        packageName = parcel.readString()!!,
        appName = parcel.readString()!!,
        versionName = parcel.readString()!!,
        description = parcel.readString()!!,
        configs = parcel.readString()!!,
        enable = parcel.readInt() != 0,
        id = parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageName)
        out.writeString(appName)
        out.writeString(versionName)
        out.writeString(description)
        out.writeString(configs)
        // Stored as 1 or 0; the Parcel constructor reads any nonzero value as true.
        out.writeInt(if (enable) 1 else 0)
        out.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds the Parcelable.Creator field it requires.
     */
    companion object CREATOR : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel): AppConfig {
            return AppConfig(parcel)
        }

        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }
}
