// REPLACEMENT for Connect SDK's ResponseListener (com.connectsdk is not served).
package com.connectsdk.service.capability.listeners

import com.connectsdk.service.command.ServiceCommandError

interface ResponseListener<T> {
    fun onSuccess(response: T?)
    fun onError(error: ServiceCommandError?)
}
