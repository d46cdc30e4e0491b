/*
 * Carries a picked method across a Parcel. writeToParcel and CREATOR must keep the same field
 * order: name, parameter list, return type, then the static flag as 1 or 0.
 */
package app.config

import android.os.Parcel
import android.os.Parcelable

/**
 * A method picked in the dex browser, handed back to the config editor: its name, its parameter
 * type descriptors, its return type descriptor and whether it is static.
 */
data class DexMethodInfo(
    val name: String,
    val paramTypes: List<String>,
    val returnType: String,
    val isStatic: Boolean = false,
) : ParcelableBase() {

    override fun describeContents(): Int = 0

    /**
     * Reordering these writes without changing createFromParcel would read values into the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(paramTypes)
        parcel.writeString(returnType)
        parcel.writeInt(if (isStatic) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DexMethodInfo> {
            override fun createFromParcel(parcel: Parcel) =
                DexMethodInfo(parcel.readString()!!, parcel.createStringArrayList()!!, parcel.readString()!!, parcel.readInt() != 0)

            // Parcelable.Creator needs this for typed arrays; every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<DexMethodInfo>(size)
        }
    }
}
