// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package ui;

import android.content.Context;

/** Gets first go at a tap on a knowledge article link; returns whether it handled it. */
public interface ClickInterceptor {
  boolean handleClick(Context context, String url);
}
