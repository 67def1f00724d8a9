// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A view holder whose item may still be loading; subclasses animate when that changes. */
public abstract class AnimatedViewHolder extends RecyclerView.ViewHolder {
  private boolean complete;

  protected AnimatedViewHolder(View itemView) {
    super(itemView);
  }

  protected boolean isComplete() {
    return complete;
  }

  protected void setComplete(boolean complete) {
    if (this.complete != complete) {
      this.complete = complete;
      onCompleteChanged();
    }
  }

  protected abstract void onCompleteChanged();
}
