// Stand-in for solanaj's transaction type.
package org.p2p.solanaj.core

fun interface ITransactionData {
    fun serialize(): String
}
