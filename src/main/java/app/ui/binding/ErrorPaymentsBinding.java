/*
 * Gives typed access to the views of the payment error layout, which has a ConstraintLayout root.
 * Both inflate overloads end in bind. bind finds all five children by ID in a fixed order and
 * builds the instance through the private constructor. A missing child stops the lookups with a
 * NullPointerException that names that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class ErrorPaymentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGoHome;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView textMessageContent;

  @NonNull
  public final TextView textTitle;

  private ErrorPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonGoHome,
      @NonNull ImageButton closeButton, @NonNull ImageView errorIcon,
      @NonNull TextView textMessageContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonGoHome = buttonGoHome;
    this.closeButton = closeButton;
    this.errorIcon = errorIcon;
    this.textMessageContent = textMessageContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent. Any
    // attaching happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_error_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorPaymentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so if both buttonGoHome and textTitle are absent, the error
      // names buttonGoHome.
      id = R.id.buttonGoHome;
      Button buttonGoHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoHome == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.textMessageContent;
      TextView textMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (textMessageContent == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // None of the lookups above checks the root's type. A root of another type throws
      // ClassCastException here even when all five children were found.
      return new ErrorPaymentsBinding((ConstraintLayout) rootView, buttonGoHome, closeButton,
          errorIcon, textMessageContent, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
