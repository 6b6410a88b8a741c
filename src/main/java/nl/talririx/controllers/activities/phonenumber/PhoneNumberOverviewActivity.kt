/*
 * Shows helpdesk contacts as a column of buttons and closes when the finish button is tapped.
 * onCreate wires the finish button. onPostCreate then pairs each name with the phone number at the
 * same index in two string-array resources, inflates a button for each pair and adds it to the
 * helpdeskPhoneNumbers container.
 */
package nl.talririx.controllers.activities.phonenumber

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import databinding.ActivityPhonenumberOverviewBinding
import nl.talririx.R
import nl.talririx.controllers.activities.base.BaseViewBindingActivity
import androidx.viewbinding.ViewBinding

class PhoneNumberOverviewActivity : BaseViewBindingActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding = ActivityPhonenumberOverviewBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding as ActivityPhonenumberOverviewBinding).finishButton.setOnClickListener { finish() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val names = resources.getStringArray(R.array.helpdesk_names)
        val phoneNumbers = resources.getStringArray(R.array.helpdesk_phone_numbers)
        // The arrays are matched by index, so an empty name list or arrays of unequal length call
        // finish.
        if (names.isEmpty() || names.size != phoneNumbers.size) finish()

        names.forEachIndexed { index, _ ->
            val helpdeskPhoneNumbers = (binding as ActivityPhonenumberOverviewBinding).helpdeskPhoneNumbers
            val phoneNumber = phoneNumbers[index]
            // The layout's root must be a Button for this cast to succeed; it is inflated
            // unattached and added by addView below.
            val button = LayoutInflater.from(this).inflate(
                R.layout.list_item_helpdesk_phonenumber,
                (binding as ActivityPhonenumberOverviewBinding).helpdeskPhoneNumbers,
                false
            ) as Button
            button.text = names[index]
            // ACTION_DIAL opens the dialer with the number filled in; names ["A","B"] and numbers
            // ["1","2"] give a button "B" that dials tel:2.
            button.setOnClickListener { startActivity(Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$phoneNumber") }) }
            helpdeskPhoneNumbers.addView(button)
        }
    }

    companion object {
        const val FIRST_INDEX = 0
    }

}
