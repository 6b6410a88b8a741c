// Stand-in for StandOut's Window (wei.mark.standout.ui, not served): the frame that holds one floating
// window's views. Its layout params are the window's place on screen; setting them moves the window.
package wei.mark.standout.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import wei.mark.standout.StandOutWindow;

public class Window extends FrameLayout {
    public final int id;
    private final StandOutWindow owner;

    public Window(StandOutWindow owner, int id) {
        super(owner);
        this.owner = owner;
        this.id = id;
    }

    @Override
    public StandOutWindow.StandOutLayoutParams getLayoutParams() {
        ViewGroup.LayoutParams params = super.getLayoutParams();
        return params instanceof StandOutWindow.StandOutLayoutParams ? (StandOutWindow.StandOutLayoutParams) params : null;
    }

    public void setLayoutParams(StandOutWindow.StandOutLayoutParams params) {
        setLayoutParams((ViewGroup.LayoutParams) params);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (params instanceof StandOutWindow.StandOutLayoutParams && isAttachedToWindow()) {
            owner.updateViewLayout(id, (StandOutWindow.StandOutLayoutParams) params);
        }
    }
}
