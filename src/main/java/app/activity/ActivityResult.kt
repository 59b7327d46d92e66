/*
 * Parcels an activity's result code together with an optional data intent and rebuilds it on the
 * other side. writeToParcel writes the code, a 0/1 presence flag, then the intent if present.
 * CREATOR reads in the same order, so a change to one side needs the same change on the other.
 */
package app.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Data class that wraps the result code and data intent from
 * an activity result.
 */
class ActivityResult constructor(
    val data: Intent?,
    val resultCode: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // The flag lets a null intent round-trip without any intent bytes being read.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "ActivityResult{" +
                "resultCode=" + (when (resultCode) {
            // Known codes print by name, and any other code prints as its number.
            Activity.RESULT_OK -> "RESULT_OK"
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode.toString()
        }) + ", data=" + data +
                '}'
    }

    companion object CREATOR : Parcelable.Creator<ActivityResult> {
        override fun createFromParcel(source: Parcel): ActivityResult {
            val resultCode = source.readInt()
            val data = if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source)
            return ActivityResult(data, resultCode)
        }

        override fun newArray(size: Int): Array<ActivityResult?> {
            return arrayOfNulls(size)
        }
    }
}
