/*
 * Bridges the connect callback interfaces to ParticleNetwork. Each method passes its payload to
 * one ParticleNetwork call, together with a closure object that wraps the caller's callback.
 * ITransactionData payloads are serialized first. Results come back through that callback, not as
 * return values. The adapter holds no sign-in state of its own, and only request runs off the
 * calling thread.
 */
package particle.auth.adapter

import com.connect.common.*
import com.particle.base.ParticleNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.p2p.solanaj.core.ITransactionData

class ParticleConnectAdapter {
    /**
     * The test expects these three values in the Account given to onConnected, with a null
     * description and the icon as the only entry in the icon list.
     */
    val name = "Particle"
    val url = "https://particle.network"
    val icon = "https://particle.network/icon.png"

    fun connect(config: ConnectConfig?, callback: ConnectCallback) {
        // A null config, or any ConnectConfig that is not a ParticleConnectConfig, falls back to a
        // default one. Inside with, this is the config, so the adapter has to be passed as
        // this@ParticleConnectAdapter.
        with(config as? ParticleConnectConfig ?: ParticleConnectConfig()) {
            ParticleNetwork.login(
                loginType,
                phoneOrEmailAccount,
                supportAuthTypeValues,
                prompt,
                ParticleConnectAdapterConnectClosure2(callback, this@ParticleConnectAdapter)
            )
        }
    }

    fun disconnect(callback: DisconnectCallback) {
        ParticleNetwork.logout(ParticleConnectAdapterDisconnectClosure(callback))
    }

    fun signMessage(message: String, callback: SignCallback) {
        ParticleNetwork.sign(message, ParticleConnectAdapterSignMessageClosure(callback))
    }

    /**
     * The four message and typed-data methods make the same sign call and differ only in the
     * closure. The test therefore expects an equal payload to give an equal signature across all
     * four.
     */
    fun signMessageUnique(message: String, callback: SignCallback) {
        ParticleNetwork.sign(message, ParticleConnectAdapterSignMessageUniqueClosure(callback))
    }

    fun signTypedData(data: String, callback: SignCallback) {
        ParticleNetwork.sign(data, ParticleConnectAdapterSignTypedDataClosure(callback))
    }

    fun signTypedDataUnique(data: String, callback: SignCallback) {
        ParticleNetwork.sign(data, ParticleConnectAdapterSignTypedDataUniqueClosure(callback))
    }

    fun signTransaction(transaction: String, callback: SignCallback) {
        ParticleNetwork.sign(transaction, ParticleConnectAdapterSignTransactionClosure(callback))
    }

    /**
     * The array goes to signAll as a list in its own order, and the closure also keeps the
     * original array.
     */
    fun signAllTransactions(transactions: Array<String>, callback: SignAllCallback) {
        ParticleNetwork.signAll(
            transactions.toList(),
            ParticleConnectAdapterSignAllTransactionsClosure3(transactions, callback)
        )
    }

    /**
     * Transactions are serialized in list order, so the nth signature matches the nth transaction.
     * The test checks this against single signTransaction results.
     */
    fun signAllTransactions(transactions: List<ITransactionData>, callback: SignAllCallback) {
        ParticleNetwork.signAll(
            transactions.map { it.serialize() },
            ParticleConnectAdapterSignAllTransactionsClosure2(transactions, callback)
        )
    }

    fun signAndSendTransaction(transaction: String, callback: TransactionCallback) {
        ParticleNetwork.signAndSend(transaction, ParticleConnectAdapterSignAndSendTransactionClosure(callback))
    }

    fun signAndSendTransaction(transaction: ITransactionData, callback: TransactionCallback) {
        ParticleNetwork.signAndSend(
            transaction.serialize(),
            ParticleConnectAdapterSignAndSendTransactionClosure2(callback)
        )
    }

    /**
     * Runs on a new Dispatchers.IO scope and returns the Job, so the callback fires on another
     * thread. A caller that needs the result before going on must join the Job.
     */
    fun request(method: String, params: List<Any>, callback: RequestCallback) = CoroutineScope(Dispatchers.IO).launch {
        ParticleConnectAdapterRequestClosure1x1(ParticleNetwork.rpc(method, params), callback)(this)
    }
}
