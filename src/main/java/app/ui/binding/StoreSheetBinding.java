/*
 * Binds a store details sheet rooted at a ConstraintLayout: a delivery button, a close icon, a
 * frame, and four text views for the store's name, address, phone and schedule. inflate builds the
 * tree from layout_sheet_store and passes it to bind. bind looks up every child by id and throws,
 * naming the first one that is absent. The result only keeps the references, which callers fill
 * with store data and wire to click handlers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class StoreSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDelivery;

  @NonNull
  public final FrameLayout frameBottomSheet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storePhone;

  @NonNull
  public final TextView storeSchedule;

  private StoreSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelivery,
      @NonNull FrameLayout frameBottomSheet, @NonNull ImageView ivClose,
      @NonNull TextView storeAddress, @NonNull TextView storeName, @NonNull TextView storePhone,
      @NonNull TextView storeSchedule) {
    this.rootView = rootView;
    this.btnDelivery = btnDelivery;
    this.frameBottomSheet = frameBottomSheet;
    this.ivClose = ivClose;
    this.storeAddress = storeAddress;
    this.storeName = storeName;
    this.storePhone = storePhone;
    this.storeSchedule = storeSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the root gets parent-derived layout params, and the explicit addView does
    // the attaching. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sheet_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order written, so if both btnDelivery and ivClose are missing, the
      // message names btnDelivery.
      id = R.id.btnDelivery;
      Button btnDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = R.id.frameBottomSheet;
      FrameLayout frameBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (frameBottomSheet == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The tv-prefixed ids feed fields without the prefix. Renaming an id in the layout requires
      // changing the constant here, because the field name plays no part in the lookup.
      id = R.id.tvStoreAddress;
      TextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.tvStorePhone;
      TextView storePhone = ViewBindings.findChildViewById(rootView, id);
      if (storePhone == null) {
        break missingId;
      }

      id = R.id.tvStoreSchedule;
      TextView storeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (storeSchedule == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // after every child was found.
      return new StoreSheetBinding((ConstraintLayout) rootView, btnDelivery, frameBottomSheet,
          ivClose, storeAddress, storeName, storePhone, storeSchedule);
    }
    // Converts the id left by the break into its resource name, so the exception states exactly
    // which of the seven views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
