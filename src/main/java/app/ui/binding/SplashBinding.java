/*
 * Binds the splash screen layout, rooted in a ConstraintLayout, to its loading animation view, one
 * image view and two text views. inflate builds the tree, optionally attaches it, and passes it to
 * bind. bind requires all four children and throws a NullPointerException naming the first missing
 * id. The one-argument inflate is for callers that attach the root view themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veldedex.coppelapp.R;

public final class SplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind only stores this reference; nothing in this class starts or configures the animation.
     */
    @NonNull
    public final LottieAnimationView animationLoading;

    @NonNull
    public final TextView footer;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView textProgress;

    private SplashBinding(
            @NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationLoading,
            @NonNull TextView footer, @NonNull ImageView logo, @NonNull TextView textProgress
    ) {
        this.rootView = rootView;
        this.animationLoading = animationLoading;
        this.footer = footer;
        this.logo = logo;
        this.textProgress = textProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The result is detached, and with no parent to build layout
     * params from, the root's layout_ attributes from XML are not applied at inflate time.
     */
    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Inflated unattached so the parent only supplies layout params. attachToParent true with
        // a null parent fails at addView below.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing
        int id;
        missingId:
        {
            // Layout ids here use underscores, as in animation_loading and text_progress, while
            // the fields are camel case; the mapping is fixed by the id constants used in each
            // lookup.
            id = R.id.animation_loading;
            LottieAnimationView animationLoading = ViewBindings.findChildViewById(rootView, id);
            if (animationLoading == null) {
                break missingId;
            }

            id = R.id.footer;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.text_progress;
            TextView textProgress = ViewBindings.findChildViewById(rootView, id);
            if (textProgress == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind receives a root that is not a
            // ConstraintLayout.
            return new SplashBinding(
                    (ConstraintLayout) rootView, animationLoading, footer, logo, textProgress
            );
        }
        // id still holds the lookup that failed, and getResourceName converts it into the name
        // shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
