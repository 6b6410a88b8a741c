/*
 * Shows one achievement row. The constructor inflates the row layout through createBinding and
 * keeps its five child views. bind fills them from an AchievementListItem: it reads the achieved
 * flag, the target and the current score using the view's context, and picks day and night icons.
 * It then sets the name and description and turns the capped score into a 0–100 percentage for the
 * bar and a "current/max" label.
 */
package app.ui.achievements;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ProgressTextBinding;

import list.ListItemInfo;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.listitems.achievement.AchievementListItem;
import nl.talririx.views.nightmode.NightmodeRoundedProgressbar;

import viewholders.BindingViewHolder;

@StabilityInferred(parameters = 0)
public final class AchievementViewHolder extends BindingViewHolder {
    public final NightmodeImageView imageView;
    public final NightmodeTextView descriptionView;
    public final NightmodeTextView titleView;
    public final NightmodeRoundedProgressbar progressBar;
    public final NightmodeTextView progressTextView;

    /**
     * createBinding runs before super because the base class is constructed with the binding. The
     * fields are then read back through getBinding and cast to ProgressTextBinding.
     */
    public AchievementViewHolder(ViewGroup container) {
        super(createBinding(container));

        ViewBinding binding = getBinding();
        imageView = ((ProgressTextBinding) binding).iconImage;
        // The binding's titleText view is stored as descriptionView, and its subtitleText view as
        // titleView. bind writes through these field names.
        descriptionView = ((ProgressTextBinding) binding).titleText;
        titleView = ((ProgressTextBinding) binding).subtitleText;
        progressBar = ((ProgressTextBinding) binding).progressBar;
        progressTextView = ((ProgressTextBinding) binding).valueText;
    }

    @Override
    public final void bind(ListItemInfo item) {
        // The cast throws ClassCastException if the adapter passes any other item type.
        AchievementListItem listItem = (AchievementListItem) item;

        boolean isAchieved = listItem.getAchievement().isAchieved(viewContext());
        int maxScore = listItem.getAchievement().getAchievableScore(viewContext());
        int currentScore = listItem.getAchievement().getCurrentScore(viewContext());
        // Caps the score so that the label and the bar never go past the target: a current score
        // of 7 with a maximum of 5 becomes 5, shown as 5/5.
        if (currentScore >= maxScore) {
            currentScore = maxScore;
        }

        // An achieved row uses the same icon in day and night mode. A locked row gets separate
        // light and dark lock drawables.
        int resId = isAchieved ? listItem.getAchievement().getIconRes() : R.drawable.ic_achievement_locked;
        imageView.setDayDrawable(resId);
        imageView.setNightDrawable(isAchieved ? listItem.getAchievement().getIconRes() : R.drawable.ic_achievement_locked_dark);

        String title = getStringRes(listItem.getAchievement().getNameRes());
        titleView.setText(title);
        String description = getStringRes(listItem.getAchievement().getDescriptionRes());
        descriptionView.setText(description);

        // Float division avoids integer truncation: 3 of 12 gives 25.0. The result is then clamped
        // to 0–100, so a negative score ends at 0.
        float progressValue = (currentScore / (float) maxScore) * 100f;
        progressValue = Math.min(progressValue, 100);
        progressValue = Math.max(progressValue, 0);
        // The progress bar only accepts values from 0 to 100
        if (progressValue > 100.0F) {
            throw new IllegalArgumentException("Progress can't be more than 100");
        }
        if (progressValue < 0.0F) {
            throw new IllegalArgumentException("Progress can't be less than 0");
        }
        // Sets and animates the bar only when the percentage has changed, so rebinding a row with
        // the same score does not replay the animation.
        if (progressBar.getProgressPercent() != progressValue) {
            progressBar.setProgressPercent(progressValue);
            progressBar.animateProgress();
        }

        progressTextView.setVisibility(View.VISIBLE);
        progressTextView.setText(currentScore + "/" + maxScore);
        // An achieved row gets the positive progress colour on its label; otherwise null is
        // passed.
        progressTextView.setOverrideTextColor(isAchieved ?
                Integer.valueOf(ContextCompat.getColor(progressTextView.getContext(), R.color.progressColorPositive)) : null);
    }

    private static ProgressTextBinding createBinding(ViewGroup container) {
        View view = android.view.LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_achievement, container, false);
        // i always holds the ID of the lookup in progress, so when a lookup returns null the chain
        // falls through with i naming that view.
        int i = R.id.achievementDescription;
        NightmodeTextView achievementDescription = (NightmodeTextView) ViewBindings.findChildViewById(view, i);
        if (achievementDescription != null) {
            i = R.id.achievementIcon;
            NightmodeImageView achievementIcon = (NightmodeImageView) ViewBindings.findChildViewById(view, i);
            if (achievementIcon != null) {
                i = R.id.achievementProgress;
                NightmodeRoundedProgressbar achievementProgress = (NightmodeRoundedProgressbar) ViewBindings.findChildViewById(view, i);
                if (achievementProgress != null) {
                    i = R.id.achievementProgressText;
                    NightmodeTextView achievementProgressText = (NightmodeTextView) ViewBindings.findChildViewById(view, i);
                    if (achievementProgressText != null) {
                        i = R.id.achievementTitle;
                        NightmodeTextView achievementTitle = (NightmodeTextView) ViewBindings.findChildViewById(view, i);
                        if (achievementTitle != null) {
                            return new ProgressTextBinding((ConstraintLayout)view, achievementDescription, achievementIcon, achievementProgress, achievementProgressText, achievementTitle);
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first missing view, for example when the layout lacks
        // the achievementIcon child.
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
