package com.lorretro.libdynamic.casper

import com.didi.casper.core.fragment.CasperFragment

/**
 * A CasperFragment that adds no members of its own.
 */
class KfCasperFragmentImpl : CasperFragment
