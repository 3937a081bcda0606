/*
 * Defines a closed set of command kinds as plain enum constants.
 */
package co.garrebex.fluttv.service.firetv

enum class CommandType {
    LISTAPP,
    NONE
}
