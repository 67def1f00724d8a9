/*
 * Binds the views of fragment_landing_veldedex_max to final fields. Its FrameLayout root holds
 * five CustomButton actions, five LinearLayout containers, an image and two texts. inflate
 * produces an unattached view tree, optionally adds it to parent, and passes it to bind. bind runs
 * thirteen child lookups in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. On success the private constructor receives every view, and
 * the root FrameLayout is passed twice: once as root and once as rootFrame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.helpers.CustomButton;

/**
 * Binding para: {@code fragment_landing_veldedex_max.xml}.
 *
 * Vista raíz: FrameLayout.
 */
public final class LandingVeldedexMaxBinding implements ViewBinding {

    // ── Root ─────────────────────────────────────────────────────────────
    @NonNull
    private final FrameLayout root;

    // ── Views ────────────────────────────────────────────────────────────
    @NonNull public final CustomButton  applyButton;          // R.id.applyButton
    /**
     * container1 to container3 map to the ids container_1 to container_3; the field names drop the
     * underscore.
     */
    @NonNull public final LinearLayout  container1;           // R.id.container_1
    @NonNull public final LinearLayout  container2;           // R.id.container_2
    @NonNull public final LinearLayout  container3;           // R.id.container_3
    @NonNull public final LinearLayout  countedSubsContainer; // R.id.countedSubsContainer
    /**
     * Same object as root. It is set from the cast in bind, not from a lookup.
     */
    @NonNull public final FrameLayout   rootFrame;            // el propio FrameLayout raíz
    @NonNull public final ImageView     imageCoppelmax;       // R.id.image_coppelmax
    @NonNull public final LinearLayout  invitedContainer;     // R.id.invitedContainer
    @NonNull public final CustomButton  loginButton;          // R.id.loginButton
    @NonNull public final CustomButton  registrerButton;      // R.id.registrerButton
    @NonNull public final CustomButton  registrerCreditButton;// R.id.registrerCreditButton
    @NonNull public final CustomButton  rewardsButton;        // R.id.rewardsButton
    @NonNull public final TextView      subtitleText;         // R.id.text_subtitle
    @NonNull public final TextView      titleText;            // R.id.text_title

    /**
     * Private, so instances come only from bind, which checks each looked-up argument for null
     * before calling this.
     */
    private LandingVeldedexMaxBinding(
            @NonNull FrameLayout root,
            @NonNull CustomButton applyButton,
            @NonNull LinearLayout container1,
            @NonNull LinearLayout container2,
            @NonNull LinearLayout container3,
            @NonNull LinearLayout countedSubsContainer,
            @NonNull FrameLayout rootFrame,
            @NonNull ImageView imageCoppelmax,
            @NonNull LinearLayout invitedContainer,
            @NonNull CustomButton loginButton,
            @NonNull CustomButton registrerButton,
            @NonNull CustomButton registrerCreditButton,
            @NonNull CustomButton rewardsButton,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.root                = root;
        this.applyButton         = applyButton;
        this.container1          = container1;
        this.container2          = container2;
        this.container3          = container3;
        this.countedSubsContainer= countedSubsContainer;
        this.rootFrame           = rootFrame;
        this.imageCoppelmax      = imageCoppelmax;
        this.invitedContainer    = invitedContainer;
        this.loginButton         = loginButton;
        this.registrerButton     = registrerButton;
        this.registrerCreditButton = registrerCreditButton;
        this.rewardsButton       = rewardsButton;
        this.subtitleText        = subtitleText;
        this.titleText           = titleText;
    }

    // ── ViewBinding contract ─────────────────────────────────────────────

    @Override
    @NonNull
    public FrameLayout getRoot() { return root; }

    // ── Inflación ────────────────────────────────────────────────────────

    @NonNull
    public static LandingVeldedexMaxBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable android.view.ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached, while parent still lets the inflater build
        // layout params for it. When attachToParent is true, parent must be non-null or addView
        // throws NullPointerException.
        android.view.View root = inflater.inflate(
                R.layout.fragment_landing_veldedex_max, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All view lookups happen in bind; inflate only creates the tree and optionally attaches
        // it.
        return bind(root);
    }

    @NonNull
    public static LandingVeldedexMaxBinding bind(@NonNull android.view.View root) {
        // Holds the id currently being looked up, so the code after the block knows which view was
        // missing.
        int id;
        // The labeled block is a single exit for every missing view: a break skips the return and
        // falls through to the throw.
        cs_missing: {
            id = R.id.applyButton;
            // The found view is cast to the declared type on assignment, so a view with this id
            // that is not a CustomButton raises ClassCastException rather than a missing-view
            // error.
            CustomButton applyButton = ViewBindings.findChildViewById(root, id);
            if (applyButton == null) break cs_missing;

            id = R.id.container_1;
            LinearLayout container1 = ViewBindings.findChildViewById(root, id);
            if (container1 == null) break cs_missing;

            id = R.id.container_2;
            LinearLayout container2 = ViewBindings.findChildViewById(root, id);
            if (container2 == null) break cs_missing;

            id = R.id.container_3;
            LinearLayout container3 = ViewBindings.findChildViewById(root, id);
            if (container3 == null) break cs_missing;

            id = R.id.countedSubsContainer;
            LinearLayout countedSubsContainer = ViewBindings.findChildViewById(root, id);
            if (countedSubsContainer == null) break cs_missing;

            // The root is cast in the middle of the lookups. If the five views before this point
            // exist and the root is not a FrameLayout, ClassCastException is thrown before the
            // remaining eight views are checked.
            FrameLayout rootFrame = (FrameLayout) root;

            id = R.id.image_coppelmax;
            ImageView imageCoppelmax = ViewBindings.findChildViewById(root, id);
            if (imageCoppelmax == null) break cs_missing;

            id = R.id.invitedContainer;
            LinearLayout invitedContainer = ViewBindings.findChildViewById(root, id);
            if (invitedContainer == null) break cs_missing;

            id = R.id.loginButton;
            CustomButton loginButton = ViewBindings.findChildViewById(root, id);
            if (loginButton == null) break cs_missing;

            id = R.id.registrerButton;
            CustomButton registrerButton = ViewBindings.findChildViewById(root, id);
            if (registrerButton == null) break cs_missing;

            id = R.id.registrerCreditButton;
            CustomButton registrerCreditButton = ViewBindings.findChildViewById(root, id);
            if (registrerCreditButton == null) break cs_missing;

            id = R.id.rewardsButton;
            CustomButton rewardsButton = ViewBindings.findChildViewById(root, id);
            if (rewardsButton == null) break cs_missing;

            id = R.id.text_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) break cs_missing;

            id = R.id.text_title;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) break cs_missing;

            // rootFrame appears twice, as the value returned by getRoot() and as the rootFrame
            // field. The argument order must match the constructor's parameter order. Many
            // neighbouring parameters share a type, so swapping two of them would still compile.
            return new LandingVeldedexMaxBinding(
                    rootFrame,
                    applyButton, container1, container2, container3,
                    countedSubsContainer, rootFrame, imageCoppelmax,
                    invitedContainer, loginButton, registrerButton,
                    registrerCreditButton, rewardsButton, subtitleText, titleText);
        }

        // Example: if every view through rewardsButton is found but text_subtitle is missing, id
        // is R.id.text_subtitle and the message names that resource. text_title is then never
        // looked up.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
