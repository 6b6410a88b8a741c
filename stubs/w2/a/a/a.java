// Stand-in for the highlight (guide overlay) library the first device generation's settings screen
// uses, known only under R8's names (w2.a.a.*; no registry serves it). A dimmed overlay over the
// activity shows each target's tip view below its anchor view; a tap shows the next group of
// targets, and after the last it closes. Called members only, under the names the code uses.
package w2.a.a;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class a {
    /** Set once the overlay is showing: targets and colour can no longer be changed. */
    public boolean d;
    /** The groups of targets, shown one group a tap. */
    public final List<List<w2.a.a.b.a>> a_4 = new ArrayList<>();
    /** The overlay. */
    public final FrameLayout b;
    private final Activity activity;
    private int group;

    public a(Activity activity) {
        this.activity = activity;
        this.b = new FrameLayout(activity);
        this.b.setOnClickListener(view -> showGroup(group + 1));
    }

    /** Shows the overlay with the first group of targets. */
    public void b() {
        if (d || a_4.isEmpty()) {
            return;
        }
        d = true;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(b, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        b.post(() -> showGroup(0));
    }

    private void showGroup(int index) {
        b.removeAllViews();
        if (index >= a_4.size()) {
            ((ViewGroup) b.getParent()).removeView(b);
            return;
        }
        group = index;
        int[] overlayAt = new int[2];
        b.getLocationInWindow(overlayAt);
        for (w2.a.a.b.a target : a_4.get(index)) {
            View anchor = activity.findViewById(target.a);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (anchor != null) {
                int[] anchorAt = new int[2];
                anchor.getLocationInWindow(anchorAt);
                params.topMargin = anchorAt[1] - overlayAt[1] + anchor.getHeight();
            }
            if (target.g != null) {
                params.leftMargin = target.g.a;
                params.topMargin += target.g.b;
                params.rightMargin = target.g.c;
                params.bottomMargin = target.g.d;
            }
            if (target.d.getParent() != null) {
                ((ViewGroup) target.d.getParent()).removeView(target.d);
            }
            b.addView(target.d, params);
        }
    }
}
