/*
 * Binds the current account layout: a content FrameLayout plus two included layouts, which are
 * wrapped in their own binding classes and not exposed as raw views. The one-argument inflate
 * inflates without a parent. bind resolves the three children in order and throws on the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class CurrentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * The progressBar id here points at the root of an included layout, so this field holds a
   * LoadingBinding, not a ProgressBar.
   */
  @NonNull
  public final LoadingBinding progressBar;

  @NonNull
  public final ToolbarBinding2 toolbar;

  private CurrentAccountBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull LoadingBinding progressBar, @NonNull ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root. With attachToParent true,
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_cuenta_corriente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contenido;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // This nested bind runs before the toolbar lookup, so the loading include is wrapped as soon
      // as it is found, ahead of the toolbar check.
      LoadingBinding binding_progressBar = LoadingBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding2 binding_toolbar = ToolbarBinding2.bind(toolbar);

      return new CurrentAccountBinding((LinearLayout) rootView, content, binding_progressBar,
          binding_toolbar);
    }
    // id holds whichever of the three lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
