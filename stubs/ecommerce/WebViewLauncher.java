// Stand-in for the price of an outside e-commerce tracking SDK (package ecommerce, class name as
// the app's files spell it) that no registry serves. Only the members the app calls
// (Analytics/Tracker builds it; checkout's OrderOverviewFragment/PaymentMethodsFragment read price).
package ecommerce;

public class WebViewLauncher {
  private final Double price;
  private final String currency;
  private final double tax;
  private final double shipping;
  private final String total;

  public WebViewLauncher(Double price, String currency, double tax, double shipping, String total) {
    this.price = price;
    this.currency = currency;
    this.tax = tax;
    this.shipping = shipping;
    this.total = total;
  }

  public Double getPrice() {
    return price;
  }

  public String getCurrency() {
    return currency;
  }

  public double getTax() {
    return tax;
  }

  public double getShipping() {
    return shipping;
  }

  public String getTotal() {
    return total;
  }
}
