package app.config

/**
 * What the dex browser shows: a load running ([loadingMessage]), the rows of the class tree
 * ([nodes], null until a file was read), the dex files of an APK waiting in the selection sheet
 * ([candidates], with [selectedCandidateIds] and the file name [batchTitle]), or an error (a
 * string resource [error], otherwise the exception's text [errorPlaceholder]).
 */
data class DexUiState(
    val isLoading: Boolean = false,
    val loadingMessage: Int? = null,
    val nodes: List<DexRow>? = null,
    val candidates: List<DexCandidate>? = null,
    val selectedCandidateIds: Set<String> = emptySet(),
    val batchTitle: String? = null,
    val error: Int? = null,
    val errorPlaceholder: String? = null,
) {
    /** A file was read (its tree may still be empty). */
    val hasSource: Boolean
        get() = nodes != null

    /** The selection sheet is up while there are candidates. */
    val showSheet: Boolean
        get() = candidates != null
}
