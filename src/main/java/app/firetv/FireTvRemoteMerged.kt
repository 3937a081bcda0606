// THIRD-PARTY, R8-merged: library classes that R8 folded into one class (Fling Thrift calls, a
// MediaCodec selector, an mDNS name uniquifier, preference and media3 internals, ...), moved unchanged
// out of FireTvRemote.kt, whose companion holds the app's own Fire TV request builders. Not built.
package app.firetv

import A9.x_2
import C5.r_2
import G2.y_2
import Ob.w_2
import P2.p_2
import app.remote.ApiRequest
import app.api.KeyActionType
import app.callbacks.VersionCallback
import app.common.FinishCallback
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.o_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import java.io.Serializable
import java.util.UUID
import org.json.JSONObject

/**
 * type selects the behaviour of A, m and toString. The two-argument constructor fixes it at 2.
 */
class FireTvRemote : B9.c_2, C3.a_2, te.g_2, y_2, J3.d_2,
    J4.j_2, K4.e_2, L.a_2, L5.d_2, p_2, O3.a_2 {
    @JvmField
    val type: Int

    constructor(type: Int) {
        this.type = type
    }
    
    constructor(first: B7.c_2, second: B7.c_2) : this(2) {
        // Range check on a constant value; never fails
        if (!(0.0f <= 0.0f)) {
            throw IllegalArgumentException()
        }
    }

    /**
     * type 19 sends stop, 20 sends getPosition, and any other value sends pause. Each writes the
     * request on call.b, then reads the reply from call.a.
     */
    override fun A(call: D5.a_2): Any? {
        return when (type) {
            19 -> {
                // stop operation
                val _msg = ue.k("stop", 1, ++call.c)
                val _oprot = call.b
                _oprot.o1(_msg)
                _oprot.r1()
                _oprot.g1()
                _oprot.s1()
                _oprot.p1()
                (_oprot.b as we.d_2).c()
                
                // Receive result
                val _iprot = call.a
                val _msg2 = _iprot.V0()
                // A reply of message type 3 carries an error. It is read, the message is closed,
                // and then it is thrown.
                if (_msg2.b == 3) {
                    val x = te.a_2.a(_iprot)
                    _iprot.W0()
                    throw x
                }
                // The reply must carry the sequence number that was bumped when the request was
                // built. A mismatch fails with code 4.
                if (_msg2.c != call.c) {
                    throw te.a_2(4, "stop failed: out of sequence response")
                }
                var result: D5.d_2? = null
                _iprot.a1()
                // Fields are read until one has type byte 0. Field 1 is read only when its type
                // byte is 12, and every other field is skipped.
                while (true) {
                    val _field = _iprot.M0()
                    if (_field.a.toInt() == 0) break
                    when (_field.b.toInt()) {
                        1 -> if (_field.a == 12.toByte()) {
                            val e = D5.d_2()
                            result = e
                            result.a(_iprot)
                        } else {
                            ue.a_2.c(_iprot, _field.a)
                        }
                        else -> ue.a_2.c(_iprot, _field.a)
                    }
                    _iprot.N0()
                }
                _iprot.b1()
                _iprot.W0()
                // An error struct in field 1 is thrown. Without one, stop returns null.
                if (result != null) {
                    throw result
                }
                null
            }
            20 -> {
                // getPosition operation
                val _msg = ue.k("getPosition", 1, ++call.c)
                val _oprot = call.b
                _oprot.o1(_msg)
                _oprot.r1()
                _oprot.g1()
                _oprot.s1()
                _oprot.p1()
                (_oprot.b as we.d_2).c()
                
                // Receive result
                val _iprot = call.a
                val _msg2 = _iprot.V0()
                if (_msg2.b == 3) {
                    val x = te.a_2.a(_iprot)
                    _iprot.W0()
                    throw x
                }
                if (_msg2.c != call.c) {
                    throw te.a_2(4, "getPosition failed: out of sequence response")
                }
                var success: Long = 0
                var result: D5.d_2? = null
                var __isset_success = false
                _iprot.a1()
                while (true) {
                    val _field = _iprot.M0()
                    if (_field.a.toInt() == 0) break
                    when (_field.b.toInt()) {
                        // Field 0 holds the position only when its type byte is 10.
                        0 -> {
                            if (_field.a == 10.toByte()) {
                                success = _iprot.Q0()
                                __isset_success = true
                            } else {
                                ue.a_2.c(_iprot, _field.a)
                            }
                        }
                        1 -> if (_field.a == 12.toByte()) {
                            val e = D5.d_2()
                            result = e
                            result.a(_iprot)
                        } else {
                            ue.a_2.c(_iprot, _field.a)
                        }
                        else -> ue.a_2.c(_iprot, _field.a)
                    }
                    _iprot.N0()
                }
                _iprot.b1()
                _iprot.W0()
                // A set position wins over an error struct. With neither, the call fails with code
                // 5.
                if (__isset_success) {
                    success
                } else {
                    if (result != null) {
                        throw result
                    }
                    throw te.a_2(5, "getPosition failed: unknown result")
                }
            }
            else -> {
                // pause operation
                val _msg = ue.k("pause", 1, ++call.c)
                val _oprot = call.b
                _oprot.o1(_msg)
                _oprot.r1()
                _oprot.g1()
                _oprot.s1()
                _oprot.p1()
                (_oprot.b as we.d_2).c()
                
                // Receive result
                val _iprot = call.a
                val _msg2 = _iprot.V0()
                if (_msg2.b == 3) {
                    val x = te.a_2.a(_iprot)
                    _iprot.W0()
                    throw x
                }
                if (_msg2.c != call.c) {
                    throw te.a_2(4, "pause failed: out of sequence response")
                }
                var result: D5.d_2? = null
                _iprot.a1()
                while (true) {
                    val _field = _iprot.M0()
                    if (_field.a.toInt() == 0) break
                    when (_field.b.toInt()) {
                        1 -> if (_field.a == 12.toByte()) {
                            val e = D5.d_2()
                            result = e
                            result.a(_iprot)
                        } else {
                            ue.a_2.c(_iprot, _field.a)
                        }
                        else -> ue.a_2.c(_iprot, _field.a)
                    }
                    _iprot.N0()
                }
                _iprot.b1()
                _iprot.W0()
                if (result != null) {
                    throw result
                }
                null
            }
        }
    }
    
    override fun a(codecName: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        // True only for this exact name and MIME pair. The capabilities are not consulted.
        return "secure-playback" == codecName && "video/avc" == mimeType
    }
    
    override fun b(code: Int) {}
    
    override fun c(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        val context = listPreference.a
        val value = listPreference.entry
        return if (TextUtils.isEmpty(value)) context.getString(2131952179) else value
    }
    
    override fun d(code: Int, extra: Serializable) {}
    
    override fun e(request: Hc.q_2): O3.b_2 {
        // These casts throw ClassCastException unless d is a String, e is an A0.E_2 and c is a
        // Context.
        val audio = request.d as String
        val uri = request.e as A0.E_2
        val context = request.c as Context
        val httpundersize = request.a
        val audio2 = request.b
        return P3.g_2(context, audio, uri, httpundersize, audio2)
    }
    
    override fun endTracks() {
        throw UnsupportedOperationException()
    }
    
    override fun f(request: J4.b_2): J4.c_2? {
        return null
    }
    
    override fun g(codecName: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }
    
    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }
    
    /**
     * index must run from 0 to getCodecCount() minus one.
     */
    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }
    
    override fun h() {}
    
    override fun i(format: P2.y_2) {
        throw UnsupportedOperationException()
    }
    
    override fun j(source: J4.b_2, cover: Bitmap, tags: Map<*, *>, rotation: Int) {}
    
    override fun k(playbackPosition: Long, request: b1.b_2): Float {
        return 0.0f
    }
    
    override fun m(protocol: De.e_2): te.f_2 {
        val client: te.f_2
        when (type) {
            // type 5 builds an r_2 and any other type builds a C5.E_2. Both use the one protocol
            // for a and for b.
            5 -> {
                val created = r_2()
                created.a = protocol
                created.b = protocol
                client = created
            }
            else -> {
                val created = C5.E_2()
                created.a = protocol
                created.b = protocol
                client = created
            }
        }
        return client
    }
    
    override fun r(): Boolean {
        return true
    }
    
    fun registerSerializer(kClass: hc.d_2, typeArgumentsSerializers: List<*>) {}
    
    override fun secureDecodersExplicit(): Boolean {
        return false
    }
    
    override fun shutdown() {}
    
    override fun toString(): String {
        return when (type) {
            17 -> "ZeroCornerSize"
            else -> super.toString()
        }
    }
    
    override fun track(trackType: Int, index: Int): P2.E_2 {
        throw UnsupportedOperationException()
    }
    
    // Bumps the trailing number of the name, or appends one
    fun makeUniqueName(n: Int, base: String): String {
        // y.i_2.f(n) picks the naming style. Any result other than 0 or 1 returns base unchanged.
        return when (y.i_2.f(n)) {
            0 -> {
                val builder = StringBuilder(base.length + 5)
                // Style 0 needs ".local." in base and rebuilds the name up to it. So "tv-3.local."
                // gives "tv-4.local." and "tv.local." gives "tv-1.local.".
                val indexOfName = base.indexOf(".local.")
                val indexOfRetVal = base.lastIndexOf('-')
                if (indexOfRetVal < 0) {
                    builder.append(base.substring(0, indexOfName))
                    builder.append('-')
                    builder.append(1)
                } else {
                    try {
                        val newNumber = base.substring(indexOfRetVal + 1, indexOfName).toInt() + 1
                        builder.append(base.substring(0, indexOfRetVal))
                        builder.append('-')
                        builder.append(newNumber)
                    } catch (e: Exception) {
                        builder.append(base.substring(0, indexOfName))
                        builder.append('-')
                        builder.append(1)
                    }
                }
                builder.append(".local.")
                builder.toString()
            }
            1 -> {
                val builder = StringBuilder(base.length + 5)
                // Style 1 uses the last parentheses, so "Printer (2)" gives "Printer (3)" and any
                // text after ")" is dropped. A name without parentheses gets " (2)".
                val indexOfOpen = base.lastIndexOf('(')
                val indexOfClose = base.lastIndexOf(')')
                try {
                    if (indexOfOpen >= 0 && indexOfOpen < indexOfClose) {
                        builder.append(base.substring(0, indexOfOpen))
                        builder.append('(')
                        builder.append(base.substring(indexOfOpen + 1, indexOfClose).toInt() + 1)
                        builder.append(')')
                    } else {
                        builder.append(base)
                        builder.append(" (2)")
                    }
                } catch (e: NumberFormatException) {
                    // The prefix and "(" were appended before toInt failed, so the builder is
                    // cleared first. "A (x)" gives "A (x) (2)".
                    builder.setLength(0)
                    builder.append(base)
                    builder.append(" (2)")
                }
                builder.toString()
            }
            else -> base
        }
    }
    
    fun isStyledText(sequence: CharSequence): Boolean {
        return sequence is A1.f_2
    }
    
    fun buildResponseStream(exchange: x_2): C9.c_2 {
        // Both exchange callbacks share one buffer. The handler and the stream are linked to each
        // other before the stream is returned.
        val name = exchange.h()
        val buffer = A9.w_2()
        val handler: C9.g_2 = I9.a_2(exchange)
        exchange.i(VersionCallback(buffer, 21))
        exchange.g(FinishCallback(6, handler, buffer))
        val stream = I9.b_2(this, name)
        stream.n(handler)
        handler.i(stream)
        return stream
    }
    
    override fun x(exchange: x_2, buffer: A9.w_2) {
        buffer.o()
    }

    companion object {
        @JvmField
        var instance: FireTvRemote? = null

        @JvmStatic
        fun createBackStackEntry(context: Context?, destination: A3.F_2, args: Bundle?, hostLifecycleState: o_2, viewModelStoreProvider: A3.z_2?): A3.k {
            // Each entry gets a fresh random UUID as its id.
            val uuid = UUID.randomUUID().toString()
            return A3.k(context, destination, args, hostLifecycleState, viewModelStoreProvider, uuid, null)
        }

        @JvmStatic
        fun registerSerializerForClass(self: FireTvRemote, kClass: hc.d_2) {
            // w_2.a is passed as the serializer list for kClass.
            val serializer = w_2.a
            self.registerSerializer(kClass, serializer)
        }
    }
}
