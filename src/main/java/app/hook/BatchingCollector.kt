package app.hook

suspend fun collectBatches(
    newEvents: List<Any?>,
    batch: ArrayList<Any?>,
    onBatchFull: suspend (List<Any?>) -> Unit
) {
    batch.addAll(newEvents)

    // Hand a copy of the batch over once it holds 200 items, then start a new one
    if (batch.size >= 200) {
        // A copy is passed because batch is cleared right after.
        onBatchFull.invoke(ArrayList(batch))
        batch.clear()
    }
}
