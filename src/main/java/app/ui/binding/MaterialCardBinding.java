/*
 * Wraps a view that is itself a MaterialCardView, with no child lookups, so the root and the card
 * are the same object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  private MaterialCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialCardBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    MaterialCardView card = (MaterialCardView) rootView;

    return new MaterialCardBinding((MaterialCardView) rootView, card);
  }
}
