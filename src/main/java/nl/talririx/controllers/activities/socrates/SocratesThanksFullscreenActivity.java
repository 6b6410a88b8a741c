package nl.talririx.controllers.activities.socrates;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

/**
 * Fullscreen thanks screen shown when an avoided report earns no pro yet: shows the
 * "description_key" text MainDrawerActivity passes; the finish button closes it.
 */
public final class SocratesThanksFullscreenActivity extends BaseViewBindingActivity<ViewBinding> {

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_socrates_fullscreen_message, null, false);
        return () -> root;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        String description = extras != null ? extras.getString("description_key") : null;
        View root = getBinding().getRoot();
        ((TextView) root.findViewById(R.id.descriptionText)).setText(description != null ? description : getString(R.string.socrates_fullscreen_description));
        root.findViewById(R.id.finishButton).setOnClickListener(v -> finish());
    }
}
