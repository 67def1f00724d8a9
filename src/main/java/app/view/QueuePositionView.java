/*
 * Shows a place in a queue through a title and a value text view, within minimum and maximum
 * positions taken from the presenter. inflate looks up the views and binds to the presenter. After
 * that, setRange picks one of four texts for a position, and setPosition shows a one-based number.
 * Its Builder needs a presenter and reports key 3.
 */
package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.math.MathUtils;

import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import component.ComponentBuilder;
import java.text.NumberFormat;
import presenter.QueuePositionPresenter;
import com.veldedex.coppelapp.R;
import com.google.common.base.Preconditions;

public class QueuePositionView implements ViewComponent {
    private final QueuePositionPresenter presenter;
    /**
     * Read once at construction, so these stay fixed for the life of the view.
     */
    private int minPosition;
    private int maxPosition;

    private View view;
    private SalesforceTextView value;
    private SalesforceTextView title;

    private QueuePositionView(Builder builder) {
        presenter = builder.presenter;
        minPosition = presenter.getMinPosition();
        maxPosition = presenter.getMaxPosition();
    }

    public void setRange(int position, int queueSize) {
        // The text views are set only in inflate, so this method and setPosition must run after
        // it.
        title.setText(view.getResources().getString(R.string.queuePositionTitle));
        // Example with min 1 and max 10: position 0 in a queue of 5 shows the next text with no
        // title. Position 0 in an empty queue falls to the next branch and shows the plural text
        // for 1. A position of 12 shows the over-max text, and 4 shows the plural text for 4.
        if(position <= 0 && queueSize > 0) {
            title.setVisibility(View.GONE);
            value.setText(view.getResources().getString(R.string.queuePositionNext));
        } else if(position < minPosition) {
            title.setVisibility(View.VISIBLE);
            value.setText(view.getResources().getQuantityString(R.plurals.queuePosition, minPosition,
                    NumberFormat.getInstance().format(minPosition)));
        } else if(position > maxPosition) {
            title.setVisibility(View.GONE);
            value.setText(view.getResources().getString(R.string.queuePositionOverMax));
        } else {
            title.setVisibility(View.VISIBLE);
            // The earlier branches already keep position between min and max here, so the clamp
            // returns it unchanged.
            final int safePosition = MathUtils.clamp(position, minPosition, maxPosition);
            value.setText(view.getResources().getQuantityString(R.plurals.queuePosition, safePosition,
                    NumberFormat.getInstance().format(safePosition)));
        }
    }

    public void setPosition(int position) {
        // Adds one, so a zero-based position of 0 displays as "#1", with the number formatted for
        // the default locale.
        String id = "#" + NumberFormat.getInstance().format(position + 1);
        value.setText(id);
    }

    @Override
    public void unbind() {
        presenter.unbind(this);
    }

    @Override
    public void inflate(LayoutInflater inflater, @Nullable ViewGroup parent) {
        view = inflater.inflate(R.layout.queuePosition, parent, true);
        value = view.findViewById(R.id.queuePositionValue);
        title = view.findViewById(R.id.queuePositionTitle);

        presenter.bind(this);
    }

    public static class Builder implements ComponentBuilder<QueuePositionView, QueuePositionPresenter> {
        private QueuePositionPresenter presenter;

        @Override
        public QueuePositionView build() {
            Preconditions.checkNotNull(presenter);
            return new QueuePositionView(this);
        }

        @Override
        public int getKey() {
            return 3;
        }

        @Override
        public Builder setPresenter(QueuePositionPresenter presenter) {
            this.presenter = presenter;
            return this;
        }
    }
}
