/*
 * Holds one app's extension config as a Room entity, a serializable record and a Parcelable, with
 * id written to the parcel first rather than last. clearId lets a copied row be inserted as a new
 * one, since Room generates a key when the id is 0.
 */
package app.config3

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.serialization.Serializable

@Serializable
@Entity
data class ExtensionConfigEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var appName: String,
    var packageName: String,
    var config: String = "",
    var enable: Boolean = true,
) : Parcelable {

    // 以下是Parcelable相关代码

    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        appName = parcel.readString()!!,
        packageName = parcel.readString()!!,
        config = parcel.readString()!!,
        enable = parcel.readInt() != 0
    )

    /**
     * The order must match the Parcel constructor exactly: id, appName, packageName, config,
     * enable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(appName)
        out.writeString(packageName)
        out.writeString(config)
        out.writeInt(if (enable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtensionConfigEntity> {
        override fun createFromParcel(parcel: Parcel): ExtensionConfigEntity {
            return ExtensionConfigEntity(parcel)
        }

        override fun newArray(size: Int): Array<ExtensionConfigEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Resets id to 0, so the next insert gets a fresh generated key.
     */
    fun clearId() {
        id = 0
    }
}
