// Stand-in for the QuickJS Android binding (com.quickjs), which no registry serves: only the members
// the app calls, handing the scripts on to Rhino (org.mozilla:rhino). Rhino scopes `const` to the
// whole function and does not take it in a for-of head, so scripts are handed on with block-scoped
// `const` read as `let` (the same for code that never reassigns it).
package com.quickjs

import org.mozilla.javascript.Context
import org.mozilla.javascript.Function
import org.mozilla.javascript.Scriptable
import java.io.Closeable

class QuickJS private constructor() : Closeable {
    fun createContext(): JSContext = JSContext(this)

    override fun close() {}

    companion object {
        @JvmStatic
        fun createRuntime(): QuickJS = QuickJS()
    }
}

class JSContext internal constructor(val quickJS: QuickJS) {
    internal val scope: Scriptable = withRhino { it.initStandardObjects() }

    fun executeVoidScript(source: String, fileName: String?) {
        withRhino { it.evaluateString(scope, source.replace(CONST, "let$1"), fileName ?: "<script>", 1, null) }
    }

    fun executeStringFunction(name: String, parameters: JSArray?): String = withRhino { cx ->
        val function = scope.get(name, scope) as? Function ?: throw IllegalStateException("$name is not a function")
        val result = function.call(cx, scope, scope, parameters?.values?.toTypedArray() ?: emptyArray())
        Context.toString(result)
    }

    private companion object {
        val CONST = Regex("\\bconst(\\s)")
    }
}

class JSArray(context: JSContext) {
    internal val values = ArrayList<Any?>()

    fun push(value: String): JSArray = apply { values.add(value) }
}

internal fun <T> withRhino(block: (Context) -> T): T {
    val cx = Context.enter()
    try {
        cx.languageVersion = Context.VERSION_ECMASCRIPT
        cx.isInterpretedMode = true
        return block(cx)
    } finally {
        Context.exit()
    }
}
