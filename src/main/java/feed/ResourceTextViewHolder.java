/*
 * Shows a single string, loaded from a resource id carried by the item, in one text view. bind
 * resolves the string through the item view's context on each call, so it follows that context's
 * current configuration.
 */
package feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import conference.agent.ResourceTextMessage;
import com.veldedex.coppelapp.R;
import com.google.common.base.Preconditions;

/**
 * A message feed view holder displaying only a single resource text.
 */
public class ResourceTextViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

	private TextView textView;

	@Override
	public void bind(Object item) {
		if (item instanceof ResourceTextMessage) {
			ResourceTextMessage message = (ResourceTextMessage) item;
			// An id that names no string resource makes getString throw
			// Resources.NotFoundException.
			String text = itemView.getContext().getString(message.getTextResId());
			textView.setText(text);
		}
	}

	private ResourceTextViewHolder(View view) {
		super(view);
		this.textView = (TextView) view.findViewById(R.id.resource_text_message_text);
	}

	public static class ResourceTextViewBuilder implements ViewHolderBuilder<ResourceTextViewHolder> {
		private View view;

		@Override
		@LayoutRes
		public int getLayoutId() {
			return R.layout.resource_text_message;
		}

		@Override
		public ResourceTextViewHolder build() {
			// build needs setView to have been called first, and it clears the view afterwards.
			Preconditions.checkNotNull(view);
			ResourceTextViewHolder viewHolder = new ResourceTextViewHolder(view);
			view = null;
			return viewHolder;
		}

		@Override
		public ResourceTextViewBuilder setView(View view) {
			this.view = view;
			return this;
		}

		@Override
		public int getKey() {
			return 11;
		}
	}
}
