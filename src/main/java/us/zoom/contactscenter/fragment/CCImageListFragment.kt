/*
 * Shows the image attachments of the chat messages held by the activity's shared CCChatViewModel
 * as ViewPager pages, one CCImageContentFragment per image file. parseArguments reads the chosen
 * file key and chat entry id from the navigation arguments and fetches the preview messages.
 * loadData then builds two index-aligned lists, one message entry per image and one key per image.
 * It hands them to ImagePagerAdapter and opens the page whose key matches the chosen one. The
 * binding exists only between onCreateView and onViewDestroyed.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import databinding.FragmentImageListBinding
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.viewmodel.im.CCChatViewModel

class CCImageListFragment : CCBaseListFragment() {
    companion object {
        const val TAG = "CCImageListFragment"

    }

    private var binding: FragmentImageListBinding? = null

    private fun requireBinding(): FragmentImageListBinding {
        // Throws if called while no view exists, since onViewDestroyed clears binding.
        return binding!!
    }

    var messageItems: List<MessageItem>? = null
    var entryId: String? = null
    var fileKey: String? = null

    private val viewModel: CCChatViewModel by activityViewModels()

    // Adds a message once for every image file it holds.
    private fun filterImageMessages(msgItems: List<MessageItem>?): List<MessageItem>? {
        if (!msgItems.isNullOrEmpty()) {
            val imageItems = mutableListOf<MessageItem>()
            msgItems.forEach { item ->
                if (!item.fileList.isNullOrEmpty()) {
                    item.fileList.forEach { file ->
                        if (file.fileType == FileType.IMAGE && file.fileKey != null) {
                            imageItems.add(item)
                        }
                    }
                }
            }
            return imageItems
        }
        // Null for null or empty input; loadImages turns that into an empty list.
        return null
    }

    private fun getImageFileKeys(msgItems: List<MessageItem>?): List<String>? {
        if (msgItems.isNullOrEmpty()) {
            return null
        }
        val fileKeys = mutableListOf<String>()
        msgItems.forEach { msgItem ->
            if (!msgItem.fileList.isNullOrEmpty()) {
                msgItem.fileList.forEach { file ->
                    if (file.fileType == FileType.IMAGE){
                        file.fileKey?.let {
                            fileKeys.add(it)
                        }
                    }
                }
            }
        }
        return fileKeys
    }

    private fun loadImages() {
        if (messageItems.isNullOrEmpty()) {
            return
        }

        messageItems?.let { itemList ->
            val imageFileKeys = getImageFileKeys(itemList)


            if (!imageFileKeys.isNullOrEmpty()) {
                val messagePagerAdapter = ImagePagerAdapter(
                    childFragmentManager, filterImageMessages(itemList).orEmpty(), imageFileKeys, entryId ?: "", fileKey ?: ""
                )
                requireBinding().viewPager.adapter = messagePagerAdapter

                // The start page is the first position whose key equals fileKey; with no match or
                // a null fileKey it stays 0, e.g. k2 in [k1, k2, k3] gives page 1.
                var initIndex = 0
                for ((index, key) in imageFileKeys.withIndex()) {
                    if (fileKey == key) {
                        initIndex = index
                        break
                    }
                }
                messagePagerAdapter.notifyDataSetChanged()
                requireBinding().viewPager.currentItem = initIndex
            }
        }
    }

    override fun parseArguments() {
        arguments?.let {
            fileKey = CCImageListFragmentArgs.fromBundle(it).filekey
            entryId = CCImageListFragmentArgs.fromBundle(it).chatEntryId

            // The messages come from the activity-scoped view model, not from the bundle; only the
            // key and entry id travel in the arguments.
            messageItems = viewModel.getPreviewImages()
        }
    }

    override fun loadData() {
        loadImages()
    }

    override fun onViewReady() {

    }

    override fun onFragmentStart() {

    }

    override fun onFragmentResume() {

    }

    override fun onFragmentPause() {

    }

    override fun onViewDestroyed() {
        // Drops the binding so the fragment keeps no reference to the destroyed view.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageListBinding.inflate(inflater, container, false)
        return requireBinding().root
    }


    /**
     * The one-argument constructor leaves both lists empty, which gives zero pages.
     */
    inner class ImagePagerAdapter : FragmentStatePagerAdapter {
        var messageItems: List<MessageItem> = mutableListOf()
        var fileKeys: List<String> = mutableListOf()
        var entryId: String = ""
        var fileKey: String = ""

        constructor(fm: FragmentManager) : super(fm)

        constructor(
            fm: FragmentManager,
            fileInfoList: List<MessageItem>,
            fileKeyList: List<String>,
            entryId: String,
            fileKey: String
        ) : this(fm) {
            this.messageItems = fileInfoList
            this.fileKeys = fileKeyList
            this.entryId = entryId
            this.fileKey = fileKey
        }

        override fun getCount(): Int {
            // The page count follows messageItems while getItem also indexes fileKeys, so both
            // lists must have the same length.
            return messageItems.size
        }

        override fun getItem(position: Int): Fragment {
            return CCImageContentFragment.newInstance(messageItems[position].serverMsgId, entryId, fileKeys[position])
        }

    }

}
