package support

import coroutines.IncompleteState
import coroutines.NodeList

/** Stand-in for kotlinx.coroutines' EMPTY_ACTIVE job state: active, with no node list. */
object JobStates {
    @JvmField
    val emptyActive: IncompleteState = object : IncompleteState {
        override val isActive: Boolean get() = true
        override val list: NodeList? get() = null
    }
}
