// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package recycler;

import android.content.Context;
import android.view.LayoutInflater;

public class InflaterFactory {
  public LayoutInflater createInflater(Context context) {
    return LayoutInflater.from(context);
  }
}
