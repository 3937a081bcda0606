/*
 * An Exception that carries only a message, used for purchase errors.
 */
package co.garrebex.mlstorekit.model

class PurchaseException(message: String) : Exception(message)
