// Stand-in for Particle Auth's login options and logout callback.
package com.particle.base.model

enum class LoginType { EMAIL }

enum class SupportAuthType(val value: Int) { ALL(0xFF) }

class LoginPrompt

interface ResultCallback {
    fun success()
    fun failure()
}
