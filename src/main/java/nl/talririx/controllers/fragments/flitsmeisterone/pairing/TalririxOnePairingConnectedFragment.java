/*
 * Shows the success screen after a device connects, with a frame animation, two buttons and a
 * confetti effect. onViewCreated starts the image's AnimationDrawable, attaches
 * ConnectedClickListener instances tagged 0 and 1, and defers work on the confetti container until
 * it has been laid out, through a ConfettiCallback that holds this fragment. confettiController
 * and confettiRunning connect this to the lifecycle: onResume animates the controller whenever one
 * is set, and onPause terminates it only while it is marked running.
 */
package nl.talririx.controllers.fragments.flitsmeisterone.pairing;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewutils.ConfettiKt;
import app.core.ui.screens.fmone.pairing.ConfettiCallback;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;

import com.github.jinatonic.confetti.ConfettiManager;

import unnamed.ConnectedClickListener;

public final class TalririxOnePairingConnectedFragment extends BaseFragment {
  /**
   * Not assigned anywhere in this class; while it stays null, onResume and onPause do nothing with
   * the confetti.
   */
  public ConfettiManager confettiController;
  
  /**
   * True from an onResume that animated the controller until the next onPause terminates it.
   */
  public boolean confettiRunning;
  
  public HashMap _$_findViewCache;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(2131558635, container, false);
  }
  
  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap cache = this._$_findViewCache;
    if (cache != null)
      cache.clear(); 
  }
  
  @Override
  public void onPause() {
    super.onPause();
    ConfettiManager controller = this.confettiController;
    if (controller != null) {
      // Only stop the confetti when it was started.
      if (!this.confettiRunning)
        controller = null; 
      if (controller != null) {
        controller.terminate();
        this.confettiRunning = false;
      } 
    } 
  }
  
  @Override
  public void onResume() {
    super.onResume();
    ConfettiManager controller = this.confettiController;
    if (controller != null) {
      // Animates on every resume and marks the controller running, so the following pause stops
      // it.
      controller.animate();
      this.confettiRunning = true;
    } 
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Drawable drawable = ((ImageView)_$_findCachedViewById(R.id.fmOneImageView)).getDrawable();
    // Only an AnimationDrawable is started; any other drawable stays static.
    if (!(drawable instanceof AnimationDrawable))
      drawable = null; 
    AnimationDrawable animationDrawable = (AnimationDrawable)drawable;
    if (animationDrawable != null)
      animationDrawable.start(); 
    ((AppCompatButton)_$_findCachedViewById(R.id.fmOnePairConnectedButton)).setOnClickListener(new ConnectedClickListener(0, this));
    _$_findCachedViewById(R.id.closeClickArea).setOnClickListener(new ConnectedClickListener(1, this));
    ConstraintLayout confettiLayout = (ConstraintLayout)_$_findCachedViewById(R.id.confetti);
    // The callback runs after the layout pass, when the confetti container has been measured.
    ConfettiKt.runAfterLayout(confettiLayout, new ConfettiCallback(this));
  }
  
  /**
   * A miss searches getView() and caches the result; with no root view, null is returned and
   * nothing is cached.
   */
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null)
      this._$_findViewCache = new HashMap<Object, Object>(); 
    View cached = (View)this._$_findViewCache.get(Integer.valueOf(id));
    View result = cached;
    if (cached == null) {
      View rootView = getView();
      if (rootView == null)
        return null; 
      result = rootView.findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), result);
    } 
    return result;
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing after super drops the references to the destroyed views.
    _$_clearFindViewByIdCache();
  }
}
