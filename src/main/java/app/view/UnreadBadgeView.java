package app.view;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.salesforce.android.service.common.ui.views.SalesforceTextView;

import badge.BadgeModel;
import component.ImageComponentBuilder;
import image.ImageCache;
import presenter.UnreadBadgePresenter;
import com.veldedex.coppelapp.R;
import com.google.common.base.Preconditions;

public class UnreadBadgeView implements ViewComponent {
    /**
     * Counts above this value are shown as "9+".
     */
    private static final Integer maxDisplayCount = 9;
    private final UnreadBadgePresenter presenter;
    private final ImageCache imageLoader;
    private Integer count;
    private ValueAnimator pulseAnimator;
    private View view;
    private ImageView icon, badge;
    private SalesforceTextView label, countText;

    private UnreadBadgeView(Builder builder) {
        presenter = builder.presenter;
        imageLoader = builder.imageLoader;
        // Starts at zero so the badge stays hidden until a positive count or pulsing arrives.
        count = 0;
    }

    @Override
    public void unbind() {
        presenter.unbind(this);
    }

    /**
     * INVISIBLE rather than GONE keeps the badge's layout space, so the row does not shift when it
     * appears.
     */
    private void updateBadgeVisibility() {
        badge.setVisibility(
                ((pulseAnimator != null && pulseAnimator.isRunning()) || count > 0)
                        ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void inflate(LayoutInflater inflater, @Nullable ViewGroup parent) {
        view = inflater.inflate(R.layout.unreadBadge, parent, true);
        icon = view.findViewById(R.id.badgeIcon);
        badge = view.findViewById(R.id.badgeIndicator);
        label = view.findViewById(R.id.badgeLabel);
        countText = view.findViewById(R.id.badgeCount);

        // Hidden until setCount or setPulsing makes it visible.
        badge.setVisibility(View.INVISIBLE);

        // Alpha runs from 1 to 0.5 and back, 750 ms each way, until cancelled, so one full pulse
        // takes 1.5 s.
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.5f);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setDuration(750);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // ofFloat produces Float values, so this cast holds.
                badge.setAlpha((float) valueAnimator.getAnimatedValue());
            }
        });

        presenter.bind(this);
    }

    /**
     * A null model leaves the label, icon and description unchanged.
     */
    public void bind(@Nullable BadgeModel badgeModel) {
        if (badgeModel != null) {
            label.setText(badgeModel.getTitle());
            icon.setImageDrawable(imageLoader.getDrawable(badgeModel.getIconUrl()));
            view.setContentDescription(badgeModel.getTitle());
        }
    }

    public void setPulsing(Boolean value) {
        // Before inflate there is no animator and there are no views, so the call is ignored.
        if (pulseAnimator == null) {
            return;
        }
        if (value) {
            pulseAnimator.start();
        } else {
            // cancel leaves alpha at its last animated value, so full opacity is restored here.
            pulseAnimator.cancel();
            badge.setAlpha(1f);
        }
        updateBadgeVisibility();
    }

    public void setCount(Integer count) {
        // Zero or negative counts are ignored and the previous count stays, so this method never
        // lowers the shown count to zero.
        if (count <= 0) {
            return;
        }
        this.count = count;

        // The real count picks the plural form and fills the description, so a count of 12 is read
        // out as 12 while the text shows "9+".
        String accessDescription =
                countText.getResources().getQuantityString(R.plurals.unreadCountDescription, count,
                        count, label.getText());

        // For example, 10 shows "9+" and 9 shows "9".
        if (this.count.compareTo(maxDisplayCount) > 0) {
            countText.setText("9+");
        } else {
            countText.setText(this.count.toString());
        }

        view.setContentDescription(accessDescription);
        updateBadgeVisibility();
    }

    @SuppressWarnings("UnusedReturnValue")
    public static class Builder implements ImageComponentBuilder<UnreadBadgeView, UnreadBadgePresenter> {
        private UnreadBadgePresenter presenter;
        private ImageCache imageLoader;

        @Override
        public Builder setPresenter(UnreadBadgePresenter presenter) {
            this.presenter = presenter;
            return this;
        }

        @Override
        public int getKey() {
            // Identifies this component type; each builder here returns a different key.
            return 4;
        }

        @Override
        public Builder setImageLoader(ImageCache imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        @Override
        public UnreadBadgeView build() {
            Preconditions.checkNotNull(presenter);
            Preconditions.checkNotNull(imageLoader);
            return new UnreadBadgeView(this);
        }

    }
}
