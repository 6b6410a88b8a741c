/*
 * Describes the default sound pack and four purchasable packs. Each constant carries its
 * serialized value, in-app product id and SharedPreferences keys, with defaults for the last known
 * price and installed version. Exhaustive `when` blocks map each pack to its names, sound files,
 * drawables, colours and texts, and the companion object maps a display name back to a constant.
 * Price and version are read from, and the version written to, the default SharedPreferences under
 * the pack's own keys. The `@Composable` getters must run inside composition; the others take a
 * Context for resources.
 */
package nl.talririx.models.enums

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.google.gson.annotations.SerializedName
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.models.data.purchase.Product
import app.util.wrappedContext
import java.util.Locale

/**
 * `versionDefaultValue` defaults to an empty string, so a purchasable pack that never saved a
 * version reads back "" rather than null; DEFAULT passes null explicitly.
 */
enum class SoundPacks(
    val value: String,
    val iapIdentifier: String?,
    val priceKey: String?,
    val priceDefaultValue: String?,
    val versionKey: String?,
    val versionDefaultValue: String? = ""
) {
    /**
     * DEFAULT has no product and null preference keys, so its price and version lookups have no
     * key to read under.
     */
    @SerializedName("default")
    DEFAULT(
        value = "default",
        iapIdentifier = null,
        priceKey = null,
        priceDefaultValue = null,
        versionKey = null,
        versionDefaultValue = null
    ),
    @SerializedName("je_broer")
    JE_BROER(
        value = "je_broer",
        iapIdentifier = Product.ELBENIA_JEBROER.productId,
        priceKey = "pref_jebroer_last_known_price",
        priceDefaultValue = "€4.99",
        versionKey = "pref_jebroer_version"
    ),
    @SerializedName("brabo")
    BRABO(
        value = "brabo",
        iapIdentifier = Product.ELBENIA_BRABO.productId,
        priceKey = "pref_brabo_last_known_price",
        priceDefaultValue = "€4.99",
        versionKey = "pref_brabo_version"
    ),
    /**
     * The serialized string is "olavmol", without the underscore used in the constant name, so
     * stored JSON must use that spelling.
     */
    @SerializedName("olavmol")
    OLAV_MOL(
        value = "olavmol",
        iapIdentifier = Product.ELBENIA_OLAV_MOL.productId,
        priceKey = "pref_olav_mol_last_known_price",
        priceDefaultValue = "€4.99",
        versionKey = "pref_olav_mol_version"
    ),
    @SerializedName("enzo_knol")
    ENZO_KNOL(
        value = "enzo_knol",
        iapIdentifier = Product.ELBENIA_ENZO_KNOL.productId,
        priceKey = "pref_enzo_knol_last_known_price",
        priceDefaultValue = "€4.99",
        versionKey = "pref_enzo_knol_version"
    );

    companion object {
        /**
         * These short texts serve three purposes: the argument to `sound_pack_title` in `getName`,
         * the result of `getShortName` and, lowercased, the folder name.
         */
        private const val JE_BROER_TEXT = "Jebroer"
        private const val OLAV_MOL_TEXT = "Olav Mol"
        private const val BRABO_TEXT = "Brabo"
        private const val ENZO_TEXT = "Enzo Knol"

        /**
         * Gives the elbenia enum matching its display name, or DEFAULT when none matches
         */
        fun getEnumFromString(
            context: Context, string: String
        ): SoundPacks {
            // The branch conditions are computed strings, so they are evaluated in order and the
            // first equal one wins. They mirror `getName`, so `getEnumFromString(ctx,
            // p.getName(ctx))` gives back `p` in the same locale. For example,
            // `BRABO.getName(ctx)` is `sound_pack_title` formatted with `BRABO_TEXT`, which only
            // the fourth branch matches. An unknown or differently localized string falls back to
            // DEFAULT.
            return when (string) {
                context.getString(R.string.default_elbenia_text) -> DEFAULT
                context.getString(R.string.sound_pack_title, JE_BROER_TEXT) -> JE_BROER
                context.getString(R.string.sound_pack_title, OLAV_MOL_TEXT) -> OLAV_MOL
                context.getString(R.string.sound_pack_title, BRABO_TEXT) -> BRABO
                context.getString(R.string.sound_pack_title, ENZO_TEXT) -> ENZO_KNOL
                else -> DEFAULT
            }
        }
    }

    /**
     * Must stay in step with `getEnumFromString`; a pack added here without a matching branch
     * there would parse back as DEFAULT.
     */
    fun getName(context: Context): String {
        return when (this) {
            DEFAULT -> context.getString(R.string.default_elbenia_text)
            JE_BROER -> context.getString(
                R.string.sound_pack_title,JE_BROER_TEXT
            )
            OLAV_MOL -> context.getString(
                R.string.sound_pack_title, OLAV_MOL_TEXT
            )
            BRABO -> context.getString(R.string.sound_pack_title, BRABO_TEXT)
            ENZO_KNOL -> context.getString(R.string.sound_pack_title, ENZO_TEXT)
        }
    }

    /**
     * DEFAULT has no promotion sound, so callers must handle null.
     */
    fun getPromotionSound(): SoundFiles? {
        return when (this) {
            DEFAULT -> null
            JE_BROER -> SoundFiles.JEBROER_INTRO
            OLAV_MOL -> SoundFiles.OLAV_MOL_INTRO
            BRABO -> SoundFiles.BRABO_INTRO
            ENZO_KNOL -> SoundFiles.ENZO_KNOL_INTRO
        }
    }

    /**
     * Returns the audio file for navigation instructions
     */
    fun getNavigationInstructionSound(): SoundFiles? {
        // This mapping is identical to `getSpokenWarningsSound`; both return null for DEFAULT.
        return when (this) {
            DEFAULT -> null
            JE_BROER -> SoundFiles.HOPPA
            OLAV_MOL -> SoundFiles.HOPPA_OLAV_MOL
            BRABO -> SoundFiles.HOPPA_BRABO
            ENZO_KNOL -> SoundFiles.HOPPA_ENZO_KNOL
        }
    }
    /**
     * Returns the audio file for spoken warnings
     */
    fun getSpokenWarningsSound(): SoundFiles? {
        return when (this) {
            DEFAULT -> null
            JE_BROER -> SoundFiles.HOPPA
            OLAV_MOL -> SoundFiles.HOPPA_OLAV_MOL
            BRABO -> SoundFiles.HOPPA_BRABO
            ENZO_KNOL -> SoundFiles.HOPPA_ENZO_KNOL
        }
    }

    /**
     * Only DEFAULT is localized; the purchasable packs return their raw short text in every
     * locale.
     */
    fun getShortName(context: Context) : String {
        return when (this) {
            DEFAULT -> context.getString(R.string.default_elbenia_text)
            JE_BROER -> JE_BROER_TEXT
            OLAV_MOL -> OLAV_MOL_TEXT
            BRABO -> BRABO_TEXT
            ENZO_KNOL -> ENZO_TEXT
        }
    }
    /**
     * Returns the string stored under `priceKey`, or `priceDefaultValue` ("€4.99" for the
     * purchasable packs) while nothing is stored.
     */
    fun getLastKnownPrice(context: Context): String? {
        return PreferenceManager
            .getDefaultSharedPreferences(context)
            .getString(
                priceKey,
                priceDefaultValue
            )
    }
    /**
     * Falls back to "" for purchasable packs and to null for DEFAULT, so an empty string means no
     * saved version.
     */
    fun getCurrentVersion(context: Context): String? {
        return PreferenceManager
            .getDefaultSharedPreferences(context)
            .getString(
                versionKey,
                versionDefaultValue
            )
    }

    /**
     * `commit()` writes synchronously and returns whether the write succeeded, which is passed
     * straight to the caller.
     */
    fun saveVersion(context: Context, version: String): Boolean {
        return PreferenceManager
            .getDefaultSharedPreferences(context)
            .edit()
            .putString(versionKey, version)
            .commit()
    }

    /**
     * Only JE_BROER has an icon; every other pack returns null.
     */
    @DrawableRes
    fun getIcon() : Int? {
        return when (this) {
            JE_BROER -> R.drawable.jebroer
            else  -> null
        }
    }

    /**
     * View-based counterpart of `getDialogBackground`, but it loads different drawables. DEFAULT
     * and JE_BROER have no background.
     */
    fun getBackground(context: Context): Drawable? {
        return when (this) {
            DEFAULT -> null
            JE_BROER -> null
            OLAV_MOL -> ContextCompat.getDrawable(
                context, R.drawable.sound_pack_dialog_olav_mol_background
            )
            BRABO -> ContextCompat.getDrawable(
                context, R.drawable.sound_pack_dialog_brabo_background
            )
            ENZO_KNOL -> ContextCompat.getDrawable(
                context, R.drawable.sound_pack_dialog_enzo_knol_background
            )
        }
    }

    /**
     * Must be called from composition because `painterResource` is composable; null for DEFAULT
     * and JE_BROER.
     */
    @Composable
    fun getDialogBackground(): Painter? {
        return when (this) {
            DEFAULT -> null
            JE_BROER -> null
            OLAV_MOL -> painterResource(R.drawable.olav_mol_background)
            BRABO -> painterResource(R.drawable.brabo_background)
            ENZO_KNOL -> painterResource(R.drawable.enzo_knol_background)
        }
    }

    /**
     * Returns two colour resource ids in a fixed order. DEFAULT, JE_BROER and BRABO share the same
     * pair. `getGradientsColors` resolves the same ids, so the two must be changed together.
     */
    fun getGradientsRes():Pair<Int,Int> {
        return when (this) {
            DEFAULT -> Pair(R.color.dark_blue, R.color.blueish)
            JE_BROER -> Pair(R.color.dark_blue, R.color.blueish)
            OLAV_MOL -> Pair(R.color.olav_dark, R.color.olav_light)
            BRABO -> Pair(R.color.dark_blue, R.color.blueish)
            ENZO_KNOL -> Pair(R.color.enzo_black, R.color.enzo_red)
        }
    }

    /**
     * Compose counterpart of `getGradientsRes`, resolving each id with `colorResource`; it must
     * run inside composition.
     */
    @Composable
    fun getGradientsColors():Pair<Color,Color> {
        return when (this) {
            DEFAULT -> Pair(colorResource(R.color.dark_blue), colorResource(R.color.blueish))
            JE_BROER -> Pair(colorResource(R.color.dark_blue), colorResource(R.color.blueish))
            OLAV_MOL -> Pair(colorResource(R.color.olav_dark), colorResource(R.color.olav_light))
            BRABO -> Pair(colorResource(R.color.dark_blue), colorResource(R.color.blueish))
            ENZO_KNOL -> Pair(colorResource(R.color.enzo_black), colorResource(R.color.enzo_red))
        }
    }

    @ColorRes
    fun getButtonColor(): Int {
        return when (this) {
            DEFAULT -> R.color.purple
            OLAV_MOL -> R.color.fm_black
            JE_BROER -> R.color.purple
            BRABO -> R.color.brabo_purple
            ENZO_KNOL -> R.color.fm_black
        }
    }

    /** The button colour of [getButtonColor] in [context] (the view-based sound-pack dialogs). */
    fun getButtonColor(context: Context): Int = ContextCompat.getColor(context, getButtonColor())

    /** The pack's two gradient colours ([getGradientsRes]). */
    val gradients: Pair<Int, Int> get() = getGradientsRes()

    /**
     * DEFAULT and JE_BROER format the generic description with `getShortName` and read it through
     * `wrappedContext`. The other packs read their own description through the plain context. For
     * DEFAULT the inserted name is the localized default text.
     */
    fun getBuyText(context: Context): String {
        return when (this) {
            DEFAULT -> context.wrappedContext.getString(
                R.string.sound_pack_dialog_description,
                getShortName(context)
            )
            JE_BROER -> context.wrappedContext.getString(
                R.string.sound_pack_dialog_description,
                getShortName(context)
            )
            OLAV_MOL -> context.getString(R.string.sound_pack_dialog_description_olav_mol)
            BRABO -> context.getString(R.string.sound_pack_dialog_description_brabo)
            ENZO_KNOL -> context.getString(R.string.sound_pack_dialog_description_enzo_knol)
        }
    }

    /**
     * DEFAULT, JE_BROER and BRABO share `report_thanks_cheer`; the other two packs have their own
     * completion text.
     */
    fun getDownloadCompletedText(context: Context): String {
        return when (this) {
            DEFAULT -> context.getString(R.string.report_thanks_cheer)
            JE_BROER -> context.getString(R.string.report_thanks_cheer)
            OLAV_MOL -> context.getString(R.string.olav_mol_download_completed_txt)
            BRABO -> context.getString(R.string.report_thanks_cheer)
            ENZO_KNOL -> context.getString(R.string.enzo_knol_download_completed_txt)
        }
    }

    /**
     * Each pack has its own banner text; DEFAULT uses the common spoken-warnings string.
     */
    fun getBannerText(context: Context): String {
        return when (this) {
            DEFAULT -> context.getString(R.string.common_spoken_warnings)
            JE_BROER -> context.getString(R.string.sound_pack_description_text)
            OLAV_MOL -> context.getString(R.string.olav_mol_banner_text)
            BRABO -> context.getString(R.string.brabo_elbenia_banner_desc)
            ENZO_KNOL -> context.getString(R.string.enzo_knol_banner_text)
        }
    }

    @Composable
    fun getCloseButtonBackgroundColor(): Color {
        return when (this) {
            OLAV_MOL -> FMXTheme.colors.resolveColorLong().copy(alpha = 0.5f)
            ENZO_KNOL -> FMXTheme.colors.resolveColorLong().copy(alpha = 0.5f)
            else -> FMXTheme.colors.primaryColors.primary.copy(alpha = 0.1f)
        }
    }

    @Composable
    fun getBannerBackground(): Painter? {
        return when (this) {
            DEFAULT -> null
            JE_BROER -> null
            OLAV_MOL -> null
            BRABO -> painterResource(R.drawable.brabo_banner)
            ENZO_KNOL -> painterResource(R.drawable.enzo_knol_banner_background)
        }
    }

    @Composable
    fun getBannerIcon(): Painter? {
        return when (this) {
            DEFAULT -> null
            JE_BROER -> painterResource(R.drawable.jebroer_banner)
            OLAV_MOL -> painterResource(R.drawable.olav_mol_banner)
            BRABO -> null
            ENZO_KNOL -> painterResource(R.drawable.enzo_knol_banner)
        }
    }
    /**
     * Lowercases the short text with the device's default locale and keeps any space. DEFAULT has
     * no folder and returns null.
     */
    fun getFolderName(): String? {
        return when (this) {
            DEFAULT -> null
            JE_BROER -> JE_BROER_TEXT.lowercase(Locale.getDefault())
            OLAV_MOL -> OLAV_MOL_TEXT.lowercase(Locale.getDefault())
            BRABO -> BRABO_TEXT.lowercase(Locale.getDefault())
            ENZO_KNOL -> ENZO_TEXT.lowercase(Locale.getDefault())
        }
    }
}
