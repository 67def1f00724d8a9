/*
 * Binds the fragment_questions layout: a RecyclerView for the questions list and a customer
 * service card that is wrapped in its own CustomerServiceBinding. inflate builds the tree without
 * attaching it, adds it to parent if asked, and passes the root to bind. bind resolves the card
 * first and the recycler second.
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

public final class QuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomerServiceBinding customerServiceCard;

  /**
   * Only the RecyclerView itself is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView questionsRecycler;

  private QuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomerServiceBinding customerServiceCard,
      @NonNull RecyclerView questionsRecycler) {
    this.rootView = rootView;
    this.customerServiceCard = customerServiceCard;
    this.questionsRecycler = questionsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.customerServiceCard;
      View customerServiceCard = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceCard == null) {
        break missingId;
      }
      // Because customerServiceCard is checked first, a layout lacking both ids reports
      // customerServiceCard. The card's own binding is created before questionsRecycler is
      // searched.
      CustomerServiceBinding binding_customerServiceCard = CustomerServiceBinding.bind(customerServiceCard);

      id = R.id.questionsRecycler;
      RecyclerView questionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (questionsRecycler == null) {
        break missingId;
      }

      return new QuestionsBinding((ConstraintLayout) rootView, binding_customerServiceCard,
          questionsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
