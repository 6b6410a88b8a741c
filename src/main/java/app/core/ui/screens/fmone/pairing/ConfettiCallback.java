package app.core.ui.screens.fmone.pairing;

import android.view.ViewGroup;

import app.util.SharingStartedStrategyKt;

import com.github.jinatonic.confetti.ConfettiManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.R;
import nl.talririx.controllers.fragments.flitsmeisterone.pairing.TalririxOnePairingConnectedFragment;

/**
 * Runs once the connected step's confetti layout has been laid out: the app's confetti emitter
 * starts over it, and the fragment keeps it to stop it when it pauses.
 */
public final class ConfettiCallback implements Function0<Unit> {
    public final TalririxOnePairingConnectedFragment fragment;

    public ConfettiCallback(TalririxOnePairingConnectedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        ViewGroup layout = (ViewGroup) fragment._$_findCachedViewById(R.id.confetti);
        if (layout != null) {
            ConfettiManager controller = SharingStartedStrategyKt.createConfettiEmitter(layout);
            fragment.confettiController = controller;
            controller.animate();
            fragment.confettiRunning = true;
        }
        return Unit.INSTANCE;
    }
}
