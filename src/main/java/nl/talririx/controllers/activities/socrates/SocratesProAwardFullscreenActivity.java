package nl.talririx.controllers.activities.socrates;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import nl.talririx.R;

/**
 * Fullscreen screen for earned avoided-report rewards: shows how many pro periods were earned
 * (the "rewardsEarned" extra MainDrawerActivity passes); the finish button closes it.
 */
public final class SocratesProAwardFullscreenActivity extends Hilt_SocratesProAwardFullscreenActivity<ViewBinding> {

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_socrates_fullscreen_message, null, false);
        return () -> root;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int earned = getIntent().getIntExtra("rewardsEarned", 0);
        View root = getBinding().getRoot();
        ((TextView) root.findViewById(R.id.descriptionText)).setText(getString(earned == 1 ? R.string.earned_x_period_pro : R.string.earned_x_period_pro_multiple, earned));
        root.findViewById(R.id.finishButton).setOnClickListener(v -> finish());
    }
}
