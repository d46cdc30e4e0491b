package app.config

import android.os.Parcel
import android.os.Parcelable

/**
 * A method picked in the dex browser, handed back to the config editor: its name, its parameter
 * type descriptors and its return type descriptor.
 */
data class DexMethodInfo(val name: String, val paramTypes: List<String>, val returnType: String) : ParcelableBase() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(paramTypes)
        parcel.writeString(returnType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DexMethodInfo> {
            override fun createFromParcel(parcel: Parcel) =
                DexMethodInfo(parcel.readString()!!, parcel.createStringArrayList()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<DexMethodInfo>(size)
        }
    }
}
