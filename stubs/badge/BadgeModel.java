// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package badge;

public interface BadgeModel {
  String getTitle();

  String getIconUrl();
}
