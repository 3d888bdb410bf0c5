// Stand-in for Particle Auth (a sign-in and wallet service, not rebuilt) and the chain's RPC node.
package com.particle.base

import com.connect.common.ChainType
import com.connect.common.ConnectManager
import com.particle.base.data.*
import com.particle.base.model.LoginPrompt
import com.particle.base.model.LoginType
import com.particle.base.model.ResultCallback
import java.security.MessageDigest
import java.util.Base64
import org.json.JSONArray
import org.p2p.solanaj.model.types.RpcResponse

object ParticleNetwork {
    internal var user: UserInfo? = null
    private val sent = mutableMapOf<String, String>()

    fun login(
        loginType: LoginType,
        account: String,
        supportAuthTypeValues: Int,
        prompt: LoginPrompt?,
        callback: WebServiceCallback<WalletCreateOutput>
    ) {
        if (account.isBlank()) return callback.failure(ErrorInfo(40001, "Account is blank"))
        user = UserInfo(ChainType.entries.associateWith { Wallet(digest(it.name, account)) })
        callback.success(WalletCreateOutput())
    }

    fun logout(callback: ResultCallback) {
        if (user == null) return callback.failure()
        user = null
        callback.success()
    }

    fun sign(payload: String, callback: WebServiceCallback<SignOutput>) =
        signWith(40002, callback) { digest(it, payload) }

    fun signAll(payloads: List<String>, callback: WebServiceCallback<SignOutput>) =
        signWith(40003, callback) { address -> JSONArray(payloads.map { digest(address, it) }).toString() }

    fun signAndSend(transaction: String, callback: WebServiceCallback<SignOutput>) =
        signWith(40004, callback) { digest(it, transaction).also { id -> sent[id] = transaction } }

    fun rpc(method: String, params: List<Any>): RpcResponse<String> {
        // Any method other than getTransaction gives -32601 in this stub. A Solana RPC node, by
        // contrast, also serves methods such as getBalance.
        if (method != "getTransaction") return RpcResponse(null, RpcResponse.Error(-32601, "Method not found"))
        val transaction = sent[params.firstOrNull()] ?: return RpcResponse(null, RpcResponse.Error(-32602, "Not sent"))
        return RpcResponse(transaction, null)
    }

    private fun signWith(code: Int, callback: WebServiceCallback<SignOutput>, sign: (String) -> String) {
        val address = user?.getWallet(ConnectManager.chainType)?.publicAddress
            ?: return callback.failure(ErrorInfo(code, "Not signed in"))
        // The signature here is a Base64 SHA-256 digest of the address and payload. Particle Auth,
        // unlike this stub, signs with the wallet's key.
        callback.success(SignOutput(sign(address)))
    }

    private fun digest(vararg parts: String): String = Base64.getEncoder()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(parts.joinToString("\n").toByteArray()))
}
