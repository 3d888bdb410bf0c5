// Stand-in for the Particle Connect SDK's account and errors.
package com.connect.common.model

data class Account(
    val publicAddress: String,
    val name: String,
    val url: String,
    val description: String?,
    val icons: List<String>
)

sealed class ConnectError(
    val code: Int,
    val message: String
) {
    class Custom(code: Int, message: String) : ConnectError(code, message)

    class DisconnectedError : ConnectError(10001, "Not connected")
}
