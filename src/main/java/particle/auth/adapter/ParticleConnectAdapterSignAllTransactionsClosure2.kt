/*
 * Handles a batch-signing result: success parses the signature string as a JSON array and forwards
 * one entry per transaction as strings, and failure forwards the error code and message as a
 * custom connect error.
 */
package particle.auth.adapter

import com.connect.common.SignAllCallback
import com.connect.common.model.ConnectError
import com.particle.base.data.ErrorInfo
import com.particle.base.data.SignOutput
import com.particle.base.data.WebServiceCallback
import org.json.JSONArray
import org.p2p.solanaj.core.ITransactionData

class ParticleConnectAdapterSignAllTransactionsClosure2(
    val transactions: List<ITransactionData>,
    private val callback: SignAllCallback
) : WebServiceCallback<SignOutput> {
    override fun success(output: SignOutput) {
        val jsonArray = JSONArray(output.signature!!)
        val signatures = mutableListOf<String>()
        repeat(transactions.size) {
            // Past the array's end opt gives null, which becomes "null"; e.g. 3 transactions with
            // [a,b] give a, b, "null", while extra entries are dropped.
            signatures.add(jsonArray.opt(it).toString())
        }
        callback.onSigned(signatures)
    }

    override fun failure(errMsg: ErrorInfo) {
        callback.onError(ConnectError.Custom(errMsg.code, errMsg.message))
    }
}
