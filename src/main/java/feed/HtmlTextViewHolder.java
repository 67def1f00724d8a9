/*
 * Renders a message's text as HTML with clickable, selectable links and, when an image cache is
 * supplied, a state label or state icon. bind parses the text through toHtml and merges automatic
 * link detection with the markup's own links. It then asks the cache for a label keyed by sender
 * id and falls back to an image keyed by message id. The builder passes the cache, which may be
 * null, into the private constructor.
 */
package feed;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cache.ImageCache;
import app.feed.TailAware;
import conference.agent.HtmlMessage;
import com.veldedex.coppelapp.R;
import com.google.common.base.Preconditions;

import com.salesforce.android.service.common.ui.views.SalesforceTextView;

/**
 * A message feed view holder displaying html text with formatting/styling.
 */
public class HtmlTextViewHolder extends RecyclerView.ViewHolder implements ItemBinder, TailAware {

	private TextView messageText;
	private TextView secondaryText;
	private TextView tertiaryText;
	private View loadingView;
	private ImageView stateIcon;
	private SalesforceTextView stateText;
	private View placeholderView;
	private Space spacer;

	@Nullable
	private final ImageCache imageCache;

	/**
	 * Newlines become line breaks before parsing, because HTML parsing treats raw newlines as
	 * whitespace. For example, "Hi\r\nthere" becomes "Hi<br />there" and shows on two lines.
	 */
	private Spanned toHtml(String text) {

		// The flag-taking fromHtml exists from API 24. Older devices use the single-argument form,
		// which uses legacy mode and separates block elements differently from compact mode.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(text.replaceAll("(\r\n|\n)", "<br />"), Html.FROM_HTML_MODE_COMPACT);
		} else {
			return Html.fromHtml(text.replaceAll("(\r\n|\n)", "<br />"));
		}
	}

	@Override
	public void bind(Object item) {
		if (item instanceof HtmlMessage) {
			HtmlMessage message = (HtmlMessage) item;

			Spanned html = toHtml(message.getText());
			String messageId = message.getSenderId();

			// Linkify adds link spans to a copy of the parsed text, and the markup's own links are
			// put back afterwards because Linkify drops existing ones. ALL
			// covers web, email and phone patterns.
			SpannableString linked = new SpannableString(html);
			Linkify.addLinks(linked, Linkify.ALL);
			for (URLSpan span : html.getSpans(0, html.length(), URLSpan.class)) {
				linked.setSpan(span, html.getSpanStart(span), html.getSpanEnd(span), html.getSpanFlags(span));
			}
			messageText.setText(linked);
			// LinkMovementMethod is what makes the link spans respond to taps; without it the
			// spans are drawn but do nothing.
			messageText.setMovementMethod(LinkMovementMethod.getInstance());
			messageText.setTextIsSelectable(true);
			messageText.setLinksClickable(true);

			// With no cache, binding stops after the text, so the state views keep whatever they
			// showed before.
			if (imageCache == null) {
				return;
			}
			// A label takes priority over an icon, and exactly one of the two state views is
			// visible after this branch.
			if (imageCache.getLabel(messageId) != null) {
				stateText.setText(imageCache.getLabel(messageId));
				stateIcon.setVisibility(View.GONE);
				stateText.setVisibility(View.VISIBLE);
				stateText.setBackground(imageCache.getLabelBackground(messageId));
			} else {
				stateIcon.setImageDrawable(imageCache.getImage(message.getId()));
				stateIcon.setVisibility(View.VISIBLE);
				stateText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void hideTail() {
		// Hiding the tail shows the footer and spacer. Showing it makes the footer INVISIBLE,
		// which still holds its space, and collapses the spacer.
		loadingView.setVisibility(View.VISIBLE);
		spacer.setVisibility(View.VISIBLE);
	}

	@Override
	public void showTail() {
		loadingView.setVisibility(View.INVISIBLE);
		spacer.setVisibility(View.GONE);
	}

	private HtmlTextViewHolder(View view, @Nullable ImageCache imageCache) {
		super(view);
		this.imageCache = imageCache;
		this.messageText = (TextView) view.findViewById(R.id.html_message_text);
		this.secondaryText = (TextView) view.findViewById(R.id.html_message_secondary_text);
		this.tertiaryText = (TextView) view.findViewById(R.id.html_message_tertiary_text);
		this.loadingView = view.findViewById(R.id.html_message_footer);
		this.stateIcon = (ImageView) view.findViewById(R.id.html_message_state_icon);
		this.stateText = (SalesforceTextView) view.findViewById(R.id.state_text);
		this.placeholderView = view.findViewById(R.id.html_message_placeholder);
		this.spacer = (Space) view.findViewById(R.id.html_message_spacer);

		this.placeholderView.setVisibility(View.GONE);
		this.spacer.setVisibility(View.VISIBLE);
	}

	public static class HtmlTextViewBuilder implements CacheAwareBuilder<HtmlTextViewHolder> {
		private View view;
		private ImageCache imageCache;

		@Override
		@LayoutRes
		public int getLayoutId() {
			return R.layout.html_message;
		}

		@Override
		public HtmlTextViewBuilder withImageCache(ImageCache cache) {
			this.imageCache = cache;
			return this;
		}

		@Override
		public HtmlTextViewHolder build() {
			Preconditions.checkNotNull(view);
			HtmlTextViewHolder viewHolder = new HtmlTextViewHolder(view, imageCache);
			view = null;
			return viewHolder;
		}

		@Override
		public HtmlTextViewBuilder setView(View view) {
			this.view = view;
			return this;
		}

		@Override
		public int getKey() {
			return 1;
		}
	}
}
