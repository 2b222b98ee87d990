/*
 * Collects the caller's first and last name, email, phone number and country code for a scheduled
 * callback, then moves on to the time-selection step. Each text field pushes its normalized text
 * into the shared view model, and that model's LiveData drives the per-field alerts, the country
 * code label and the Next button. The country code is preset from the device time zone and can be
 * changed through a list dialog. The fragment also registers with the IM login and
 * scheduled-callback sinks, and an IM error sends it back a step.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import dialog.CustomAlertDialog
import lanvalor.ScheduleCallbackDetailBinding
import java.util.TimeZone
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCLoginResult
import us.zoom.contactscenter.CCScheduledCallbackSink
import us.zoom.contactscenter.CountryData
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.util.CountryUtils
import us.zoom.contactscenter.util.InputUtils

class ScheduleCallbackDetailFragment :
    CCScheduleBaseFragment(),
    CCIMLoginSink.ICCIMLoginListener,
    CCScheduledCallbackSink.ScheduledCallListener {

    companion object {
        const val TAG = "ScheduleCallbackDetailFragment"
    }

    /**
     * Set in onCreateView and cleared in clearBinding; any access through binding while this is
     * null throws.
     */
    private var _binding: ScheduleCallbackDetailBinding? = null
    private val binding get() = _binding!!
    private val args by navArgs<ScheduleCallbackDetailFragmentArgs>()

    /**
     * Built on first use and then reused, so the dialog rows and selectCountry's lookup read the
     * same list in the same order.
     */
    private val countryData: List<CountryData>? by lazy {
        CountryUtils.getCountryList(context)
    }

    /**
     * Taken from the navigation arguments and passed to the view model as the booking id in
     * initLiveData.
     */
    private val entryId: String
        get() = args.appointmentId

    /**
     * Forwarded unchanged to the select-time destination when Next is pressed.
     */
    private val nextStepArg: String
        get() = args.userSlug

    override fun initClickListener() {
        binding.run {
            closeButton.setOnClickListener(::onDismissClicked)
            backButton.setOnClickListener(::onCancelClicked)
            nextButton.setOnClickListener(::onSubmitClicked)
            countryCodeText.setOnClickListener(::onCountryClicked)
        }
    }

    private fun onDismissClicked(view: View) {
        showCloseConfirm(context)
    }

    private fun onCancelClicked(view: View) {
        navigateBack()
    }

    /**
     * Only navigates; the entered details are not read or sent here.
     */
    private fun onSubmitClicked(view: View) {
        navigateTo(ScheduleCallbackDetailFragmentDirections.toScheduleCallbackSelectTime(nextStepArg))
    }

    private fun onCountryClicked(view: View) {
        showCountryDialog()
    }

    /**
     * The switch drives the submit state; the button also waits for valid details (initLiveData).
     */
    private fun onSwitchChanged(button: CompoundButton, z: Boolean) {
        viewModel.setSubmitEnabled(z)
    }

    /**
     * Undoes both registrations made in addListener, so the two methods should stay paired.
     */
    override fun removeListener() {
        CCIMLoginSink.instance.removeListener(this)
        CCScheduledCallbackSink.instance.removeListener(this)
    }

    override fun addListener() {
        CCIMLoginSink.instance.addListener(this)
        CCScheduledCallbackSink.instance.addListener(this)

        // The callback is bound to this fragment's lifecycle, so it goes away with the fragment.
        // While active, it sends system back through navigateBack, the same as the on-screen back
        // button.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            navigateBack()
        }
    }

    override fun initLiveData() {
        viewModel.setBookingId(entryId)
        // Next needs the switch on and names, a valid email and a number.
        viewModel.submitEnabled.observe(viewLifecycleOwner) { updateNextButton() }
        // Both sources call the same check, so a change to either one re-evaluates the button.
        viewModel.formValid.observe(viewLifecycleOwner) { updateNextButton() }
        // Each alert is shown while its field is flagged empty and hidden otherwise.
        viewModel.firstNameEmpty.observe(viewLifecycleOwner) {
            binding.firstNameAlert.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.lastNameEmpty.observe(viewLifecycleOwner) {
            binding.lastNameAlert.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.emailEmpty.observe(viewLifecycleOwner) {
            binding.emailAlert.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.numberEmpty.observe(viewLifecycleOwner) {
            binding.numberAlert.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Updated both by the time-zone preset and by a dialog pick, so the label always shows the
        // latest choice.
        viewModel.fullNameCode.observe(viewLifecycleOwner) {
            binding.countryCodeText.text = it
        }
    }

    override fun initView() {
        // The zone id, for example "America/Chicago", is stored on the view model and also used
        // below for the country lookup.
        val timezone = TimeZone.getDefault().id
        viewModel.setTimeZone(timezone)

        // Preselect the country code matching the device time zone
        val code = CountryUtils.getPhoneByTimeZone(context, timezone)
        viewModel.setFullNameCode(code)

        binding.run {
            // The format arguments 2 and 3 mark this screen as step 2 of 3.
            stepText.text = getString(R.string.zm_schedule_callback_step_of_599321, 2, 3)

            // Only afterTextChanged acts, so the view model gets the full normalized text after
            // every edit. The other two callbacks are required by the interface.
            firstNameEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        viewModel.setFirstName(InputUtils.normalize(s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            lastNameEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        viewModel.setLastName(InputUtils.normalize(s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            emailEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        viewModel.setEmail(InputUtils.normalize(s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            numberEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        viewModel.setNumber(InputUtils.normalize(s.toString()))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            smsCheckBox.setOnCheckedChangeListener(::onSwitchChanged)
        }
    }

    private fun updateNextButton() {
        // A LiveData that has not emitted yet is null, which fails the == true test, so the button
        // stays disabled until both values are true.
        binding.nextButton.isEnabled = viewModel.submitEnabled.value == true && viewModel.formValid.value == true
    }

    private fun showCountryDialog() {
        // Returns without showing anything when the fragment is detached or the country list is
        // null or empty.
        val context = context ?: return

        val data = countryData?.takeIf { it.isNotEmpty() } ?: return

        // Rows are mapped one to one from data, so a row's position equals its index in
        // countryData.
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, data.map {
            getString(R.string.zm_schedule_calendar_599321, it.label, it.phone)
        })

        val builder = CustomAlertDialog.Builder(context).setAdapter(adapter) { _, which ->
            if (adapter.getItem(which) != null) {
                // which is the row index, and it matches countryData because the adapter keeps the
                // list order.
                selectCountry(which)
            }
        }

        builder.create().show()
    }

    private fun selectCountry(selected: Int) {
        // The safe call returns early only when the list is null. An index outside the list would
        // still throw from get.
        val country = countryData?.get(selected) ?: return
        // Stores the country's phone string, which the fullNameCode observer then writes into
        // countryCodeText.
        viewModel.setFullNameCode(country.phone)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ScheduleCallbackDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun clearBinding() {
        _binding = null
    }

    override fun onLoginResult(entryId: String, loginResult: CCLoginResult?) {}

    override fun onIMStatus(entryId: String, status: IMStatus?) {}

    /**
     * Any IM error leaves this screen, whatever the entry id or error code.
     */
    override fun onIMError(entryId: String, error: Int, detail: Long) {
        navigateBack()
    }

    override fun initArgs() {}
    override fun initData() {}
}
