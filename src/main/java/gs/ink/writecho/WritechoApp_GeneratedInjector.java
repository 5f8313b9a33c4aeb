/*
 * Declares the single method that injects members into a WritechoApp instance.
 */
package gs.ink.writecho;

public interface WritechoApp_GeneratedInjector {
  void injectWritechoApp(WritechoApp writechoApp);
}
