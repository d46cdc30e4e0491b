package app.config

import com.bumptech.glide.u6e5u6e1u6ecu6e5

// data class 自动生成 equals/hashCode/toString/copy/componentN
data class RecordShowPack(val packageName : String ,
                          val count : Int) : u6e5u6e1u6ecu6e5()
