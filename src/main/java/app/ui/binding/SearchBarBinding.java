/*
 * Holds typed references to a ConstraintLayout root that contains a close button, an icon and a
 * text view. Only bind is offered, so callers must already hold the inflated root. bind resolves
 * the three children by id and either returns the binding or throws NullPointerException naming
 * the first missing id. searchLayout is the root itself, exposed publicly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeSearchButton;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ConstraintLayout searchLayout;

  private SearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeSearchButton, @NonNull ImageView searchIcon,
      @NonNull TextView searchText, @NonNull ConstraintLayout searchLayout) {
    this.rootView = rootView;
    this.closeSearchButton = closeSearchButton;
    this.searchIcon = searchIcon;
    this.searchText = searchText;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // The lookup order is close button, icon, then text. If only the text is missing, the message
    // names searchText. If the icon and the text are both missing, it names imageSearch.
    missingId: {
      id = R.id.closeSearchButton;
      ImageButton closeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchButton == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups. A root of the wrong type therefore shows up
      // as ClassCastException only when every child exists.
      ConstraintLayout searchLayout = (ConstraintLayout) rootView;

      return new SearchBarBinding((ConstraintLayout) rootView, closeSearchButton, searchIcon,
          searchText, searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
