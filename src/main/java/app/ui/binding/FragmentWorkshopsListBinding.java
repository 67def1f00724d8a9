/*
 * Gives typed access to a layout's NestedScrollView, FragmentContainerView and RecyclerView, all
 * under a ConstraintLayout root. inflate builds the view tree unattached, adds it to the parent
 * only on request and passes it to bind. bind finds the three children by id or throws
 * NullPointerException naming the first one absent. Because the constructor is private, each
 * instance has passed those checks and none of its fields is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class FragmentWorkshopsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final NestedScrollView containerScrollView;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RecyclerView workshopRecycler;

  private FragmentWorkshopsListBinding(@NonNull ConstraintLayout root,
      @NonNull NestedScrollView containerScrollView, @NonNull FragmentContainerView map,
      @NonNull RecyclerView workshopRecycler) {
    this.root = root;
    this.containerScrollView = containerScrollView;
    this.map = map;
    this.workshopRecycler = workshopRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentWorkshopsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root itself; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_workshops_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkshopsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Checks run containerScrollView, map, workshopRecycler; with map and workshopRecycler both
    // absent, the block is left while id holds the map id, so the error names map and
    // workshopRecycler is never looked up.
    missingId: {
      id = R.id.containerScrollView;
      NestedScrollView containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.workshopRecycler;
      RecyclerView workshopRecycler = ViewBindings.findChildViewById(rootView, id);
      if (workshopRecycler == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after the children were found.
      return new FragmentWorkshopsListBinding((ConstraintLayout) rootView, containerScrollView, map,
          workshopRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
