// Stand-in for the Particle Connect SDK: its callbacks, config and chain.
package com.connect.common

import com.connect.common.model.Account
import com.connect.common.model.ConnectError

enum class ChainType { Solana, EVM }

object ConnectManager {
    var chainType = ChainType.Solana
}

interface ConnectConfig

interface ConnectCallback {
    fun onConnected(account: Account)
    fun onError(error: ConnectError)
}

interface DisconnectCallback {
    fun onDisconnected()
    fun onError(error: ConnectError)
}

interface SignCallback {
    fun onSigned(signature: String)
    fun onError(error: ConnectError)
}

interface SignAllCallback {
    fun onSigned(signatures: List<String>)
    fun onError(error: ConnectError)
}

interface TransactionCallback {
    fun onTransaction(transactionId: String?)
    fun onError(error: ConnectError)
}

interface RequestCallback {
    fun onRequestCallback(result: String?)
    fun onError(error: ConnectError)
}
