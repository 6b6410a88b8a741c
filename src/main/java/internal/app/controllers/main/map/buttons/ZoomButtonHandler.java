package internal.app.controllers.main.map.buttons;

/** What a map zoom button's listener does with a press on its upper (in) or lower (out) half. */
public interface ZoomButtonHandler {
    void onZoomIn();

    void onZoomOut();
}
