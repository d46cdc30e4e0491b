/*
 * Carries a method's class, name, parameter strings and return type, and writes them into an
 * Android Parcel.
 */
package app.config

import a5.ParcelableCreator
import android.os.Parcel
import android.os.Parcelable

// data class 自动生成 equals/hashCode/toString/copy/componentN
data class MethodInfo (val className: String, val methodName: String, val parameters: List<String>, val returnType: String) :
    ParcelableBase() {


    override fun describeContents(): Int {
        return 0
    }

    // 将类的字段写入到 Parcel 中
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Any reader must take className, methodName, parameters, returnType back in this same
        // order.
        parcel.writeString(className)
        parcel.writeString(methodName)
        parcel.writeStringList(parameters)
        parcel.writeString(returnType)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, where Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MethodInfo> = ParcelableCreator(10)
    }
}
