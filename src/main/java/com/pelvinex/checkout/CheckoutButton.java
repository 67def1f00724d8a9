package com.pelvinex.checkout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.veldedex.coppelapp.R;

/**
 * Button for starting Visa Checkout.
 */
public class CheckoutButton extends ViewGroup {
  private String colorStyle;
  private CheckoutListener listener;

  @SuppressWarnings("unused")
  public CheckoutButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    Resources.Theme theme = context.getTheme();
    TypedArray styledAttrs = theme.obtainStyledAttributes(attrs, R.styleable.checkoutButton, 0, 0);
    try {
      String paramColorStyle = styledAttrs.getString(R.styleable.checkoutButton_colorStyle);
      if (paramColorStyle != null){
        this.colorStyle = paramColorStyle;
      }
    } finally {
      styledAttrs.recycle();
    }

    applyBackgroundColor();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // No children to layout
  }

  @Override
  public boolean performClick() {
    super.performClick();
    if (this.listener != null) {
      this.listener.onCheckout();
    }
    return true;
  }

  private void applyBackgroundColor() {
    setBackgroundColor(getResources().getColor(R.color.checkoutButtonBackground));
  }

  /**
   * Sets callback listener to fetch when the customer clicks on the CheckoutButton.
   *
   * @param listener listener for click event
   */
  @Deprecated
  public void setCheckoutListener(CheckoutListener listener) {
    // deprecated
    this.listener = listener;
  }

  /**
   * Sets the height of Visa Checkout Button.
   *
   * @param height height of Visa Checkout Button
   */
  @Deprecated
  public void setButtonHeight(int height) {
    // deprecated
    ViewGroup.LayoutParams params = getLayoutParams();
    params.height = DisplayUnits.toPixels(height, getResources().getDisplayMetrics());
    this.setLayoutParams(params);
  }

  /**
   * Sets the width of Visa Checkout Button.
   *
   * @param width width of Visa Checkout Button
   */
  @Deprecated
  public void setButtonWidth(int width) {
    // deprecated
    ViewGroup.LayoutParams params = getLayoutParams();
    params.width = DisplayUnits.toPixels(width, getResources().getDisplayMetrics());
    this.setLayoutParams(params);
  }

  /**
   * Sets the color style for Visa Checkout Button.
   *
   * @param color a string representing button style
   * @deprecated This method is ignored.
   */
  @Deprecated
  public void setColorStyle(String color) {
    // deprecated
  }


  /**
   * set Animation for checkout button press.
   *
   * @param animation flag for animation
   * @deprecated This method is ignored.
   */
  @Deprecated
  public void setAnimation(boolean animation) {
    // deprecated
  }

  /**
   * Open Visa Checkout
   */
  @Deprecated
  public interface CheckoutListener {
    /**
     * call back method for click event
     */
    void onCheckout();
  }
}
