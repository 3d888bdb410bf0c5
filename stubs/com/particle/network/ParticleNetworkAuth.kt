// Stand-in for Particle Auth's user accessor.
package com.particle.network

import com.particle.base.ParticleNetwork

object ParticleNetworkAuth {
    fun ParticleNetwork.getUserInfo() = user
}
