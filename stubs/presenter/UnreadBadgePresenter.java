// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package presenter;

import app.view.UnreadBadgeView;

public interface UnreadBadgePresenter {
  void bind(UnreadBadgeView view);

  void unbind(UnreadBadgeView view);
}
