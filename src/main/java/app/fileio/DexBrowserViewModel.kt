/*
 * Reads dex bytecode from a picked dex, APK or .apks bundle and turns it into a browsable
 * package/class/member list. selectFile copies the pick into a fresh cache workspace, unpacks
 * archives into dex candidates, then either loads the single candidate or parks several in a
 * selection sheet until commit. loadTree parses the dex files with dexlib2, builds a folder per
 * package segment, sorts it, merges single-folder chains, and keeps the result in currentRoot so
 * toggles can re-flatten it without parsing again. Loading, error, candidate and tree states each
 * start from a fresh DexUiState, while toggles and dismissal copy the current one. Workspace files
 * are deleted when the ViewModel is cleared.
 */
package app.fileio

import android.app.Application
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config.ClassItem
import app.config.ClassNode
import app.config.DexCandidate
import app.config.DexClassInfo
import app.config.DexUiState
import app.config.ExpandableNode
import app.config.FieldInfo
import app.config.FieldRow
import app.config.DexMethodInfo
import app.config.MethodRow
import app.config.PackageItem
import app.config.SectionRow
import app.config.TreeFolder
import app.config.DexRow
import com.android.tools.smali.dexlib2.DexFileFactory
import com.android.tools.smali.dexlib2.Opcodes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.galriZo.R
import java.io.File
import java.util.Locale
import java.util.zip.ZipInputStream

/**
 * Takes the Application, supplied by Factory below, for the content resolver, cache directory and
 * string resources.
 */
class DexBrowserViewModel(
    private val application: Application
) : ViewModel() {

    /**
     * Root of the last merged tree; flattenTreeItem walks it again after each toggle. Null from
     * setLoading until loadTree finishes, so toggles in that window rebuild nothing.
     */
    private var currentRoot: TreeFolder? =
        null

    /**
     * Only this class writes the state; the UI reads it through the read-only state below.
     */
    private val _state = MutableStateFlow(
        DexUiState()
    )

    val state: StateFlow<DexUiState> =
        _state.asStateFlow()

    /**
     * Removes every workspace under the shared root, including those of earlier picks.
     */
    override fun onCleared() {
        clearWorkspace()
    }

    /**
     * Exceptions from parsing are not caught here; selectFile and commit catch them and route them
     * to setError.
     */
    suspend fun loadTree(
        candidates: List<DexCandidate>
    ) {
        // Parsing and tree building run on Dispatchers.Default; flattening and publishing run back
        // on the caller's context. The block's value is the tree returned by expandAll, not
        // rootFolder itself.
        val root =
            withContext(
                Dispatchers.Default
            ) {
                // The unnamed root starts expanded and never gets a row of its own, because
                // flattening starts from its children.
                val rootFolder =
                    TreeFolder(
                            "",

                            ArrayList(),

                            true
                    )

                // Classes from all candidates share one tree, so a package found in two dex files
                // ends up in one folder.
                for (candidate in candidates) {
                    for (classInfo in loadDexClasses(candidate.dexFile)) {
                        var folder =
                            rootFolder

                        // Walks the package segments, e.g. "a.b.C" gives "a.b", then ["a", "b"]. A
                        // class with no package gives [""], which is skipped, so the class sits
                        // directly under the root.
                        for (part in classInfo.name.substringBeforeLast('.', "").split('.')) {
                            if (part.isEmpty()) continue

                            // Reuses a sub-folder with the same name, or appends a new collapsed
                            // one, so the same package from several classes maps to a single
                            // folder.
                            folder =
                                folder.children.firstOrNull { child ->
                                    child is TreeFolder && child.name == part
                                } as TreeFolder?
                                    ?: TreeFolder(
                                            part,

                                            ArrayList(),

                                            false
                                    ).also { created ->
                                        folder.children.add(created)
                                    }
                        }

                        // The class goes into the deepest folder. simpleName is the text after the
                        // last dot, e.g. "a.b.Outer$Inner" gives "Outer$Inner", because only dots
                        // split names.
                        folder.children.add(
                            ClassNode(
                                name =
                                    classInfo.name,

                                simpleName =
                                    classInfo.name.substringAfterLast('.'),

                                isExpanded =
                                    false,

                                isInterface =
                                    classInfo.isInterface,

                                methods =
                                    classInfo.methods,

                                fields =
                                    classInfo.fields
                            )
                        )
                    }
                }

                // Sorting happens before merging. expandAll keeps the child order and reuses the
                // sorted child lists, so the merged tree stays sorted.
                sortTree(rootFolder)

                // Merged folders keep the expanded flag of the upper folder. New folders are
                // created collapsed, so only the root's direct children show at first.
                expandAll(rootFolder)
            }

        // Stored before flattening, so the nodes held by the rows are the same objects
        // toggleNodeExpansion flips later.
        currentRoot =
            root

        val nodes =
            ArrayList<DexRow>()

        // Root children start with an empty parent path and depth 0, so top-level packages get ids
        // such as "pkg:com".
        for (item in root.children) {
            flattenTreeItem(
                item,
                "",
                0,
                nodes
            )
        }

        // A fresh state drops any candidates and selection, which closes the selection sheet after
        // commit.
        _state.value =
            DexUiState(
                isLoading =
                    false,

                nodes =
                    nodes
            )
    }

    /**
     * Every candidate starts selected. linkedSetOf keeps candidate order, and the title is the
     * picked file's display name.
     */
    fun showCandidates(
        candidates: List<DexCandidate>,
        title: String
    ) {
        val selectedIds =
            candidates.mapTo(
                linkedSetOf()
            ) { candidate ->
                candidate.id
            }

        _state.value =
            DexUiState(
                isLoading =
                    false,

                candidates =
                    candidates,

                selectedCandidateIds =
                    selectedIds,

                batchTitle =
                    title
            )
    }

    /**
     * An InvalidPickStateException supplies a string resource as error, and its message is then
     * ignored. Any other exception, or a null code, falls back to a non-blank message as
     * placeholder. For example, IOException("disk full") gives error null and placeholder "disk
     * full"; a blank message leaves both null.
     */
    fun setError(
        exception: Exception
    ) {
        exception.printStackTrace()

        val dexException =
            exception as? InvalidPickStateException

        val code =
            dexException?.code

        val placeholder =
            exception
                .message
                ?.takeUnless {
                    code != null
                }
                ?.takeIf {
                    it.isNotBlank()
                }

        _state.value =
            DexUiState(
                isLoading =
                    false,

                error =
                    code,

                errorPlaceholder =
                    placeholder
            )
    }

    /**
     * message is a string resource id. Clearing currentRoot keeps toggles from republishing the
     * previous tree while a new one loads.
     */
    fun setLoading(
        message: Int
    ) {
        currentRoot =
            null

        _state.value =
            DexUiState(
                isLoading =
                    true,

                loadingMessage =
                    message
            )
    }

    /**
     * Each pick gets its own folder, named prefix plus "_" plus the current milliseconds (e.g.
     * "apk_<millis>"), under one shared root in the cache directory that clearWorkspace deletes as
     * a whole.
     */
    fun createWorkspace(
        prefix: String
    ): File {
        val workspaceRoot =
            File(
                application.cacheDir,
                "dex_import_workspace"
            )

        workspaceRoot.mkdirs()

        val workspace =
            File(
                workspaceRoot,
                prefix + "_" + System.currentTimeMillis()
            )

        workspace.mkdirs()

        return workspace
    }

    /**
     * Only the candidate list is cleared; selection, title and loading flag stay as they were.
     */
    fun dismissCandidates() {
        _state.value =
            _state.value.copy(
                candidates =
                    null
            )
    }

    /**
     * A null stream from the resolver becomes an InvalidPickStateException with the generic error
     * text. use closes both streams even when the copy throws, and an existing destination is
     * overwritten.
     */
    fun copyUri(
        uri: Uri,
        destination: File
    ) {
        val inputStream =
            application
                .contentResolver
                .openInputStream(uri)
                ?: throw InvalidPickStateException(
                    R.string.common_unknown_error
                )

        inputStream.use { input ->
            destination.outputStream()
                .use { output ->
                    input.copyTo(output)
                }
        }
    }

    /**
     * Deletes the shared root, so it removes the workspaces of all picks, not only the current
     * one.
     */
    fun clearWorkspace() {
        val workspaceRoot =
            File(
                application.cacheDir,
                "dex_import_workspace"
            )

        workspaceRoot.deleteRecursively()
    }

    /**
     * Reads the file picked in the document picker: a dex file is shown at once; an APK, or an
     * .apks bundle of APKs, is unpacked and its dex files wait in the selection sheet when there
     * are several. Any error is shown through setError.
     */
    suspend fun selectFile(
        uri: Uri
    ) {
        // Shows the loading text before any I/O and drops the previous tree.
        setLoading(R.string.dex_browser_loading_file)
        try {
            // The provider query runs on the caller's dispatcher, before the switch to IO.
            val picked = pickedFileInfo(uri)
            val candidates = withContext(Dispatchers.IO) {
                when (picked.type) {
                    1 -> {
                        // File(...).name keeps only the last path part of the provider's name,
                        // e.g. "x/classes.dex" gives "classes.dex", so the copy lands directly in
                        // the workspace.
                        val file = File(createWorkspace("dex"), File(picked.displayName).name)
                        copyUri(uri, file)
                        // A plain dex becomes a single candidate keyed and labelled by the picked
                        // name.
                        listOf(DexCandidate(picked.displayName, file, picked.displayName, picked.displayName))
                    }
                    2, 3 -> {
                        // The prefix only separates APK and bundle workspaces in the cache.
                        val workspace = createWorkspace(if (picked.type == 2) "apk" else "apks")
                        val file = File(workspace, File(picked.displayName).name)
                        copyUri(uri, file)
                        // The APKs of a bundle are unpacked first, then their dex files.
                        val archives = if (picked.type == 2) listOf(file) else extractDex(file, workspace, "apk")
                        // collectClasses unpacks each archive's top-level dex files into its own
                        // sub-folder and throws when none are found.
                        collectClasses(archives, workspace)
                    }
                    else -> throw InvalidPickStateException(R.string.dex_browser_picker_unsupported)
                }
            }
            // A dex pick yields one candidate, and archives throw on zero, so the else branch
            // always loads exactly one candidate directly.
            if (candidates.size > 1) {
                showCandidates(candidates, picked.displayName)
            } else {
                // Replaces the file-loading text with the class-loading text; loadTree runs after
                // withContext has returned.
                setLoading(R.string.dex_browser_loading_classes)
                loadTree(candidates)
            }
        } catch (e: Exception) {
            // Catches the unsupported-type exception thrown above as well as I/O and parsing
            // failures.
            setError(e)
        }
    }

    /**
     * The picked file's name (from its provider, else the Uri's last segment) and its type by the
     * name's extension: 1 dex, 2 apk, 3 apks, 4 anything else.
     */
    fun pickedFileInfo(
        uri: Uri
    ): PickedFileInfo {
        // DISPLAY_NAME is the only projected column, so it is column 0 of the first row. A null
        // cursor, an empty cursor or a null value falls back to the Uri's last segment, then to
        // "".
        val name = application.contentResolver
            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
            ?: uri.lastPathSegment
            ?: ""
        // The extension is lowercased, so "Classes.DEX" gives 1. A name with no dot, including "",
        // gives 4.
        val type = when (name.substringAfterLast('.', "").lowercase(Locale.ROOT)) {
            "dex" -> 1
            "apk" -> 2
            "apks" -> 3
            else -> 4
        }
        return PickedFileInfo(name, type)
    }

    /**
     * Opens or closes a package or class, then lists the tree again. The dex browser's list takes
     * it as `viewModel::toggleNodeExpansion` (kind 0 of clicks.SelectionFunctionRef, the shrunk
     * build's merged function references).
     */
    fun toggleNodeExpansion(
        node: ExpandableNode
    ) {
        // Flips the flag on a node that currentRoot's tree also holds, so the walk below sees the
        // change.
        node.isExpanded = !node.isExpanded
        // While loading, the flag still flips but no rows are rebuilt.
        val root = currentRoot ?: return
        val nodes = ArrayList<DexRow>()
        for (item in root.children) {
            flattenTreeItem(item, "", 0, nodes)
        }
        // copy keeps candidates, selection and error as they are.
        _state.value = _state.value.copy(nodes = nodes)
    }

    /**
     * Selects or unselects one dex file in the selection sheet, which takes it as
     * `viewModel::toggleDexCandidateSelection` (kind 1 of clicks.SelectionFunctionRef).
     */
    fun toggleDexCandidateSelection(
        id: String
    ) {
        val current = _state.value
        val selected = current.selectedCandidateIds.toMutableSet()
        // add returns false when the id is already present, and the id is then removed, so each
        // call flips membership.
        if (!selected.add(id)) selected.remove(id)
        _state.value = current.copy(selectedCandidateIds = selected)
    }

    /**
     * Selects every dex file in the selection sheet, or none when all are selected.
     */
    fun toggleAllSelection() {
        val current = _state.value
        val all = current.candidates.orEmpty().mapTo(linkedSetOf()) { it.id }
        // If all candidates are selected, the selection is cleared; otherwise all are selected.
        // With 3 candidates, 2 selected becomes 3, and 3 becomes none. With no candidates, both
        // sizes are 0, so the selection becomes empty.
        _state.value = current.copy(selectedCandidateIds = if (current.selectedCandidateIds.size == all.size) emptySet() else all)
    }

    /**
     * Reads the dex files selected in the selection sheet into the tree.
     */
    fun commit() {
        // The selection is read before setLoading, because setLoading replaces the state with one
        // that has no candidates.
        val current = _state.value
        // Keeps candidate order. Selected ids with no matching candidate are ignored, and an empty
        // selection loads an empty tree.
        val chosen = current.candidates.orEmpty().filter { it.id in current.selectedCandidateIds }
        setLoading(R.string.dex_browser_loading_classes)
        // Runs in viewModelScope, so clearing the ViewModel cancels a load still in progress.
        viewModelScope.launch {
            try {
                loadTree(chosen)
            } catch (e: Exception) {
                setError(e)
            }
        }
    }

    /**
     * Depth-first, pre-order walk: each node adds its row before its children, and a node's
     * children are visited only when it is expanded. Row ids come from names and paths, so they
     * stay the same across re-flattens.
     */
    fun flattenTreeItem(
        item: ExpandableNode,
        parentPath: String,
        depth: Int,
        result: ArrayList<DexRow>
    ) {
        when (item) {
            is TreeFolder -> {
                // Joins parent and folder names, e.g. merged folder "a.b" under "com" gives path
                // "com.a.b" and id "pkg:com.a.b".
                val packagePath =
                    if (
                        parentPath.isEmpty()
                    ) {
                        item.name
                    } else {
                        "$parentPath.${item.name}"
                    }

                val packageId =
                    "pkg:$packagePath"

                result.add(
                    PackageItem(
                        id =
                            packageId,

                        depth =
                            depth,

                        name =
                            item.name,

                        packagePath =
                            packagePath,

                        isExpanded =
                            item.expanded,

                        folder =
                            item
                    )
                )

                if (
                    item.expanded
                ) {
                    for (childItem in item.children) {
                        flattenTreeItem(
                            childItem,
                            packagePath,
                            depth + 1,
                            result
                        )
                    }
                }
            }

            is ClassNode -> {
                // Field and method counts always use the full lists, even when the class is
                // collapsed.
                val className =
                    item.name

                val fields =
                    item.fields

                val methods =
                    item.methods

                result.add(
                    ClassItem(
                        id =
                            "class:$className",

                        depth =
                            depth,

                        name =
                            item.simpleName,

                        isExpanded =
                            item.isExpanded,

                        fieldCount =
                            fields.size,

                        methodCount =
                            methods.size,

                        isInterface =
                            item.isInterface,

                        clazz =
                            item
                    )
                )

                // An expanded class lists fields, then methods, each under a section row only when
                // non-empty. A class at depth 2 puts its sections at depth 3 and its members at
                // depth 4.
                if (
                    item.isExpanded
                ) {
                    if (
                        fields.isNotEmpty()
                    ) {
                        result.add(
                            SectionRow(
                                id =
                                    "section:$className:fields",

                                depth =
                                    depth + 1,

                                title =
                                    application.getString(
                                        R.string.dex_browser_fields
                                    )
                            )
                        )

                        for (field in fields) {
                            // The field id combines name, type and static flag.
                            result.add(
                                FieldRow(
                                    id =
                                        "field:$className:${field.name}:${field.type}:${field.isStatic}",

                                    depth =
                                        depth + 2,

                                    className =
                                        className,

                                    field =
                                        field
                                )
                            )
                        }
                    }

                    if (
                        methods.isNotEmpty()
                    ) {
                        result.add(
                            SectionRow(
                                id =
                                    "section:$className:methods",

                                depth =
                                    depth + 1,

                                title =
                                    application.getString(
                                        R.string.dex_browser_methods
                                    )
                            )
                        )

                        for (method in methods) {
                            // Parameter types are joined with commas, so overloads get distinct
                            // ids, e.g. "method:a.b.C:run:I,Ljava/lang/String;:V:false".
                            val parameterText =
                                method.paramTypes.joinToString(",")

                            result.add(
                                MethodRow(
                                    id =
                                        "method:$className:${method.name}:$parameterText:${method.returnType}:${method.isStatic}",

                                    depth =
                                        depth + 2,

                                    className =
                                        className,

                                    method =
                                        method
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reads the Application from the creation extras under APPLICATION_KEY; the cast throws if
         * it is absent.
         */
        val Factory: ViewModelProvider.Factory =
            viewModelFactory {
                initializer {
                    DexBrowserViewModel(
                        this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                    )
                }
            }

        /**
         * Sorts depth-first, so sub-folders are sorted before their parent.
         */
        fun sortTree(
            folder: TreeFolder
        ) {
            for (item in
            folder.children
            ) {
                if (item is TreeFolder) {
                    sortTree(item)
                }
            }

            // folders first, then by name
            val filterSortComperator =
                compareBy<ExpandableNode>(
                    { classItem ->
                        classItem is ClassNode
                    },
                    { classItem ->
                        if (classItem is ClassNode) {
                            classItem.name
                        } else {
                            (classItem as TreeFolder).name
                        }
                    }
                )

            folder.children
                .sortWith(
                    filterSortComperator
                )
        }

        // Merges chains of folders that hold a single sub-folder into one "a.b.c" folder
        fun expandAll(
            root: TreeFolder
        ): TreeFolder {
            val expandedItems =
                ArrayList<ExpandableNode>()

            for (item in root.children) {
                when (item) {
                    is TreeFolder -> {
                        val childFolder =
                            expandAll(item)

                        // The only-child check runs on the already-merged child, and the merged
                        // result is merged again, so chains of any length collapse fully.
                        val onlyChild =
                            childFolder.children
                                .singleOrNull()

                        if (
                            onlyChild is TreeFolder
                        ) {
                            val mergedFolder =
                                TreeFolder(
                                        "${childFolder.name}.${onlyChild.name}",

                                        onlyChild.children,

                                        childFolder.expanded
                                )

                            expandedItems.add(
                                expandAll(
                                    mergedFolder
                                )
                            )
                        } else {
                            expandedItems.add(
                                childFolder
                            )
                        }
                    }
                    is ClassNode -> {
                        expandedItems.add(item)
                    }
                }
            }

            return TreeFolder(
                    root.name,

                    expandedItems,

                    root.expanded
            )
        }

        /**
         * The type descriptor is turned into a dotted name, e.g. "La/b/C;" gives "a.b.C". Methods
         * and fields are sorted by name with a stable sort, so overloads keep their dex order.
         */
        fun loadDexClasses(
            file: File
        ): List<DexClassInfo> {
            val dexFile =
                DexFileFactory.loadDexFile(
                    file,
                    Opcodes.forApi(20)
                )

            return dexFile.classes.map { classDef ->
                val className =
                    classDef.type
                        .removePrefix("L")
                        .removeSuffix(";")
                        .replace("/", ".")

                // 0x200 is the interface access flag
                val isInterface =
                    (classDef.accessFlags and 0x200) != 0

                // 8 is the static access flag
                val methods =
                    classDef.methods
                        .map { method ->
                            DexMethodInfo(
                                name =
                                    method.name,

                                paramTypes =
                                    method.parameterTypes,

                                returnType =
                                    method.returnType,

                                isStatic =
                                    (method.accessFlags and 8) != 0
                            )
                        }
                        .sortedWith { first, second ->
                            first.name.compareTo(second.name)
                        }

                val fields =
                    classDef.fields
                        .map { field ->
                            FieldInfo(
                                isStatic =
                                    (field.accessFlags and 8) != 0,

                                name =
                                    field.name,

                                type =
                                    field.type
                            )
                        }
                        .sortedWith { first, second ->
                            first.name.compareTo(second.name)
                        }

                DexClassInfo(
                    name =
                        className,

                    isInterface =
                        isInterface,

                    methods =
                        methods,

                    fields =
                        fields
                )
            }
        }

        /**
         * Unpacks only entries whose name has no '/' and whose extension matches
         * case-insensitively. For example, with "dex", "classes2.dex" and "CLASSES.DEX" are taken
         * but "assets/x.dex" is not.
         */
        fun extractDex(
            zipFile: File,
            outputDir: File,
            extension: String
        ): ArrayList<File> {
            val extractedFiles =
                ArrayList<File>()

            val normalizedExtension =
                extension
                    .lowercase(Locale.ROOT)

            ZipInputStream(
                zipFile
                    .inputStream()
                    .buffered()
            ).use { inputStream ->
                var entry =
                    inputStream.nextEntry

                // Entries are read in order. copyTo reads only the current entry's bytes, and
                // closeEntry skips any rest before the next entry.
                while (entry != null) {
                    val entryName =
                        entry.name

                    if (
                        !entry.isDirectory &&
                        !entryName.contains(
                            '/'
                        ) &&
                        entryName.substringAfterLast(
                            '.',
                            ""
                        )
                            .lowercase(Locale.ROOT) ==
                        normalizedExtension
                    ) {

                        val outFile =
                            File(
                                outputDir,
                                entryName.substringAfterLast(
                                    '/',
                                    entryName
                                )
                            )

                        // The output must resolve under outputDir; otherwise a SecurityException
                        // is thrown, and setError shows its message as placeholder.
                        val outputRoot =
                            outputDir.canonicalPath + File.separator

                        if (
                            !outFile.canonicalPath.startsWith(
                                outputRoot
                            )
                        ) {
                            throw SecurityException(
                                "Invalid zip entry path: " + entry.name
                            )
                        }

                        outFile.parentFile
                            ?.mkdirs()

                        outFile
                            .outputStream()
                            .use { outputStream ->
                                inputStream.copyTo(
                                    outputStream
                                )
                            }

                        extractedFiles.add(
                            outFile
                        )
                    }

                    inputStream.closeEntry()
                    entry =
                        inputStream.nextEntry
                }
            }

            return extractedFiles
        }

        /**
         * Each archive gets its own folder named after the part of its name before the first dot,
         * e.g. "base.apk" gives "inner_base". Candidate ids join the archive and dex names, e.g.
         * "base.apk:classes2.dex".
         */
        fun collectClasses(
            files: List<File>,
            workspaceRoot: File
        ): ArrayList<DexCandidate> {
            val classes =
                ArrayList<DexCandidate>()

            for (file in files) {
                val extractDir =
                    File(
                        workspaceRoot,
                        "inner_" + file.name.substringBefore(".")
                    )

                extractDir.mkdirs()

                for (dexFile in extractDex(
                    file,
                    extractDir,
                    "dex"
                )) {
                    classes.add(
                        DexCandidate(
                            id =
                                "${file.name}:${dexFile.name}",

                            dexFile =
                                dexFile,

                            displayName =
                                dexFile
                                    .name,

                            sourceLabel =
                                file.name
                        )
                    )
                }
            }

            // Throws only when no archive yielded any dex; archives without dex are skipped
            // otherwise.
            if (classes.isEmpty()) {
                throw InvalidPickStateException(
                    R.string.dex_browser_picker_no_dex_in_apk
                )
            }

            return classes
        }
    }
}
