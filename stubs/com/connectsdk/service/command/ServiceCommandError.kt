// REPLACEMENT for Connect SDK's ServiceCommandError (com.connectsdk is not served).
package com.connectsdk.service.command

open class ServiceCommandError(message: String? = null, val code: Int = 0) : Exception(message)
