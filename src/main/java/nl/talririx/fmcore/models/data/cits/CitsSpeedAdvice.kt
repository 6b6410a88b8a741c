/*
 * Wraps a speed advice from the CITS SDK response as a parcelable report holding the advised speed
 * and whether it came from a traffic sign or a traffic light. Report metadata (type, title,
 * subtitle, short description) comes from fixed string resources, while the large icon is drawn by
 * building a SpeedAdviceSign view off-screen and capturing it to a bitmap. The private parcel
 * constructor must read fields in the same order that writeToParcel writes them, after the base
 * class's own fields.
 */
package nl.talririx.fmcore.models.data.cits

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import landeto.cits.sdk.core.model.response.SpeedAdvice
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReportType
import nl.talririx.fmcore.views.SpeedAdviceSign
import app.core.ParcelUtil
import app.util.captureBitmap

open class CitsSpeedAdvice : CitsBaseReport {

    private var mAdviceKph: Int = 0
    private var mIsTrafficSign: Boolean = false
    private var mIsTrafficLight: Boolean = false

    constructor(speedAdvice: SpeedAdvice) : super(
        speedAdvice
    ) {
        mAdviceKph = speedAdvice.adviceKph
        mIsTrafficSign = speedAdvice.isTrafficSign
        mIsTrafficLight = speedAdvice.isTrafficLight
    }

    /**
     * Reads must follow writeToParcel: base fields first, then the advised speed, the sign flag
     * and the light flag.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        mAdviceKph = ParcelUtil.readIntegerObject(parcel)
        mIsTrafficSign = ParcelUtil.readBooleanObject(parcel)
        mIsTrafficLight = ParcelUtil.readBooleanObject(parcel)
    }

    open fun getAdviceKph(): Int {
        return mAdviceKph
    }

    open fun setAdviceKph(adviceKph: Int) {
        mAdviceKph = adviceKph
    }

    override val icon: Int get() {
        return -1
    }

    override fun getLargeIconDrawable(context: Context): Drawable {
        val adviceKph = mAdviceKph
        val speedAdviceSign = SpeedAdviceSign(context).apply {
            compact = false
            initViews()
            layoutParams = LinearLayout.LayoutParams(50, 50)
            titleView.text = adviceKph.toString()
            // A view that is never attached to a window has no size, so it is measured with
            // UNSPECIFIED specs to let the sign pick its own size and then laid out at that size.
            // Without both steps the captured bitmap would have no content.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            layout(0, 0, measuredWidth, measuredHeight)
        }
        val bitmap = captureBitmap(speedAdviceSign, null, null)
        return BitmapDrawable(context.resources, Bitmap.createBitmap(bitmap))
    }

    override val reportType: BaseReportType get() {
        return BaseReportType.CITS_SPEED_ADVICE
    }

    /**
     * Delegates to getSubtitle, so a subclass that overrides getSubtitle changes the short
     * description too.
     */
    override fun getShortDescription(context: Context): String? {
        return getSubtitle(context)
    }

    open fun getSubtitle(context: Context): String {
        return context.getString(R.string.cits_be_careful)
    }

    open fun getTitle(context: Context): String {
        return context.getString(R.string.cits_advice_speed)
    }

    /**
     * True only when neither flag is set; a sign-only, light-only or both-flags advice gives
     * false.
     */
    open fun isOther(): Boolean {
        return !isTrafficSign() && !isTrafficLight()
    }

    open fun isTrafficLight(): Boolean {
        return mIsTrafficLight
    }

    open fun isTrafficSign(): Boolean {
        return mIsTrafficSign
    }

    /**
     * Booleans go in as single bytes, 1 for true and 0 for false, after the speed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        ParcelUtil.writeIntegerObject(parcel, mAdviceKph)
        parcel.writeByte((if (mIsTrafficSign) 1 else 0).toByte())
        parcel.writeByte((if (mIsTrafficLight) 1 else 0).toByte())
    }

    companion object {

        /**
         * Android uses this creator to rebuild the report from a parcel; newArray only allocates
         * an array of nulls.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CitsSpeedAdvice> =
            object : Parcelable.Creator<CitsSpeedAdvice> {
                override fun createFromParcel(parcel: Parcel): CitsSpeedAdvice {
                    return CitsSpeedAdvice(parcel)
                }

                override fun newArray(i: Int): Array<CitsSpeedAdvice?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
