/*
 * Carries the dynamic module's config as the card engine's CasperConfigProtocol.
 */
package com.lorretro.libdynamic.casper

import com.didi.casper.core.base.protocol.CasperConfigProtocol
import com.lorretro.libdynamic.KfDynamicConfig

class KfCasperConfigImpl(val config: KfDynamicConfig) : CasperConfigProtocol
