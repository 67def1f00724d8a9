/*
 * Holds typed references to the views of the empty search layout: a message layout with two texts,
 * and a frame. inflate creates R.layout.fragment_empty_search and passes the root to bind. bind
 * looks up four ids in a fixed order and builds the binding only when every one is present.
 * Otherwise it throws with the resource name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class EmptySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptySearchDescriptionText;

  @NonNull
  public final LinearLayout emptySearchMessageLayout;

  @NonNull
  public final TextView emptySearchText;

  @NonNull
  public final FrameLayout recommendedFrame;

  private EmptySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptySearchDescriptionText,
      @NonNull LinearLayout emptySearchMessageLayout, @NonNull TextView emptySearchText,
      @NonNull FrameLayout recommendedFrame) {
    this.rootView = rootView;
    this.emptySearchDescriptionText = emptySearchDescriptionText;
    this.emptySearchMessageLayout = emptySearchMessageLayout;
    this.emptySearchText = emptySearchText;
    this.recommendedFrame = recommendedFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false keeps the inflater from attaching the view, while parent still supplies layout
   * parameters. The explicit addView runs only when attachToParent is true, so a null parent works
   * only together with false.
   */
  @NonNull
  public static EmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before searching. Whichever break runs, id therefore names the
    // view that failed rather than one found earlier.
    missingId: {
      id = R.id.emptySearchDescriptionText;
      TextView emptySearchDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchDescriptionText == null) {
        break missingId;
      }

      id = R.id.emptySearchMessageLayout;
      LinearLayout emptySearchMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchMessageLayout == null) {
        break missingId;
      }

      id = R.id.emptySearchText;
      TextView emptySearchText = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchText == null) {
        break missingId;
      }

      id = R.id.recommendedFrame;
      FrameLayout recommendedFrame = ViewBindings.findChildViewById(rootView, id);
      if (recommendedFrame == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The four children are
      // checked only for presence and type by id, not by where they sit in the hierarchy.
      return new EmptySearchBinding((ConstraintLayout) rootView, emptySearchDescriptionText,
          emptySearchMessageLayout, emptySearchText, recommendedFrame);
    }
    // getResourceName returns the full resource name, with package, type and entry, so the
    // exception message identifies the exact id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
