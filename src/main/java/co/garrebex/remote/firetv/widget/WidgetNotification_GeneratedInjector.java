/*
 * Declares the single method that fills in a WidgetNotification's dependencies.
 * Hilt_WidgetNotification.inject calls it once per instance.
 */
package co.garrebex.remote.firetv.widget;

public interface WidgetNotification_GeneratedInjector {
  void injectWidgetNotification(WidgetNotification widgetNotification);
}
