/*
 * Lists the smiley widget choices (classic, emoji, speed and custom photo) and marks the one
 * stored in the settings. refreshWidgetList rebuilds the list from the stored widget, emoji and
 * speed values, the cached custom bitmap and the pro status from ProStatusViewModel; it runs from
 * onViewCreated, onResume and whenever the bitmap changes. A picked photo returns through
 * onActivityResult, is sent to the crop screen, and its cropped result is saved and makes CUSTOM
 * the stored widget. The constructor builds the lazy ViewModel from the provider classes in this
 * package, all sharing one lazy owner that resolves to this fragment.
 */
package nl.talririx.controllers.fragments.smiley;

import a1.ViewFinder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import device.OrientationKt;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import adapters.DeviceListAdapter;

import widgetlisteners.SmileyWidgetClickListener;
import widgetlisteners.FadeOutUpdateListener;

import java.util.ArrayList;

import bindings.FragmentSelectSmileyHomeBinding;

import kotlin.Lazy;

import nl.talririx.R;
import nl.talririx.controllers.activities.cropimage.CropImageActivity;
import nl.talririx.features.pro.viewmodel.ProStatusViewModel;
import nl.talririx.fmcore.models.enums.Emoji;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.enums.SmileySpeedEnum;
import nl.talririx.models.enums.SmileyWidgetEnum;
import nl.talririx.models.listitems.widget.CustomWidgetListItem;
import nl.talririx.models.listitems.widget.EmojiWidgetListItem;
import nl.talririx.models.listitems.widget.SmileyWidgetListItem;
import nl.talririx.models.listitems.widget.SpeedWidgetListItem;

import settings.AppSettings;
import settings.CustomImageStore;

import clicklisteners.SettingsClickListener2;

import androidx.viewbinding.ViewBinding;

import listitems.WidgetListItem;

import smileyhome.SmileyBaseFragment;
import smileyhome.FadeInAnimatorListener;
import smileyhome.FadeOutAnimatorListener;

import animators.FadeInUpdateListener;

import helpers.IntentHandler;
import helpers.LazyFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Fragment where the user picks the smiley widget
 */
public final class SelectSmileyHomeFragment extends SmileyBaseFragment {
    /**
     * Created in onViewCreated; refreshWidgetList uses it without a null check, so any call to
     * refreshWidgetList must come after onViewCreated has set this field.
     */
    public DeviceListAdapter widgetAdapter;
    /**
     * Custom image currently shown; null until one is loaded or cropped, and handed to the custom
     * list item on every refresh.
     */
    public Bitmap customBitmap;

    public static final int INITIAL_VALUE = 0;

    /**
     * Resolved on the first getValue in isProUser, which only reaches it when a context exists.
     */
    public final ViewModelLazy viewModelDelegate;

    public SelectSmileyHomeFragment() {
        // OwnerFragmentProvider returns this fragment and ViewModelOwnerProvider casts it to
        // ViewModelStoreOwner; the single lazy built from them is shared by the store, extras and
        // factory providers so all three use the same owner.
        final OwnerFragmentProvider fragment = new OwnerFragmentProvider(this);
        final Lazy lazyOwner = LazyFactory.lazy(new ViewModelOwnerProvider(fragment));
        viewModelDelegate = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProStatusViewModel.class), new ViewModelStoreProvider(lazyOwner), new CreationExtrasProvider(lazyOwner), new ViewModelFactoryProvider(this, lazyOwner));
    }


    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Each required child is looked up in turn and id always holds the one being checked, so
        // when a lookup fails the exception below names the first missing view.
        View view = layoutInflater.inflate(R.layout.fragment_select_smiley_home, null, false);
        int id = R.id.continueSmileyPhotoButton;
        AppCompatButton continueSmileyPhotoButton = (AppCompatButton) ViewFinder.findChildViewById(view, R.id.continueSmileyPhotoButton);
        if (continueSmileyPhotoButton != null) {
            id = R.id.editSmileyPhotoButton;
            AppCompatButton editSmileyPhotoButton = (AppCompatButton) ViewFinder.findChildViewById(view, R.id.editSmileyPhotoButton);
            if (editSmileyPhotoButton != null) {
                id = R.id.finishButton;
                MultiButton finishButton = (MultiButton) ViewFinder.findChildViewById(view, R.id.finishButton);
                if (finishButton != null) {
                    id = R.id.smileyPhoto;
                    CircleImageView smileyPhoto = (CircleImageView) ViewFinder.findChildViewById(view, R.id.smileyPhoto);
                    if (smileyPhoto != null) {
                        id = R.id.smileyPhotoOverlay;
                        RelativeLayout smileyPhotoOverlay = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.smileyPhotoOverlay);
                        if (smileyPhotoOverlay != null) {
                            id = R.id.smileySubtitle;
                            NightmodeTextView smileySubtitle = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.smileySubtitle);
                            if (smileySubtitle != null) {
                                id = R.id.widgetRecyclerView;
                                RecyclerView widgetRecyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.widgetRecyclerView);
                                if (widgetRecyclerView != null) {
                                    return new FragmentSelectSmileyHomeBinding((NightmodeRelativeLayout) view, continueSmileyPhotoButton, editSmileyPhotoButton, finishButton, smileyPhoto,
                                            smileyPhotoOverlay, smileySubtitle, widgetRecyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentSelectSmileyHomeBinding binding = (FragmentSelectSmileyHomeBinding) getBinding();
        if (binding != null) {
            View finishButton = binding.finishButton;
            if (finishButton != null) {
                finishButton.setOnClickListener(new SettingsClickListener2(this, 5));
            }
        }

        // Each step fetches and null-checks the binding on its own, so a missing binding skips
        // that step without failing.
        binding = (FragmentSelectSmileyHomeBinding) getBinding();
        if (binding != null) {
            TextView smileySubtitle = binding.smileySubtitle;
            if (smileySubtitle != null) {
                smileySubtitle.setText(R.string.smiley_subtitle_extended);
            }
        }

        // A new adapter is built for each view, so the click listener and flags are set before it
        // is attached below.
        widgetAdapter = new DeviceListAdapter();
        widgetAdapter.setHasStableIds(true);
        widgetAdapter.selectable = false;
        widgetAdapter.setEditable(false);
        widgetAdapter.itemClickListener = new SmileyWidgetClickListener(this, 1);

        binding = (FragmentSelectSmileyHomeBinding) getBinding();
        if (binding != null) {
            RecyclerView recyclerView = binding.widgetRecyclerView;
            if (recyclerView != null) {

                GridLayoutManager layoutManager;
                // Two columns when the RecyclerView's context is in portrait, otherwise
                // four.
                if (OrientationKt.isPortrait(recyclerView.getContext())) {
                    layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                } else {
                    layoutManager = new GridLayoutManager(recyclerView.getContext(), 4);
                }
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(widgetAdapter);
            }
        }

        // First fill; it relies on widgetAdapter having been assigned above.
        refreshWidgetList(view.getContext());
    }


    /**
     * Animates the smiley photo overlay in or out
     *
     * @param visible Whether the overlay is animated in (true) or out (false)
     */
    public final void animateSmileyOverlay(boolean visible) {
        FragmentSelectSmileyHomeBinding binding = (FragmentSelectSmileyHomeBinding) getBinding();

        if (binding != null) {
            // Fade in: the overlay starts transparent, visible and shifted down by half its
            // measured height, and the animator runs that offset back to 0 over 150 ms.
            if (visible) {
                FragmentSelectSmileyHomeBinding binding2 = (FragmentSelectSmileyHomeBinding) getBinding();
                if (binding2 != null) {
                    View smileyPhotoOverlay = binding2.smileyPhotoOverlay;
                    if (smileyPhotoOverlay != null) {
                        smileyPhotoOverlay.setAlpha(0);
                        smileyPhotoOverlay.setVisibility(View.VISIBLE);
                        // Integer division: an overlay 201 px tall gives an offset of 100 px.
                        smileyPhotoOverlay.setTranslationY(binding.smileyPhotoOverlay.getMeasuredHeight() / 2);
                    }
                }

                // The animator's values go from the offset to 0; the update and end listeners both
                // receive the binding.
                ValueAnimator animator = ValueAnimator.ofFloat(binding.smileyPhotoOverlay.getMeasuredHeight() / 2, 0);
                animator.addUpdateListener(new FadeInUpdateListener(binding, 2));
                animator.addListener(new FadeInAnimatorListener(binding));
                animator.setDuration(150L);
                animator.start();
            } else {
                // Fade out starts from full opacity and runs the values from 0 up to half the
                // measured height, also over 150 ms.
                binding.smileyPhotoOverlay.setAlpha(1);
                ValueAnimator animator = ValueAnimator.ofFloat(0, binding.smileyPhotoOverlay.getMeasuredHeight() / 2);
                animator.addUpdateListener(new FadeOutUpdateListener(binding, 1));
                animator.addListener(new FadeOutAnimatorListener(binding));
                animator.setDuration(150L);
                animator.start();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        Context context = getContext();
        if (context != null) {
            // Rebuilding on each resume picks up widget, emoji or speed values written to the
            // settings by the other screens while this one was hidden.
            refreshWidgetList(context);
        }

        // The stored custom image is loaded through a callback object that holds this fragment.
        CustomImageStore.loadCustomBitmap(getContext(), new androidx.car.app.d(this, 14));
    }

    public final void setCustomBitmap(Bitmap bitmap) {

        // Intrinsics.areEqual handles nulls and uses equals, so passing the current bitmap again,
        // or null twice, changes nothing and skips the refresh.
        if (!Intrinsics.areEqual(this.customBitmap, bitmap)) {
            this.customBitmap = bitmap;

            FragmentSelectSmileyHomeBinding binding = (FragmentSelectSmileyHomeBinding) getBinding();
            if (binding != null) {
                CircleImageView smileyPhoto = binding.smileyPhoto;
                if (smileyPhoto != null) {
                    smileyPhoto.setImageBitmap(bitmap);

                }
            }
            // The list is rebuilt because the custom item carries the bitmap.
            Context context = getContext();
            if (context != null) {
                refreshWidgetList(context);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        // Codes 456 and 654 with RESULT_OK (-1) forward the returned intent to the crop screen as "mData". Its
        // answer comes back as 655, and only with RESULT_OK (-1) are the "cropped" bytes decoded
        // and saved.
        if (requestCode != 456 && requestCode != 654) {
            if (requestCode == 655 && resultCode == -1) {
                // The whole cropped array is decoded; BitmapFactory.decodeByteArray returns null
                // for bytes it cannot decode, and then CUSTOM is not stored below.
                byte[] byteArray = data.getByteArrayExtra("cropped");
                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                CustomImageStore.saveCustomBitmap(getContext(), bitmap);
            }
        } else if (resultCode == -1) {
            Intent cropIntent = new Intent(getContext(), CropImageActivity.class);
            cropIntent.putExtra("mData", data);
            startActivityForResult(cropIntent, 655);
        }
        // Only a successfully decoded crop result makes CUSTOM the stored widget.
        if (bitmap != null) {
            Context context = getContext();
            if (context != null) {
                AppSettings.smileyWidgetKey.set(context, SmileyWidgetEnum.CUSTOM.name());
            }
        }

        setCustomBitmap(bitmap);
    }

    /**
     * Triggers refresh of the widget items
     *
     * @param context The context
     */
    public final void refreshWidgetList(Context context) {

        // valueOf throws IllegalArgumentException for a string that is not a SmileyWidgetEnum
        // name, so the setting must hold a constant's name, as the writes in this class do.
        SmileyWidgetEnum currentWidget = SmileyWidgetEnum.valueOf(AppSettings.smileyWidgetKey.getValue(context));

        SmileyWidgetEnum customSmileyWidgetEnum = SmileyWidgetEnum.CUSTOM;
        // A stored CUSTOM choice is kept only for pro users; for others the setting is rewritten
        // to CLASSIC before the items are built, so the selected marks follow the reset.
        if (currentWidget == customSmileyWidgetEnum && !isProUser()) {
            AppSettings.smileyWidgetKey.set(context, SmileyWidgetEnum.CLASSIC.name());
            currentWidget = SmileyWidgetEnum.CLASSIC;
        }

        Emoji currentEmoji = Emoji.Companion.fromName(AppSettings.emojiKey.getString(context));
        SmileySpeedEnum currentSpeed = SmileySpeedEnum.Companion.fromName(AppSettings.speedKey.getString(context));

        // Each item is selected when currentWidget equals its kind, so at most one of the four is
        // marked.
        SmileyWidgetListItem classicWidgetWidgetListItem = new SmileyWidgetListItem(currentWidget == SmileyWidgetEnum.CLASSIC);
        // The emoji and speed items get true as their second flag, while the list fragments build
        // theirs with false.
        EmojiWidgetListItem emojiWidgetListItem = new EmojiWidgetListItem(currentEmoji, true, currentWidget == SmileyWidgetEnum.EMOJI);
        SpeedWidgetListItem speedWidgetListItem = new SpeedWidgetListItem(currentSpeed, true, currentWidget == SmileyWidgetEnum.SPEED);
        // The custom item receives the pro status and the cached bitmap, which may still be null.
        CustomWidgetListItem customWidgetListItem = new CustomWidgetListItem(isProUser(), customBitmap, currentWidget == customSmileyWidgetEnum);

        // Fixed order: classic, emoji, speed, custom.
        ArrayList<WidgetListItem> widgetListItems = IntentHandler.toArrayList(new WidgetListItem[]{classicWidgetWidgetListItem, emojiWidgetListItem, speedWidgetListItem, customWidgetListItem});

        widgetAdapter.submitList(widgetListItems);
    }

    public final boolean isProUser() {

        // Without a context the user counts as not pro, so refreshWidgetList would then reset a
        // stored CUSTOM choice to CLASSIC.
        Context context = getContext();
        if (context != null) {
            // The first call here creates the view model through the lazy built in the
            // constructor.
            return ((ProStatusViewModel) viewModelDelegate.getValue()).billing.isPro(context);
        }

        return false;
    }

}
