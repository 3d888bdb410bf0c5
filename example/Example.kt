// The host's part, as a Particle Connect app does it. Args: ACCOUNT MESSAGE TRANSACTION...
import com.connect.common.*
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import kotlinx.coroutines.runBlocking
import org.p2p.solanaj.core.ITransactionData
import particle.auth.adapter.ParticleConnectAdapter
import particle.auth.adapter.ParticleConnectConfig

/**
 * One object implements every callback type, so main passes the same Host to each adapter call.
 */
object Host : ConnectCallback, DisconnectCallback, SignCallback, SignAllCallback, TransactionCallback, RequestCallback {
    var transactionId: String? = null

    override fun onConnected(account: Account) = println("onConnected: ${account.publicAddress}")
    override fun onDisconnected() = println("onDisconnected")
    override fun onSigned(signature: String) = println("onSigned: $signature")
    override fun onSigned(signatures: List<String>) = println("onSigned: $signatures")
    override fun onTransaction(transactionId: String?) {
        println("onTransaction: $transactionId")
        // Each onTransaction call replaces the previous id, and main reads the last one after
        // sending.
        this.transactionId = transactionId
    }
    override fun onRequestCallback(result: String?) = println("onRequestCallback: $result")
    override fun onError(error: ConnectError) = println("onError: ${error.code} ${error.message}")
}

fun main(args: Array<String>) {
    val adapter = ParticleConnectAdapter()
    // args[0] is the login account and args[1] is signed both as a message and as typed data. With
    // fewer than two args those indexes throw.
    val transactions = args.drop(2)
    adapter.connect(ParticleConnectConfig(phoneOrEmailAccount = args[0]), Host)
    adapter.signMessage(args[1], Host)
    adapter.signMessageUnique(args[1], Host)
    adapter.signTypedData(args[1], Host)
    adapter.signTypedDataUnique(args[1], Host)
    transactions.forEach { adapter.signTransaction(it, Host) }
    adapter.signAllTransactions(transactions.toTypedArray(), Host)
    adapter.signAllTransactions(transactions.map { ITransactionData { it } }, Host)
    // Only the last transaction is sent, once as a string and once wrapped. With no transactions,
    // both sends are skipped and transactionId stays null.
    transactions.lastOrNull()?.let {
        adapter.signAndSendTransaction(it, Host)
        adapter.signAndSendTransaction(ITransactionData { it }, Host)
    }
    // request runs on an IO coroutine, so runBlocking joins it to print the lookup before
    // disconnect.
    Host.transactionId?.let { runBlocking { adapter.request("getTransaction", listOf(it), Host).join() } }
    adapter.disconnect(Host)
}
