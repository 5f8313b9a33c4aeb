/*
 * Declares the single method through which a MainActivity instance receives its injected members.
 */
package gs.ink.writecho;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
