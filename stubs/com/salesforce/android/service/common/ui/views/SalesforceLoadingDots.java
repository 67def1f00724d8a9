// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package com.salesforce.android.service.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SalesforceLoadingDots extends ProgressBar {
  public SalesforceLoadingDots(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
