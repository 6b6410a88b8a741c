/*
 * Models a fixed set of countries, plus Unknown and None, as singleton subclasses of a sealed
 * class. Each singleton can pass through an Android Parcel and be mapped to and from a small
 * integer. Every singleton writes the same single int, 1, and its CREATOR reads that int back and
 * returns the existing object. The parcel therefore carries no country identity of its own: which
 * CREATOR runs depends on how the caller writes and reads the Parcelable. toIndex and
 * CountryLookup.fromIndex form a two-way table over 0 to 36, with every other index falling to
 * Unknown, so the two tables have to be changed together.
 */
package nl.talririx.fmx.models.data.country

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed so that every subclass is declared in this file and toIndex's when can name them all.
 * Every subclass is an object, and each creator hands back that same instance rather than a new
 * one. As a result, both is checks and identity comparisons still hold for a value that came back
 * out of a parcel.
 */
sealed class Country : Parcelable {
    /**
     * Netherlands has index 0 in both toIndex and fromIndex. Its parcel form is one int, the same
     * one every other country writes, so the int alone cannot tell countries apart.
     */
    object Netherlands : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Netherlands> = object : Parcelable.Creator<Netherlands>{
            // dest is the parcel being read from here, despite its name. The read must consume
            // exactly what writeToParcel wrote, one int, so that whatever follows in the same
            // parcel starts at the right position.
            override fun createFromParcel(dest: Parcel): Netherlands {
                // also runs the read as a side effect and returns Netherlands itself, so no new
                // instance is made. The value of the int is never looked at, so any int in that
                // slot is accepted.
                return Netherlands.also { dest.readInt() }
            }

            // Returns size null slots typed as Netherlands, for filling when an array of this type
            // is unparceled; a size of 0 gives an empty array.
            override fun newArray(size: Int): Array<Netherlands?> {
                return arrayOfNulls(size)
            }

        }
        /**
         * 0 declares that the parcelled form holds no file descriptors or other special objects.
         */
        override fun describeContents(): Int = 0

        /**
         * with(dest) makes the parcel the receiver, so the bare writeInt below goes to it. The
         * declared Unit return keeps the expression body in line with the interface method.
         */
        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            // The constant 1 is the whole payload and flags is ignored; the matching
            // createFromParcel reads exactly this one int back.
            writeInt(1)
        }
    }

    /**
     * Belgium is index 1 in both directions. Its members follow the Netherlands pattern; the only
     * change is the dest.let wrapper in createFromParcel.
     */
    object Belgium : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Belgium> = object : Parcelable.Creator<Belgium>{
            override fun createFromParcel(dest: Parcel): Belgium {
                // let returns its block's value, here Belgium from also, so the result and the
                // single readInt are the same as in the Netherlands creator.
                return dest.let { Belgium.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Belgium?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Andorra maps to 2 and fromIndex(2) returns it. It writes one int, 1, and its creator
     * consumes one int.
     */
    object Andorra : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Andorra> = object : Parcelable.Creator<Andorra>{
            override fun createFromParcel(dest: Parcel): Andorra {
                return dest.let { Andorra.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Andorra?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Austria maps to 3 and back. Because every country shares the one-int layout, bytes written
     * by Austria read through another country's CREATOR would yield that other country.
     */
    object Austria : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Austria> = object : Parcelable.Creator<Austria>{
            override fun createFromParcel(dest: Parcel): Austria {
                return dest.let { Austria.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Austria?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * BosniaHerzegovina maps to 4 and back. The CREATOR type argument must stay BosniaHerzegovina
     * so that newArray builds an array of exactly this type.
     */
    object BosniaHerzegovina : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<BosniaHerzegovina> = object : Parcelable.Creator<BosniaHerzegovina>{
            override fun createFromParcel(dest: Parcel): BosniaHerzegovina {
                return dest.let { BosniaHerzegovina.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<BosniaHerzegovina?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Bulgaria is index 5 in both toIndex and fromIndex.
     */
    object Bulgaria : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Bulgaria> = object : Parcelable.Creator<Bulgaria>{
            override fun createFromParcel(dest: Parcel): Bulgaria {
                return dest.let { Bulgaria.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Bulgaria?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Croatia is index 6 in both directions.
     */
    object Croatia : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Croatia> = object : Parcelable.Creator<Croatia>{
            // Reads the one int that writeToParcel wrote and returns the Croatia singleton,
            // leaving the parcel positioned after it.
            override fun createFromParcel(dest: Parcel): Croatia {
                return dest.let { Croatia.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Croatia?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Cyprus maps to 7 and back.
     */
    object Cyprus : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Cyprus> = object : Parcelable.Creator<Cyprus>{
            override fun createFromParcel(dest: Parcel): Cyprus {
                return dest.let { Cyprus.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Cyprus?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Czech maps to 8 and fromIndex(8) returns it.
     */
    object Czech : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Czech> = object : Parcelable.Creator<Czech>{
            override fun createFromParcel(dest: Parcel): Czech {
                return dest.let { Czech.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Czech?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Denmark is index 9 both ways.
     */
    object Denmark : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Denmark> = object : Parcelable.Creator<Denmark>{
            override fun createFromParcel(dest: Parcel): Denmark {
                return dest.let { Denmark.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Denmark?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Estonia is index 10 both ways.
     */
    object Estonia : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Estonia> = object : Parcelable.Creator<Estonia>{
            override fun createFromParcel(dest: Parcel): Estonia {
                return dest.let { Estonia.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Estonia?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Finland is index 11 both ways.
     */
    object Finland : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Finland> = object : Parcelable.Creator<Finland>{
            override fun createFromParcel(dest: Parcel): Finland {
                return dest.let { Finland.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Finland?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * France is index 12 both ways.
     */
    object France : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<France> = object : Parcelable.Creator<France>{
            override fun createFromParcel(dest: Parcel): France {
                return dest.let { France.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<France?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Germany is index 13. The next index, 14, belongs to UnitedKingdom, which is declared near
     * the end, so from here on declaration order no longer matches index order.
     */
    object Germany : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Germany> = object : Parcelable.Creator<Germany>{
            override fun createFromParcel(dest: Parcel): Germany {
                return dest.let { Germany.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Germany?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Greece is 15, one past UnitedKingdom rather than one past Germany, which is declared just
     * above it.
     */
    object Greece : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Greece> = object : Parcelable.Creator<Greece>{
            override fun createFromParcel(dest: Parcel): Greece {
                return dest.let { Greece.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Greece?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Hungary maps to 16 and back.
     */
    object Hungary : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Hungary> = object : Parcelable.Creator<Hungary>{
            override fun createFromParcel(dest: Parcel): Hungary {
                return dest.let { Hungary.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Hungary?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        /**
         * Same one-int write as every other country; changing the payload here alone would
         * desynchronise it from Hungary's creator, which reads exactly one int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Iceland maps to 17 and back.
     */
    object Iceland : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Iceland> = object : Parcelable.Creator<Iceland>{
            override fun createFromParcel(dest: Parcel): Iceland {
                return dest.let { Iceland.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Iceland?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Ireland maps to 18 and back.
     */
    object Ireland : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Ireland> = object : Parcelable.Creator<Ireland>{
            override fun createFromParcel(dest: Parcel): Ireland {
                return dest.let { Ireland.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Ireland?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Italy maps to 19 and back.
     */
    object Italy : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Italy> = object : Parcelable.Creator<Italy>{
            override fun createFromParcel(dest: Parcel): Italy {
                return dest.let { Italy.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Italy?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Latvia maps to 20 and back.
     */
    object Latvia : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Latvia> = object : Parcelable.Creator<Latvia>{
            override fun createFromParcel(dest: Parcel): Latvia {
                return dest.let { Latvia.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Latvia?> {
                return arrayOfNulls(size)
            }

        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Liechtenstein maps to 21 and back.
     */
    object Liechtenstein : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Liechtenstein> = object : Parcelable.Creator<Liechtenstein>{
            override fun createFromParcel(dest: Parcel): Liechtenstein {
                return dest.let { Liechtenstein.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Liechtenstein?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Lithuania maps to 22 and back.
     */
    object Lithuania : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Lithuania> = object : Parcelable.Creator<Lithuania>{
            override fun createFromParcel(dest: Parcel): Lithuania {
                return dest.let { Lithuania.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Lithuania?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Luxembourg maps to 23 and back.
     */
    object Luxembourg : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Luxembourg> = object : Parcelable.Creator<Luxembourg>{
            override fun createFromParcel(dest: Parcel): Luxembourg {
                return dest.let { Luxembourg.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Luxembourg?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }

    }

    /**
     * Malta maps to 24 and back.
     */
    object Malta : Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Malta> = object : Parcelable.Creator<Malta>{
            override fun createFromParcel(dest: Parcel): Malta {
                return dest.let { Malta.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Malta?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Norway maps to 25 and back.
     */
    object Norway: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Norway> = object : Parcelable.Creator<Norway>{
            override fun createFromParcel(dest: Parcel): Norway {
                return dest.let { Norway.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Norway?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Poland maps to 26 and back.
     */
    object Poland: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Poland> = object : Parcelable.Creator<Poland>{
            override fun createFromParcel(dest: Parcel): Poland {
                return dest.let { Poland.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Poland?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Portugal maps to 27 and back.
     */
    object Portugal: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Portugal> = object : Parcelable.Creator<Portugal>{
            override fun createFromParcel(dest: Parcel): Portugal {
                return dest.let { Portugal.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Portugal?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Romania maps to 28 and back.
     */
    object Romania: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Romania> = object : Parcelable.Creator<Romania>{
            override fun createFromParcel(dest: Parcel): Romania {
                return dest.let { Romania.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Romania?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Serbia maps to 29 and back.
     */
    object Serbia: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Serbia> = object : Parcelable.Creator<Serbia>{
            override fun createFromParcel(dest: Parcel): Serbia {
                return dest.let { Serbia.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Serbia?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Slovenia is 30 and Slovakia, declared just below, is 31; both tables use this same pair of
     * numbers.
     */
    object Slovenia: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Slovenia> = object : Parcelable.Creator<Slovenia>{
            override fun createFromParcel(dest: Parcel): Slovenia {
                return dest.let { Slovenia.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Slovenia?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Slovakia maps to 31 and back.
     */
    object Slovakia: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Slovakia> = object : Parcelable.Creator<Slovakia>{
            override fun createFromParcel(dest: Parcel): Slovakia {
                return dest.let { Slovakia.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Slovakia?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Spain maps to 32 and back.
     */
    object Spain: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Spain> = object : Parcelable.Creator<Spain>{
            override fun createFromParcel(dest: Parcel): Spain {
                return dest.let { Spain.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Spain?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Sweden maps to 33 and back.
     */
    object Sweden: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Sweden> = object : Parcelable.Creator<Sweden>{
            override fun createFromParcel(dest: Parcel): Sweden {
                return dest.let { Sweden.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Sweden?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Switzerland maps to 34 and back.
     */
    object Switzerland: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Switzerland> = object : Parcelable.Creator<Switzerland>{
            override fun createFromParcel(dest: Parcel): Switzerland {
                return dest.let { Switzerland.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Switzerland?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Turkey maps to 35 and back.
     */
    object Turkey: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Turkey> = object : Parcelable.Creator<Turkey>{
            override fun createFromParcel(dest: Parcel): Turkey {
                return dest.let { Turkey.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Turkey?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Ukraine is 36, the highest index fromIndex maps to a country; 37 and every larger value fall
     * to Unknown.
     */
    object Ukraine: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Ukraine> = object : Parcelable.Creator<Ukraine>{
            override fun createFromParcel(dest: Parcel): Ukraine {
                return dest.let { Ukraine.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Ukraine?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * UnitedKingdom is declared last among the countries but holds index 14. For example, toIndex
     * gives 14 and fromIndex(14) returns UnitedKingdom, so its round trip holds despite the
     * position.
     */
    object UnitedKingdom: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitedKingdom> = object : Parcelable.Creator<UnitedKingdom>{
            override fun createFromParcel(dest: Parcel): UnitedKingdom {
                return dest.let { UnitedKingdom.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<UnitedKingdom?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * Unknown has no case of its own in toIndex and reaches it through the else branch as 37.
     * fromIndex returns it for 37 and for any index outside 0 to 36, such as -1 or 100.
     */
    object Unknown: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown>{
            // Like every creator here, this one reads one int and returns the singleton, so an
            // Unknown read back from a parcel is the same object as Unknown.
            override fun createFromParcel(dest: Parcel): Unknown {
                return dest.let { Unknown.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<Unknown?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    /**
     * None also reaches toIndex's else branch, and no index passed to fromIndex yields None. Code
     * that stores a Country as its index therefore cannot keep None apart from Unknown; only
     * parceling through None's own CREATOR brings None back as None.
     */
    object None: Country() {
        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None>{
            override fun createFromParcel(dest: Parcel): None {
                return dest.let { None.also { dest.readInt() } }
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0

        /**
         * The payload is the same single 1 as every country writes, so a parcel holding None looks
         * identical to one holding any other subclass.
         */
        override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest){
            writeInt(1)
        }
    }

    // Unknown and None both map to 37, which CountryLookup.fromIndex resolves to Unknown
    fun toIndex(): Int = when (this) {
        is Netherlands -> 0
        is Belgium -> 1
        is Andorra -> 2
        is Austria -> 3
        is BosniaHerzegovina -> 4
        is Bulgaria -> 5
        is Croatia -> 6
        is Cyprus -> 7
        is Czech -> 8
        is Denmark -> 9
        is Estonia -> 10
        is Finland -> 11
        is France -> 12
        is Germany -> 13
        is UnitedKingdom -> 14
        is Greece -> 15
        is Hungary -> 16
        is Iceland -> 17
        is Ireland -> 18
        is Italy -> 19
        is Latvia -> 20
        is Liechtenstein -> 21
        is Lithuania -> 22
        is Luxembourg -> 23
        is Malta -> 24
        is Norway -> 25
        is Poland -> 26
        is Portugal -> 27
        is Romania -> 28
        is Serbia -> 29
        is Slovenia -> 30
        is Slovakia -> 31
        is Spain -> 32
        is Sweden -> 33
        is Switzerland -> 34
        is Turkey -> 35
        is Ukraine -> 36
        else -> 37
    }

    /**
     * The inverse of toIndex for 0 to 36. It holds no state, so the result depends only on the
     * index passed in.
     */
    object CountryLookup {
        /**
         * Turns a stored index back into a singleton. For example, fromIndex(14) gives
         * UnitedKingdom and fromIndex(15) gives Greece, while -1 or 40 gives Unknown instead of
         * throwing.
         */
        fun fromIndex(index: Int) : Country {
            // The branches must mirror toIndex. If one side changes a number, fromIndex(toIndex())
            // no longer returns the country it started with; for example, moving Greece to 16 here
            // alone would turn a stored Greece into Hungary.
            return when (index) {
                0 -> Netherlands
                1 -> Belgium
                2 -> Andorra
                3 -> Austria
                4 -> BosniaHerzegovina
                5 -> Bulgaria
                6 -> Croatia
                7 -> Cyprus
                8 -> Czech
                9 -> Denmark
                10 -> Estonia
                11 -> Finland
                12 -> France
                13 -> Germany
                // 14 is UnitedKingdom here as in toIndex, out of declaration order.
                14 -> UnitedKingdom
                15 -> Greece
                16 -> Hungary
                17 -> Iceland
                18 -> Ireland
                19 -> Italy
                20 -> Latvia
                21 -> Liechtenstein
                22 -> Lithuania
                23 -> Luxembourg
                24 -> Malta
                25 -> Norway
                26 -> Poland
                27 -> Portugal
                28 -> Romania
                29 -> Serbia
                30 -> Slovenia
                31 -> Slovakia
                32 -> Spain
                33 -> Sweden
                34 -> Switzerland
                35 -> Turkey
                // 36 is the last mapped index. Everything past it, and every negative value,
                // reaches the else branch and becomes Unknown.
                36 -> Ukraine
                else -> Unknown
            }
        }
    }

}
