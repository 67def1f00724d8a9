/*
 * Ties the fragment_workshop layout, rooted in a MaterialCardView, to typed fields for its
 * address, distance, name and schedule texts and its two CustomButton views. inflate produces the
 * detached tree, adds it to parent when attachToParent is true, and hands it to bind. bind
 * resolves seven ids in order and returns a binding only when all of them are present. Otherwise
 * it throws NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.CustomButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentWorkshopBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final CustomButton callButton;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final CustomButton howArrivedButton;

  /**
   * Bound from the nameWorkshopText id, unlike the other six child fields, whose names match their
   * ids.
   */
  @NonNull
  public final TextView workshopName;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final TextView scheduleTitleText;

  private FragmentWorkshopBinding(@NonNull MaterialCardView rootView, @NonNull TextView addressText,
      @NonNull CustomButton callButton, @NonNull TextView distanceText,
      @NonNull CustomButton howArrivedButton, @NonNull TextView workshopName,
      @NonNull TextView scheduleText, @NonNull TextView scheduleTitleText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.callButton = callButton;
    this.distanceText = distanceText;
    this.howArrivedButton = howArrivedButton;
    this.workshopName = workshopName;
    this.scheduleText = scheduleText;
    this.scheduleTitleText = scheduleTitleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout parameters for the inflated root here;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_workshop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkshopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id holds the first one found missing.
    int id;
    missingId: {
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.callButton;
      // findChildViewById is generic, so its result takes the variable's type; a view with this id
      // but of another class fails with ClassCastException at this assignment instead of yielding
      // null.
      CustomButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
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

      id = R.id.nameWorkshopText;
      TextView workshopName = ViewBindings.findChildViewById(rootView, id);
      if (workshopName == null) {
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

      // The root must be a MaterialCardView for this cast to succeed.
      return new FragmentWorkshopBinding((MaterialCardView) rootView, addressText, callButton,
          distanceText, howArrivedButton, workshopName, scheduleText, scheduleTitleText);
    }
    // For example, if only scheduleTitleText is absent, the six earlier lookups succeed and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
