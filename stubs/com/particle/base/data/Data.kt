// Stand-in for Particle Auth's data types.
package com.particle.base.data

import com.connect.common.ChainType

class ErrorInfo(
    val code: Int,
    val message: String
)

class WalletCreateOutput

class SignOutput(val signature: String?)

class Wallet(val publicAddress: String)

class UserInfo(private val wallets: Map<ChainType, Wallet>) {
    fun getWallet(chainType: ChainType) = wallets[chainType]
}

interface WebServiceCallback<T> {
    fun success(output: T)
    fun failure(errMsg: ErrorInfo)
}
