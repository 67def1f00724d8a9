/*
 * Shows a status line whose opacity and optional action row depend on the item's numeric status.
 * The builder constructs the holder around an inflated view and hides the hint label and the
 * action row. bind sets the text, then picks the alpha and action text by status, and
 * hideTail/showTail toggle the spacer.
 */
package feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.TailAware;
import conference.agent.StatusMessage;
import com.veldedex.coppelapp.R;
import com.google.common.base.Preconditions;

/**
 * A chat message feed view holder displaying a chat status.
 *
 * @see StatusMessage
 */
public class StatusViewHolder extends RecyclerView.ViewHolder implements ItemBinder, TailAware {
	private TextView messageText;
	private TextView hintText;
	private Space spacer;
	private ViewGroup actionContainer;
	private TextView actionText;

	@Override
	public void bind(Object item) {
		if (item instanceof StatusMessage) {
			StatusMessage statusMessage = (StatusMessage) item;
			messageText.setText(statusMessage.getText());
			messageText.setTextIsSelectable(true);
			// Case 0 sets only the alpha and leaves the action row as the last bind left it, and
			// case 1 hides the row. Cases 3, 4 and any other value show the row with their own
			// text. For example, status 2 goes to default, which gives alpha 0.3 and the default
			// action text.
			switch (statusMessage.getStatus()) {
				case 0:
					messageText.setAlpha(0.3f);
					break;
				case 1:
					messageText.setAlpha(1.0f);
					actionContainer.setVisibility(View.GONE);
					break;
				case 3:
					messageText.setAlpha(1.0f);
					actionText.setText(R.string.status_action_primary);
					actionContainer.setVisibility(View.VISIBLE);
					break;
				case 4:
					messageText.setAlpha(0.3f);
					actionText.setText(R.string.status_action_secondary);
					actionContainer.setVisibility(View.VISIBLE);
					break;
				default:
					messageText.setAlpha(0.3f);
					actionText.setText(R.string.status_action_default);
					actionContainer.setVisibility(View.VISIBLE);
					break;
			}
		}
	}

	@Override
	public void hideTail() {
		// The spacer is visible when the tail is hidden and GONE when it is shown.
		spacer.setVisibility(View.VISIBLE);
	}

	@Override
	public void showTail() {
		spacer.setVisibility(View.GONE);
	}

	private StatusViewHolder(View view) {
		super(view);
		this.messageText = (TextView) view.findViewById(R.id.status_message_text);
		this.hintText = (TextView) view.findViewById(R.id.message_label);
		this.spacer = (Space) view.findViewById(R.id.message_spacer);
		this.actionContainer = (ViewGroup) view.findViewById(R.id.status_action_container);
		this.actionText = (TextView) view.findViewById(R.id.status_action_text);

		// The hint label is hidden once here and never set again.
		this.hintText.setVisibility(View.GONE);
		this.actionContainer.setVisibility(View.GONE);
		this.spacer.setVisibility(View.VISIBLE);
	}

	public static class StatusViewBuilder implements ViewHolderBuilder<StatusViewHolder> {

		private View view;

		@Override
		@LayoutRes
		public int getLayoutId() {
			return R.layout.status_message;
		}

		@Override
		public StatusViewHolder build() {
			Preconditions.checkNotNull(view);
			StatusViewHolder viewHolder = new StatusViewHolder(view);
			view = null;
			return viewHolder;
		}

		@Override
		public StatusViewBuilder setView(View view) {
			this.view = view;
			return this;
		}

		@Override
		public int getKey() {
			return 2;
		}
	}
}
