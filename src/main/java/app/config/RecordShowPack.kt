package app.config

// data class 自动生成 equals/hashCode/toString/copy/componentN
data class RecordShowPack(val packageName : String ,
                          val count : Int)
