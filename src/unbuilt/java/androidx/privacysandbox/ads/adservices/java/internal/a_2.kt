/*
 * Static helpers that build messages by concatenation for Ue.H, unwrap a binder from a parcel,
 * pass values to s_2.A one at a time and record the current time in a bundle.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import android.os.Bundle
import android.os.Parcel

import androidx.fragment.app.E_2

import com.google.android.gms.internal.ads.Ue

import e0.s_2

abstract class a_2 {

    companion object {
        @JvmStatic
        fun C(prefix: String, code: Int, kind: String) {
            val message = StringBuilder()
            message.append(prefix)
            message.append(code)
            val text = message.toString()
            Ue.H(kind, text)
        }

        @JvmStatic
        fun i(prefix: String, value: E_2, suffix: String): String {
            val message = StringBuilder()
            message.append(prefix)
            message.append(value)
            message.append(suffix)
            return message.toString()
        }

        @JvmStatic
        fun s(parcel: Parcel): l3.a_2 {
            val binder = parcel.readStrongBinder()
            val result = l3.b_2.o2(binder)
            parcel.recycle()
            return result
        }

        @JvmStatic
        fun t(a: Int, b: Int, c: Int, d: Int, e: Int) {
            s_2.A(a)
            s_2.A(b)
            s_2.A(c)
            s_2.A(d)
            s_2.A(e)
        }

        @JvmStatic
        fun v(clock: j3.a_2, bundle: Bundle, key: String) {
            val now = System.currentTimeMillis()
            bundle.putLong(key, now)
        }

        @JvmStatic
        fun y(a: String, b: String, kind: String) {
            // b comes first, so a = "x" and b = "y" give "yx".
            val text = b + a
            Ue.H(kind, text)
        }

    }
}
