package us.zoom.contactscenter.video.captions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.LanguageSelectedLayoutBinding
import us.zoom.contactscenter.VideoSpokenLanguageInfo
import us.zoom.contactscenter.fragment.CCVideoBaseFragment

/**
 * Picks the spoken language of the live captions from the languages the call offers. The choice
 * goes to the video view model, from which the call screen sets it on the transcription; Done or
 * back returns to the call.
 */
class CCLanguageSelectedFragment : CCVideoBaseFragment(), LanguageAdapter.OnLanguageClickListener {

    private val navArgs: LanguageSelectedFragmentArgs by navArgs()
    private var binding: LanguageSelectedLayoutBinding? = null
    private val adapter = LanguageAdapter(this)

    override fun initArgs() {
        setEntryId(navArgs.entryId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LanguageSelectedLayoutBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun initViews() {
        val binding = binding ?: return
        binding.listMessage.layoutManager = LinearLayoutManager(context)
        binding.listMessage.adapter = adapter
        binding.btnBack.setOnClickListener { navigateBack() }
        binding.btnDone.setOnClickListener { navigateBack() }
    }

    override fun initLiveData() {
        videoViewModel().availableLanguages.observe(viewLifecycleOwner) { showLanguages(it, videoViewModel().spokenLanguage.value) }
        videoViewModel().initParams.observe(viewLifecycleOwner) { onInitParamsChanged(it) }
        engagementViewModel().videoRouteToEnded.observe(viewLifecycleOwner) { if (it == true) openWaitingRoom(false) }
        engagementViewModel().videoTransfered.observe(viewLifecycleOwner) { if (it == true) openWaitingRoom(true) }
        engagementViewModel().engagementEnd.observe(viewLifecycleOwner) { if (it != null) navigateBack() }
    }

    private fun showLanguages(languages: List<VideoSpokenLanguageInfo>?, selected: VideoSpokenLanguageInfo?) {
        languages ?: return
        adapter.isFirstBind = true
        adapter.languages = languages
        adapter.selectedLanguage = selected
        adapter.notifyDataSetChanged()
    }

    override fun onLanguageClick(position: Int) {
        adapter.languages.getOrNull(position)?.let { videoViewModel().setSpokenLanguage(it) }
    }

    private fun openWaitingRoom(isTransfer: Boolean) {
        currentInitParams()?.let { navigate(LanguageSelectedFragmentDirections.actionToWaitingRoom(it, true, isTransfer)) }
    }

    override fun releaseBinding() {
        binding = null
    }

    companion object {
        const val TAG = "CCLanguageSelectedFragment"
    }
}
