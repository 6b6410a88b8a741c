/*
 * Static table of int arrays of attribute ids that views read by field name. Arrays written as
 * numeric literals list their ids in ascending order. Later arrays are built from named R.attr
 * constants or point at arrays defined above or in app.di.AttributeIds. Each field is a final
 * reference, but the array contents can still be written. Several names share one array object, so
 * changing an element through one name changes it for every alias.
 */
package app.attrs;

import nl.talririx.R;

public final class StyleableAttrIds {
   /**
    * ButtonTabBar's only id also appears inside MotionLayout. The literal arrays overlap in
    * places: Guideline and Transform share their first four ids.
    */
   public static final int[] ButtonTabBar = new int[]{2130772399};
   public static final int[] ConstraintOverride = new int[]{2130772393, 2130772466, 2130772467, 2130773260, 2130773261};
   public static final int[] Constraint_layout_constraintBaseline_toBaselineOf = new int[]{2130771985, 2130772008, 2130772074, 2130773605, 2130773607, 2130773609};
   public static final int[] GradientColors = new int[]{2130773607, 2130773609, 2130773611};
   public static final int[] GradientColorsSeries = new int[]{2130772687, 2130772688, 2130772689};
   public static final int[] Guideline = new int[]{2130772435, 2130772460, 2130773228, 2130773254, 2130773844, 2130773845};
   public static final int[] HeaderBar = new int[]{2130772761};
   public static final int[] MotionLayout = new int[]{2130772129, 2130772133, 2130772168, 2130772170, 2130772399, 2130772496, 2130772497, 2130772533, 2130772556, 2130773181, 2130773822};
   public static final int[] MotionScene = new int[]{2130772022, 2130772023, 2130772024, 2130772025, 2130772111, 2130772112, 2130772113, 2130772114, 2130772216, 2130772217, 2130772218, 2130772219};
   public static final int[] MotionTelltales = new int[]{2130772440, 2130772442, 2130772695, 2130773234, 2130773236};
   public static final int[] Motion_applyMotionScene = new int[]{2130772436, 2130772442, 2130772462, 2130772753, 2130773229, 2130773236, 2130773256};
   /**
    * Motion_motionDebug, Motion_pathMotionArc, Motion_transitionEasing,
    * Motion_transitionPathRotate and PropertySet hold equal contents but are five separate arrays.
    * So == between any two of them is false, and editing one leaves the others unchanged.
    */
   public static final int[] Motion_motionDebug = new int[]{2130772440, 2130772442, 2130773234, 2130773236};
   public static final int[] Motion_motionPath = new int[]{2130772020, 2130772021, 2130772109, 2130772110, 2130772213, 2130772215, 2130772434, 2130773227};
   public static final int[] Motion_pathMotionArc = new int[]{2130772440, 2130772442, 2130773234, 2130773236};
   public static final int[] Motion_transitionEasing = new int[]{2130772440, 2130772442, 2130773234, 2130773236};
   public static final int[] Motion_transitionPathRotate = new int[]{2130772440, 2130772442, 2130773234, 2130773236};
   public static final int[] OnSwipe = new int[]{2130772435, 2130772440, 2130772442, 2130772443, 2130772445, 2130772446, 2130772447, 2130773228, 2130773234, 2130773236, 2130773237, 2130773239, 2130773240, 2130773241};
   public static final int[] PropertySet = new int[]{2130772440, 2130772442, 2130773234, 2130773236};
   public static final int[] SearchInputView = new int[]{2130772127, 2130772532, 2130773406, 2130773422, 2130773575};
   public static final int[] StyledTextView = new int[]{2130772604, 2130773421, 2130773654, 2130773655};
   public static final int[] Transform = new int[]{2130772435, 2130772460, 2130773228, 2130773254, 2130773607, 2130773609};

    // Arrays the views read that no class held.
    public static final int[] fourteenAttrIds = app.di.AttributeIds.attrSetY;
    /**
     * viewAttrs and the other fields set from app.di.AttributeIds take those arrays by reference
     * when this class is initialized. Their contents are whatever that class holds.
     */
    public static final int[] viewAttrs = app.di.AttributeIds.attrSetV;
    public static final int[] relativeLayoutAttrs = app.di.AttributeIds.attrSetW;
    public static final int[] nestedScrollViewAttrs = app.di.AttributeIds.attrSetQ;
    public static final int[] fourAttrIds = app.di.AttributeIds.attrSetCapC;
    /**
     * constraintLayoutAttrs is the MotionTelltales array itself, not a copy, just as sevenAttrIds,
     * eightAttrIds and threeAttrIdsAlt are Motion_applyMotionScene, Motion_motionPath and
     * GradientColors. These lines must stay after the arrays they name, because Java rejects a
     * simple-name read of a static field before its declaration.
     */
    public static final int[] constraintLayoutAttrs = MotionTelltales;
    public static final int[] sevenAttrIds = Motion_applyMotionScene;
    public static final int[] eightAttrIds = Motion_motionPath;
    public static final int[] coloredLabelAttrIds = app.di.AttributeIds.attrSetCapE;
    public static final int[] threeAttrIdsAlt = GradientColors;
    /**
     * From here on, each array is built from named R.attr constants, so element order follows the
     * listing rather than numeric value. Any reader that picks an attribute by position depends on
     * this order; for example, index 4 of SIX_ATTRIDS_ALT is hudToastDuration.
     */
    public static final int[] SIX_ATTRIDS_ALT = new int[]{R.attr.hudToastGradientStartColor, R.attr.hudToastPrimaryTextColor, R.attr.hudToastGradientEndColor, R.attr.hudToastSecondaryTextColor, R.attr.hudToastDuration, R.attr.hudToastTitle};
    public static final int[] simpleSnackbar = new int[]{R.attr.simpleSnackbarLeftIcon, R.attr.simpleSnackbarTextColor, R.attr.simpleSnackbarRightIcon, R.attr.simpleSnackbarAccentColor, R.attr.simpleSnackbarDuration, R.attr.simpleSnackbarTitle};
    public static final int[] sixAttrIds = new int[]{R.attr.actionSnackBarActionColor, R.attr.actionSnackBarActionLabel, R.attr.actionSnackBarBackgroundColor, R.attr.actionSnackBarTitleColor, R.attr.actionSnackBarDuration, R.attr.actionSnackBarTitle};
    public static final int[] threeAttrIds = new int[]{R.attr.titleSnackBarIcon, R.attr.titleSnackBarDescription, R.attr.titleSnackBarTitle};
    public static final int[] singleAttrIds = new int[]{R.attr.activeAlertCornerRadius};
    public static final int[] singleAttrIdsAlt = new int[]{R.attr.speedAdviceSignCompact};
    public static final int[] overlayMenuLayout = new int[]{R.attr.overlayMenuLabel, R.attr.overlayMenuObserveNightmode, R.attr.overlayMenuIcon};
    public static final int[] customTabLayout = new int[]{R.attr.customTabBackgroundLedOut};
    public static final int[] customTextView = new int[]{R.attr.customTextViewTextColor};
}
