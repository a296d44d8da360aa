/*
 * Runs an actor: values given to send pass through an unbuffered channel, and handleMessage
 * handles them one at a time on a coroutine in the given scope. close sends a shared sentinel,
 * then suspends until shutdown has run onStop, closed the channel and completed done.
 */
package paging.multicast

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

public abstract class StoreRealActor<T> constructor(scope: CoroutineScope) {
    /**
     * Unbuffered, so send suspends until the consumer takes the value.
     */
    private val channel: Channel<Any?> = Channel()
    private val done: CompletableDeferred<Unit> = CompletableDeferred()
    private val started: AtomicBoolean = AtomicBoolean(false)

    init {
        channel.consumeAsFlow().onEach { element ->
            if (element === getCloseToken()) {
                shutdown()
            } else {
                handleMessage((element as T))
            }
        }.onCompletion {
            shutdown()
        }.launchIn(scope)
    }

    // Runs only once: stops the actor, closes the channel and releases waiters in close().
    private fun shutdown(): Unit {
        if (started.compareAndSet(false, true)) {
            try {
                onStop()
            } finally {
                channel.close()
                done.complete(Unit)
            }
        }
    }

    public open fun onStop(): Unit {
    }

    /**
     * After shutdown the channel is closed, so this send throws.
     */
    public suspend fun close(): Unit {
        this.channel.send(closeToken)
        this.done.await()
    }

    public suspend fun send(value: T): Unit {
        this.channel.send(value)
    }

    public abstract suspend fun handleMessage(element: T): Unit

    public companion object {
        // Sentinel sent through the channel to request shutdown.
        private val closeToken: Any = Any()

        public fun getCloseToken(): Any {
            return closeToken
        }
    }
}
