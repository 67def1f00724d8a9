/*
 * Shows a feed item's image with rounded corners, plus a progress spinner while the item is still
 * in progress. The nested builder takes an inflated view through setView, and build turns it into
 * a holder that looks up its child views once. bind then fills those views for each item, and
 * hideTail/showTail toggle the bottom spacer.
 */
package feed;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.TailAware;
import conference.agent.AvatarMessage;
import com.veldedex.coppelapp.R;
import com.google.common.base.Preconditions;

import com.salesforce.android.service.common.ui.views.SalesforceProgressSpinner;

/**
 * A chat message feed view holder displaying a rounded image with an optional progress spinner.
 */
public class AvatarViewHolder extends RecyclerView.ViewHolder implements ItemBinder, TailAware {

	private final Resources resources;
	/**
	 * The corner radius is read once, in pixels, from a dimension resource, so bind does no
	 * resource lookup for it.
	 */
	private final int cornerRadius;
	private ImageView avatarView;
	private TextView nameView;
	private SalesforceProgressSpinner progressSpinner;
	private View spinnerContainer;
	private Space spacer;

	@Override
	public void bind(Object item) {
		// Items of any other type are ignored and leave whatever the holder showed before.
		if (!(item instanceof AvatarMessage)) {
			return;
		}
		AvatarMessage avatarMessage = (AvatarMessage) item;

		// A new rounded drawable is built from the item's bitmap on every bind. The corner radius
		// is applied to that drawable, not to the view.
		RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(resources, avatarMessage.getImage().getBitmap());
		rounded.setCornerRadius(cornerRadius);

		avatarView.setImageDrawable(rounded);
		avatarView.setContentDescription(resources.getString(R.string.image_content_description));
		avatarView.setFocusable(true);

		// INVISIBLE rather than GONE keeps the spinner and its container taking up layout space
		// while hidden.
		int visibility = avatarMessage.isInProgress() ? View.VISIBLE : View.INVISIBLE;
		progressSpinner.setVisibility(visibility);
		spinnerContainer.setVisibility(visibility);
	}

	@Override
	public void hideTail() {
		// The spacer is shown when the tail is hidden and collapsed with GONE when it is shown.
		// The constructor starts it visible.
		spacer.setVisibility(View.VISIBLE);
	}

	@Override
	public void showTail() {
		spacer.setVisibility(View.GONE);
	}

	private AvatarViewHolder(View view) {
		super(view);

		this.resources = view.getResources();
		this.cornerRadius = resources.getDimensionPixelSize(R.dimen.image_corner_radius);

		this.avatarView = (ImageView) view.findViewById(R.id.avatar_image);
		this.nameView = (TextView) view.findViewById(R.id.message_label);
		this.progressSpinner = (SalesforceProgressSpinner) view.findViewById(R.id.avatar_progress_spinner);
		this.spinnerContainer = view.findViewById(R.id.avatar_progress_container);
		this.spacer = (Space) view.findViewById(R.id.message_spacer);

		// The name label is hidden here once and bind never touches it, so it stays hidden for the
		// holder's life.
		this.nameView.setVisibility(View.GONE);
		this.spacer.setVisibility(View.VISIBLE);
	}

	public static class AvatarViewBuilder implements ViewHolderBuilder<AvatarViewHolder> {
		private View view;

		@Override
		@LayoutRes
		public int getLayoutId() {
			return R.layout.avatar_message;
		}

		@Override
		public AvatarViewHolder build() {
			// Guava's checkNotNull throws NullPointerException if setView was not called since the
			// last build.
			Preconditions.checkNotNull(view);
			AvatarViewHolder viewHolder = new AvatarViewHolder(view);
			// Clearing the view after each build stops one view from going to two holders, so
			// every build needs a fresh setView.
			view = null;
			return viewHolder;
		}

		@Override
		public AvatarViewBuilder setView(View view) {
			this.view = view;
			return this;
		}

		@Override
		public int getKey() {
			return 5;
		}
	}
}
