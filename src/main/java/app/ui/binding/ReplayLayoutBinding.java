/*
 * Gives typed access to the next and replay buttons of the replay layout, rooted at a
 * LinearLayout. inflate builds the layout and runs bind. bind checks nextButton, then
 * replayButton, and throws NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

/** Binds layout_replay, rooted at a LinearLayout. Every view is required. */
public final class ReplayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button replayButton;

  private ReplayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button nextButton,
      @NonNull Button replayButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.replayButton = replayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_replay, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. The root is added before bind
      // runs, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.replayButton;
      Button replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both buttons were
      // found.
      return new ReplayLayoutBinding((LinearLayout) rootView, nextButton, replayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
