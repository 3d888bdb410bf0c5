/*
 * Maps a ResultCallback outcome onto a DisconnectCallback: success reports disconnection, and
 * failure reports a DisconnectedError with no detail, since failure() takes no arguments.
 */
package particle.auth.adapter

import com.connect.common.DisconnectCallback
import com.connect.common.model.ConnectError
import com.particle.base.model.ResultCallback

class ParticleConnectAdapterDisconnectClosure(
    private val callback: DisconnectCallback
) : ResultCallback {

    override fun failure() {
        callback.onError(ConnectError.DisconnectedError())
    }

    override fun success() {
        callback.onDisconnected()
    }
}
