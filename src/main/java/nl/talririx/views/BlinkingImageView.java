/*
 * An image view that adds no behaviour to AppCompatImageView.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BlinkingImageView extends AppCompatImageView {

  /**
   * The only constructor takes the XML attributes, so layout inflation can create this view.
   */
  public BlinkingImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
