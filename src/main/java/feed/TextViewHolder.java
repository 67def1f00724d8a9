/*
 * Shows an item's text unchanged in a single text view, with no HTML parsing or link handling. The
 * builder wraps an inflated view after setView and clears it once the holder is built.
 */
package feed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import conference.agent.TextMessage;
import com.veldedex.coppelapp.R;
import com.google.common.base.Preconditions;

/**
 * A message feed view holder displaying the message text with no extra styling or formatting.
 */
public class TextViewHolder extends RecyclerView.ViewHolder implements ItemBinder {

	private TextView textView;

	@Override
	public void bind(Object item) {
		// Other item types are ignored and leave the previous text in place.
		if (item instanceof TextMessage) {
			TextMessage textMessage = (TextMessage) item;
			textView.setText(textMessage.getText());
		}
	}

	private TextViewHolder(View view) {
		super(view);
		this.textView = (TextView) view.findViewById(R.id.text_message_text);
	}

	public static class TextViewBuilder implements ViewHolderBuilder<TextViewHolder> {
		private View view;

		@Override
		@LayoutRes
		public int getLayoutId() {
			return R.layout.text_message;
		}

		@Override
		public TextViewHolder build() {
			// Throws NullPointerException when build is called without a view.
			Preconditions.checkNotNull(view);
			TextViewHolder viewHolder = new TextViewHolder(view);
			view = null;
			return viewHolder;
		}

		@Override
		public TextViewBuilder setView(View view) {
			this.view = view;
			return this;
		}

		@Override
		public int getKey() {
			return 3;
		}
	}
}
