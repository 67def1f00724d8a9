// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package presenter;

import app.view.QueuePositionView;

public interface QueuePositionPresenter {
  int getMaxPosition();

  int getMinPosition();

  void bind(QueuePositionView view);

  void unbind(QueuePositionView view);
}
