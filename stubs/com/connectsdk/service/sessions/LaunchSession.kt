// REPLACEMENT for Connect SDK's LaunchSession (com.connectsdk is not served): an app or media started
// on a TV, closed through the service that started it.
package com.connectsdk.service.sessions

import com.connectsdk.service.capability.listeners.ResponseListener

class LaunchSession(val appId: String, private val closer: (ResponseListener<Any>?) -> Unit) {
    fun close(listener: ResponseListener<Any>?) = closer(listener)
}
