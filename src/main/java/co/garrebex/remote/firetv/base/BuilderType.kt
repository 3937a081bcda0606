/*
 * Lists two builder kinds, LAYOUT and TEMPLATE, with no behavior.
 */
package co.garrebex.remote.firetv.base

enum class BuilderType {
    LAYOUT,
    TEMPLATE
}
