/*
 * Inflates the avatar header layout into its parent, looks up the image and title views, and then
 * binds itself to an AvatarPresenter. unbind releases it from that presenter. Its Builder requires
 * a presenter and reports key 2.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import component.ComponentBuilder;
import presenter.AvatarPresenter;
import com.veldedex.coppelapp.R;
import com.google.common.base.Preconditions;

public class AvatarHeaderView implements ViewComponent {
    private final AvatarPresenter presenter;
    /**
     * Assigned only in inflate, so these fields are null until the component is inflated.
     */
    private View view;
    private ImageView avatar;
    private SalesforceTextView title;

    private AvatarHeaderView(Builder builder) {
        presenter = builder.presenter;
    }

    @Override
    public void unbind() {
        presenter.unbind(this);
    }

    @Override
    public void inflate(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot true the layout is added to parent, and the returned view is then the
        // parent itself when one is given.
        view = inflater.inflate(R.layout.avatarHeader, parent, true);
        avatar = view.findViewById(R.id.avatarImage);
        title = view.findViewById(R.id.avatarTitle);
        // Bound last, so the view fields are already set when the presenter receives this
        // component.
        presenter.bind(this);
    }

    public static class Builder implements ComponentBuilder<AvatarHeaderView, AvatarPresenter> {
        private AvatarPresenter presenter;

        @Override
        public AvatarHeaderView build() {
            Preconditions.checkNotNull(presenter);
            return new AvatarHeaderView(this);
        }

        @Override
        public int getKey() {
            return 2;
        }

        @Override
        public Builder setPresenter(AvatarPresenter presenter) {
            this.presenter = presenter;
            return this;
        }
    }
}
