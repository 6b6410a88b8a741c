/*
 * Pairs one pager fragment with its tab title and a resource id.
 */
package nl.talririx.models.data.reports

import nl.talririx.controllers.fragments.base.BaseFragment

data class ReportViewPagerItem(val fragment: BaseFragment, val title: String, val resourceId: Int)
