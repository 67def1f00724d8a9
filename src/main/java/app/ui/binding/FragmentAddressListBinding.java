/*
 * Holds typed references to the views of the address list layout and builds them either by
 * inflating that layout or by binding an already inflated root. inflate creates the view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order and stops at
 * the first one it cannot find. Two of the children are wrapped in their own binding classes. The
 * object only stores these references and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addAddressButton;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final AddressLoadingBinding addressLoading;

  @NonNull
  public final NoAddressBinding emptyAddressCard;

  /**
   * The constructor is private, so instances come only from bind, and only after every view has
   * been found.
   */
  private FragmentAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addAddressButton, @NonNull RecyclerView addressList,
      @NonNull AddressLoadingBinding addressLoading, @NonNull NoAddressBinding emptyAddressCard) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.addressList = addressList;
    this.addressLoading = addressLoading;
    this.emptyAddressCard = emptyAddressCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while still
    // returning the inflated root. Passing true would make inflate return the parent, which bind
    // cannot use as the root.
    View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addNewAddressFAB;
      FloatingActionButton addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.addressListRecycler;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.addressLoading;
      View addressLoading = ViewBindings.findChildViewById(rootView, id);
      if (addressLoading == null) {
        break missingId;
      }
      // The found view is passed to AddressLoadingBinding.bind only after the null check. The
      // field therefore exposes that layout's own binding, not the raw view.
      AddressLoadingBinding binding_addressLoading = AddressLoadingBinding.bind(addressLoading);

      id = R.id.emptyAddressCard;
      View emptyAddressCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddressCard == null) {
        break missingId;
      }
      NoAddressBinding binding_emptyAddressCard = NoAddressBinding.bind(emptyAddressCard);

      return new FragmentAddressListBinding((ConstraintLayout) rootView, addAddressButton,
          addressList, binding_addressLoading, binding_emptyAddressCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
