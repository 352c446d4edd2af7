package app.ads

import com.google.android.gms.internal.ads.cb

import kotlin.jvm.internal.Ref


import androidx.media3.common.I_2
import androidx.media3.common.J_2

import B2.a_2
import T2.b_2
import e0.g_2

class NativeAdCollector(
    @JvmField val f: Any,
    @JvmField val g: Any,
    @JvmField val d: Int,
    @JvmField val c: Int
) : g_2, b_2, a_2 {

    constructor(d: Int, f: J_2, g: J_2) : this(f, g, d, 0)

    override fun c(): Any? {
        val incrementedCount = d + 1
        (f as z2.f_2).d.a(g as t2.i, incrementedCount, false)
        return null
    }

        }
    }

    override fun invoke(o: Any?) {
        val listener = o as I_2
        listener.j(d, f as J_2, g as J_2)
    }
}
