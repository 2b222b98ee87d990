/*
 * Shows one image from a URL passed as a navigation argument, loaded with Glide into a view that
 * can play GIFs. parseArguments stores the URL in mImgUrl, and reload then calls loadImage, which
 * switches the layout to the GIF view and starts the request. onCreateView creates the binding and
 * releaseBinding clears it, so the view getters work only between those two calls. loadImage needs
 * parseArguments to have set mImgUrl first, because reading a lateinit property before it is
 * assigned throws.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import lanvalor.FragmentImageContentBinding
import us.zoom.contactscenter.R
import us.zoom.contactscenter.photopicker.ZMGifView

class CarouselImageFragment : ImageBaseFragment() {

    companion object {
        const val TAG = "CCCarouselImageFragment"
    }

    // UI Components
    private var _binding: FragmentImageContentBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding has set _binding to null, and
     * every view getter below reads through it.
     */
    val binding: FragmentImageContentBinding get() = _binding!!
    val imageLayout: View get() = binding.imageLayout
    val imageProgressPanel: View get() = binding.imageProgressPanel
    val panelContent: View get() = binding.panelContent
    val btnClose: ImageButton get() = binding.btnClose
    val btnMore: ImageButton get() = binding.btnMore
    val txtFileSharees: TextView get() = binding.txtFileSharees
    val imageview: SubsamplingScaleImageView get() = binding.imageview
    val imgGifView: ZMGifView get() = binding.imgGifView

    // Variables
    private lateinit var mImgUrl: String
    /**
     * Runs on the main thread; onDestroyView removes any callbacks and messages still queued on
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun initViews() {
    }

    override fun initObservers() {
    }

    override fun initData() {

    }

    override fun setListeners() {
        // Tapping the close button or the content panel leaves the preview
        btnClose.setOnClickListener {
            Navigation.findNavController(btnClose).navigateUp()
        }
        panelContent.setOnClickListener {
            // Both listeners get the controller from btnClose, so tapping the panel has the same
            // effect as tapping the close button.
            Navigation.findNavController(btnClose).navigateUp()
        }
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun parseArguments() {
        // With no arguments, mImgUrl stays unassigned. fromBundle throws IllegalArgumentException
        // if imgUrl is missing or null.
        arguments?.let {
            mImgUrl = CCCarouselImageFragmentArgs.fromBundle(it).imgUrl
        }
    }

    override fun reload() {
        loadImage()
    }

    fun loadImage() {
        // Only the GIF view is shown; the scalable image view, the more button, the progress panel
        // and the sharee text are hidden.
        imageLayout.visibility = View.VISIBLE
        imageview.visibility = View.GONE
        btnMore.visibility = View.GONE
        imgGifView.visibility = View.VISIBLE
        imageProgressPanel.visibility = View.GONE
        txtFileSharees.visibility = View.GONE
        // Glide shows the grey placeholder while loading and the error drawable if the load fails.
        // play() runs as soon as the request starts, not when loading finishes.
        Glide.with(panelContent).load(mImgUrl)
            .error(R.drawable.zm_image_download_error)
            .placeholder(R.drawable.zm_corner_bg_grey).into(imgGifView)
        imgGifView.play()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent lets the fragment framework add the root view to the
        // container.
        _binding = FragmentImageContentBinding.inflate(inflater, container, false)
        return binding.root
    }

}
