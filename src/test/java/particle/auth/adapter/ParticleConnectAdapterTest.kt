/*
 * Tests the adapter against the stub ParticleNetwork. The test class itself implements every
 * callback, and each callback pushes its argument onto one blocking queue. next() reads that queue
 * in arrival order, so assertions follow the order of the calls. The stub's sign and login calls
 * answer synchronously. request answers on another thread, so the tests wait on the queue before
 * making the next request.
 */
package particle.auth.adapter

import com.connect.common.*
import com.connect.common.model.Account
import com.connect.common.model.ConnectError
import com.particle.base.ParticleNetwork
import com.particle.network.ParticleNetworkAuth.getUserInfo
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.p2p.solanaj.core.ITransactionData

class ParticleConnectAdapterTest : ConnectCallback, DisconnectCallback, SignCallback, SignAllCallback,
    TransactionCallback, RequestCallback {
    private val adapter = ParticleConnectAdapter()
    /**
     * The queue is thread-safe because request callbacks arrive on an IO thread while the test
     * thread reads it.
     */
    private val calls = LinkedBlockingQueue<Any>()

    override fun onConnected(account: Account) { calls.add(account) }
    override fun onDisconnected() { calls.add("disconnected") }
    override fun onSigned(signature: String) { calls.add(signature) }
    override fun onSigned(signatures: List<String>) { calls.add(signatures) }
    override fun onTransaction(transactionId: String?) { calls.add(transactionId!!) }
    override fun onRequestCallback(result: String?) { calls.add(result!!) }
    override fun onError(error: ConnectError) { calls.add(error) }

    /**
     * After 5 seconds with nothing queued this gives null, which then fails the assertion.
     */
    private fun next() = calls.poll(5, TimeUnit.SECONDS)

    /**
     * Any other queued item, such as a DisconnectedError, makes this cast throw.
     */
    private fun errorCode() = (next() as ConnectError.Custom).code

    /**
     * JUnit 4 builds a new instance per test, so each test starts signed in as alice. The next()
     * call drops that connect's Account so the queue starts empty.
     */
    init {
        adapter.connect(ParticleConnectConfig(phoneOrEmailAccount = "alice@example.com"), this)
        next()
    }

    @Test
    fun connectGivesTheWalletOfTheChainOrTheLoginError() {
        // Chain type is EVM during connect and switched back before the check. Expecting the EVM
        // wallet shows the account follows the chain type at connect time. Resetting also keeps
        // the shared ConnectManager at Solana for other tests.
        ConnectManager.chainType = ChainType.EVM
        adapter.connect(ParticleConnectConfig(phoneOrEmailAccount = "bob@example.com"), this)
        ConnectManager.chainType = ChainType.Solana
        val address = ParticleNetwork.getUserInfo()!!.getWallet(ChainType.EVM)!!.publicAddress
        assertEquals(Account(address, adapter.name, adapter.url, null, listOf(adapter.icon)), next())
        // A blank account makes the stub login fail with 40001.
        adapter.connect(ParticleConnectConfig(phoneOrEmailAccount = " "), this)
        assertEquals(40001, errorCode())
    }

    @Test
    fun disconnectSignsOutOnceAndSigningThenFails() {
        adapter.disconnect(this)
        // The second logout finds no user, so it reports DisconnectedError instead of a second
        // "disconnected".
        adapter.disconnect(this)
        assertEquals("disconnected", next())
        assertTrue(next() is ConnectError.DisconnectedError)
        adapter.signMessage("hi", this)
        adapter.signAllTransactions(arrayOf("t1"), this)
        adapter.signAndSendTransaction("t1", this)
        // The stub gives each signing kind its own code: 40002 for sign, 40003 for signAll and
        // 40004 for signAndSend.
        assertEquals(listOf(40002, 40003, 40004), List(3) { errorCode() })
    }

    @Test
    fun messagesAndTypedDataAreSignedByPayload() {
        adapter.signMessage("hi", this)
        adapter.signMessageUnique("hi", this)
        adapter.signTypedData("hi", this)
        adapter.signTypedDataUnique("hi", this)
        adapter.signMessage("ho", this)
        val signature = next()
        // The stub signature depends only on the wallet address and the payload, so the four "hi"
        // calls match and "ho" differs.
        repeat(3) { assertEquals(signature, next()) }
        assertNotEquals(signature, next())
    }

    @Test
    fun transactionsAreSignedAloneAndAllInOrderForBothForms() {
        val transactions = listOf("t1", "t2", "t3")
        transactions.forEach { adapter.signTransaction(it, this) }
        adapter.signAllTransactions(transactions.toTypedArray(), this)
        adapter.signAllTransactions(transactions.map { ITransactionData { it } }, this)
        val signatures = List(3) { next() }
        // Both signAll forms must equal the three single signatures in the same order.
        assertEquals(signatures, next())
        assertEquals(signatures, next())
    }

    @Test
    fun sentTransactionsComeBackFromTheRpcAndOtherMethodsFail() {
        adapter.signAndSendTransaction("t1", this)
        adapter.signAndSendTransaction(ITransactionData { "t2" }, this)
        // Each sent id is looked up before the next request. The result arrives on an IO thread,
        // so next() waits for it and keeps the answers in order.
        assertEquals(listOf("t1", "t2"), List(2) { next() }.map { adapter.request("getTransaction", listOf(it), this); next() })
        adapter.request("getBalance", listOf(), this)
        // -32601 is the JSON-RPC code for a method not found.
        assertEquals(-32601, errorCode())
    }
}
