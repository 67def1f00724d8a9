/*
 * Turns the fragment_delivery_city layout into typed fields. inflate builds the layout, attaches
 * it when asked and hands the root to bind. bind checks nine ids in a fixed order and wraps the
 * loader include in its own LoaderBinding. It builds the binding only when every id is present,
 * and otherwise names the first missing id in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.veldedex.coppelapp.R;

/** Binds fragment_delivery_city, rooted at a ConstraintLayout. Every view is required. */
public final class FragmentDeliveryCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout changeLocationLayout;

  @NonNull
  public final AutoCompleteTextView citiesInput;

  @NonNull
  public final TextInputLayout citiesLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  /**
   * Unlike the other fields, this is a nested binding rather than a View. LoaderBinding.bind
   * builds it from the view with id loader.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final AutoCompleteTextView statesInput;

  @NonNull
  public final TextInputLayout statesLayout;

  private FragmentDeliveryCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout changeLocationLayout,
      @NonNull AutoCompleteTextView citiesInput,
      @NonNull TextInputLayout citiesLayout,
      @NonNull Button confirmButton,
      @NonNull LinearLayout errorLayout,
      @NonNull TextView errorText,
      @NonNull LoaderBinding loader,
      @NonNull AutoCompleteTextView statesInput,
      @NonNull TextInputLayout statesLayout) {
    this.rootView = rootView;
    this.changeLocationLayout = changeLocationLayout;
    this.citiesInput = citiesInput;
    this.citiesLayout = citiesLayout;
    this.confirmButton = confirmButton;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.loader = loader;
    this.statesInput = statesInput;
    this.statesLayout = statesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that bind receives the layout root itself, while a non-null parent still
    // supplies layout params. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_delivery_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order affects only the error. If both citiesInput and statesInput are missing, the
      // message names citiesInput, because statesInput is never looked up.
      id = R.id.changeLocationLayout;
      LinearLayout changeLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeLocationLayout == null) {
        break missingId;
      }

      id = R.id.citiesInput;
      AutoCompleteTextView citiesInput = ViewBindings.findChildViewById(rootView, id);
      if (citiesInput == null) {
        break missingId;
      }

      id = R.id.citiesLayout;
      TextInputLayout citiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (citiesLayout == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The include is found as a plain View, since only its id is checked here.
      // LoaderBinding.bind then looks inside it and can throw its own error before statesInput is
      // checked.
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LoaderBinding binding_loader = LoaderBinding.bind(loader);

      id = R.id.statesInput;
      AutoCompleteTextView statesInput = ViewBindings.findChildViewById(rootView, id);
      if (statesInput == null) {
        break missingId;
      }

      id = R.id.statesLayout;
      TextInputLayout statesLayout = ViewBindings.findChildViewById(rootView, id);
      if (statesLayout == null) {
        break missingId;
      }

      // All nine lookups have passed at this point. The root is cast to ConstraintLayout last, so
      // a different root class throws ClassCastException rather than the missing-view error.
      return new FragmentDeliveryCityBinding((ConstraintLayout) rootView, changeLocationLayout, citiesInput, citiesLayout, confirmButton, errorLayout, errorText, binding_loader, statesInput, statesLayout);
    }
    // getResourceName turns the saved id into a package:type/entry name for the message, such as
    // one ending in id/citiesLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
