package app.navigation

import kotlinx.coroutines.flow.StateFlow

/** A state that DynamicProvider kind 0 waits to be set. */
class StateHolder(@JvmField val state: StateFlow<Any?>)

/** The value handed to a callback when DynamicProvider configures it directly. */
enum class Signal { DEFAULT }
