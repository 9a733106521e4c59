/*
 * Each invocation creates a fresh single-thread executor; the shared instance serves as a lazy
 * initializer.
 */
package app.camera

import java.util.concurrent.Executors

class ExecutorProvider : () -> Any {

    companion object {
        @JvmField
        val instance = ExecutorProvider()
    }

    override fun invoke(): Any = Executors.newSingleThreadExecutor()
}
