/*
 * Lets the user choose a date range, trip type and file type for a trip export, shows each choice
 * as secondary text on its settings row, and starts the export once a target uri comes back. The
 * choices live in the view model's LiveData: click handlers and picker listeners write them, and
 * observers registered in onViewCreated copy them into the rows. When onActivityResult gets
 * request code 1 with RESULT_OK, it passes the three choices, together with an ExportTripsCallback
 * for the returned uri, to ifAllNotNull. The outcome comes back through exportResult and is passed
 * to finishExport.
 */
package app.dallario

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.util2.HashUtils.ifAllNotNull
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.GregorianCalendar
import nl.talririx.R
import nl.talririx.databinding.FragmentTalveRaExportTripsBinding
import nl.talririx.models.enums.ExportFileType
import nl.talririx.models.enums.getFileTypeText
import nl.talririx.triphistory.domain.model.ExportTripType

class TalveRaExportFragment : InjectableFragment<ViewBinding>() {

    val viewModel: TalveRaExportViewModel by viewModels()
    @JvmField
    val dateRangePicker: MaterialDatePicker<androidx.core.util.Pair<Long, Long>>

    /**
     * The picker is built once, when the fragment is constructed, so the same instance outlives
     * each recreated view.
     */
    init {
        val dateRangePickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
        dateRangePicker = dateRangePickerBuilder.build()
    }

    override fun setBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding = FragmentTalveRaExportTripsBinding.bind(
        layoutInflater.inflate(
            R.layout.fragment_trip_logging_export_trips,
            null,
            false,
        )
    )

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) return
        // The cast is nullable, so if the view is already gone, the loading animation is skipped
        // and the rest of the method still runs.
        val localBinding = binding as FragmentTalveRaExportTripsBinding?
        // Without a target uri there is nothing to write to, so no export is started and no
        // loading animation is shown.
        val uri = data?.data ?: return
        // All three choices are checked before the loading animation starts, so the button does
        // not spin when a choice is missing.
        if (viewModel.dateRange.value == null || viewModel.fileType.value == null || viewModel.tripType.value == null) return
        localBinding?.exportAction?.startLoadingAnimation()
        ifAllNotNull(
            viewModel.dateRange.value, viewModel.fileType.value, viewModel.tripType.value,
            ExportTripsCallback(viewModel, uri),
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // The value is cast with as?, so anything that is not an ExportTripType leaves the row
        // text unchanged.
        viewModel.tripType.observe(viewLifecycleOwner) { tripObj ->
            (tripObj as? ExportTripType)?.let { _tripType ->
                val localBinding = binding as FragmentTalveRaExportTripsBinding?
                localBinding?.tripTypesSetting?.setSecondaryText(
                    when (_tripType) {
                        // The enum's types, labelled as StateInvoker kind 0 labels this row.
                        ExportTripType.PRIVATE -> context.getString(nl.talririx.R.string.trip_logging_private)
                        ExportTripType.BUSINESS -> context.getString(nl.talririx.R.string.trip_logging_business)
                        // Joins the two localized labels with " & ", for example "Business &
                        // Private".
                        ExportTripType.BUSINESS_AND_PRIVATE -> "${context.getString(nl.talririx.R.string.trip_logging_business)} & ${context.getString(nl.talririx.R.string.trip_logging_private)}"
                        ExportTripType.ALL -> context.getString(nl.talririx.R.string.trip_selection_all)
                    }
                )
            }
        }
        viewModel.fileType.observe(viewLifecycleOwner) { fileTypeExport ->
            fileTypeExport?.let {
                val localBinding = binding as FragmentTalveRaExportTripsBinding?
                localBinding?.fileTypeSetting?.setSecondaryText(
                    when (fileTypeExport) {
                        ExportFileType.PDF -> context.getString(nl.talririx.R.string.export_pdf)
                        ExportFileType.CSV -> context.getString(nl.talririx.R.string.export_csv)
                        // EXCEL takes its label from getFileTypeText instead of a fixed string
                        // resource; the dropdown below does not offer it.
                        ExportFileType.EXCEL -> fileTypeExport.getFileTypeText(context)
                    }
                )
            }
        }
        // Null values are skipped, so clearing the range leaves the row showing the previous
        // dates.
        viewModel.dateRange.observe(viewLifecycleOwner) {
            it?.let {
                val localBinding = binding as FragmentTalveRaExportTripsBinding?
                localBinding?.dateSetting?.setSecondaryText(
                    LocalizedText(
                        it,
                        context,
                    ).toString(
                        context,
                    )
                )
            }
        }
        viewModel.exportResult.observe(viewLifecycleOwner) {
            finishExport(it)
        }

        // The picker outlives the view, so old listeners are removed first; otherwise each
        // recreated view would add another copy and every pick would fire more than once.
        dateRangePicker.clearOnPositiveButtonClickListeners()
        dateRangePicker.clearOnDismissListeners()
        dateRangePicker.addOnPositiveButtonClickListener {
            // A null selection clears dateRange; the observer ignores null, so the row text stays
            // as it was.
            if (it == null) {
                viewModel.dateRange.value = null
                return@addOnPositiveButtonClickListener
            }
            // The picker reports each end as epoch millis, and each one is set on its own
            // Calendar. A pick of (1000, 2000) gives a start at 1000 ms and an end at 2000 ms.
            val start: Calendar = GregorianCalendar.getInstance();
            start.timeInMillis = it.first
            val end: Calendar = GregorianCalendar.getInstance();
            end.timeInMillis = it.second
            viewModel.dateRange.value = kotlin.Pair(start, end)
        }
        dateRangePicker.addOnDismissListener {
            ExtraSettingsViewModel(this@TalveRaExportFragment).setDatePicked()
        }

        val localBinding = binding as FragmentTalveRaExportTripsBinding?
        localBinding?.tripTypesSetting?.setOnClickListener {
            it.toggleExpand()
            val ref = findNavController();
            // A destination is passed only when a trip type is already chosen; otherwise it is
            // null.
            val destId = if (viewModel.tripType.value != null) R.id.ActionChoose else null ;
            it.preloadAndNavigate(ref, destId, { BundleWithType(viewModel.tripType.value) }, {}) {
                ExtraSettingsViewModel(this@TalveRaExportFragment).setTripTypePicked()
            }
        }
        localBinding?.fileTypeSetting?.setOnClickListener {
            // Choosing an item writes fileType, and the observer above then updates this row's
            // text.
            val bottomSheetExpand = pickerDropdownOf(listOf<PickerAddonData>(

                Pair(nl.talririx.R.string.export_csv,
                    UseCallbackDropdownItemClickListener(false) {
                        viewModel.fileType.value = ExportFileType.CSV
                    }),
                Pair(nl.talririx.R.string.export_pdf,
                    UseCallbackDropdownItemClickListener(false) {
                        viewModel.fileType.value = ExportFileType.PDF
                    })
            ));
            val fm = requireActivity().supportFragmentManager;
            bottomSheetExpand.show(fm, bottomSheetExpand.TAG);
        }
        localBinding?.dateSetting?.setOnClickListener {
            // The child fragment manager ties the dialog to this fragment, and the picker's
            // toString serves as the tag.
            dateRangePicker.show(childFragmentManager, dateRangePicker.toString())
        }
        localBinding?.exportAction?.setOnClickListener {
            // This only calls callViewModelAction; the export itself is started in
            // onActivityResult, where the callback is created.
            callViewModelAction(
                this,
                nl.talririx.R.drawable.ic_share,
                getString(nl.talririx.R.string.settings_trip_logging_export_title),
                100,
                getString(nl.talririx.R.string.trip_logging_trip_preview_export),
            )
        }

    }


}
