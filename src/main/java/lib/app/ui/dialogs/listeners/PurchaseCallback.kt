package lib.app.ui.dialogs.listeners

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.android.billingclient.api.BillingClient

import nl.talririx.controllers.dialogs.whatsnew.ElbeNiaBackgroundDownloadWhatsnewDialog

/**
 * The store's answer to the what's-new buy dialog's purchase: once the pack is bought, its download
 * dialog opens with the buy dialog's sound pack and the buy dialog closes; any other answer leaves it open.
 */
class PurchaseCallback(private val buyDialog: DialogFragment) : (Int) -> Unit {

    override fun invoke(responseCode: Int) {
        if (responseCode != BillingClient.BillingResponseCode.OK) return
        val fragmentManager = buyDialog.activity?.supportFragmentManager ?: return
        ElbeNiaBackgroundDownloadWhatsnewDialog().apply {
            arguments = Bundle().apply { putSerializable("ARGS_ELBENIA", buyDialog.arguments?.getSerializable("ARGS_ELBENIA")) }
        }.show(fragmentManager, "ElbeNiaBackgroundDownloadWhatsnewDialog")
        buyDialog.dismissAllowingStateLoss()
    }
}
