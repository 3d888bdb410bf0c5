/*
 * Coroutine body that delivers an RPC string response to a RequestCallback: an error object
 * becomes a custom connect error, otherwise the result is passed on.
 */
package particle.auth.adapter

import com.connect.common.RequestCallback
import com.connect.common.model.ConnectError
import kotlinx.coroutines.CoroutineScope
import org.p2p.solanaj.model.types.RpcResponse

internal class ParticleConnectAdapterRequestClosure1x1(
    private val response: RpcResponse<String>,
    private val callback: RequestCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An error takes precedence, so the result is forwarded only when no error is present.
        if (response.error != null) {
            callback.onError(ConnectError.Custom(response.error.code.toInt(), response.error.message))
        } else {
            callback.onRequestCallback(response.result)
        }
    }
}
