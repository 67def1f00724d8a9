// Stand-in for the Tooltip library (package tooltip), which no registry serves under this package
// (Maven Central has only its 0.1.9 release, as com.tooltip, whose Builder lacks setText(CharSequence)
// that checkout calls): a popup with a text shown next to an anchor view. Only the members the app calls.
package tooltip;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Shows the builder's text in a rounded, coloured popup below the anchor, or above it for
 * Gravity.TOP. Unlike the library, this stub draws no arrow: it ignores the arrow height and uses
 * the arrow width only as the text padding.
 */
public final class Tooltip {
  private final View anchor;
  private final PopupWindow popup;
  private final int gravity;

  private Tooltip(Builder b) {
    anchor = b.anchor;
    gravity = b.gravity;
    TextView text = new TextView(anchor.getContext());
    text.setText(b.text);
    text.setTextColor(b.textColor);
    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.textSize);
    int pad = (int) b.arrowWidth;
    text.setPadding(pad, pad, pad, pad);
    GradientDrawable background = new GradientDrawable();
    background.setColor(b.backgroundColor);
    background.setCornerRadius(b.cornerRadius);
    text.setBackground(background);
    popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
    popup.setOutsideTouchable(true);
  }

  public void show() {
    if (popup.isShowing()) return;
    if (gravity == Gravity.TOP) {
      popup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
      popup.showAsDropDown(anchor, 0, -anchor.getHeight() - popup.getContentView().getMeasuredHeight());
    } else {
      popup.showAsDropDown(anchor);
    }
  }

  public boolean isShowing() {
    return popup.isShowing();
  }

  public void dismiss() {
    popup.dismiss();
  }

  public static final class Builder {
    private final View anchor;
    private CharSequence text = "";
    private int backgroundColor = 0xFF000000;
    private int textColor = 0xFFFFFFFF;
    private float cornerRadius;
    private float textSize = 14f;
    private int gravity = Gravity.BOTTOM;
    private float arrowHeight;
    private float arrowWidth;

    public Builder(View anchor) {
      this.anchor = anchor;
    }

    public Builder setText(CharSequence text) { this.text = text; return this; }
    public Builder setBackgroundColor(int color) { this.backgroundColor = color; return this; }
    public Builder setTextColor(int color) { this.textColor = color; return this; }
    public Builder setCornerRadius(float radius) { this.cornerRadius = radius; return this; }
    public Builder setTextSize(float size) { this.textSize = size; return this; }
    public Builder setGravity(int gravity) { this.gravity = gravity; return this; }
    public Builder setArrowHeight(float height) { this.arrowHeight = height; return this; }
    public Builder setArrowWidth(float width) { this.arrowWidth = width; return this; }

    public Tooltip build() {
      return new Tooltip(this);
    }
  }
}
