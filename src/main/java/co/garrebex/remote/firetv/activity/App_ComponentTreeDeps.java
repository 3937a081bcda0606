/*
 * An empty final class with no members, fields or methods.
 */
package co.garrebex.remote.firetv.activity;

public final class App_ComponentTreeDeps {
}
