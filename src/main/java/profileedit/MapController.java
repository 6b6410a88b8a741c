package profileedit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.talririx.controllers.fragments.account.AccountEditProfileFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeEditText;

/**
 * The edit-profile row's focus listener under the name AccountEditProfileFragment.setupEditableField
 * sets first (FocusHandler, set right after it with the same arguments, replaces it).
 */
public final class MapController extends FocusHandler {
    public MapController(NightmodeEditText editText, NightmodeTextView label, NightmodeImageView cancelIcon,
                         AccountEditProfileFragment fragment, Function0<Unit> rowAction) {
        super(editText, label, cancelIcon, fragment, rowAction);
    }
}
