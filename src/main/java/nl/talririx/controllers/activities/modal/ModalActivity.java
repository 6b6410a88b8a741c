/*
 * Shows the top modal of the shared ModalManager stack in its own screen. onCreate takes the last
 * ModalView from the stack, points its context wrapper at this activity, places it in the scroll
 * view and slides the container up once it is laid out. The close icon slides the container back
 * down and then calls finish, which pops that same top entry, runs its close callback and tells
 * the manager.
 */
package nl.talririx.controllers.activities.modal;

import android.os.Bundle;
import android.view.View;

import viewutils.ConfettiKt;
import app.core.services.modal.ModalManager;
import app.core.ui.activities.modal.ModalCloseListener;
import app.core.views.modal.ModalView;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.fmcore.views.SwipeDownToCloseConstraintLayout;
import nl.talririx.fmcore.views.extension.ModalViewScrollView;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;

import kotlin.collections.CollectionsKt;

public final class ModalActivity extends BaseActivity {
    public final ModalManager modalManager = ModalManager.Companion.getInstance(this);
    public ModalView<?> modalView;

    public final void slideOutAndFinish() {
        SwipeDownToCloseConstraintLayout modalViewContainer = (SwipeDownToCloseConstraintLayout) _$_findCachedViewById(R.id.modalViewContainer);
        // Moves the container down by its full height over 200 ms, and finish runs only when that
        // slide ends, so the modal's close callback fires after the animation.
        modalViewContainer.animate().translationY(((float) modalViewContainer.getHeight())).setDuration(200).withEndAction(() -> finish());
    }

    @Override
    public void finish() {
        // Pop the top modal from the stack and run its close callback
        List modals = this.modalManager.stack.modals;
        // Removes the last entry, which is the one onCreate displayed. The stack must not be empty
        // here, because remove(-1) throws.
        Function0 onClose = ((ModalView) modals.remove(modals.size() - 1)).getOnClose();
        if (onClose != null) {
            onClose.invoke();
        }
        this.modalManager.onModalRemoved(true);
        super.finish();
        // Uses no enter animation and the given exit animation resource when leaving.
        overridePendingTransition(0, 2130968613);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(2130968612, 2130968609);
        setContentView(2131558473);
        ((NightmodeImageView) _$_findCachedViewById(R.id.closeIcon)).setOnClickListener(view -> slideOutAndFinish());
        // Show the top-most modal of the stack
        ModalView topModal = (ModalView) CollectionsKt.last(this.modalManager.stack.modals);
        // Rebinds the modal's context wrapper to this activity, so the view resolves its context
        // here while it is shown.
        topModal.contextWrapper.setBaseContext(this);
        this.modalView = topModal;
        ModalViewScrollView scrollView = (ModalViewScrollView) _$_findCachedViewById(R.id.scrollView);
        scrollView.addView(this.modalView);
        scrollView.onScrollToTopListener = new ModalCloseListener(this, scrollView);
        SwipeDownToCloseConstraintLayout modalViewContainer = (SwipeDownToCloseConstraintLayout) _$_findCachedViewById(R.id.modalViewContainer);
        modalViewContainer.onScrollDownListener = new ModalCloseListener(this, modalViewContainer);
        // Waits until layout is done so getHeight is measured, because SlideInAnimator starts the
        // container off-screen by that height.
        ConfettiKt.runAfterLayout(modalViewContainer, new SlideInAnimator(modalViewContainer));
    }

    @Override
    public void onDestroy() {
        ((SwipeDownToCloseConstraintLayout) _$_findCachedViewById(R.id.modalViewContainer)).removeAllViews();
        super.onDestroy();
    }

    public HashMap cachedViews;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (cachedViews != null)
            cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int resId) {
        if (cachedViews == null)
            cachedViews = new HashMap();

        View cachedView = (View) cachedViews.get(resId);
        // A view that is not found is stored as null, so every later call for that id searches
        // again.
        if (cachedView == null) {
            cachedView = findViewById(resId);
            cachedViews.put(resId, cachedView);
        }
        return cachedView;
    }
}
