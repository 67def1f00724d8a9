// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package presenter;

import app.view.StatusView;

public interface StatusPresenter {
  void bind(StatusView view);

  void unbind(StatusView view);
}
