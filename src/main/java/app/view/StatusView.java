/*
 * Inflates the status layout into its parent, looks up an icon and a title, and then binds itself
 * to a StatusPresenter. unbind releases it from that presenter. Its Builder requires a presenter
 * and reports key 5.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import component.ComponentBuilder;
import presenter.StatusPresenter;
import com.veldedex.coppelapp.R;
import com.google.common.base.Preconditions;

public class StatusView implements ViewComponent {
    private final StatusPresenter presenter;
    /**
     * Assigned only in inflate, so these fields are null until the component is inflated.
     */
    private View view;
    private ImageView icon;
    private SalesforceTextView title;

    private StatusView(Builder builder) {
        presenter = builder.presenter;
    }

    @Override
    public void unbind() {
        presenter.unbind(this);
    }

    @Override
    public void inflate(LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot true the layout joins parent, and the stored view is the parent itself
        // when one is given.
        view = inflater.inflate(R.layout.status, parent, true);
        icon = view.findViewById(R.id.statusIcon);
        title = view.findViewById(R.id.statusTitle);
        // Bound after the lookups, so the view fields are set before the presenter receives this
        // component.
        presenter.bind(this);
    }

    public static class Builder implements ComponentBuilder<StatusView, StatusPresenter> {
        private StatusPresenter presenter;

        @Override
        public StatusView build() {
            Preconditions.checkNotNull(presenter);
            return new StatusView(this);
        }

        @Override
        public int getKey() {
            return 5;
        }

        @Override
        public Builder setPresenter(StatusPresenter presenter) {
            this.presenter = presenter;
            return this;
        }
    }
}
