/*
 * Binds the phones layout, whose ConstraintLayout root also serves as the phoneLayout field. It
 * also holds a call-phone text, a phone text and title, a RecyclerView of numbers and a separator.
 * inflate creates the layout detached and passes it to bind. bind mixes five ID lookups with one
 * direct cast of the root.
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

public final class PhonesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callPhoneTextView;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView phoneTitleText;

  @NonNull
  public final RecyclerView recyclerPhoneNumbers;

  /**
   * Typed as a plain View, so no widget-specific methods are available through this field.
   */
  @NonNull
  public final View viewSeparator;

  private PhonesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callPhoneTextView, @NonNull ConstraintLayout phoneLayout,
      @NonNull TextView phoneText, @NonNull TextView phoneTitleText,
      @NonNull RecyclerView recyclerPhoneNumbers, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.callPhoneTextView = callPhoneTextView;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.phoneTitleText = phoneTitleText;
    this.recyclerPhoneNumbers = recyclerPhoneNumbers;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_phones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the root cast, so a layout missing this ID reports it even if other views
      // are missing too.
      id = R.id.callPhoneTextView;
      TextView callPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneTextView == null) {
        break missingId;
      }

      // No ID is read for phoneLayout: it is the root itself, so phoneLayout and getRoot return
      // the same object.
      ConstraintLayout phoneLayout = (ConstraintLayout) rootView;

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.phoneTitleText;
      TextView phoneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleText == null) {
        break missingId;
      }

      id = R.id.recyclerPhoneNumbers;
      RecyclerView recyclerPhoneNumbers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhoneNumbers == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // rootView is cast a second time here, yielding the same object already held in phoneLayout.
      return new PhonesLayoutBinding((ConstraintLayout) rootView, callPhoneTextView, phoneLayout,
          phoneText, phoneTitleText, recyclerPhoneNumbers, viewSeparator);
    }
    // Reached only after a break, when id still holds the failed lookup's ID, e.g.
    // R.id.recyclerPhoneNumbers if the list view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
