/*
 * Parcels an IntentSender launch together with an optional fill-in intent and two flag ints.
 * writeToParcel and the Parcel constructor must keep the same field order: sender, fill-in intent,
 * flagsValues, flagsMask.
 */
package app.activity

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Describes an [IntentSender] launch together with its fill-in intent and flags.
 */
class IntentSenderRequest private constructor(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsValues: Int,
    val flagsMask: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(intentSender, flags)
        parcel.writeParcelable(fillInIntent, flags)
        parcel.writeInt(flagsValues)
        parcel.writeInt(flagsMask)
    }

    /**
     * Reads the fields in write order. A null sender in the parcel throws through the non-null
     * assertion, while a null fill-in intent is kept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(IntentSender::class.java.classLoader)!!,
        parcel.readParcelable(Intent::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt()
    )

    companion object CREATOR : Parcelable.Creator<IntentSenderRequest> {
        override fun createFromParcel(parcel: Parcel): IntentSenderRequest {
            return IntentSenderRequest(parcel)
        }

        override fun newArray(size: Int): Array<IntentSenderRequest?> {
            return arrayOfNulls(size)
        }
    }
}
