/*
 * Exposes the RecyclerView and TextView of the fragment_component_sizes layout, whose root is a
 * ConstraintLayout. inflate creates the tree detached, attaches it to parent only when asked, then
 * delegates to bind. bind requires both children and otherwise throws NullPointerException
 * carrying the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ComponentSizesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sizesRecycler;

  @NonNull
  public final TextView copyText;

  private ComponentSizesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sizesRecycler, @NonNull TextView copyText) {
    this.rootView = rootView;
    this.sizesRecycler = sizesRecycler;
    this.copyText = copyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_component_sizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so when attached, the returned binding refers to views that are
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ComponentSizesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one found missing.
    int id;
    // Lookups run recyclerSizes then textCopy; if both are absent, the message names recyclerSizes
    // because the first break wins.
    missingId: {
      id = R.id.recyclerSizes;
      RecyclerView sizesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sizesRecycler == null) {
        break missingId;
      }

      id = R.id.textCopy;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout throws ClassCastException if the layout root is
      // of another type.
      return new ComponentSizesBinding((ConstraintLayout) rootView, sizesRecycler, copyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
