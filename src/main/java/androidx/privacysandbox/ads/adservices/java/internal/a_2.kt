/*
 * Static helpers sit in a companion object marked JvmStatic, so Java code can call them on the
 * class without an instance. They read an int or boolean from SharedPreferences with a default,
 * join strings and numbers in fixed orders, do small int and float arithmetic, put a packed color
 * into a map, wrap one string in a Bundle, write a debug log line, and return or throw
 * ClassCastException. The helpers share no state. The ones that take a StringBuilder append to the
 * caller's builder in place.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.util.Log

import java.util.HashMap
import java.util.Iterator

abstract class a_2 {

    companion object {

        @JvmStatic
        fun A(
            prefs: SharedPreferences,
            expression: String,
            name: String,
            defaultValue: Boolean
        ): Boolean {
            val editor = prefs.edit()
            // Returns defaultValue when name is absent, and SharedPreferences throws
            // ClassCastException if the key holds a value that is not a boolean.
            return prefs.getBoolean(name, defaultValue)
        }

        @JvmStatic
        fun B(a: String, b: String, c: String): String {
            return a + b + c
        }

        @JvmStatic
        fun a(base: Float, offset: Float, scale: Float, pivot: Float): Float {
            // Shifts base by offset, scales it, then adds pivot: base 10, offset 4, scale 2 and
            // pivot 1 give (10 - 4) * 2 + 1 = 13.
            return (base - offset) * scale + pivot
        }

        @JvmStatic
        fun b(value: Int, multiplier: Int, prefix: String): Int {
            // Int arithmetic wraps on overflow instead of throwing, and the result depends on the
            // prefix's String hash code: value 3, prefix "a" (hash 97) and multiplier 2 give (3 +
            // 97) * 2 = 200.
            return (value + prefix.hashCode()) * multiplier
        }

        @JvmStatic
        fun c(preferences: SharedPreferences, expression: String, key: String, defaultValue: Int): Int {
            val editor = preferences.edit()
            // Returns defaultValue when key is absent, and a stored value that is not an int makes
            // SharedPreferences throw ClassCastException.
            return preferences.getInt(key, defaultValue)
        }

        @JvmStatic
        fun d(preferences: SharedPreferences, expression: String, key: String, defaultValue: Int, offset: Int): Int {
            val editor = preferences.edit()
            val base = preferences.getInt(key, defaultValue)
            // A stored 5 with offset 3 gives 8, and a missing key yields defaultValue + offset.
            return base + offset
        }

        @JvmStatic
        fun e(key: String, value: String): Bundle {
            val bundle = Bundle()
            bundle.putString(key, value)
            return bundle
        }

        @JvmStatic
        fun f(iterator: Iterator<Any?>): ClassCastException {
            // Advances the iterator once and discards the element, so next() throws
            // NoSuchElementException when the iterator is exhausted. The exception is returned,
            // not thrown, and the caller decides what to do with it.
            iterator.next()
            return ClassCastException()
        }

        @JvmStatic
        fun g(prefix: String, middle: Int, index: Int, suffix: String): String {
            val message = StringBuilder()
            message.append(prefix)
            // Suffix is appended before index, so g("a", 1, 2, "b") yields "a1b2".
            message.append(middle)
            message.append(suffix)
            message.append(index)
            return message.toString()
        }

        @JvmStatic
        fun h(prefix: String, number: Int, suffix: String): String {
            val message = StringBuilder()
            message.append(prefix)
            message.append(number)
            message.append(suffix)
            return message.toString()
        }

        @JvmStatic
        fun j(a: String, b: String): String {
            return a + b
        }

        @JvmStatic
        fun k(a: String, b: String, c: String): String {
            val message = StringBuilder()
            message.append(a)
            message.append(b)
            message.append(c)
            return message.toString()
        }

        @JvmStatic
        fun l(a: String, b: String, c: String, d: String, e: String): String {
            val message = StringBuilder()
            message.append(a)
            message.append(b)
            message.append(c)
            message.append(d)
            message.append(e)
            return message.toString()
        }

        @JvmStatic
        fun m(builder: StringBuilder, number: Int, suffix: String): String {
            // Appends to the caller's builder, so the builder keeps the new text after return, and
            // the returned string includes whatever the builder held before.
            builder.append(number)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun n(builder: StringBuilder, number: Long, suffix: String): String {
            builder.append(number)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun o(first: Int, second: Int, a: String, b: String, c: String): StringBuilder {
            // Numbers sit between the strings: o(1, 2, "x", "y", "z") builds "x1y2z". The builder
            // is returned unconverted so the caller can keep appending.
            val message = StringBuilder()
            message.append(a)
            message.append(first)
            message.append(b)
            message.append(second)
            message.append(c)
            return message
        }

        @JvmStatic
        fun p(prefix: String, value: Int, suffix: String): StringBuilder {
            val message = StringBuilder()
            message.append(prefix)
            message.append(value)
            message.append(suffix)
            return message
        }

        @JvmStatic
        fun q(prefix: String, value: Long, suffix: String): StringBuilder {
            val message = StringBuilder()
            message.append(prefix)
            message.append(value)
            message.append(suffix)
            return message
        }

        @JvmStatic
        fun r(prefix: String, a: String, b: String, c: String, d: String): StringBuilder {
            val message = StringBuilder()
            message.append(prefix)
            message.append(a)
            message.append(b)
            message.append(c)
            message.append(d)
            return message
        }

        @JvmStatic
        fun u(r: Int, g: Int, b: Int, map: HashMap<String, Int>, key: String) {
            // Color.rgb packs the components into an ARGB int with alpha 255, and put replaces any
            // earlier value stored under key.
            val color = Color.rgb(r, g, b)
            map.put(key, color)
        }

        @JvmStatic
        fun w(value: Any?) {
            // Returns quietly only for null, and any non-null argument throws.
            if (value != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun x(prefix: String, code: Int, kind: String) {
            val message = StringBuilder()
            message.append(prefix)
            message.append(code)
            val text = message.toString()
            // Uses kind as the log tag and leaves it out of the text: x("code=", 7, "T") logs
            // "code=7" at debug level under tag "T".
            Log.d(kind, text)
        }

        @JvmStatic
        fun z(builder: StringBuilder, first: Int, a: String, second: Int, b: String) {
            // Returns nothing, so the caller reads the builder afterwards: z(sb, 1, "a", 2, "b")
            // appends "1a2b".
            builder.append(first)
            builder.append(a)
            builder.append(second)
            builder.append(b)
        }
    }
}
