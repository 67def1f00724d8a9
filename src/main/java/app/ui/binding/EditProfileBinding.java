/*
 * Binds a ConstraintLayout-rooted profile form to typed references: four text inputs, each paired
 * with a label, a radio group with its own label and two radio buttons, and a save button of a
 * project-specific button class. inflate builds the view tree from the fragment_editar_perfil
 * layout and passes it to bind, and bind can also be called on a view inflated elsewhere. bind
 * checks thirteen ids in a fixed order and builds the binding only if every one is found;
 * otherwise it throws with the name of the first missing id. The class itself sets no text and
 * reads no input, it only holds the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.CustomButton;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText apellidoEditText;

  @NonNull
  public final TextView apellidoTextView;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextView emailTextView;

  /**
   * The two radio buttons are bound as fields separate from sexoRadioGroup, so each can be read or
   * set directly without going through the group.
   */
  @NonNull
  public final AppCompatRadioButton femeninoRadioButton;

  @NonNull
  public final AppCompatRadioButton masculinoRadioButton;

  @NonNull
  public final EditText nombreEditText;

  @NonNull
  public final TextView nombreTextView;

  @NonNull
  public final CustomButton saveButton;

  @NonNull
  public final RadioGroup sexoRadioGroup;

  @NonNull
  public final TextView sexoRadioGroupTextView;

  @NonNull
  public final EditText telefonoFijoEditText;

  @NonNull
  public final TextView telefonoFijoTextView;

  private EditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText apellidoEditText, @NonNull TextView apellidoTextView,
      @NonNull EditText emailEditText, @NonNull TextView emailTextView,
      @NonNull AppCompatRadioButton femeninoRadioButton,
      @NonNull AppCompatRadioButton masculinoRadioButton, @NonNull EditText nombreEditText,
      @NonNull TextView nombreTextView, @NonNull CustomButton saveButton,
      @NonNull RadioGroup sexoRadioGroup, @NonNull TextView sexoRadioGroupTextView,
      @NonNull EditText telefonoFijoEditText, @NonNull TextView telefonoFijoTextView) {
    this.rootView = rootView;
    this.apellidoEditText = apellidoEditText;
    this.apellidoTextView = apellidoTextView;
    this.emailEditText = emailEditText;
    this.emailTextView = emailTextView;
    this.femeninoRadioButton = femeninoRadioButton;
    this.masculinoRadioButton = masculinoRadioButton;
    this.nombreEditText = nombreEditText;
    this.nombreTextView = nombreTextView;
    this.saveButton = saveButton;
    this.sexoRadioGroup = sexoRadioGroup;
    this.sexoRadioGroupTextView = sexoRadioGroupTextView;
    this.telefonoFijoEditText = telefonoFijoEditText;
    this.telefonoFijoTextView = telefonoFijoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: a null parent is allowed only with attachToParent false, since attaching calls
   * parent.addView.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root rather than the parent, so bind
    // receives the form's own root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_editar_perfil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups run in field order. If emailTextView is absent, the first three pass, id is
   * left at R.id.emailTextView, and the remaining nine lookups are skipped.
   */
  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.apellidoEditText;
      EditText apellidoEditText = ViewBindings.findChildViewById(rootView, id);
      if (apellidoEditText == null) {
        break missingId;
      }

      id = R.id.apellidoTextView;
      TextView apellidoTextView = ViewBindings.findChildViewById(rootView, id);
      if (apellidoTextView == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.femeninoRadioButton;
      AppCompatRadioButton femeninoRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femeninoRadioButton == null) {
        break missingId;
      }

      id = R.id.masculinoRadioButton;
      AppCompatRadioButton masculinoRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (masculinoRadioButton == null) {
        break missingId;
      }

      id = R.id.nombreEditText;
      EditText nombreEditText = ViewBindings.findChildViewById(rootView, id);
      if (nombreEditText == null) {
        break missingId;
      }

      id = R.id.nombreTextView;
      TextView nombreTextView = ViewBindings.findChildViewById(rootView, id);
      if (nombreTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this id makes bind throw ClassCastException instead of the missing-view error.
      CustomButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sexoRadioGroup;
      RadioGroup sexoRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sexoRadioGroup == null) {
        break missingId;
      }

      id = R.id.sexoRadioGroupTextView;
      TextView sexoRadioGroupTextView = ViewBindings.findChildViewById(rootView, id);
      if (sexoRadioGroupTextView == null) {
        break missingId;
      }

      id = R.id.telefonoFijoEditText;
      EditText telefonoFijoEditText = ViewBindings.findChildViewById(rootView, id);
      if (telefonoFijoEditText == null) {
        break missingId;
      }

      id = R.id.telefonoFijoTextView;
      TextView telefonoFijoTextView = ViewBindings.findChildViewById(rootView, id);
      if (telefonoFijoTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all thirteen views are found, so a wrong
      // root type is reported after, not before, the child checks.
      return new EditProfileBinding((ConstraintLayout) rootView, apellidoEditText, apellidoTextView,
          emailEditText, emailTextView, femeninoRadioButton, masculinoRadioButton, nombreEditText,
          nombreTextView, saveButton, sexoRadioGroup, sexoRadioGroupTextView, telefonoFijoEditText,
          telefonoFijoTextView);
    }
    // Only a break reaches here; with the emailTextView example, the message ends with
    // id/emailTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
