// Stand-in for the price of an outside e-commerce tracking SDK (package ecommerce) that no
// registry serves. Only the members the app calls
// (Analytics/Tracker builds it; checkout's OrderOverviewFragment/PaymentMethodsFragment read price).
package ecommerce;

public class Price {
  private final Double price;
  private final String currency;
  private final double tax;
  private final double shipping;
  private final String total;

  public Price(Double price, String currency, double tax, double shipping, String total) {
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
