package parkingsession;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import animation.AnimationEndListener;
import animator.HeightAnimatorListener;
import databinding.FragmentParkingZoneLicensePlateBinding;
import fm.app.core.dimen.DimenUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nl.talririx.features.parking.views.fragments.ParkingZoneLicensePlateBottomSheetFragment;
import nl.talririx.services.parking.Parking4411Update;

/**
 * Parking bus handlers (R8 merged them; kind picks the body). Kind 4: the zone sheet, while a
 * session is shown, hears that the session has ended: the start button and warning come back, the
 * elapsed-time panel folds away (the host is told when it has), the clock stops and the sheet shows
 * the no-session rows.
 */
public final class BusUpdateConsumer implements Function1<Parking4411Update, Unit> {
    public final int kind;
    public final ParkingZoneLicensePlateBottomSheetFragment fragment;
    public final Context context;

    public BusUpdateConsumer(int kind, ParkingZoneLicensePlateBottomSheetFragment fragment, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public Unit invoke(Parking4411Update update) {
        switch (kind) {
            case 4: {
                FragmentParkingZoneLicensePlateBinding binding = (FragmentParkingZoneLicensePlateBinding) fragment.getBinding();
                if (update.getActiveParkingSession() != null || !fragment.isAdded() || binding == null) {
                    break;
                }
                binding.startParkingButton.setVisibility(View.VISIBLE);
                binding.warningTv.setVisibility(View.VISIBLE);
                binding.stopParkingButton.setVisibility(View.GONE);
                View passedTime = binding.passedTime;
                int height = passedTime.getMeasuredHeight();
                ValueAnimator animator = ValueAnimator.ofInt(height, 0);
                animator.addUpdateListener(new HeightAnimatorListener(passedTime, 3));
                animator.addListener(new AnimationEndListener(() -> {
                    passedTime.setVisibility(View.GONE);
                    if (fragment.listener != null) {
                        fragment.listener.onPassedTimeFinished();
                    }
                    return Unit.INSTANCE;
                }));
                animator.setDuration(DimenUtils.durationForHeight(height));
                animator.start();
                fragment.disposables.clear();
                fragment.updateParkingSessionUi(context);
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
