/*
 * Holds a list of scheduled-callback inquiries and the currently selected one, written through the
 * setters and exposed read-only as inquiryList and currentInquiry.
 */
package us.zoom.contactscenter.viewmodel.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.contactscenter.ZCCScheduledCallbacksData as Inquiry

class InquiryViewModel : ViewModel() {
    private val inquiries = MutableLiveData<List<Inquiry>>()
    private val selectedInquiry = MutableLiveData<Inquiry>()

    fun setInquiries(list: List<Inquiry>) {
        inquiries.value = list
    }

    fun setSelectedInquiry(inquiry: Inquiry) {
        selectedInquiry.value = inquiry
    }

    val inquiryList: LiveData<List<Inquiry>>
        get() = inquiries

    val currentInquiry: LiveData<Inquiry>
        get() = selectedInquiry
}
