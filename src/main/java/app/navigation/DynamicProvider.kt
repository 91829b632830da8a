package app.navigation

import com.lantedor.toolkit.activity.TestCardClickListener

import com.lantedor.toolkit.R
import com.lantedor.toolkit.StartActivity
import com.lantedor.toolkit.activity.DSUActivity
import com.lantedor.toolkit.activity.TestActivity

import java.io.File

import kotlin.jvm.internal.Lambda

/**
 * One callable that serves several lazily evaluated values; [kind] picks which one and
 * [source] is the object it works on.
 */
class DynamicProvider(@JvmField val kind: Int, @JvmField val source: Any?) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when(kind){
            0->{
                configureAwait()
                // Kind 0 runs for its side effect, and its result is always Unit.
                return Unit
            }
            6->{
                val context = source as StartActivity
                // Mode 0 is Context.MODE_PRIVATE, and the name matches the platform's default
                // preferences file for this package.
                val preferences=context.getSharedPreferences("${context.packageName}_preferences",0)
                return preferences
            }
            7->{
                val context = source as DSUActivity
                return File((context.workDir.value as File), "system.img.xz")
            }
            8->{
                return getItems()
            }
            9->{
                return source
            }
            else->{
                // Kind 10 and any other unlisted kind are resolved by getItems, which returns
                // source as the list itself.
                return getItems()
            }
        }
    }

    fun getItems():List<*>{
        when (kind) {
            8-> {
               val activity=source as TestActivity
                return listOf(
                    R.id.card1 to TestCardClickListener(2, activity),
                    R.id.card2 to TestCardClickListener(3, activity),
                    R.id.card3 to TestCardClickListener(4, activity),
                    R.id.card4 to TestCardClickListener(5, activity),
                    R.id.card5 to TestCardClickListener(6, activity),
                )
            }
            else->{
                return source as List<*>
            }
        }
    }

    fun configureAwait() {
        when (kind) {
            0->{
                // Only fails when the holder's state is missing.
                (source as StateHolder).state.value!!
            }
            else->{
                // Reached only when configureAwait is called directly, since invoke calls it only
                // for kind 0.
                @Suppress("UNCHECKED_CAST")
                (source as (Any?) -> Any?).invoke(Signal.DEFAULT)
            }
        }
    }
}
