/*
 * Holds typed references to a layout's views: a MaterialButton, an inner ConstraintLayout, a
 * RecyclerView and a TextView, all under a ConstraintLayout root. inflate creates the view tree
 * without attaching it, adds it to the parent only on request, then hands it to bind. bind finds
 * each of the four children by id in a fixed order and either builds the holder or throws, naming
 * the first id it could not find, so a built instance never holds a null view.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentProductsPaginatedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton buttonSeeMoreProducts;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final TextView textCopy;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private FragmentProductsPaginatedBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton buttonSeeMoreProducts, @NonNull ConstraintLayout constraintMain,
      @NonNull RecyclerView recyclerProducts, @NonNull TextView textCopy) {
    this.root = root;
    this.buttonSeeMoreProducts = buttonSeeMoreProducts;
    this.constraintMain = constraintMain;
    this.recyclerProducts = recyclerProducts;
    this.textCopy = textCopy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentProductsPaginatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, while parent still
    // supplies layout params; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_products_paginated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsPaginatedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and the first null ends the block, e.g. with both constraintMain
    // and textCopy absent, id still holds the constraintMain id and the error names
    // constraintMain.
    missingId: {
      id = R.id.buttonSeeMoreProducts;
      MaterialButton buttonSeeMoreProducts = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeMoreProducts == null) {
        break missingId;
      }

      id = R.id.constraintMain;
      ConstraintLayout constraintMain = ViewBindings.findChildViewById(rootView, id);
      if (constraintMain == null) {
        break missingId;
      }

      id = R.id.recyclerProducts;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.textCopy;
      TextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; a root of another type throws
      // ClassCastException even when every child was found.
      return new FragmentProductsPaginatedBinding((ConstraintLayout) rootView,
          buttonSeeMoreProducts, constraintMain, recyclerProducts, textCopy);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message ends in
    // id/textCopy when textCopy is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
