package nl.talririx.controllers.fragments.report.viewpager

import androidx.fragment.app.Fragment

/**
 * The report-type pager page of ReportBottomSheetActivity's report flow. Its only caller is the close
 * click (solvotix.dialog.ClickActionListener kind 4), which finishes the hosting activity. No piece of the
 * tree shows its layout or how it hosts ReportTypePageFragment's pages, so it holds nothing more.
 */
class ReportViewPagerFragment : Fragment()
