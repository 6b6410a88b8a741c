/*
 * Lists product ids. Gson reads and writes each constant by its SerializedName string, while code
 * that reads the sku property gets the constructor string.
 */
package nl.talririx.fmcore.models.enums

import com.google.gson.annotations.SerializedName

/**
 * sku is set separately from SerializedName, so JSON and the sku property can hold different
 * strings; for PRO_V4 they differ.
 */
enum class Sku (val sku:String) {
    @SerializedName("rw.sp.talririx.prov2")
    PRO("rw.sp.talririx.prov2"),

    @SerializedName("rw.sp.talririx.prov3")
    PRO_SUBSCRIPTION("rw.sp.talririx.prov3"),

    @SerializedName("rw.sp.talririx.elbenia.brabo2")
    BRABO("rw.sp.talririx.elbenia.brabo2"),

    @SerializedName("rw.sp.talririx.elbenia.olavmol2")
    OLAV_MOL("rw.sp.talririx.elbenia.olavmol2"),

    @SerializedName("rw.sp.talririx.elbenia.enzoknol")
    ENZO_KNOL("rw.sp.talririx.elbenia.enzoknol"),

    @SerializedName("rw.sp.talririx.pitstop")
    PIT_STOP("rw.sp.talririx.pitstop"),

    @SerializedName("rw.sp.talririx.elbenia.jebroer")
    JE_BROER("rw.sp.talririx.elbenia.jebroer"),

    @SerializedName("rw.sp.talririx.prov4")
    PRO_V4("android.rw.sp.talririx.prov4"),

    @SerializedName("rw.sp.talririx.superhero")
    SUPERHERO("rw.sp.talririx.superhero")
}
