/*
 * Declares injectMainActivity, which ActivityC in App_HiltComponents implements.
 */
package co.garrebex.remote.firetv.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
