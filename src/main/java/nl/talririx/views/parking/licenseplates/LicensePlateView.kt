/*
 * Shows a license plate. The init block inflates a layout into this view. setLicensePlate writes
 * the formatted plate number and a country label into two child TextViews, then passes the
 * country's integer code to applyCountryStyle. applyCountryStyle calls setPlateColor first, then
 * tints the background view and sets the number text color. Every child lookup goes through
 * findViewCached, which keeps a lazily created map from view id to view. The inflate in init has
 * to run before any lookup, because the ids belong to the inflated children.
 */
package nl.talririx.views.parking.licenseplates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.dpToPxInt
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.parking.domain.util.LicensePlateUtil
import nl.talririx.R
import nl.talririx.services.parking.model.common.Parking4411LicensePlate
import java.util.HashMap
import java.util.Locale

class LicensePlateView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * NONE removes the container padding. BLACK and RED each add the same padding on all four
     * sides and set a container tint.
     */
    enum class PlateColor {
        NONE, BLACK, RED
    }

    /**
     * This map stays null until the first lookup. It is keyed by view id and can hold null values.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        // The view inflates into itself here, so findViewById in findViewCached can find these
        // child ids.
        View.inflate(context, 2131559089, this)
    }

    fun setPlateColor(plateColor: PlateColor) {
        when (plateColor) {
            // NONE only resets the padding to zero and leaves the tint alone, so a tint set by an
            // earlier BLACK or RED call stays.
            PlateColor.NONE -> {
                val licensePlateContainer = findViewCached(R.id.licensePlateContainer) as ConstraintLayout
                licensePlateContainer.setPadding(0, 0, 0, 0)
            }
            PlateColor.BLACK -> {
                val licensePlateContainer = findViewCached(R.id.licensePlateContainer) as ConstraintLayout
                val padding = dpToPxInt(1)
                licensePlateContainer.setPadding(padding, padding, padding, padding)
                licensePlateContainer.backgroundTintList =
                        ContextCompat.getColorStateList(context, 2131099688)
            }
            PlateColor.RED -> {
                val licensePlateContainer = findViewCached(R.id.licensePlateContainer) as ConstraintLayout
                val padding = dpToPxInt(1)
                licensePlateContainer.setPadding(padding, padding, padding, padding)
                licensePlateContainer.backgroundTintList =
                        ContextCompat.getColorStateList(context, 2131099903)
            }
        }
    }

    /**
     * The number and label are written before styling. The `as TextView` casts fail if the id is
     * not found in the inflated layout.
     */
    fun setLicensePlate(licensePlate: Parking4411LicensePlate) {
        (findViewCached(R.id.licensePlateLicenseCodeTv) as TextView).text =
                LicensePlateUtil.formatLicensePlateString(licensePlate.number, licensePlate.country)

        // Label shown in the country strip; a few countries use their own plate abbreviation
        val countryCode = UserCountries.fromCountryCode(licensePlate.country)
        // Each listed code gets a fixed label. Any other code uses its country string uppercased
        // with the root locale, so the label does not vary by locale.
        val countryLabel = when (countryCode) {
            1 -> "B"
            25 -> "N"
            33 -> "S"
            11 -> "FIN"
            12 -> "F"
            13 -> "D"
            else -> UserCountries.getCountryCode(countryCode).uppercase(Locale.ROOT)
        }
        (findViewCached(R.id.countryCodeTextView) as TextView).text = countryLabel

        applyCountryStyle(UserCountries.fromCountryCode(licensePlate.country))
    }

    /**
     * This method is public, so a caller can restyle the view without changing its text. Each
     * branch makes the same three calls, in the same order, and differs only in which resources it
     * uses. Code 1 uses the same color for the number text as the RED container tint. Code 9 also
     * gets a RED container, but uses the number color shared with the other branches.
     */
    fun applyCountryStyle(countryCode: Int) {
        when (countryCode) {
            1 -> {
                setPlateColor(PlateColor.RED)
                findViewCached(R.id.backgroundView)!!.backgroundTintList =
                        ContextCompat.getColorStateList(context, 2131100100)
                (findViewCached(R.id.licensePlateLicenseCodeTv) as TextView).setTextColor(context.getColor(2131099903))
            }

            9 -> {
                setPlateColor(PlateColor.RED)
                findViewCached(R.id.backgroundView)!!.backgroundTintList =
                        ContextCompat.getColorStateList(context, 2131100100)
                (findViewCached(R.id.licensePlateLicenseCodeTv) as TextView).setTextColor(
                        context.getColor(2131100103)
                )
            }

            // Codes 0 and 14 get no padding and the only background tint that differs from the
            // other branches.
            0, 14 -> {
                setPlateColor(PlateColor.NONE)
                findViewCached(R.id.backgroundView)!!.backgroundTintList =
                        ContextCompat.getColorStateList(context, 2131099904)
                (findViewCached(R.id.licensePlateLicenseCodeTv) as TextView).setTextColor(
                        context.getColor(2131100103)
                )
            }

            else -> {
                setPlateColor(PlateColor.BLACK)
                findViewCached(R.id.backgroundView)!!.backgroundTintList =
                        ContextCompat.getColorStateList(context, 2131100100)
                (findViewCached(R.id.licensePlateLicenseCodeTv) as TextView).setTextColor(
                        context.getColor(2131100103)
                )
            }
        }
    }

    /** The plate's number and country texts, under the names the trip-logging overview reads (ActionObserver kind 4). */
    val binding = PlateTexts()

    /**
     * The getters look the view up again on each access. After the first hit they are served from
     * viewCache.
     */
    inner class PlateTexts {
        val plateText: TextView get() = findViewCached(R.id.licensePlateLicenseCodeTv) as TextView
        val prefixText: TextView get() = findViewCached(R.id.countryCodeTextView) as TextView
    }

    // Looks up child views by id, caching each result
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        // When findViewById returns null, that null is stored, but it still counts as a miss. The
        // next call runs findViewById again, so only views that were found are served from the
        // cache.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }
}
