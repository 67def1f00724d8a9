/*
 * Inflates the workshops map screen and holds typed references to its map container, pager,
 * workshop card, the card's text fields and two CustomButton actions. inflate hands the new view
 * tree to bind. bind resolves each child by resource id in order and stops at the first missing
 * one. Otherwise it casts the root to ConstraintLayout and builds the binding, whose public fields
 * callers read directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.CustomButton;
import com.google.android.material.card.MaterialCardView;

public final class WorkshopsMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final CustomButton callButton;

  @NonNull
  public final MaterialCardView containerWorkshopLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final CustomButton howArrivedButton;

  /**
   * Unlike every other field here, the name differs from its id: it is filled from R.id.map.
   * Renaming that id in the layout must be matched in bind.
   */
  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final TextView nameWorkshopText;

  /**
   * This is the androidx.viewpager ViewPager class. A view with this id of any other pager class
   * fails the cast in bind.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final TextView scheduleTitleText;

  private WorkshopsMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressText,
      @NonNull CustomButton callButton, @NonNull MaterialCardView containerWorkshopLayout,
      @NonNull TextView distanceText, @NonNull CustomButton howArrivedButton,
      @NonNull FragmentContainerView mapFragment, @NonNull TextView nameWorkshopText,
      @NonNull ViewPager pager, @NonNull TextView scheduleText,
      @NonNull TextView scheduleTitleText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.callButton = callButton;
    this.containerWorkshopLayout = containerWorkshopLayout;
    this.distanceText = distanceText;
    this.howArrivedButton = howArrivedButton;
    this.mapFragment = mapFragment;
    this.nameWorkshopText = nameWorkshopText;
    this.pager = pager;
    this.scheduleText = scheduleText;
    this.scheduleTitleText = scheduleTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkshopsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives the layout's own root; a given parent still
    // supplies that root's layout params.
    View root = inflater.inflate(R.layout.fragment_workshops_map, parent, false);
    if (attachToParent) {
      // parent is declared nullable, yet attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkshopsMapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.callButton;
      // The found view is cast to CustomButton on assignment, so an id attached to a plain Button
      // throws ClassCastException here.
      CustomButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.containerWorkshopLayout;
      MaterialCardView containerWorkshopLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerWorkshopLayout == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.howArrivedButton;
      CustomButton howArrivedButton = ViewBindings.findChildViewById(rootView, id);
      if (howArrivedButton == null) {
        break missingId;
      }

      // The lookup uses R.id.map, so a missing map container is reported under that name, not
      // under mapFragment.
      id = R.id.map;
      // Only the FragmentContainerView is bound. The fragment it hosts is not resolved by this
      // lookup and has to be obtained separately.
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.nameWorkshopText;
      TextView nameWorkshopText = ViewBindings.findChildViewById(rootView, id);
      if (nameWorkshopText == null) {
        break missingId;
      }

      id = R.id.pager;
      // If two descendants share this id, the first one reached in child order is bound.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.scheduleTitleText;
      TextView scheduleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitleText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast then throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new WorkshopsMapBinding((ConstraintLayout) rootView, addressText, callButton,
          containerWorkshopLayout, distanceText, howArrivedButton, mapFragment, nameWorkshopText,
          pager, scheduleText, scheduleTitleText);
    }
    // Example: if every view up to howArrivedButton is found but the map container is not, id
    // holds R.id.map. The remaining four lookups are skipped, and the exception message ends with
    // the full resource name of map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
