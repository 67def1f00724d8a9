// Stand-in for the expandable layout library (net.cachapa), which no registry serves: a container
// that shows or hides its content. Only the members the app calls; it changes without animation.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
  public interface OnExpansionUpdateListener {
    void onExpansionUpdate(float expansionFraction, int state);
  }

  public static final int COLLAPSED = 0;
  public static final int EXPANDED = 3;

  private boolean expanded;
  private OnExpansionUpdateListener listener;

  public ExpandableLayout(Context context) {
    this(context, null);
  }

  public ExpandableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setVisibility(View.GONE);
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void expand() {
    setExpanded(true);
  }

  public void collapse() {
    setExpanded(false);
  }

  private void setExpanded(boolean expand) {
    expanded = expand;
    setVisibility(expand ? View.VISIBLE : View.GONE);
    if (listener != null) {
      listener.onExpansionUpdate(expand ? 1f : 0f, expand ? EXPANDED : COLLAPSED);
    }
  }

  public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
    this.listener = listener;
  }
}
