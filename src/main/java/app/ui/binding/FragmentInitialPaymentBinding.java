/*
 * Exposes the views of the fragment_initial_payment layout, whose root is a Material card, as
 * typed non-null fields. inflate produces the root and passes it to bind. bind searches the root's
 * descendants for five IDs in a fixed order and builds the holder only when all are present.
 * Otherwise it throws a NullPointerException that names the first absent resource.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentInitialPaymentBinding implements ViewBinding {
  /**
   * The root must be a MaterialCardView; bind's final cast throws ClassCastException otherwise,
   * after all lookups have passed.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton calculatePayment;

  /**
   * The edit field and the layout that wraps it are separate fields, each found by its own ID.
   * Both must exist even though one contains the other.
   */
  @NonNull
  public final TextInputEditText initialPaymentEdit;

  @NonNull
  public final TextInputLayout initialPaymentLayout;

  @NonNull
  public final TextView minimumRequiredLegend;

  @NonNull
  public final TextView minimumRequiredText;

  /**
   * Private, so only bind creates instances, and only once every view has been found.
   */
  private FragmentInitialPaymentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton calculatePayment, @NonNull TextInputEditText initialPaymentEdit,
      @NonNull TextInputLayout initialPaymentLayout, @NonNull TextView minimumRequiredLegend,
      @NonNull TextView minimumRequiredText) {
    this.rootView = rootView;
    this.calculatePayment = calculatePayment;
    this.initialPaymentEdit = initialPaymentEdit;
    this.initialPaymentLayout = initialPaymentLayout;
    this.minimumRequiredLegend = minimumRequiredLegend;
    this.minimumRequiredText = minimumRequiredText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitialPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation; a true attachToParent adds the root through addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_initial_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitialPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.calculatePayment;
      // The button is checked first, so a layout lacking all five IDs reports this one.
      MaterialButton calculatePayment = ViewBindings.findChildViewById(rootView, R.id.calculatePayment);
      if (calculatePayment == null) {
        break missingId;
      }

      id = R.id.initialPaymentEdit;
      TextInputEditText initialPaymentEdit = ViewBindings.findChildViewById(rootView, R.id.initialPaymentEdit);
      if (initialPaymentEdit == null) {
        break missingId;
      }

      id = R.id.initialPaymentLayout;
      // Looked up independently of the edit field above; finding the edit field does not imply
      // this ID matched, since each lookup is a separate search from the root.
      TextInputLayout initialPaymentLayout = ViewBindings.findChildViewById(rootView, R.id.initialPaymentLayout);
      if (initialPaymentLayout == null) {
        break missingId;
      }

      id = R.id.minimumRequiredLegend;
      TextView minimumRequiredLegend = ViewBindings.findChildViewById(rootView, R.id.minimumRequiredLegend);
      if (minimumRequiredLegend == null) {
        break missingId;
      }

      id = R.id.minimumRequiredText;
      TextView minimumRequiredText = ViewBindings.findChildViewById(rootView, R.id.minimumRequiredText);
      if (minimumRequiredText == null) {
        break missingId;
      }

      return new FragmentInitialPaymentBinding((MaterialCardView) rootView, calculatePayment,
          initialPaymentEdit, initialPaymentLayout, minimumRequiredLegend, minimumRequiredText);
    }
    // id holds the failed lookup. For example, if minimumRequiredLegend is absent, the three
    // earlier checks have passed and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
