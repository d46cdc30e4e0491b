package app.dialog.handlers

import accessors.FieldAccessor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import app.batch.TemplateViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The templates sheet of the Assist page: the stored templates by name; a tap opens one in the
 * extension manager, as a card does.
 */
class ExtensionFragment2 : BottomSheetDialogFragment() {

    val templateViewModel: TemplateViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listView = view as ListView
        templateViewModel.templates.observe(viewLifecycleOwner) { templates ->
            listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, templates.map { it.appName })
            listView.setOnItemClickListener { _, _, position, _ ->
                FieldAccessor.open(requireActivity(), templates[position], true)
                dismiss()
            }
        }
    }
}
