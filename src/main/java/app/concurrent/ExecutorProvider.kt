/*
 * Supplies the dependency container with an adapted Executor for one thread-pool qualifier. Each
 * provider holds only its type, and the companion exposes one shared provider per qualifier.
 */
package app.concurrent

import components.InstanceFactory
import components.QualifiedKey
import dispatch.ExecutorAdapters
import java.util.concurrent.Executor
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier
import shared.DependencyContainer

/**
 * Resolves the [Executor] registered under one qualifier and adapts it.
 * [type] selects the qualifier: 0 blocking, 1 lightweight, 2 background, otherwise UI.
 */
internal class ExecutorProvider(
    private val type: Int
) : InstanceFactory<Any> {

    /**
     * Each branch looks up the Executor bound under a key that pairs the qualifier with the
     * Executor type, then wraps it with ExecutorAdapters.adapt. Any type outside 0 to 2, such as
     * the UI provider's 3, resolves the UI executor.
     */
    override fun resolve(g: DependencyContainer): Any {
        return when (type) {
            0 -> ExecutorAdapters.adapt(
                g.get<Executor>(QualifiedKey(BlockingQualifier::class.java, Executor::class.java))
            )

            1 -> ExecutorAdapters.adapt(
                g.get<Executor>(QualifiedKey(LightweightQualifier::class.java, Executor::class.java))
            )

            2 -> ExecutorAdapters.adapt(
                g.get<Executor>(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java))
            )

            else -> ExecutorAdapters.adapt(
                g.get<Executor>(QualifiedKey(UiQualifier::class.java, Executor::class.java))
            )
        }
    }

    /**
     * Companion object containing the singleton instances for each thread pool type.
     */
    companion object {
        /**
         * JvmField exposes each provider to Java callers as a plain static field, with no getter.
         */
        @JvmField
        val BLOCKING = ExecutorProvider(0)
        @JvmField
        val LIGHTWEIGHT = ExecutorProvider(1)
        @JvmField
        val BACKGROUND = ExecutorProvider(2)
        @JvmField
        val UI = ExecutorProvider(3)
    }
}
