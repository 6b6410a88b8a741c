/*
 * A text view that shows a road name or label as a coloured badge. The constructor reads two
 * styled strings, saves the original padding, caps the width and styles the view from the road
 * text, or else from the label. applyRoadText sorts a road name into a RoadType2 by its prefix and
 * passes it to applyRoadStyle. applyRoadStyle picks five resources (background colour, text
 * colour, corner radius, border colour, border width) by type and country, then builds a
 * GradientDrawable background. Padding is always rebuilt from the saved values, so repeated calls
 * never add up.
 */
package nl.talririx.views.road

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import app.di.AttributeIds
import app.core.DisplayUtils
import app.core.RoadNameParser
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import roadtype.RoadType2

open class RoadInfoView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Assigned in applyRoadText or in the label branch of init before each read. It stays
     * uninitialized when both attributes are empty and applyRoadText is never called.
     */
    private lateinit var roadType: RoadType2

    private var savedPaddingLeft = 0
    private var savedPaddingTop = 0
    private var savedPaddingRight = 0
    private var savedPaddingBottom = 0

    /**
     * Fixed at 0, so every country branch in applyRoadStyle depends only on what UserCountries
     * returns for 0.
     */
    private val countryCode = 0

    init {
        var label: String? = null
        var roadText: String? = null

        context
            .theme
            .obtainStyledAttributes(
                attrs,
                AttributeIds.roadInfoView,
                0,
                0
            ).apply {
                try {
                    // Index 1 of AttributeIds.roadInfoView is the road text and index 0 is the
                    // label. Recycling in finally releases the TypedArray even if a read throws.
                    roadText = getString(1)
                    label = getString(0)
                } finally {
                    recycle()
                }
            }

        // Saved before any styling so applyRoadStyle can always start from the layout's own
        // padding rather than from padding it widened earlier.
        savedPaddingTop = paddingTop
        savedPaddingLeft = paddingLeft
        savedPaddingRight = paddingRight
        savedPaddingBottom = paddingBottom

        // In the layout editor a single space is styled first. It is not empty for TextUtils, so
        // it is not replaced by the placeholder.
        if (isInEditMode) {
            applyRoadText(" ")
        }

        // Integer division happens first: a 1000 px wide screen gives 1000 / 3 = 333, times 2 =
        // 666 px.
        val maxRoadSize = DisplayUtils.getDisplayMetrics(context).widthPixels / 3 * 2
        maxWidth = maxRoadSize

        // Road text takes priority, so the label is only used when no road text is set.
        val shouldUseLabel = !roadText.isNullOrEmpty()

        if (shouldUseLabel) {
            applyRoadText(roadText!!)
        } else if (!label.isNullOrEmpty()) {
            val isEmpty = TextUtils.isEmpty(label)
            if (isEmpty) {
                roadType = RoadType2.PLACEHOLDER_HECTOMETER
                label = "--.-"
            } else {
                // A non-empty label is styled as a hectometer marker rather than being parsed for
                // a road prefix.
                roadType = RoadType2.HECTOMETER
            }

            applyRoadStyle(label!!, roadType)
        }
    }

    fun applyRoadText(roadText: String?) {
        var roadText = roadText
        // Null and "" both become "--", which is why the later roadText!! cannot fail.
        if (TextUtils.isEmpty(roadText)) {
            roadText = "--"
        }

        when {
            // The checks run in order and the first match wins. A name with an 'A' prefix is typed
            // A_ROAD before any later check runs, and purely numeric text is typed S_ROAD.
            RoadNameParser.hasRoadPrefix(roadText, 'A') -> {
                roadType = RoadType2.A_ROAD
            }

            RoadNameParser.hasRoadPrefix(roadText, 'N') -> {
                roadType = RoadType2.N_ROAD
            }

            RoadNameParser.hasRoadPrefix(roadText, 'E') -> {
                roadType = RoadType2.E_ROAD
            }

            RoadNameParser.hasRoadPrefix(roadText, 'R') -> {
                roadType = RoadType2.R_ROAD
            }

            RoadNameParser.hasRoadPrefix(roadText, 'B') -> {
                roadType = RoadType2.B_ROAD
            }

            RoadNameParser.hasRoadPrefix(roadText, 'S')
                    || RoadNameParser.isNumeric(roadText) -> {
                roadType = RoadType2.S_ROAD
            }

            // Reached for empty input only if "--" matched none of the prefix or numeric checks
            // above.
            roadText == "--" -> {
                roadType = RoadType2.PLACEHOLDER_ROAD
            }

            else -> {
                roadType = RoadType2.UNKNOWN
            }
        }

        applyRoadStyle(roadText!!, roadType)
    }

    /**
     * The colors array always holds five ids in a fixed order: background colour, text colour,
     * corner radius, border colour, border width. The reads below depend on that order.
     */
    fun applyRoadStyle(s1: String, type: RoadType2) {
        val gradientDrawable = GradientDrawable()
        // E roads and GRAYED_OUT are checked before country, so they look the same everywhere. Any
        // country other than the Netherlands or Belgium then gets the generic "other" style.
        val colors =
            if (RoadType2.E_ROAD == type) {
                intArrayOf(
                    R.color.road_type_e_background,
                    R.color.road_type_e_text,
                    R.dimen.road_type_e_corner_radius,
                    R.color.road_type_e_border,
                    R.dimen.road_type_e_border_width
                )
            } else if (RoadType2.GRAYED_OUT == type) { // grijze bg
                intArrayOf(
                    R.color.road_type_other_direction_background,
                    R.color.road_type_other_direction_text,
                    R.dimen.road_type_other_direction_corner_radius,
                    R.color.road_type_other_direction_border,
                    R.dimen.road_type_other_direction_border_width
                )
            } else if (!UserCountries.isNetherlands(countryCode) && !UserCountries.isBelgium(countryCode)) {
                intArrayOf(
                    R.color.road_type_other_background,
                    R.color.road_type_other_text,
                    R.dimen.road_type_other_corner_radius,
                    R.color.road_type_other_border,
                    R.dimen.road_type_other_border_width
                )
            } else {
                // Cases are ordinals of RoadType2
                when (type.ordinal) {
                    1 ->
                        if (UserCountries.isNetherlands(countryCode)) {
                            intArrayOf(
                                R.color.road_type_a_background_nl,
                                R.color.road_type_a_text_nl,
                                R.dimen.road_type_a_corner_radius_nl,
                                R.color.road_type_a_border_nl,
                                R.dimen.road_type_a_border_width_nl
                            )
                        } else {
                            intArrayOf(
                                R.color.road_type_a_background_be,
                                R.color.road_type_a_text_be,
                                R.dimen.road_type_a_corner_radius_be,
                                R.color.road_type_a_border_be,
                                R.dimen.road_type_a_border_width_be
                            )
                        }

                    2, 9 ->
                        if (UserCountries.isNetherlands(countryCode)) {
                            intArrayOf(
                                R.color.road_type_n_background_nl,
                                R.color.road_type_n_text_nl,
                                R.dimen.road_type_n_corner_radius_nl,
                                R.color.road_type_n_border_nl,
                                R.dimen.road_type_n_border_width_nl
                            )
                        } else {
                            intArrayOf(
                                R.color.road_type_n_background_be,
                                R.color.road_type_n_text_be,
                                R.dimen.road_type_n_corner_radius_be,
                                R.color.road_type_n_border_be,
                                R.dimen.road_type_n_border_width_be
                            )
                        }

                    3 -> intArrayOf(
                        R.color.road_type_b_background_be,
                        R.color.road_type_b_text_be,
                        R.dimen.road_type_b_corner_radius_be,
                        R.color.road_type_b_border_be,
                        R.dimen.road_type_b_border_width_be
                    )

                    4 -> intArrayOf(
                        R.color.road_type_r_background_be,
                        R.color.road_type_r_text_be,
                        R.dimen.road_type_r_corner_radius_be,
                        R.color.road_type_r_border_be,
                        R.dimen.road_type_r_border_width_be
                    )

                    0, 10 -> intArrayOf(
                        R.color.road_type_hmp_background,
                        R.color.road_type_hmp_text,
                        R.dimen.road_type_hmp_corner_radius,
                        R.color.road_type_hmp_border,
                        R.dimen.road_type_hmp_border_width
                    )

                    6 -> intArrayOf(
                        R.color.road_type_s_background,
                        R.color.road_type_s_text,
                        R.dimen.road_type_s_corner_radius,
                        R.color.road_type_s_border,
                        R.dimen.road_type_s_border_width
                    )

                    else ->
                        intArrayOf(
                            R.color.road_type_urban_background,
                            R.color.road_type_urban_text,
                            R.dimen.road_type_urban_corner_radius,
                            R.color.road_type_urban_border,
                            R.dimen.road_type_urban_border_width
                        )
                }
            }

        // Colours and dimensions are resolved from resources here, so a wrong kind of id at any
        // array position fails only at this point.
        val bgColor = resources.getColor(colors[0])
        val textColor = resources.getColor(colors[1])
        val cornerRadius = resources.getDimension(colors[2])
        val strokeColor = resources.getColor(colors[3])
        val strokeWidth = resources.getDimension(colors[4])

        gradientDrawable.cornerRadius = cornerRadius
        gradientDrawable.setColor(bgColor)

        // With a zero or negative border width no stroke is set, so the badge has no border.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth.toInt(), strokeColor)
        }

        val paddings = intArrayOf(
            savedPaddingLeft,
            savedPaddingTop,
            savedPaddingRight,
            savedPaddingBottom
        )
        // Text longer than 5 characters gets 8 dp of extra padding on the left and right. At
        // density 2.0 that adds 16 px per side; at 2.625 it adds 21 px, because toInt truncates
        // 21.0.
        if (s1.length > 5) {
            val multiplier = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                getResources().getDisplayMetrics()
            )
            paddings[0] += (8 * multiplier).toInt()
            paddings[2] += (8 * multiplier).toInt()
        }

        background = gradientDrawable
        setTextColor(textColor)
        text = s1
        // Applied last, from the saved values plus any widening above, so restyling with shorter
        // text returns to the original padding.
        setPadding(paddings[0], paddings[1], paddings[2], paddings[3])
        postInvalidate()
    }
}
