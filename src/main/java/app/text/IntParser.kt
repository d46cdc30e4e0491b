/*
 * Parses decimal text into an Int or a Long and returns null instead of throwing. Null comes back
 * for empty text, a lone sign, any other leading character below '0', a non-digit character, or a
 * value that the bound checks reject. Both parsers read an optional '+' or '-' and build the value
 * as a negative number. They negate it at the end only for unsigned or '+' input, so the most
 * negative value needs no special case. throwNumberFormat is a separate helper that builds and
 * throws a NumberFormatException for the given text.
 */
package app.text

import id.ViewHelper

abstract class IntParser {
    companion object {
        fun parseInt(value: String): Int? {
            ViewHelper.checkRadix(10)
            var isNeg = false
            var len = value.length
            // Only a first character below '0' is taken as a sign; any other first character
            // starts the digits at index 0 and is checked by Character.digit.
            var start = if (len != 0) {
                val char1 = value[0]
                if (char1.compareTo('0') < 0) {
                    if (len == 1) {
                        return null
                    }
                    if (char1 != '+') {
                        if (char1 != '-') {
                            return null
                        }
                        isNeg = true
                    }
                    1
                } else {
                    0
                }
            } else {
                return null
            }
            var i = start
            var result = 0
            // Positive input may reach only -2147483647 before the final negation; negative input
            // may reach Int.MIN_VALUE.
            val limit = if (!isNeg) -2147483647 else Int.MIN_VALUE
            val multMin = limit / 10
            var multLimit = -59652323
            while (i < len) {
                val digit = Character.digit(value[i].toInt(), 10)
                if (digit < 0) {
                    return null
                }
                // The first time result falls below multLimit, the bound is replaced by multMin
                // and checked again; falling below it after that switch rejects the input.
                if (result < multLimit) {
                    if (multLimit != -59652323) {
                        return null
                    }
                    multLimit = multMin
                    if (result < multLimit) {
                        return null
                    }
                }
                val new = result * 10
                // Keeps result*10 - digit at or above limit. For "2147483648", at the last digit
                // new is -2147483640 and limit+digit is -2147483639, so null is returned.
                if (new < limit + digit) {
                    return null
                }
                result = new - digit
                i++
            }
            // Negative input already holds its final value, so "-2147483648" yields Int.MIN_VALUE
            // without negation.
            if (isNeg) {
                return result
            } else {
                return -result
            }
        }

        /**
         * Follows the same steps as parseInt, with Long bounds and its own starting multLimit.
         */
        fun parseLong(value: String): Long? {
            ViewHelper.checkRadix(10)
            var isNeg = false
            var len = value.length
            var start = if (len != 0) {
                val char1 = value[0]
                if (char1.compareTo('0')  < 0) {
                    if (len == 1) {
                        return null
                    }
                    if (char1 != '+') {
                        if (char1 != '-') {
                            return null
                        }
                        isNeg = true
                    }
                    1
                } else {
                    0
                }
            } else {
                return null
            }
            var i = start
            var result = 0L
            val limit = if (!isNeg) -9223372036854775807L else Long.MIN_VALUE
            val multMin = limit / 10
            var multLimit = -256204778801521550L

            while (i < len) {
                val digit = Character.digit(value[i].toInt(), 10)
                if (digit < 0) {
                    return null
                }
                if (result < multLimit ) {
                    if (multLimit != -256204778801521550L) {
                        return null
                    }
                    multLimit = multMin
                    if (result < multLimit) {
                        return null
                    }
                }
                val new = result * 10
                val n = limit + digit
                if (new < n) {
                    return null
                }
                result = new - digit
                ++i
            }
            if (isNeg) {
                return result
            } else {
                return -result
            }
        }

        /**
         * Always throws, so a caller never gets a Unit value back.
         */
        fun throwNumberFormat(invalid: String): Unit {
            throw NumberFormatException("Invalid number format: '" + invalid + "'")
        }
    }
}
