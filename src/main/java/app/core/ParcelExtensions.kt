package app.core

import android.os.Parcel

/** The next string of the parcel, null when null was written. */
fun Parcel.readNullableString(): String? = readString()

/** The next boxed Float of the parcel (as writeFloatObject writes it), null when null was written. */
fun Parcel.readFloatObject(): Float? = readValue(Float::class.java.classLoader) as Float?

/** Writes value boxed, so that null stays null (read it with readFloatObject). */
fun Parcel.writeFloatObject(value: Float?) = writeValue(value)
