/*
 * Copies a collection into an array by walking its iterator instead of trusting its size, so the
 * result holds exactly what the iterator returned, even when the count differs from size. The
 * one-argument form always returns an Object array. The two-argument form fills the caller's array
 * when it is large enough, and otherwise makes one of the same element type.
 */
package ee

/**
 * Helper class for converting Java Collections into various different types of Arrays.
 */
object CollectionToArray {

    /**
     * Every empty result of the one-argument form is this same instance, so callers cannot expect
     * a distinct array.
     */
    private val EMPTY = arrayOfNulls<Any>(0)

    /**
     * Copies into an array sized to what the iterator actually yields; an empty collection gets
     * the same shared zero-length array.
     */
    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        // size only sets the first allocation; the iterator decides the final length.
        val size = collection.size
        if (size == 0) {
            return EMPTY
        }
        val it: Iterator<*> = collection.iterator()
        if (!it.hasNext()) {
            return EMPTY
        }
        var i = 0
        // For example, with size 3 and an iterator that yields only 2 elements, r[0] and r[1] are
        // filled and r.copyOf(2) is returned.
        var r = arrayOfNulls<Any>(size)
        while (true) {
            r[i++] = it.next()
            if (i >= r.size) {
                // The array is full; grow it by half only if the collection yields more elements than it reported.
                if (!it.hasNext()) {
                    return r
                }
                // Grows by half, e.g. 10 becomes 15; if i * 3 overflows, newLen <= i and the
                // length caps at Int.MAX_VALUE - 2 or throws.
                val newLen = ((i * 3) + 1) ushr 1 /* divide by 2 */
                r = r.copyOf(if (newLen <= i) if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError() else Int.MAX_VALUE - 2 else newLen)
                continue
            }
            if (!it.hasNext()) {
                return r.copyOf(i)
            }
        }
    }

    /**
     * Fills arr when size fits, else a new array of arr's component type; elements must be
     * assignable to it or the store throws ArrayStoreException.
     */
    @JvmStatic
    fun toArray(collection: Collection<*>, arr: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // Attempt to null out the first element in the provided array and leave.
            if (arr.isNotEmpty()) arr[0] = null
            return arr
        }
        val it: Iterator<*> = collection.iterator()
        if (!it.hasNext()) {
            // Attempt to null out the first element in the provided array and leave.
            if (arr.isNotEmpty()) arr[0] = null
            return arr
        }
        var i = 0
        // A smaller arr supplies only its element type: reflection creates a new array of that
        // type with the collection's size. The cast to Array<Any?> holds at runtime because every
        // array of a reference type is an Object array.
        var r = if (size <= arr.size) arr else java.lang.reflect.Array.newInstance(arr.javaClass.componentType, size) as Array<Any?>
        while (true) {
            r[i++] = it.next()
            if (i >= r.size) {
                // The array is full; grow it by half only if the collection yields more elements than it reported.
                if (!it.hasNext()) {
                    return r
                }
                val newLen = ((i * 3) + 1) ushr 1 /* divide by 2 */
                r = r.copyOf(if (newLen <= i) if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError() else Int.MAX_VALUE - 2 else newLen)
                continue
            }
            if (!it.hasNext()) {
                // Mark the end in the caller's array, or trim a newly allocated one.
                if (r === arr) {
                    // For example, 3 elements in a length-5 arr set arr[3] to null and leave
                    // arr[4] as it was.
                    arr[i] = null
                    return arr
                }
                // A newly made array is trimmed to the i elements written, and arr itself is left
                // untouched.
                return r.copyOf(i)
            }
        }
    }
}
