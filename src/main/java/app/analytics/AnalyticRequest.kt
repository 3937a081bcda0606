package app.analytics

import Ld.D_2
import Ld.e_2
import Ld.m_2
import Ld.n_2
import Ld.z_2
import Md.j_2
import Ob.o_2
import android.os.Bundle
import java.util.Objects
import sd.u_2

/**
 * 统计事件
 */
data class AnalyticRequest(val eventName: String, val data: Map<String, m_2?>?) {

    /**
     * Null data gives an empty Bundle. Null values and values of unhandled types are left out.
     */
    fun toBundle(): Bundle {
        val b = Bundle()
        data?.let {
            it.forEach { entry ->
                val key = entry.key
                val value = entry.value
                Ze.a_2.a.K("AnalyticRequest")
                Objects.toString(value)
                Ma.a_2.c()
                if (value == null) {
                    // 跳过空值
                    return@forEach
                }
                when (value) {
                    is D_2 -> {
                        // 如果能先转换成字符串
                        if (value.c()) {
                            b.putString(key, value.b())
                        }
                        // 检查是否为布尔类型
                        else if (n_2.e(value) != null) {
                            b.putBoolean(key, n_2.e(value)!!)
                        }
                        // 检查是否为整数类型
                        else if (n_2.g(value) != null) {
                            b.putInt(key, n_2.g(value)!!)
                        }
                        // 检查是否为长整数类型
                        else if ((try { n_2.j(value) } catch (e: j_2) { null }) != null) {
                            b.putLong(key, (try { n_2.j(value) } catch (e: j_2) { null })!!)
                        }
                        // 检查是否为双精度浮点数类型
                        else if (u_2.X(value.b()) != null) {
                            b.putDouble(key, u_2.X(value.b())!!)
                        }
                        // 检查是否为单精度浮点数类型
                        else if (n_2.f(value) != null) {
                            b.putFloat(key, n_2.f(value)!!)
                        }
                        // 默认情况下将其视为字符串
                        else {
                            b.putString(key, value.b())
                        }
                    }
                    is z_2 -> {
                        b.putString(key, value.toString())
                    }
                    is e_2 -> {
                        try {
                            val jsonArray = value
                            // 先处理特殊类型
                            var processed = false
                            // Every element must pass the same test. Tests run in order: string,
                            // then Int, then Double. The first that all elements pass decides the
                            // array type.
                            if (jsonArray.isNotEmpty()) {
                                if (jsonArray.all { it is D_2 && it.c() }) {
                                    // 支持 List<String>
                                    val arr = jsonArray.map { n_2.i(it).b() }
                                    b.putStringArray(key, arr.toTypedArray())
                                    processed = true
                                } else if (jsonArray.all { it is D_2 && n_2.g(it) != null }) {
                                    // 支持 IntArray
                                    b.putIntArray(key, o_2.C1(jsonArray.map { n_2.g(n_2.i(it))!! }))
                                    processed = true
                                } else if (jsonArray.all { it is D_2 && u_2.X(it.b()) != null }) {
                                    // 支持 DoubleArray
                                    val values = jsonArray.map { u_2.X(n_2.i(it).b())!! }
                                    val arr = DoubleArray(values.size)
                                    values.forEachIndexed { index, d -> arr[index] = d }
                                    b.putDoubleArray(key, arr)
                                    processed = true
                                } else {
                                    // 混合类型存为字符串
                                    b.putString(key, value.toString())
                                    processed = true
                                }
                            }
                            // Reached only for an empty array, which is stored as an empty string
                            // array.
                            if (!processed) {
                                // 空数组存为字符串数组
                                val arr = jsonArray.map { n_2.i(it).b() }
                                b.putStringArray(key, arr.toTypedArray())
                            }
                        } catch (e: Exception) {
                            Ze.a_2.a.K("AnalyticRequest")
                            Ma.a_2.j()
                            b.putString(key, value.toString())
                        }
                    }
                }
            }
        }
        return b
    }

}
