// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package component;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** A piece of chat UI that inflates its views into a parent and can be unbound. */
public interface ViewBinding {
  void inflate(LayoutInflater inflater, ViewGroup parent);

  void unbind();
}
