/*
 * Holds the int arrays that custom views pass when reading their styled attributes: a value's
 * position in an array is the index the view uses on the resulting TypedArray, as the comment on
 * vehicleProfileAttrs shows for index 0. The first block lists raw values; the second gives
 * view-facing names, each either aliasing one of those arrays or building a new array from R.attr
 * fields. Everything is static and is set once when the class loads, top to bottom.
 */
package app.di;

import nl.talririx.R;

import androidx.annotation.NonNull;

/**
 * The arrays are public and mutable; an alias is the same object as its source, so a write through
 * one name is seen through every name that shares it.
 */
public final class AttributeIds {
    /**
     * Within every raw array the values ascend, the order Android expects when it matches styled
     * attributes; keep that order when editing, since a value's index is what the reading view
     * relies on.
     */
    @NonNull
    public static final int[] attrSetA = new int[]{2130772171, 2130772722, 2130773604, 2130773725, 2130773786};

    /**
     * A one-element array yields a TypedArray with a single index, 0.
     */
    @NonNull
    public static final int[] attrSetB = new int[]{2130772258};

    @NonNull
    public static final int[] attrSetC = new int[]{2130772310};

    @NonNull
    public static final int[] attrSetD = new int[]{2130772080, 2130772416, 2130772425, 2130772765, 2130773222, 2130773382};

    @NonNull
    public static final int[] attrSetE = new int[]{2130772291, 2130772588};

    @NonNull
    public static final int[] attrSetF = new int[]{2130772722, 2130773663, 2130773826};

    @NonNull
    public static final int[] attrSetG = new int[]{2130772494, 2130772917, 2130773725};

    @NonNull
    public static final int[] attrSetH = new int[]{2130772676, 2130772678, 2130773789};

    @NonNull
    public static final int[] attrSetI = new int[]{2130772177, 2130772179, 2130772916, 2130773788};

    @NonNull
    public static final int[] attrSetJ = new int[]{2130772133};

    @NonNull
    public static final int[] attrSetK = new int[]{2130772440, 2130772677, 2130772679, 2130773234, 2130773790};

    @NonNull
    public static final int[] attrSetL = new int[]{2130772442, 2130772460, 2130773236, 2130773254};

    @NonNull
    public static final int[] attrSetM = new int[]{2130772439, 2130773233};

    /**
     * Two source lines form one array of ten values; indexes run 0 to 9 across both lines, and
     * nightmodeCenterToolbar below is this same object.
     */
    @NonNull
    public static final int[] attrSetN = new int[]{2130772433, 2130772435, 2130772444, 2130772449, 2130772460, 2130773226, 2130773228,
            2130773238, 2130773243, 2130773254};

    @NonNull
    public static final int[] attrSetO = new int[]{2130772438, 2130772440, 2130773232, 2130773234};

    /**
     * A new value must go in its sorted place, which shifts the indexes after it: adding one
     * between 2130772460 and 2130773254 here moves 2130773254 from index 1 to index 2, so
     * nightmodeChronometer's reads of index 1 would need to change.
     */
    @NonNull
    public static final int[] attrSetP = new int[]{2130772460, 2130773254};

    /**
     * attrSetQ, attrSetS, attrSetV, attrSetW, attrSetCapC and attrSetCapG hold equal values but
     * are separate objects, so a write to one of them changes none of the others.
     */
    @NonNull
    public static final int[] attrSetQ = new int[]{2130772440, 2130772442, 2130773234, 2130773236};

    @NonNull
    public static final int[] attrSetR = new int[]{2130772458, 2130772464, 2130773213, 2130773214, 2130773215, 2130773216, 2130773217,
            2130773218, 2130773219, 2130773220, 2130773252, 2130773258};

    @NonNull
    public static final int[] attrSetS = new int[]{2130772440, 2130772442, 2130773234, 2130773236};

    @NonNull
    public static final int[] attrSetT = new int[]{2130772436, 2130772440, 2130772448, 2130773229, 2130773234, 2130773242};

    @NonNull
    public static final int[] attrSetU = new int[]{2130772136, 2130772459, 2130772483, 2130772548, 2130772580, 2130772583, 2130772711,
            2130772757, 2130773236, 2130773253, 2130773310, 2130773725};

    @NonNull
    public static final int[] attrSetV = new int[]{2130772440, 2130772442, 2130773234, 2130773236};

    @NonNull
    public static final int[] attrSetW = new int[]{2130772440, 2130772442, 2130773234, 2130773236};

    @NonNull
    public static final int[] attrSetX = new int[]{2130772018, 2130772435, 2130772441, 2130772460, 2130773228, 2130773235, 2130773254,
            2130773564};

    @NonNull
    public static final int[] attrSetY = new int[]{2130772435, 2130772440, 2130772442, 2130772443, 2130772445, 2130772446, 2130772447,
            2130773228, 2130773234, 2130773236, 2130773237, 2130773239, 2130773240, 2130773241};

    @NonNull
    public static final int[] attrSetZ = new int[]{2130772440, 2130772468, 2130773230, 2130773234};

    /**
     * Equal in content to attrSetO, yet a separate object: nightmodeCircleImageView aliases this
     * one and nightmodeRadioGroup aliases attrSetO.
     */
    @NonNull
    public static final int[] attrSetCapA = new int[]{2130772438, 2130772440, 2130773232, 2130773234};

    /**
     * nightmodeCheckBox and nightmodeRadioButton both alias this array, so both views read the
     * same four indexes; index 2 holds 2130773228 for either.
     */
    @NonNull
    public static final int[] attrSetCapB = new int[]{2130772435, 2130772460, 2130773228, 2130773254};

    @NonNull
    public static final int[] attrSetCapC = new int[]{2130772440, 2130772442, 2130773234, 2130773236};

    @NonNull
    public static final int[] attrSetCapD = new int[]{2130772453, 2130772454, 2130773247, 2130773248, 2130773461, 2130773462};

    @NonNull
    public static final int[] attrSetCapE = new int[]{2130772425, 2130772451, 2130772468, 2130773230, 2130773245};

    @NonNull
    public static final int[] attrSetCapF = new int[]{2130772138, 2130772140, 2130772399, 2130772437, 2130772440, 2130772442, 2130773231,
            2130773234, 2130773236, 2130773857, 2130773858};

    @NonNull
    public static final int[] attrSetCapG = new int[]{2130772440, 2130772442, 2130773234, 2130773236};

    @NonNull
    public static final int[] attrSetCapH = new int[]{2130772440, 2130773234};

    @NonNull
    public static final int[] attrSetCapI = new int[]{2130772452, 2130772461, 2130772759, 2130773246, 2130773255};

    @NonNull
    public static final int[] attrSetCapJ = new int[]{2130772450, 2130773244};

    @NonNull
    public static final int[] attrSetCapK = new int[]{2130772440, 2130772442, 2130772460, 2130773234, 2130773236, 2130773254};

    @NonNull
    public static final int[] attrSetCapL = new int[]{2130772435, 2130772440, 2130772448, 2130773228, 2130773234, 2130773242};

    @NonNull
    public static final int[] attrSetCapM = new int[]{2130772435, 2130772440, 2130773228, 2130773234};

    @NonNull
    public static final int[] attrSetCapN = new int[]{2130772435, 2130772444, 2130772449, 2130772460, 2130772463, 2130773228, 2130773238,
            2130773243, 2130773254, 2130773257};

    @NonNull
    public static final int[] attrSetCapO = new int[]{2130772804, 2130773259, 2130773316};

    @NonNull
    public static final int[] attrSetCapP = new int[]{2130772508, 2130773403, 2130773406};

    @NonNull
    public static final int[] attrSetCapQ = new int[]{2130772507, 2130772509, 2130773657, 2130773839};

    @NonNull
    public static final int[] attrSetCapR = new int[]{2130772300};

    @NonNull
    public static final int[] attrSetCapS = new int[]{2130772697, 2130773456};

    @NonNull
    public static final int[] attrSetCapT = new int[]{2130773523, 2130773524, 2130773525};

    @NonNull
    public static final int[] attrSetCapU = new int[]{2130773460, 2130773461, 2130773462, 2130773463};

    @NonNull
    public static final int[] attrSetCapV = new int[]{2130772080, 2130772425, 2130773406};

    /**
     * Repeats five values of attrSetCapF but at other indexes: 2130773857 is index 9 there and
     * index 3 here, so an index taken from one array must not be used with the other. roundedView
     * is this same object.
     */
    @NonNull
    public static final int[] attrSetCapW = new int[]{2130772138, 2130772140, 2130772399, 2130773857, 2130773858};

    @NonNull
    public static final int[] attrSetCapX = new int[]{2130772435, 2130772455, 2130772456, 2130772457, 2130773228, 2130773249, 2130773250,
            2130773251};

    @NonNull
    public static final int[] attrSetCapY = new int[]{2130772030, 2130772720, 2130773511, 2130773512, 2130773513, 2130773520, 2130773577};

    /**
     * The largest array here, 21 values over three source lines with indexes 0 to 20;
     * settingsAttrs is this same object.
     */
    @NonNull
    public static final int[] attrSetCapZ = new int[]{2130772435, 2130772483, 2130772606, 2130772729, 2130772899, 2130772918, 2130773183,
            2130773184, 2130773228, 2130773398, 2130773399, 2130773400, 2130773401, 2130773402, 2130773418, 2130773419,
            2130773507, 2130773567, 2130773571, 2130773718, 2130773888};

    @NonNull
    public static final int[] attrSetA0 = new int[]{2130772537, 2130772578, 2130773725, 2130773897};

    @NonNull
    public static final int[] attrSetB0 = new int[]{2130772538, 2130772541, 2130772542, 2130772940, 2130773309, 2130773855};

    @NonNull
    public static final int[] attrSetC0 = new int[]{2130773640, 2130773859};

    @NonNull
    public static final int[] attrSetD0 = new int[]{2130772624, 2130772625, 2130772699, 2130773522, 2130773724, 2130773933};

    @NonNull
    public static final int[] attrSetE0 = new int[]{2130773407, 2130773408, 2130773409, 2130773410, 2130773411};

    @NonNull
    public static final int[] attrSetF0 = new int[]{2130772081, 2130772173, 2130772481, 2130773614, 2130773837};

    @NonNull
    public static final int[] attrSetG0 = new int[]{2130772174, 2130772178, 2130772482, 2130772727, 2130772889, 2130773321, 2130773441,
            2130773612, 2130773613, 2130773838};

    @NonNull
    public static final int[] attrSetH0 = new int[]{2130772553, 2130772756};

    @NonNull
    public static final int[] attrSetI0 = new int[]{2130771968};

    @NonNull
    public static final int[] attrSetJ0 = new int[]{2130772554};

    // Arrays the views read that no class held.
    public static final int[] frameLayout = attrSetCapG;
    /**
     * Each alias must stay below the array it names: Java runs static initializers top to bottom,
     * and a qualified reference to a field not yet initialized reads null.
     */
    public static final int[] gridLayout = attrSetCapG;
    public static final int[] NIGHTMODE_BUTTON = attrSetL;
    public static final int[] NIGHTMODE_TAB_LAYOUT = attrSetCapK;
    public static final int[] nightmodeCheckBox = attrSetCapB;
    public static final int[] nightmodeRadioButton = attrSetCapB;
    public static final int[] nightmodeChronometer = attrSetP;
    public static final int[] nightmodeCircleImageView = attrSetCapA;
    public static final int[] nightmodeCenterToolbar = attrSetN;
    public static final int[] nightmodePaymentTextView = attrSetY;
    public static final int[] nightmodeRadioGroup = attrSetO;
    public static final int[] nightmodeCardView = attrSetCapJ;
    /**
     * Built from R.attr fields rather than raw values, so its index order is the order written
     * here: index 0 is elbeNiaBackgroundBannerImage and index 4 elbeNiaBackgroundBannerTitle.
     */
    public static final int[] ElbeNiaBackgroundBannerView = new int[]{R.attr.elbeNiaBackgroundBannerImage, R.attr.elbeNiaBackgroundBannerPrice, R.attr.elbeNiaBackgroundBannerDescription, R.attr.elbeNiaBackgroundBannerSoundPack, R.attr.elbeNiaBackgroundBannerTitle};
    /**
     * Aliases attrSetG0, the ten-value array above, while ElbeNiaBackgroundBannerView builds its
     * own; the two share no object.
     */
    public static final int[] ElbeNiaBannerView = attrSetG0;
    public static final int[] MAP_SPEED_VIEW = new int[]{R.attr.mapSpeedViewStrokeWidth};
    public static final int[] ROUND_SHADOW_VIEW = new int[]{R.attr.roundShadowOffsetX, R.attr.roundShadowOffsetY, R.attr.roundShadowSize};
    public static final int[] SETTINGS_EDIT_TEXT_LAYOUT = new int[]{R.attr.settingsEditTextHint, R.attr.settingsEditTextDefault, R.attr.settingsEditTextTitle, R.attr.settingsEditTextSuffix};
    public static final int[] blueGradientButtonAttrs = new int[]{R.attr.blueGradientButtonCornerRadius, R.attr.blueGradientButtonIcon, R.attr.blueGradientButtonLoading, R.attr.blueGradientButtonText, R.attr.blueGradientButtonTextSize};
    public static final int[] customCollapsingToolbarLayout = new int[]{R.attr.collapsingToolbarCollapsedTextColor, R.attr.collapsingToolbarExpandedTextColor};
    public static final int[] floatingTooltip = new int[]{R.attr.floatingTooltipMode, R.attr.floatingTooltipPointerPosition, R.attr.floatingTooltipText};
    public static final int[] fmTextInput = attrSetU;
    public static final int[] formatTextView = attrSetH;
    public static final int[] loaderButtonAttrs = new int[]{R.attr.loaderButtonText, R.attr.loaderButtonTextSize, R.attr.loaderButtonStyle, R.attr.loaderButtonSystemFont};
    public static final int[] nightmodeNumberPicker = attrSetX;
    public static final int[] nightmodeProgressbar = new int[]{R.attr.progressbarDayTintColor, R.attr.progressbarDayBackgroundColor, R.attr.progressbarNightBackgroundColor, R.attr.progressbarNightTintColor};
    /**
     * Index 1 is R.attr.recyclerViewUnused; removing it would move recyclerViewDayBackgroundColor
     * from index 2 to index 1 for any view reading this array.
     */
    public static final int[] nightmodeRecyclerView = new int[]{R.attr.recyclerViewNightBackgroundColor, R.attr.recyclerViewUnused, R.attr.recyclerViewDayBackgroundColor};
    /**
     * The same object as app.attrs.StyleableAttrIds.Guideline, so its indexes are defined by that
     * class; reading it here makes that class initialize first.
     */
    public static final int[] nightmodeRoundedButtonView = app.attrs.StyleableAttrIds.Guideline;
    public static final int[] nightmodeRoundedProgressbar = new int[]{R.attr.roundedProgressPercent, R.attr.roundedProgressDayColor, R.attr.roundedProgressDayTrackColor, R.attr.roundedProgressNightTrackColor, R.attr.roundedProgressNightColor};
    public static final int[] proHomeButtonView = new int[]{R.attr.proHomeButtonActive, R.attr.proHomeButtonShowActiveDot, R.attr.proHomeButtonSubtitle, R.attr.proHomeButtonLabel};
    public static final int[] roadInfoView = new int[]{R.attr.roadInfoLabel, R.attr.roadInfoRoadText};
    public static final int[] roundedButtonView = new int[]{R.attr.roundedButtonViewBackgroundColor, R.attr.roundedButtonViewCornerRadius, R.attr.roundedButtonViewText, R.attr.roundedButtonViewTextColor};
    public static final int[] roundedProgressbar = new int[]{R.attr.roundedProgressbarBackgroundColor, R.attr.roundedProgressbarProgress, R.attr.roundedProgressbarProgressColor};
    public static final int[] roundedView = attrSetCapW;
    public static final int[] selectCountryWithEditTextView = attrSetCapY;
    public static final int[] sepaFormatTextView = new int[]{R.attr.sepaFormatNormalColor, R.attr.sepaFormatNightColor};
    public static final int[] simpleProgressBar = new int[]{R.attr.simpleProgressBackgroundColor, R.attr.simpleProgressNightColor, R.attr.simpleProgressSecondaryColor, R.attr.simpleProgressColor, R.attr.simpleProgressFullBar};
    /**
     * Aliases attrSetE0, while SETTINGS_EDIT_TEXT_LAYOUT above builds its own array from R.attr
     * fields; the two are separate, so changing one leaves the other as is.
     */
    public static final int[] settingsEditTextView = attrSetE0;
    public static final int[] usersAheadView = new int[]{R.attr.usersAheadHideWhenEmpty};
    public static final int[] settingsAttrs = attrSetCapZ;

    // VehicleProfileMultiCheckLayout reads one boolean at index 0 and does not use it
    public static final int[] vehicleProfileAttrs = new int[]{android.R.attr.enabled};
}
