/*
 * Offers shared empty arrays and binary searches over only the first size elements of an int or
 * long array. That prefix must be sorted in ascending order.
 */
package app.collections

object ArrayUtils {
    @JvmField val EMPTY_INTS = IntArray(0)
    @JvmField val EMPTY_LONGS = LongArray(0)

    @JvmField val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    /**
     * Like [java.util.Arrays.binarySearch], but takes a size instead of full array.
     */
    @JvmStatic
    fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // Shifting right without sign keeps the midpoint correct even when low + high
            // overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                low = mid + 1
            } else if (midVal > value) {
                high = mid - 1
            } else {
                return mid
            }
        }
        // A miss returns -(insertion point) - 1. For example, searching 4 in [1, 3, 5] with size 3
        // ends with low = 2 and returns -3. With size 0 the result is -1.
        return low.inv()
    }

    /**
     * Like [java.util.Arrays.binarySearch], but takes a size instead of full array.
     */
    @JvmStatic
    fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // Same overflow-proof midpoint as in binarySearchInt.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            if (midVal < value) {
                low = mid + 1
            } else if (midVal > value) {
                high = mid - 1
            } else {
                return mid
            }
        }
        // A miss is encoded the same way as in binarySearchInt.
        return low.inv()
    }
}
