/*
 * Turns a wallet-creation result into a connect callback: success reports the user's wallet for
 * the current chain as an Account built from the adapter's name, url and icon, and failure
 * forwards the error's code and message.
 */
package particle.auth.adapter

import com.connect.common.ConnectCallback
import com.connect.common.ConnectManager
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.particle.base.ParticleNetwork
import com.particle.base.data.ErrorInfo
import com.particle.base.data.WalletCreateOutput
import com.particle.base.data.WebServiceCallback
import com.particle.network.ParticleNetworkAuth.getUserInfo

class ParticleConnectAdapterConnectClosure2(
    val callback: ConnectCallback,
    val adapter: ParticleConnectAdapter
) : WebServiceCallback<WalletCreateOutput> {
    override fun success(output: WalletCreateOutput) {
        // Throws if there is no user info or no wallet for ConnectManager.chainType; the output
        // argument itself is not read.
        val wallet = ParticleNetwork.getUserInfo()!!.getWallet(ConnectManager.chainType)!!

        val account = Account(
            wallet.publicAddress,
            adapter.name,
            adapter.url,
            null,
            listOf(adapter.icon),
        )

        callback.onConnected(account)
    }

    override fun failure(errMsg: ErrorInfo) {
        callback.onError(ConnectError.Custom(errMsg.code, errMsg.message))
    }
}
