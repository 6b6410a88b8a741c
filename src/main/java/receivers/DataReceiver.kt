package receivers

/** Takes in one value handed on by a callback (vehicletype.DispatchLambda kind 5). */
interface DataReceiver {
    fun receive(data: Any?)

    companion object {
        /** Hands [data] to [receiver]. */
        fun receive(receiver: DataReceiver, data: Any?) = receiver.receive(data)
    }
}
