/*
 * Shows a link preview card with title, site name, icon, description and image, and opens the link
 * when the card is tapped. bind stores the url, preview type and fallback url for the click
 * listener, then runs one bind step per part. Each step either fades its view in or hides it with
 * GONE, and KB previews use bundled resources instead of item data. The loading dots follow the
 * completion flag through setComplete and onCompleteChanged. The builder gives the image cache to
 * the constructor and attaches the link handler and click interceptor after construction.
 */
package feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.AnimatedViewHolder;
import cache.ImageCache;
import app.feed.TailAware;
import ui.ClickInterceptor;
import com.veldedex.coppelapp.R;
import ui.LinkHandler;
import com.google.common.base.Preconditions;

import com.salesforce.android.chat.ui.internal.chatfeed.model.ReceivedLinkPreviewMessage;
import com.salesforce.android.service.common.ui.views.SalesforceLoadingDots;
import com.salesforce.android.service.common.ui.views.SalesforceRoundedImageView;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;

public class LinkPreviewViewHolder extends AnimatedViewHolder implements ItemBinder, TailAware {

	private TextView titleView;
	private TextView subtitleView;
	private TextView descriptionView;
	private SalesforceRoundedImageView iconView;
	private ImageView stateIcon;
	private SalesforceTextView stateText;
	private ImageView thumbnail;
	private View hiddenContainer;
	private Space spacer;
	private View loadingContainer;
	private SalesforceLoadingDots loadingDots;
	private SalesforceRoundedImageView previewImage;
	/**
	 * The icon's background and scale type from the layout are saved here so a holder reused after
	 * a KB preview can restore them.
	 */
	private final Drawable defaultIconBackground;
	private final ImageView.ScaleType defaultIconScaleType;

	/**
	 * Fade duration in milliseconds, taken from the platform's long animation time.
	 */
	private final int animDuration;
	private LinkHandler linkHandler;
	private ClickInterceptor clickInterceptor;

	@Nullable
	private final ImageCache imageCache;

	/**
	 * The url, type and fallback url are copied in bind and read later by the click listener, so a
	 * tap acts on the last item bound.
	 */
	private String url;
	private ReceivedLinkPreviewMessage.PreviewMessageType previewType;
	private String fallbackUrl;

	@Override
	protected void onCompleteChanged() {
		if (isComplete()) {
			fadeOutLoading();
		} else {
			fadeInLoading();
		}
	}

	/**
	 * Labels are looked up by sender id and icons by message id. With no cache nothing changes;
	 * otherwise exactly one of the two state views ends up visible.
	 */
	private void bindStateOrIcon(@NonNull ReceivedLinkPreviewMessage item) {
		String messageId = item.getSenderId();
		String id = item.getId();

		if (imageCache == null) {
			return;
		}
		if (imageCache.getLabel(messageId) != null) {
			stateText.setText(imageCache.getLabel(messageId));
			stateIcon.setVisibility(View.GONE);
			stateText.setVisibility(View.VISIBLE);
			stateText.setBackground(imageCache.getLabelBackground(messageId));
		} else {
			stateIcon.setImageDrawable(imageCache.getImage(id));
			stateIcon.setVisibility(View.VISIBLE);
			stateText.setVisibility(View.GONE);
		}
	}

	private void bindCaption(@NonNull ReceivedLinkPreviewMessage item) {
		// Passes the item's completion flag to the base holder, whose state onCompleteChanged
		// reads back through isComplete.
		setComplete(item.isComplete());
	}

	private void bindPreviewImage(@NonNull ReceivedLinkPreviewMessage item) {
		// KB previews always show the bundled image, decoded from resources on every bind. Other
		// types show their own bitmap, or collapse the view when there is none.
		if (item.getPreviewType() == ReceivedLinkPreviewMessage.PreviewMessageType.KB) {
			Bitmap fakeImage =
					BitmapFactory.decodeResource(itemView.getContext().getResources(), R.drawable.kb_preview_image);
			previewImage.setImageBitmap(fakeImage);
			previewImage.setVisibility(View.VISIBLE);
		} else {
			if (item.getPreviewImage() != null) {
				previewImage.setImageBitmap(item.getPreviewImage());
				previewImage.setVisibility(View.VISIBLE);
			} else {
				previewImage.setVisibility(View.GONE);
			}
		}
	}

	private void bindSiteName(@NonNull ReceivedLinkPreviewMessage item) {
		if (item.getSiteName() == null) {
			subtitleView.setVisibility(View.GONE);
		} else {
			// The site name and title are parsed as HTML, so entities and tags in them render as
			// formatted text. The description is set as plain text.
			subtitleView.setText(Html.fromHtml(item.getSiteName()));
			fadeIn(subtitleView);
		}
	}

	private void bindIcon(@NonNull ReceivedLinkPreviewMessage item) {

		// For KB previews the icon always appears with a fixed background colour, a bundled
		// drawable and CENTER_INSIDE. Other types first restore the saved background and scale
		// type, because a recycled holder may still carry the KB styling.
		if (item.getPreviewType() == ReceivedLinkPreviewMessage.PreviewMessageType.KB) {
			fadeIn(iconView);
			iconView
					.setBackgroundColor(
							itemView.getContext().getResources().getColor(R.color.kb_preview_icon_background));
			iconView
					.setImageDrawable(itemView.getContext().getResources().getDrawable(R.drawable.kb_preview_icon));
			iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		} else {
			iconView.setBackground(defaultIconBackground);
			iconView.setScaleType(defaultIconScaleType);
			if (item.getIcon() == null) {
				iconView.setVisibility(View.GONE);
			} else {
				fadeIn(iconView);
				iconView.setImageBitmap(item.getIcon());
			}
		}
	}

	private void bindTitle(@NonNull ReceivedLinkPreviewMessage item) {
		if (item.getTitle() == null) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(Html.fromHtml(item.getTitle()));
			fadeIn(titleView);
		}
	}

	private void bindDescription(@NonNull ReceivedLinkPreviewMessage item) {
		if (item.getPreviewType() == ReceivedLinkPreviewMessage.PreviewMessageType.KB) {
			descriptionView
					.setText(itemView.getContext().getResources().getString(R.string.kb_preview_description));
			fadeIn(descriptionView);
		} else {
			if (item.getDescription() != null) {
				descriptionView.setText(item.getDescription());
				fadeIn(descriptionView);
			} else {
				descriptionView.setVisibility(View.GONE);
			}
		}
	}

	private void fadeOutLoading() {
		fadeOut(loadingDots);
	}

	private void fadeInLoading() {
		fadeIn(loadingDots);
	}

	private void fadeIn(@NonNull final View view) {
		// Alpha is reset to 0 before showing, so each bind replays the fade from fully
		// transparent. Clearing the listener keeps one left on the view's animator by fadeOut from
		// hiding the view when this fade ends.
		view.setAlpha(0f);
		view.setVisibility(View.VISIBLE);
		view.animate()
				.alpha(1f)
				.setDuration(animDuration)
				.setListener(null);
	}

	private void fadeOut(@NonNull final View view) {

		// The view is set GONE only once the fade has ended, so it keeps its place in the layout
		// while fading.
		view.animate()
				.alpha(0f)
				.setDuration(animDuration)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						view.setVisibility(View.GONE);
					}
				});
	}

	@Override
	public void bind(@NonNull Object item) {
		// Items of other types leave the stored url and the views as they were, but the layout is
		// still invalidated and re-measured below.
		if (item instanceof ReceivedLinkPreviewMessage) {
			ReceivedLinkPreviewMessage castedItem = (ReceivedLinkPreviewMessage) item;

			this.url = castedItem.getUrl();
			this.previewType = castedItem.getPreviewType();
			this.fallbackUrl = castedItem.getFallbackUrl();

			bindStateOrIcon(castedItem);
			bindCaption(castedItem);
			bindTitle(castedItem);
			bindSiteName(castedItem);
			bindIcon(castedItem);
			bindDescription(castedItem);
			bindPreviewImage(castedItem);
		}

		// Invalidating and requesting layout make the card redraw and re-measure after the
		// visibility changes above.
		itemView.invalidate();
		itemView.requestLayout();
	}

	@Override
	public void hideTail() {
		// Hiding the tail shows the footer and spacer. Showing it leaves the footer INVISIBLE,
		// still holding its space, and collapses the spacer.
		loadingContainer.setVisibility(View.VISIBLE);
		spacer.setVisibility(View.VISIBLE);
	}

	@Override
	public void showTail() {
		loadingContainer.setVisibility(View.INVISIBLE);
		spacer.setVisibility(View.GONE);
	}

	public void setLinkHandler(LinkHandler linkHandler) {
		this.linkHandler = linkHandler;
	}

	public void setClickInterceptor(ClickInterceptor clickInterceptor) {
		this.clickInterceptor = clickInterceptor;
	}

	private LinkPreviewViewHolder(@NonNull View view, @Nullable ImageCache imageCache) {
		super(view);
		this.imageCache = imageCache;
		this.titleView = (TextView) view.findViewById(R.id.link_preview_title);
		this.subtitleView = (TextView) view.findViewById(R.id.link_preview_subtitle);
		this.descriptionView = (TextView) view.findViewById(R.id.link_preview_description);
		this.iconView = (SalesforceRoundedImageView) view.findViewById(R.id.link_preview_icon);
		this.stateIcon = (ImageView) view.findViewById(R.id.link_preview_state_icon);
		this.stateText = (SalesforceTextView) view.findViewById(R.id.state_text);
		this.thumbnail = (ImageView) view.findViewById(R.id.link_preview_thumbnail);
		this.hiddenContainer = view.findViewById(R.id.link_preview_hidden_container);
		this.spacer = (Space) view.findViewById(R.id.link_preview_spacer);
		this.loadingContainer = view.findViewById(R.id.link_preview_footer);
		this.loadingDots = (SalesforceLoadingDots) view.findViewById(R.id.link_preview_loading_dots);
		this.previewImage = (SalesforceRoundedImageView) view.findViewById(R.id.link_preview_image);
		this.defaultIconBackground = iconView.getBackground();
		this.defaultIconScaleType = iconView.getScaleType();
		animDuration = view.getResources().getInteger(android.R.integer.config_longAnimTime);
		fallbackUrl = null;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// App links go to the link handler, knowledge articles to the click interceptor;
				// whatever neither of them took is opened via ACTION_VIEW.
				try {

					Intent intent = null;
					boolean appLinkClicked = false;
					boolean onClickIntercepted = false;

					// For an APPLINK preview, appLinkClicked becomes true, so the ACTION_VIEW step
					// below is skipped whatever the link handler does.
					if (previewType.equals(ReceivedLinkPreviewMessage.PreviewMessageType.APPLINK)) {
						appLinkClicked = true;
						linkHandler.handleLink(url);
					}

					if (previewType.equals(ReceivedLinkPreviewMessage.PreviewMessageType.KB)) {
						// KB taps pass getFallbackUrl() to the interceptor, not url. If it returns false, url
						// is opened below.
						onClickIntercepted = clickInterceptor.handleClick(v.getContext(), fallbackUrl);
					}

					if (!onClickIntercepted && !appLinkClicked) {
						// Only ActivityNotFoundException is caught, which covers a url that no
						// installed app can view. It shows a short toast with the exception
						// message.
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						v.getContext().startActivity(intent);
					}

				} catch (ActivityNotFoundException exception) {
					Toast
							.makeText(view.getContext(), "Unable to process click: " + exception.getMessage(),
									Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		// The hidden container starts collapsed and the spacer visible, the same spacer state that
		// hideTail sets.
		this.hiddenContainer.setVisibility(View.GONE);
		this.spacer.setVisibility(View.VISIBLE);
	}

	public static class LinkPreviewBuilder
			implements ViewHolderBuilder<LinkPreviewViewHolder>, CacheAwareBuilder<LinkPreviewViewHolder> {
		private View view;
		private ImageCache imageCache;
		private ClickInterceptor clickInterceptor;
		private LinkHandler linkHandler;

		@Override
		@LayoutRes
		public int getLayoutId() {
			return R.layout.link_preview_message;
		}

		@NonNull
		public LinkPreviewBuilder withLinkHandler(@NonNull LinkHandler linkHandler) {
			this.linkHandler = linkHandler;
			return this;
		}

		@Override
		public LinkPreviewBuilder withImageCache(ImageCache imageCache) {
			this.imageCache = imageCache;
			return this;
		}

		@NonNull
		@Override
		public LinkPreviewViewHolder build() {
			// build fails with NullPointerException if no view was set. It clears the view
			// afterwards, so every holder needs its own setView.
			Preconditions.checkNotNull(view);
			LinkPreviewViewHolder viewHolder = new LinkPreviewViewHolder(view, imageCache);
			// The handler and interceptor are copied at build time, so setting them on the builder
			// later affects only holders built after that.
			viewHolder.setClickInterceptor(clickInterceptor);
			viewHolder.setLinkHandler(linkHandler);
			view = null;
			return viewHolder;
		}

		@NonNull
		public LinkPreviewBuilder withClickInterceptor(@NonNull ClickInterceptor clickInterceptor) {
			this.clickInterceptor = clickInterceptor;
			return this;
		}

		@NonNull
		@Override
		public LinkPreviewBuilder setView(@NonNull View view) {
			this.view = view;
			return this;
		}

		@Override
		public int getKey() {
			return 13;
		}
	}
}
