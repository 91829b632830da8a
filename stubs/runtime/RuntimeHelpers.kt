@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package runtime

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext

/**
 * The app's calls under renamed Kotlin runtime and kotlinx.coroutines helpers, handed on to kotlin-stdlib,
 * kotlinx.coroutines and lifecycle-runtime-ktx. Names come first where the app passes them first.
 */
object RuntimeHelpers {
    @JvmStatic
    fun checkNotNullParameter(name: String, value: Any?) = kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun checkNotNullExpressionValue(expression: String, value: Any?) =
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun throwUninitialized(property: String): Unit = kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(property)

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** Rethrows the failure held by a raw Result value handed into a coroutine step. */
    @JvmStatic
    fun throwOnFailure(result: Any?) = support.Helpers.throwOnFailure(result)

    /** The raw Result value of a failure. */
    @JvmStatic
    fun createFailure(error: Throwable): Any = kotlin.createFailure(error)

    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)

    @JvmStatic
    fun trimIndent(text: String): String = text.trimIndent()

    @JvmStatic
    fun copyTo(input: InputStream, output: OutputStream): Long = input.copyTo(output)

    /** Closes after a use block, keeping the block's failure as the one thrown. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) = support.Helpers.closeFinally(closeable, cause)

    /** kotlinx.coroutines' REUSABLE_CLAIMED marker of a parked reusable continuation. */
    @JvmField
    val reusableMarker: Any = kotlinx.coroutines.internal.REUSABLE_CLAIMED

    /** kotlinx.coroutines' NO_THREAD_ELEMENTS: no thread context element was changed. */
    @JvmField
    val noThreadElements: Any = kotlinx.coroutines.internal.NO_THREAD_ELEMENTS

    @JvmStatic
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? =
        kotlinx.coroutines.internal.updateThreadContext(context, countOrElement)

    @JvmStatic
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) =
        kotlinx.coroutines.internal.restoreThreadContext(context, oldState)

    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    /** launch$default: [block] is a coroutine body (a suspend lambda taking the scope). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: Any?, block: Any, mask: Int): Job =
        scope.launch(context, (start as? CoroutineStart) ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

    /** withContext with a coroutine body (a suspend lambda taking the scope). */
    @Suppress("UNCHECKED_CAST")
    suspend fun withContext(context: CoroutineContext, block: Any): Any? =
        kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)
}
