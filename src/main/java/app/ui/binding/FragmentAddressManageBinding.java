/*
 * Wraps the address form layout's inflated view tree and holds typed references to its text
 * inputs, their TextInputLayout wrappers, checkboxes, save button and a few spacing containers.
 * Callers get an instance from inflate, which inflates R.layout.fragment_address_manage and hands
 * the root to bind, or they call bind directly on a root that is already inflated. bind looks up
 * each child ID in a fixed order, stops at the first required view that is absent and throws a
 * NullPointerException naming that ID. Five views are looked up without a check, so those fields
 * may be null, while every other field is non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * All fields are final and set once in the private constructor, so these references stay tied to
 * the view tree that was passed to bind for the whole life of the object.
 */
public final class FragmentAddressManageBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind passes the root through without casting it; getRoot returns
   * this same object.
   */
  @NonNull
  private final View rootView;

  /**
   * Each TextInputEditText and AutoCompleteTextView field is paired with a TextInputLayout field
   * of the same name plus a Container suffix, and bind requires both halves of every pair.
   */
  @NonNull
  public final TextInputEditText addressBetweenStreets;

  @NonNull
  public final TextInputLayout addressBetweenStreetsContainer;

  @NonNull
  public final AutoCompleteTextView addressCity;

  @NonNull
  public final TextInputLayout addressCityContainer;

  @NonNull
  public final TextInputEditText addressExtNumber;

  @NonNull
  public final TextInputLayout addressExtNumberContainer;

  @NonNull
  public final TextInputEditText addressInsNumber;

  @NonNull
  public final TextInputLayout addressInsNumberContainer;

  @NonNull
  public final AutoCompleteTextView addressNeighborhood;

  @NonNull
  public final TextInputLayout addressNeighborhoodContainer;

  @NonNull
  public final TextInputEditText addressNickName;

  @NonNull
  public final TextInputLayout addressNickNameContainer;

  /**
   * Nullable because bind fetches it without a null check, so it is null whenever the bound tree
   * has no view with this ID; test it before use.
   */
  @Nullable
  public final LinearLayout addressNumbersContainer;

  @NonNull
  public final TextInputEditText addressPhone;

  @NonNull
  public final TextInputLayout addressPhoneContainer;

  @NonNull
  public final CheckBox addressRecipientCheckBox;

  @NonNull
  public final TextInputEditText addressRecipientFirstName;

  @NonNull
  public final TextInputLayout addressRecipientFirstNameContainer;

  @NonNull
  public final TextInputEditText addressRecipientLastName;

  @NonNull
  public final TextInputLayout addressRecipientLastNameContainer;

  @NonNull
  public final TextInputEditText addressRecipientPhone;

  @NonNull
  public final TextInputLayout addressRecipientPhoneContainer;

  @NonNull
  public final TextInputEditText addressReferences;

  @NonNull
  public final TextInputLayout addressReferencesContainer;

  @NonNull
  public final AutoCompleteTextView addressState;

  @NonNull
  public final TextInputLayout addressStateContainer;

  @NonNull
  public final TextInputEditText addressStreet;

  @NonNull
  public final TextInputLayout addressStreetContainer;

  @NonNull
  public final TextInputEditText addressZipCode;

  @NonNull
  public final TextInputLayout addressZipCodeContainer;

  /**
   * Nullable for the same reason as addressNumbersContainer: it is an unchecked lookup in bind.
   */
  @Nullable
  public final MaterialCardView buttonContainer;

  /**
   * Nullable, also an unchecked lookup.
   */
  @Nullable
  public final ConstraintLayout cityStateContainer;

  @NonNull
  public final TextView ifUDontFind;

  @NonNull
  public final TextView nickNameExample;

  @NonNull
  public final Button saveAddress;

  /**
   * Nullable, also an unchecked lookup.
   */
  @Nullable
  public final Space streetNumberSpace;

  @NonNull
  public final CheckBox withOutNumber;

  /**
   * Nullable, also an unchecked lookup.
   */
  @Nullable
  public final Space zipStateCitySpace;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * marked NonNull; the constructor itself checks nothing and only stores the references.
   */
  private FragmentAddressManageBinding(@NonNull View rootView,
      @NonNull TextInputEditText addressBetweenStreets,
      @NonNull TextInputLayout addressBetweenStreetsContainer,
      @NonNull AutoCompleteTextView addressCity,
      @NonNull TextInputLayout addressCityContainer,
      @NonNull TextInputEditText addressExtNumber,
      @NonNull TextInputLayout addressExtNumberContainer,
      @NonNull TextInputEditText addressInsNumber,
      @NonNull TextInputLayout addressInsNumberContainer,
      @NonNull AutoCompleteTextView addressNeighborhood,
      @NonNull TextInputLayout addressNeighborhoodContainer,
      @NonNull TextInputEditText addressNickName,
      @NonNull TextInputLayout addressNickNameContainer,
      @Nullable LinearLayout addressNumbersContainer, @NonNull TextInputEditText addressPhone,
      @NonNull TextInputLayout addressPhoneContainer,
      @NonNull CheckBox addressRecipientCheckBox,
      @NonNull TextInputEditText addressRecipientFirstName,
      @NonNull TextInputLayout addressRecipientFirstNameContainer,
      @NonNull TextInputEditText addressRecipientLastName,
      @NonNull TextInputLayout addressRecipientLastNameContainer,
      @NonNull TextInputEditText addressRecipientPhone,
      @NonNull TextInputLayout addressRecipientPhoneContainer,
      @NonNull TextInputEditText addressReferences,
      @NonNull TextInputLayout addressReferencesContainer, @NonNull AutoCompleteTextView addressState,
      @NonNull TextInputLayout addressStateContainer, @NonNull TextInputEditText addressStreet,
      @NonNull TextInputLayout addressStreetContainer, @NonNull TextInputEditText addressZipCode,
      @NonNull TextInputLayout addressZipCodeContainer, @Nullable MaterialCardView buttonContainer,
      @Nullable ConstraintLayout cityStateContainer, @NonNull TextView ifUDontFind,
      @NonNull TextView nickNameExample, @NonNull Button saveAddress,
      @Nullable Space streetNumberSpace, @NonNull CheckBox withOutNumber,
      @Nullable Space zipStateCitySpace) {
    this.rootView = rootView;
    this.addressBetweenStreets = addressBetweenStreets;
    this.addressBetweenStreetsContainer = addressBetweenStreetsContainer;
    this.addressCity = addressCity;
    this.addressCityContainer = addressCityContainer;
    this.addressExtNumber = addressExtNumber;
    this.addressExtNumberContainer = addressExtNumberContainer;
    this.addressInsNumber = addressInsNumber;
    this.addressInsNumberContainer = addressInsNumberContainer;
    this.addressNeighborhood = addressNeighborhood;
    this.addressNeighborhoodContainer = addressNeighborhoodContainer;
    this.addressNickName = addressNickName;
    this.addressNickNameContainer = addressNickNameContainer;
    this.addressNumbersContainer = addressNumbersContainer;
    this.addressPhone = addressPhone;
    this.addressPhoneContainer = addressPhoneContainer;
    this.addressRecipientCheckBox = addressRecipientCheckBox;
    this.addressRecipientFirstName = addressRecipientFirstName;
    this.addressRecipientFirstNameContainer = addressRecipientFirstNameContainer;
    this.addressRecipientLastName = addressRecipientLastName;
    this.addressRecipientLastNameContainer = addressRecipientLastNameContainer;
    this.addressRecipientPhone = addressRecipientPhone;
    this.addressRecipientPhoneContainer = addressRecipientPhoneContainer;
    this.addressReferences = addressReferences;
    this.addressReferencesContainer = addressReferencesContainer;
    this.addressState = addressState;
    this.addressStateContainer = addressStateContainer;
    this.addressStreet = addressStreet;
    this.addressStreetContainer = addressStreetContainer;
    this.addressZipCode = addressZipCode;
    this.addressZipCodeContainer = addressZipCodeContainer;
    this.buttonContainer = buttonContainer;
    this.cityStateContainer = cityStateContainer;
    this.ifUDontFind = ifUDontFind;
    this.nickNameExample = nickNameExample;
    this.saveAddress = saveAddress;
    this.streetNumberSpace = streetNumberSpace;
    this.withOutNumber = withOutNumber;
    this.zipStateCitySpace = zipStateCitySpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one call. If attachToParent is true, parent must not be null, because
   * that branch calls parent.addView on it.
   */
  @NonNull
  public static FragmentAddressManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can give the root layout parameters generated by
    // that parent. Attachment is deferred to addView.
    View root = inflater.inflate(R.layout.fragment_address_manage, parent, false);
    // Attaching here rather than through the inflater's third argument keeps root pointing at the
    // inflated layout, which is what bind needs; with attach set to true, the inflater would
    // return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a failed lookup throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree. A null result for any required view breaks out of
   * the labeled block, which skips the constructor call and falls through to the throw. Nothing is
   * bound partially: either every required view is found and an instance is returned, or an
   * exception is thrown.
   */
  @NonNull
  public static FragmentAddressManageBinding bind(@NonNull View rootView) {
    // Reassigned before each required lookup so the error path can report which view was missing.
    // The optional lookups pass their ID directly and leave this variable unchanged.
    int id;
    // A labeled block serves as one shared exit for every failed check; on success, control leaves
    // it only through the return at its end.
    missingId: {
      id = R.id.addressBetweenStreets;
      // findChildViewById searches the descendants of rootView, not rootView itself. If rootView
      // is not a ViewGroup, every lookup returns null, and bind throws at this first check, naming
      // addressBetweenStreets.
      TextInputEditText addressBetweenStreets = ViewBindings.findChildViewById(rootView, id);
      if (addressBetweenStreets == null) {
        break missingId;
      }

      id = R.id.addressBetweenStreetsContainer;
      TextInputLayout addressBetweenStreetsContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressBetweenStreetsContainer == null) {
        break missingId;
      }

      id = R.id.addressCity;
      AutoCompleteTextView addressCity = ViewBindings.findChildViewById(rootView, id);
      if (addressCity == null) {
        break missingId;
      }

      id = R.id.addressCityContainer;
      TextInputLayout addressCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressCityContainer == null) {
        break missingId;
      }

      id = R.id.addressExtNumber;
      TextInputEditText addressExtNumber = ViewBindings.findChildViewById(rootView, id);
      if (addressExtNumber == null) {
        break missingId;
      }

      id = R.id.addressExtNumberContainer;
      TextInputLayout addressExtNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressExtNumberContainer == null) {
        break missingId;
      }

      id = R.id.addressInsNumber;
      TextInputEditText addressInsNumber = ViewBindings.findChildViewById(rootView, id);
      if (addressInsNumber == null) {
        break missingId;
      }

      id = R.id.addressInsNumberContainer;
      TextInputLayout addressInsNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressInsNumberContainer == null) {
        break missingId;
      }

      id = R.id.addressNeighborhood;
      AutoCompleteTextView addressNeighborhood = ViewBindings.findChildViewById(rootView, id);
      if (addressNeighborhood == null) {
        break missingId;
      }

      id = R.id.addressNeighborhoodContainer;
      TextInputLayout addressNeighborhoodContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressNeighborhoodContainer == null) {
        break missingId;
      }

      id = R.id.addressNickName;
      TextInputEditText addressNickName = ViewBindings.findChildViewById(rootView, id);
      if (addressNickName == null) {
        break missingId;
      }

      id = R.id.addressNickNameContainer;
      TextInputLayout addressNickNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressNickNameContainer == null) {
        break missingId;
      }

      // An optional lookup: there is no null check and id is not updated, so a missing container
      // gives a null field instead of an exception.
      LinearLayout addressNumbersContainer = ViewBindings.findChildViewById(rootView,
          R.id.addressNumbersContainer);

      id = R.id.addressPhone;
      TextInputEditText addressPhone = ViewBindings.findChildViewById(rootView, id);
      if (addressPhone == null) {
        break missingId;
      }

      id = R.id.addressPhoneContainer;
      TextInputLayout addressPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressPhoneContainer == null) {
        break missingId;
      }

      id = R.id.addressRecipientCheckBox;
      CheckBox addressRecipientCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (addressRecipientCheckBox == null) {
        break missingId;
      }

      id = R.id.addressRecipientFirstName;
      TextInputEditText addressRecipientFirstName = ViewBindings.findChildViewById(rootView, id);
      if (addressRecipientFirstName == null) {
        break missingId;
      }

      id = R.id.addressRecipientFirstNameContainer;
      TextInputLayout addressRecipientFirstNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressRecipientFirstNameContainer == null) {
        break missingId;
      }

      id = R.id.addressRecipientLastName;
      TextInputEditText addressRecipientLastName = ViewBindings.findChildViewById(rootView, id);
      if (addressRecipientLastName == null) {
        break missingId;
      }

      id = R.id.addressRecipientLastNameContainer;
      TextInputLayout addressRecipientLastNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressRecipientLastNameContainer == null) {
        break missingId;
      }

      id = R.id.addressRecipientPhone;
      TextInputEditText addressRecipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (addressRecipientPhone == null) {
        break missingId;
      }

      id = R.id.addressRecipientPhoneContainer;
      TextInputLayout addressRecipientPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressRecipientPhoneContainer == null) {
        break missingId;
      }

      id = R.id.addressReferences;
      TextInputEditText addressReferences = ViewBindings.findChildViewById(rootView, id);
      if (addressReferences == null) {
        break missingId;
      }

      id = R.id.addressReferencesContainer;
      TextInputLayout addressReferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressReferencesContainer == null) {
        break missingId;
      }

      id = R.id.addressState;
      AutoCompleteTextView addressState = ViewBindings.findChildViewById(rootView, id);
      if (addressState == null) {
        break missingId;
      }

      id = R.id.addressStateContainer;
      TextInputLayout addressStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressStateContainer == null) {
        break missingId;
      }

      id = R.id.addressStreet;
      TextInputEditText addressStreet = ViewBindings.findChildViewById(rootView, id);
      if (addressStreet == null) {
        break missingId;
      }

      id = R.id.addressStreetContainer;
      TextInputLayout addressStreetContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressStreetContainer == null) {
        break missingId;
      }

      id = R.id.addressZipCode;
      TextInputEditText addressZipCode = ViewBindings.findChildViewById(rootView, id);
      if (addressZipCode == null) {
        break missingId;
      }

      id = R.id.addressZipCodeContainer;
      TextInputLayout addressZipCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressZipCodeContainer == null) {
        break missingId;
      }

      // buttonContainer and cityStateContainer follow the same optional pattern, so their absence
      // never triggers the throw.
      MaterialCardView buttonContainer = ViewBindings.findChildViewById(rootView,
          R.id.buttonContainer);

      ConstraintLayout cityStateContainer = ViewBindings.findChildViewById(rootView,
          R.id.cityStateContainer);

      // Required again after the two optional lookups. Reassigning id here makes a failure report
      // this view rather than the stale addressZipCodeContainer ID.
      id = R.id.ifUDontFind;
      TextView ifUDontFind = ViewBindings.findChildViewById(rootView, id);
      if (ifUDontFind == null) {
        break missingId;
      }

      id = R.id.nickNameExample;
      TextView nickNameExample = ViewBindings.findChildViewById(rootView, id);
      if (nickNameExample == null) {
        break missingId;
      }

      id = R.id.saveAddress;
      Button saveAddress = ViewBindings.findChildViewById(rootView, id);
      if (saveAddress == null) {
        break missingId;
      }

      // Both Space views are optional lookups like the other nullable ones.
      Space streetNumberSpace = ViewBindings.findChildViewById(rootView,
          R.id.streetNumberSpace);

      id = R.id.withOutNumber;
      CheckBox withOutNumber = ViewBindings.findChildViewById(rootView, id);
      if (withOutNumber == null) {
        break missingId;
      }

      Space zipStateCitySpace = ViewBindings.findChildViewById(rootView,
          R.id.zipStateCitySpace);

      // The arguments follow the constructor's parameter order. Many neighboring parameters share
      // a type, so swapping two of them would still compile; keep this list aligned with the
      // parameters when adding views.
      return new FragmentAddressManageBinding(rootView, addressBetweenStreets,
          addressBetweenStreetsContainer, addressCity, addressCityContainer, addressExtNumber,
          addressExtNumberContainer, addressInsNumber, addressInsNumberContainer, addressNeighborhood,
          addressNeighborhoodContainer, addressNickName, addressNickNameContainer,
          addressNumbersContainer, addressPhone, addressPhoneContainer, addressRecipientCheckBox,
          addressRecipientFirstName, addressRecipientFirstNameContainer, addressRecipientLastName,
          addressRecipientLastNameContainer, addressRecipientPhone, addressRecipientPhoneContainer,
          addressReferences, addressReferencesContainer, addressState, addressStateContainer,
          addressStreet, addressStreetContainer, addressZipCode, addressZipCodeContainer,
          buttonContainer, cityStateContainer, ifUDontFind, nickNameExample, saveAddress,
          streetNumberSpace, withOutNumber, zipStateCitySpace);
    }
    // Reached only through a break. getResourceName turns id into its full package:type/entry
    // name, so a missing save button is reported under the entry saveAddress; it throws
    // Resources.NotFoundException instead if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
