/*
 * Forwards a message-signing result to a SignCallback: success passes the signature, throwing
 * NullPointerException if it is null, and failure wraps the error code and message in a custom
 * connect error.
 */
package particle.auth.adapter

import com.connect.common.SignCallback
import com.connect.common.model.ConnectError
import com.particle.base.data.ErrorInfo
import com.particle.base.data.SignOutput
import com.particle.base.data.WebServiceCallback

class ParticleConnectAdapterSignMessageClosure(
    private val callback: SignCallback
) : WebServiceCallback<SignOutput> {
    override fun success(output: SignOutput) {
        callback.onSigned(output.signature!!)
    }

    override fun failure(errMsg: ErrorInfo) {
        callback.onError(ConnectError.Custom(errMsg.code, errMsg.message))
    }
}
