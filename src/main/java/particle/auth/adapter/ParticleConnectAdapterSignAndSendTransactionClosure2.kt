/*
 * Forwards a sign-and-send result to a TransactionCallback: the signature goes on unchecked for
 * null on success, and on failure the error code and message become a custom connect error.
 */
package particle.auth.adapter

import com.connect.common.TransactionCallback
import com.connect.common.model.ConnectError
import com.particle.base.data.ErrorInfo
import com.particle.base.data.SignOutput
import com.particle.base.data.WebServiceCallback

class ParticleConnectAdapterSignAndSendTransactionClosure2(
    private val callback: TransactionCallback
) : WebServiceCallback<SignOutput> {
    override fun success(output: SignOutput) {
        callback.onTransaction(output.signature)
    }

    override fun failure(errMsg: ErrorInfo) {
        callback.onError(ConnectError.Custom(errMsg.code, errMsg.message))
    }
}
