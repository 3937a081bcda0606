/*
 * Declares injectApp, which Hilt_App.hiltInternalInject calls on the singleton component.
 */
package co.garrebex.remote.firetv.activity;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
