/*
 * Shows a banner with the diagnosis error text when the disabled submit label is tapped.
 */
package dg.ui

import android.view.View

import app.ui.components.Banner

import nl.talririx.R

import app.util.getStringRes

class DiagnosisErrorClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Banner.getInstance(v.context).show(Banner.Message(getStringRes(R.string.diagnosis_error, v.context)))
    }
}
