package us.zoom.contactscenter.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager adapter for Video Call and Participants fragments
 */
class CCVideoPagerAdapter(
    fragment: Fragment,
    private val entryId: String,
    private val fragments: Map<String, CCVideoBaseFragment>
) : FragmentStateAdapter(fragment) {
    
    var pagerOption: PagerOption = PagerOption.VIDEO_ONLY
        private set
    private val fragmentList = mutableListOf<CCVideoBaseFragment>()
    /**
     * Kept parallel to fragmentList: itemIds[i] is the id of fragmentList[i], taken from its
     * hashCode.
     */
    private val itemIds = mutableListOf<Long>()
    
    override fun getItemCount(): Int = fragmentList.size
    
    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
    
    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }
    
    /**
     * Must agree with getItemId, so FragmentStateAdapter can tell which existing pages are still
     * present after an update.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }
    
    /**
     * Update pager option and refresh fragments
     */
    fun updatePagerOption(pagerOption: PagerOption) {
        this.pagerOption = pagerOption
        val oldList = fragmentList.toList()
        fragmentList.clear()
        itemIds.clear()
        
        // A fragment missing from the map is skipped, and any other option leaves the pager empty,
        // with an item count of 0.
        when (pagerOption) {
            PagerOption.VIDEO_ONLY -> {
                fragments["CCVideoCallFragment"]?.let { fragmentList.add(it) }
            }
            PagerOption.PARTICIPANTS_ONLY -> {
                fragments["CCVideoParticipantsFragment"]?.let { fragmentList.add(it) }
            }
            PagerOption.VIDEO_AND_PARTICIPANTS -> {
                fragments["CCVideoCallFragment"]?.let { fragmentList.add(it) }
                fragments["CCVideoParticipantsFragment"]?.let { fragmentList.add(it) }
            }
            else -> {
            }
        }
        
        // Update item IDs and notify adapter of data change
        itemIds.addAll(fragmentList.map { it.hashCode().toLong() })
        // The same pages again are left bound: rebinding a page still on screen breaks the pager.
        if (fragmentList != oldList) {
            notifyDataSetChanged()
        }
    }
}

/** Which pages the video pager shows. */
enum class PagerOption {
    VIDEO_ONLY,
    PARTICIPANTS_ONLY,
    VIDEO_AND_PARTICIPANTS
}
