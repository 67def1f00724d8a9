// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package presenter;

import app.view.AvatarHeaderView;

public interface AvatarPresenter {
  void bind(AvatarHeaderView view);

  void unbind(AvatarHeaderView view);
}
