// Stand-in for solanaj's JSON-RPC response.
package org.p2p.solanaj.model.types

class RpcResponse<T>(
    val result: T?,
    val error: Error?
) {
    class Error(
        val code: Long,
        val message: String
    )
}
