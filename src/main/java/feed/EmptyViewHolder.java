/*
 * Wraps an inflated empty-message layout in a holder that binds nothing. Its builder checks that a
 * view was set, builds the holder, then clears the view, so the next build needs another setView.
 */
package feed;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.veldedex.coppelapp.R;
import com.google.common.base.Preconditions;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

	/**
	 * View holder without bound content.
	 */
	private EmptyViewHolder(View itemView) {
		super(itemView);
	}

	public static class EmptyViewBuilder implements ViewHolderBuilder<EmptyViewHolder> {

		private View view;

		@Override
		@LayoutRes
		public int getLayoutId() {
			return R.layout.empty_message;
		}

		@Override
		public EmptyViewHolder build() {
			// Throws NullPointerException when no view has been set.
			Preconditions.checkNotNull(view);
			EmptyViewHolder viewHolder = new EmptyViewHolder(view);
			view = null;
			return viewHolder;
		}

		@Override
		public EmptyViewBuilder setView(View view) {
			this.view = view;
			return this;
		}

		@Override
		public int getKey() {
			return 4;
		}
	}
}
