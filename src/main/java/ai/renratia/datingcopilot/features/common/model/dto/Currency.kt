/*
 * Describes a currency by code, name and optional symbol, with a decimal exponent that defaults to
 * 2 and an isSuffix flag, and carries it through Parcels. writeToParcel and createFromParcel must
 * keep the same order: three strings, then exp, then isSuffix as 1 or 0.
 */
package ai.renratia.datingcopilot.features.common.model.dto

import android.os.Parcel
import android.os.Parcelable

class Currency(
    val code: String,
    val name: String,
    val symbol: String?,
    val exp: Int = 2,
    val isSuffix: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(symbol)
        out.writeInt(exp)
        out.writeInt(if (isSuffix) 1 else 0)
    }

    class Creator : Parcelable.Creator<Currency> {
        /**
         * code and name are read with !!, so a null in either slot throws, while symbol may stay
         * null.
         */
        override fun createFromParcel(parcel: Parcel) = Currency(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Currency> = Creator()

        val USD = Currency("USD", "United States dollar", "$")
    }
}
