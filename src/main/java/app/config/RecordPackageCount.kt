/*
 * Pairs a package name with an integer count, compared by value.
 */
package app.config

data class RecordPackageCount(val packageName : String, val count : Int)
