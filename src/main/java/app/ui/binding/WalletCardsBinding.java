/*
 * Binds the wallet-cards layout, whose only required child is a RecyclerView inside a
 * ConstraintLayout root. inflate creates the tree, adds it to parent on request and passes the
 * root to bind. bind throws with the recycler's id name if the recycler is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;

public final class WalletCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardsRecycler;

  private WalletCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardsRecycler) {
    this.rootView = rootView;
    this.cardsRecycler = cardsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets matching layout parameters; attachment happens only
    // through addView below.
    View root = inflater.inflate(R.layout.fragment_wallet_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cardsRecycler;
      RecyclerView cardsRecycler = ViewBindings.findChildViewById(rootView, R.id.cardsRecycler);
      if (cardsRecycler == null) {
        break missingId;
      }

      // Reached only when the recycler exists; a root of another type throws ClassCastException
      // here.
      return new WalletCardsBinding((ConstraintLayout) rootView, cardsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
