/*
 * Pairs a type string with an integer count, compared by value.
 */
package app.config

data class RecordTypeCount(val type : String, val count : Int)
