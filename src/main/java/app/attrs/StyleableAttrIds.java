package app.attrs;

/**
 * Arrays of attribute resource ids, one per styleable. Styled-attribute lookups return values by
 * position in these arrays, so reordering, inserting or removing an id shifts every index used for
 * that styleable. Several arrays repeat ids: PropertySet and the four-entry Motion arrays are
 * identical, and Guideline and Transform share their first four. Each array must still be edited
 * on its own.
 */
public final class StyleableAttrIds {
   public static final int[] ButtonTabBar = new int[]{2130969007};
   public static final int[] ConstraintOverride = new int[]{2130969001, 2130969074, 2130969075, 2130969868, 2130969869};
   public static final int[] Constraint_layout_constraintBaseline_toBaselineOf = new int[]{2130968593, 2130968616, 2130968682, 2130970213, 2130970215, 2130970217};
   public static final int[] GradientColors = new int[]{2130970215, 2130970217, 2130970219};
   public static final int[] GradientColorsSeries = new int[]{2130969295, 2130969296, 2130969297};
   public static final int[] Guideline = new int[]{2130969043, 2130969068, 2130969836, 2130969862, 2130970452, 2130970453};
   public static final int[] HeaderBar = new int[]{2130969369};
   public static final int[] MotionLayout = new int[]{2130968737, 2130968741, 2130968776, 2130968778, 2130969007, 2130969104, 2130969105, 2130969141, 2130969164, 2130969789, 2130970430};
   public static final int[] MotionScene = new int[]{2130968630, 2130968631, 2130968632, 2130968633, 2130968719, 2130968720, 2130968721, 2130968722, 2130968824, 2130968825, 2130968826, 2130968827};
   public static final int[] MotionTelltales = new int[]{2130969048, 2130969050, 2130969303, 2130969842, 2130969844};
   public static final int[] Motion_applyMotionScene = new int[]{2130969044, 2130969050, 2130969070, 2130969361, 2130969837, 2130969844, 2130969864};
   public static final int[] Motion_motionDebug = new int[]{2130969048, 2130969050, 2130969842, 2130969844};
   public static final int[] Motion_motionPath = new int[]{2130968628, 2130968629, 2130968717, 2130968718, 2130968821, 2130968823, 2130969042, 2130969835};
   public static final int[] Motion_pathMotionArc = new int[]{2130969048, 2130969050, 2130969842, 2130969844};
   public static final int[] Motion_transitionEasing = new int[]{2130969048, 2130969050, 2130969842, 2130969844};
   public static final int[] Motion_transitionPathRotate = new int[]{2130969048, 2130969050, 2130969842, 2130969844};
   public static final int[] OnSwipe = new int[]{2130969043, 2130969048, 2130969050, 2130969051, 2130969053, 2130969054, 2130969055, 2130969836, 2130969842, 2130969844, 2130969845, 2130969847, 2130969848, 2130969849};
   public static final int[] PropertySet = new int[]{2130969048, 2130969050, 2130969842, 2130969844};
   public static final int[] SearchInputView = new int[]{2130968735, 2130969140, 2130970014, 2130970030, 2130970183};
   public static final int[] StyledTextView = new int[]{2130969212, 2130970029, 2130970262, 2130970263};
   public static final int[] Transform = new int[]{2130969043, 2130969068, 2130969836, 2130969862, 2130970215, 2130970217};
}
