/*
 * Binds a RelativeLayout screen made of four TextViews, all found by id and all required. inflate
 * builds R.layout.fragment_fuera_servicio and optionally attaches it. bind then checks the four
 * ids in order and builds an unchanging holder, throwing on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class OutOfServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customerServiceText;

  @NonNull
  public final TextView hourServiceText;

  @NonNull
  public final TextView scheduleServiceText;

  @NonNull
  public final TextView serviceText;

  private OutOfServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customerServiceText, @NonNull TextView hourServiceText,
      @NonNull TextView scheduleServiceText, @NonNull TextView serviceText) {
    this.rootView = rootView;
    this.customerServiceText = customerServiceText;
    this.hourServiceText = hourServiceText;
    this.scheduleServiceText = scheduleServiceText;
    this.serviceText = serviceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the RelativeLayout root itself. When
    // attachToParent is true, parent must be non-null for addView to work. No one-argument
    // overload exists here, so callers always pass a parent and the flag.
    View root = inflater.inflate(R.layout.fragment_fuera_servicio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutOfServiceBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in field order. If scheduleServiceText is missing, the first two
    // resolve, id holds R.id.scheduleServiceText, serviceText is never looked up, and the message
    // names scheduleServiceText.
    missingId: {
      id = R.id.customerServiceText;
      TextView customerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceText == null) {
        break missingId;
      }

      id = R.id.hourServiceText;
      TextView hourServiceText = ViewBindings.findChildViewById(rootView, id);
      if (hourServiceText == null) {
        break missingId;
      }

      id = R.id.scheduleServiceText;
      TextView scheduleServiceText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleServiceText == null) {
        break missingId;
      }

      id = R.id.serviceText;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A different root class fails this cast only after all
      // four lookups have succeeded.
      return new OutOfServiceBinding((RelativeLayout) rootView, customerServiceText,
          hourServiceText, scheduleServiceText, serviceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
