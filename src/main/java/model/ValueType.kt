package model

/** The kind of value an AppUtils subclass handles ([app.util.AppUtils.valueType]). */
interface ValueType
