/*
 * Wraps a layout made of a single ImageView with no children to look up, so bind only checks for
 * null and casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/** Binding whose only view is the root ImageView. */
public final class ImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private ImageBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    ImageView view = (ImageView) rootView;
    // Both rootView and imageView receive the same object, so getRoot and the public field can be
    // used interchangeably.
    return new ImageBinding(view, view);
  }
}
