/*
 * Wraps a layout whose root is itself the stories view, so the binding makes no child lookups.
 * inflate creates the layout, and bind casts the root into both fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentavio.storyly.StorylyView;
import com.veldedex.coppelapp.R;

public final class HomeStoriesBinding implements ViewBinding {
  @NonNull
  private final StorylyView rootView;

  @NonNull
  public final StorylyView storiesView;

  private HomeStoriesBinding(@NonNull StorylyView rootView, @NonNull StorylyView storiesView) {
    this.rootView = rootView;
    this.storiesView = storiesView;
  }

  @Override
  @NonNull
  public StorylyView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStoriesBinding bind(@NonNull View rootView) {
    // The explicit check gives a message naming the parameter; without it the cast would let null
    // through and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // storiesView and rootView are the same object; a root of any other type fails here with
    // ClassCastException.
    StorylyView storiesView = (StorylyView) rootView;

    return new HomeStoriesBinding((StorylyView) rootView, storiesView);
  }
}
