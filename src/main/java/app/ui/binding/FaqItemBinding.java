/*
 * Binds an FAQ entry laid out on a MaterialCardView: a title, an answer, an ExpandableLayout
 * section, and two lists, each paired with a heading and an explanation text. There is no inflate,
 * only bind, so the caller supplies an already inflated view and gets back references to all ten
 * children. bind looks them up in a fixed order and throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ExpandableLayout contentExpandable;

  @NonNull
  public final TextView explainInternetText;

  @NonNull
  public final TextView explainStoreText;

  /**
   * The two lists are plain RecyclerView references. No adapter or layout manager is set here, so
   * whoever holds the binding must attach them before any rows appear.
   */
  @NonNull
  public final RecyclerView internetList;

  @NonNull
  public final TextView internetText;

  /**
   * Typed as ImageButton but found by the id moreInformationImage, so the field name and the
   * layout id differ.
   */
  @NonNull
  public final ImageButton moreInformationButton;

  @NonNull
  public final RecyclerView storeList;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final TextView titleText;

  private FaqItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView answerText,
      @NonNull ExpandableLayout contentExpandable, @NonNull TextView explainInternetText,
      @NonNull TextView explainStoreText, @NonNull RecyclerView internetList,
      @NonNull TextView internetText, @NonNull ImageButton moreInformationButton,
      @NonNull RecyclerView storeList, @NonNull TextView storeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.contentExpandable = contentExpandable;
    this.explainInternetText = explainInternetText;
    this.explainStoreText = explainStoreText;
    this.internetList = internetList;
    this.internetText = internetText;
    this.moreInformationButton = moreInformationButton;
    this.storeList = storeList;
    this.storeText = storeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the card itself: the ten lookups search under it, and the final cast
   * needs its type to be MaterialCardView.
   */
  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Checked in this order: answerText, contentExpandable, explainInternetText, explainStoreText,
    // internetList, internetText, moreInformationImage, storeList, storeText, titleText. The first
    // null leaves the block, so if storeText and titleText are both missing, only storeText is
    // reported.
    missingId: {
      id = R.id.answerText;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.contentExpandable;
      ExpandableLayout contentExpandable = ViewBindings.findChildViewById(rootView, id);
      if (contentExpandable == null) {
        break missingId;
      }

      id = R.id.explainInternetText;
      TextView explainInternetText = ViewBindings.findChildViewById(rootView, id);
      if (explainInternetText == null) {
        break missingId;
      }

      id = R.id.explainStoreText;
      TextView explainStoreText = ViewBindings.findChildViewById(rootView, id);
      if (explainStoreText == null) {
        break missingId;
      }

      id = R.id.internetList;
      RecyclerView internetList = ViewBindings.findChildViewById(rootView, id);
      if (internetList == null) {
        break missingId;
      }

      id = R.id.internetText;
      TextView internetText = ViewBindings.findChildViewById(rootView, id);
      if (internetText == null) {
        break missingId;
      }

      id = R.id.moreInformationImage;
      ImageButton moreInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInformationButton == null) {
        break missingId;
      }

      id = R.id.storeList;
      RecyclerView storeList = ViewBindings.findChildViewById(rootView, id);
      if (storeList == null) {
        break missingId;
      }

      id = R.id.storeText;
      TextView storeText = ViewBindings.findChildViewById(rootView, id);
      if (storeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FaqItemBinding((MaterialCardView) rootView, answerText, contentExpandable,
          explainInternetText, explainStoreText, internetList, internetText, moreInformationButton,
          storeList, storeText, titleText);
    }
    // For a missing contentExpandable, the message is "Missing required view with ID: " plus a
    // resource name ending in ":id/contentExpandable". getResourceName itself throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
