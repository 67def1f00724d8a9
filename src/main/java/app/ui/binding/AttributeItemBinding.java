/*
 * Binds an already inflated attribute row to typed references for its description text, its title
 * text and its separator, with a LinearLayout as the root. Only bind is offered here, so the
 * caller inflates the layout and passes in its root. bind checks each child and then builds the
 * instance through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class AttributeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView attributeDescription;

  @NonNull
  public final TextView attributeTittle;

  @NonNull
  public final View separatorView;

  private AttributeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView attributeDescription,
      @NonNull TextView attributeTittle, @NonNull View separatorView) {
    this.rootView = rootView;
    this.container = container;
    this.attributeDescription = attributeDescription;
    this.attributeTittle = attributeTittle;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributeItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The root doubles as container, so getRoot and container are the same view. It is cast
      // rather than looked up because ViewBindings.findChildViewById searches only the root's
      // descendants, never the root itself.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.attributeDescription;
      TextView attributeDescription = ViewBindings.findChildViewById(rootView, id);
      if (attributeDescription == null) {
        break missingId;
      }

      id = R.id.attributeTittle;
      TextView attributeTittle = ViewBindings.findChildViewById(rootView, id);
      if (attributeTittle == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new AttributeItemBinding(container, container, attributeDescription,
          attributeTittle, separatorView);
    }
    // After a break, id still holds the last ID tried. So a row missing only separatorView gets a
    // message ending in its resource name, such as ":id/separatorView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
