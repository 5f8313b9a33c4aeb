/*
 * An empty final class with no fields, methods or annotations of its own.
 */
package gs.ink.writecho;

public final class WritechoApp_ComponentTreeDeps {
}
