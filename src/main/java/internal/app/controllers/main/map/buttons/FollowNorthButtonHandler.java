package internal.app.controllers.main.map.buttons;

import nl.talririx.fmcore.views.map.MapFollowNorthButton;

/** Told when the follow/north map button switches mode. */
public interface FollowNorthButtonHandler {
    void onFollowModeChanged(MapFollowNorthButton.FollowMode followMode);
}
