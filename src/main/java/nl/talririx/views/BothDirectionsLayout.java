/*
 * A RelativeLayout with no added behaviour.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BothDirectionsLayout extends RelativeLayout {

  /**
   * Constructor used when inflating this layout from XML.
   */
  public BothDirectionsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
