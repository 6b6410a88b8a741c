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
import activities.CallbackHandler
import app.core.DateFormats
import nl.talririx.triphistory.domain.model.ExportTripType

/**
 * Screen for exporting trips. The user picks a date range, file type and trip type, then chooses a
 * target file; that choice comes back in onActivityResult with request code 1.
 */
class TalveRaExportFragment : InjectableFragment<ViewBinding>() {

    val viewModel: TalveRaExportViewModel by viewModels()
    val dateRangePicker: MaterialDatePicker<androidx.core.util.Pair<Long, Long>>

    /**
     * Built once per fragment instance, so the date row reuses the same picker on every tap.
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
        // Only request code 1 with RESULT_OK goes on; a cancelled or unrelated result leaves the
        // screen as it is.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) return
        val localBinding = binding as FragmentTalveRaExportTripsBinding?
        localBinding?.exportAction?.startLoadingAnimation()
        // Without a target uri there is nothing to write to, so no export is started, although the
        // loading animation has already begun.
        val uri = data?.data ?: return
        // The export uses the view model's current date range, file type and trip type, and writes
        // to the chosen uri.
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
        // Binding is cast to a nullable type, so an update that arrives without a view changes
        // nothing.
        viewModel.tripType.observe(viewLifecycleOwner) { tripObj ->
            (tripObj as? ExportTripType)?.let { _tripType ->
                val localBinding = binding as FragmentTalveRaExportTripsBinding?
                localBinding?.tripTypesSetting?.setSecondaryText(
                    when (_tripType) {
                        ExportTripType.BUSINESS -> context.getString(nl.talririx.R.string.trip_logging_business_trips_only)
                        ExportTripType.PRIVATE -> context.getString(nl.talririx.R.string.trip_logging_private_trips_only)
                        ExportTripType.BUSINESS_AND_PRIVATE -> context.getString(nl.talririx.R.string.trip_logging_business_and_private_trips)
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
                        ExportFileType.EXCEL -> fileTypeExport.getFileTypeText(context)
                    }
                )
            }
        }
        viewModel.dateRange.observe(viewLifecycleOwner) {
            it?.let {
                val localBinding = binding as FragmentTalveRaExportTripsBinding?
                localBinding?.dateSetting?.setSecondaryText(
                    context.getString(R.string.start_date_till_end_date, DateFormats.dayMonthYearFormat.format(it.first.time), DateFormats.dayMonthYearFormat.format(it.second.time))
                )
            }
        }
        viewModel.exportResult.observe(viewLifecycleOwner) {
            CallbackHandler(this, 2).invoke(it)
        }

        dateRangePicker.addOnPositiveButtonClickListener {
            // An empty selection clears the stored range instead of keeping the previous one.
            if (it == null) {
                viewModel.dateRange.value = null
                return@addOnPositiveButtonClickListener
            }
            // Calendar instances use the device's default time zone and locale. For example, the
            // values (0, 86_400_000) give a start at the epoch and an end exactly one day later.
            val start: Calendar = GregorianCalendar.getInstance();
            start.timeInMillis = it.first
            val end: Calendar = GregorianCalendar.getInstance();
            end.timeInMillis = it.second
            viewModel.dateRange.value = kotlin.Pair(start, end)
        }

        val localBinding = binding as FragmentTalveRaExportTripsBinding?
        localBinding?.tripTypesSetting?.setOnClickListener(PickerClickHandler(this, 0))
        localBinding?.fileTypeSetting?.setOnClickListener(ClickHandler(this, 0))
        localBinding?.dateSetting?.setOnClickListener {
            dateRangePicker.show(childFragmentManager, dateRangePicker.toString())
        }
        localBinding?.exportAction?.setOnClickListener {
            // The chosen target file comes back in onActivityResult with request code 1.
            startActivityForResult(Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(viewModel.fileType.value?.mimeType ?: "*/*"), 1)
        }

    }


}
