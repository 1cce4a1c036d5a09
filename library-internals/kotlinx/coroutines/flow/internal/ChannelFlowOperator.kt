package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements

/**
 * Upstream f is collected directly in the collector's coroutine when possible, and through a
 * channel from ChannelFlow otherwise.
 */
public abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField public val f: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    
    public final override suspend fun e(collector: FlowCollector<T>) {
        // Without an explicit buffer (capacity -3) the upstream may be collected without a channel
        if (c == -3) {
            // Store the original context from where the collect call was made
            val originalContext = coroutineContext
            
            // Combine with the additional context
            val newContext = originalContext + b
            
            when {
                // Fast path: if the coroutine context is the same as ours, no need to switch dispatchers
                newContext == originalContext -> return l(collector)
                
                // Same dispatcher: switch the other context elements without dispatching
                newContext[ContinuationInterceptor] == originalContext[ContinuationInterceptor] -> {
                    // This shadows the outer originalContext and reads the same coroutine context
                    // again.
                    val originalContext = coroutineContext
                    // Sending and no-op collectors are passed through unchanged; any other
                    // collector is wrapped together with the caller's original context.
                    val newCollector = if (collector is SendingCollector<*> || collector is NopCollector) {
                        collector
                    } else {
                        UndispatchedContextCollector(collector, originalContext)
                    }
                    withContextUndispatched(newContext, newCollector, threadContextElements(newContext)) { it ->
                        l(it)
                    }
                    return
                }
            }
        }
        
        // Slow path: need to run on a different dispatcher using a channel
        super.e(collector)
    }
    
    public abstract suspend fun l(collector: FlowCollector<T>)
    
    /**
     * In the channel path, every value that l emits is sent into the producer scope's channel.
     */
    public final override suspend fun g(scope: ProducerScope<T>) {
        l(SendingCollector(scope))
    }
    
    /**
     * The upstream flow is printed first, for example "upstreamFlow -> <channel flow
     * description>".
     */
    public final override fun toString(): String = "$f -> ${super.toString()}"
}
