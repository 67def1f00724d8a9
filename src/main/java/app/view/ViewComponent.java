/*
 * Type for app views that follow the component ViewBinding contract.
 */
package app.view;

public interface ViewComponent extends component.ViewBinding {
}
