// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package component;

public interface ComponentBuilder<C, P> {
  C build();

  int getKey();

  ComponentBuilder<C, P> setPresenter(P presenter);
}
