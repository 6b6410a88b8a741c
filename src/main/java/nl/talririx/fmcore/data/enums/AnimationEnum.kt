/*
 * Eight slide animations, one in and one out for each screen edge.
 */
package nl.talririx.fmcore.data.enums

enum class AnimationEnum {
    SLIDE_IN_TOP,
    SLIDE_OUT_TOP,
    SLIDE_IN_BOTTOM,
    SLIDE_OUT_BOTTOM,
    SLIDE_IN_LEFT,
    SLIDE_OUT_LEFT,
    SLIDE_IN_RIGHT,
    SLIDE_OUT_RIGHT
}
