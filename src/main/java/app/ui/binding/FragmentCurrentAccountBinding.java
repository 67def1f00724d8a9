/*
 * Binds the current-account fragment layout: a ConstraintLayout root with credit and purchase
 * margin labels and values, a progress bar and a scroll view. The views are public final fields
 * set once in the private constructor, so instances come only from inflate and bind. inflate
 * creates the layout from fragment_current_account and delegates to bind. bind checks six IDs in
 * declaration order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class FragmentCurrentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView creditMarginLabel;

  @NonNull
  public final TextView creditMarginText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView purchaseMarginLabel;

  @NonNull
  public final TextView purchaseMarginText;

  @NonNull
  public final ScrollView scrollView;

  private FragmentCurrentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView creditMarginLabel, @NonNull TextView creditMarginText,
      @NonNull ProgressBar progressBar, @NonNull TextView purchaseMarginLabel,
      @NonNull TextView purchaseMarginText, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.creditMarginLabel = creditMarginLabel;
    this.creditMarginText = creditMarginText;
    this.progressBar = progressBar;
    this.purchaseMarginLabel = purchaseMarginLabel;
    this.purchaseMarginText = purchaseMarginText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root; if attachToParent is
    // true with a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_current_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Example: if progressBar is absent, creditMarginLabel and creditMarginText resolve, the third
    // lookup returns null, and the break leaves id equal to R.id.progressBar, so the exception
    // names that view and the last three IDs are never searched.
    missingId: {
      id = R.id.creditMarginLabel;
      TextView creditMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditMarginLabel == null) {
        break missingId;
      }

      id = R.id.creditMarginText;
      TextView creditMarginText = ViewBindings.findChildViewById(rootView, id);
      if (creditMarginText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.purchaseMarginLabel;
      TextView purchaseMarginLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMarginLabel == null) {
        break missingId;
      }

      id = R.id.purchaseMarginText;
      TextView purchaseMarginText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMarginText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentCurrentAccountBinding((ConstraintLayout) rootView, creditMarginLabel,
          creditMarginText, progressBar, purchaseMarginLabel, purchaseMarginText, scrollView);
    }
    // The name comes from the root's resources, so the message shows the resource name instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
