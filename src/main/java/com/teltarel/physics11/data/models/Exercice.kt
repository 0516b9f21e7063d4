package com.teltarel.physics11.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a single exercise entry. Parcelable so it can be passed between activities.
 *
 * @property exerciceId     Numeric ID of the exercise.
 * @property exerciceName   Display name of the exercise.
 * @property exerciceDescription Optional short description.
 */
data class Exercice(
    var exerciceId: Int = 0,
    var exerciceName: String?,
    var exerciceDescription: String? = ""
) : Parcelable {

    /**
     * Fields are read in the same order writeToParcel writes them: int, name, description.
     * Changing one order without the other gives a mismatched object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exerciceId)
        parcel.writeString(exerciceName)
        parcel.writeString(exerciceDescription)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Exercice> {
        override fun createFromParcel(parcel: Parcel): Exercice = Exercice(parcel)

        override fun newArray(size: Int): Array<Exercice?> = arrayOfNulls(size)
    }
}
