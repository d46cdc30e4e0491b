/*
 * Sends a picked field through a Parcel in the order static flag (1 or 0), name, type;
 * createFromParcel reads them back in that same order.
 */
package app.config

import android.os.Parcel
import android.os.Parcelable

/**
 * A field picked in the dex browser, handed back to the config editor: whether it is static, its
 * name and its type descriptor.
 */
data class FieldInfo(val isStatic: Boolean, val name: String, val type: String) : ParcelableBase() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A field added here needs a matching read in createFromParcel at the same position.
        parcel.writeInt(if (isStatic) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FieldInfo> {
            override fun createFromParcel(parcel: Parcel) =
                FieldInfo(parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<FieldInfo>(size)
        }
    }
}
