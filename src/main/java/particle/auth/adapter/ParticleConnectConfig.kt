/*
 * Login settings for the connect adapter, defaulting to email login, every auth type via
 * SupportAuthType.ALL's value, and no prompt.
 */
package particle.auth.adapter

import com.connect.common.ConnectConfig
import com.particle.base.model.LoginPrompt
import com.particle.base.model.LoginType
import com.particle.base.model.SupportAuthType

data class ParticleConnectConfig(
    val loginType: LoginType = LoginType.EMAIL,
    val supportAuthTypeValues: Int = SupportAuthType.ALL.value,
    val phoneOrEmailAccount: String = "",
    val prompt: LoginPrompt? = null,
) : ConnectConfig
