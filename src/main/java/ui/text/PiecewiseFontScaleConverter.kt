package ui.text

import math.interpolate

/**
 * A font scale converter which maps between pairs of (sp, dp) values.
 *
 * @param fromSpValues Array of sp values that correspond one to one with elements of [toDpValues].
 * @param toDpValues Array of dp values that correspond one to one with elements of [fromSpValues].
 */
class PiecewiseFontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : FontScaleConverter {
    /**
     * require throws IllegalArgumentException, so a mismatched or empty table fails when the
     * converter is built rather than on first conversion.
     */
    init {
        // Require a nonzero array, and same length for both arrays.
        require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(dpValue: Float): Float {
        // The same table read in reverse: dp values are the x points and sp values the results.
        return interpolate(x = dpValue, xp = toDpValues, yp = fromSpValues)
    }

    override fun convertSpToDp(spValue: Float): Float {
        return interpolate(x = spValue, xp = fromSpValues, yp = toDpValues)
    }

    /**
     * Compares array contents, not references, so converters built from equal tables are equal;
     * hashCode uses the same contents to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is PiecewiseFontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=${fromSpValues.contentToString()}" +
            ", toDpValues=${toDpValues.contentToString()}" +
            "}"
    }
}
