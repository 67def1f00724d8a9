// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package com.salesforce.android.service.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;

public class SalesforceTextView extends androidx.appcompat.widget.AppCompatTextView {
  public SalesforceTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
