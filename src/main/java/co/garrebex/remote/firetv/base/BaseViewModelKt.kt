/*
 * Declares a file-private buffer-size constant of 64.
 */
@file:JvmName("BaseViewModelKt")

package co.garrebex.remote.firetv.base

private const val SubscriberBufferSize = 64
