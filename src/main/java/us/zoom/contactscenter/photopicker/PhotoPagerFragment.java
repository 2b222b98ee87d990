/*
 * Shows a list of media paths in a ViewPager, one page each, and keeps which of them are selected.
 * Arguments from newInstance are read once in onViewCreated, which fills the path list and splits
 * the incoming selection into GIFs and other items. The check box, the page-change listener and
 * the start of the view all funnel into updateCheck, which re-reads the current page and rebuilds
 * the strip from getSelected. The two selection lists are the only mutable state and are handed
 * out live through the public getters.
 */
package us.zoom.contactscenter.photopicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lanvalor.PickerImagePagerBinding;
import lanvalor.PickerPickerItemPagerBinding;

/**
 * Pages through media paths one at a time. The check box adds the shown item to the selection or
 * takes it out; the strip below lists the selection and jumps to an item that is also paged.
 */
public class PhotoPagerFragment extends Fragment {

    /**
     * ARG_CURRENT_ITEM, ORIGINAL_PHOTOS, MAX_COUNT and MAX_IMAGE_SIZE are the same strings
     * PhotoPicker uses for its options.
     */
    private static final String ARG_PATHS = "PATHS";
    private static final String ARG_CURRENT_ITEM = "ARG_CURRENT_ITEM";
    private static final String ARG_SELECTED = "ORIGINAL_PHOTOS";
    private static final String ARG_GIFS = "ORIGINAL_GIF";
    private static final String ARG_IS_PBX = "IS_PBX_MMS";
    private static final String ARG_MAX_COUNT = "MAX_COUNT";
    private static final String ARG_MAX_IMAGE_SIZE = "MAX_IMAGE_SIZE";
    private static final String ARG_SHOW_CHECK = "SHOW_CHECK";
    private static final String ARG_SHOW_SELECTED_LIST = "SHOW_SELECTED_LIST";
    private static final String ARG_SESSION_ID = "from_session_id";

    @Nullable
    private PickerImagePagerBinding binding;
    /**
     * Pages in order: an index here is the ViewPager position, and the strip maps a path back to
     * its page with indexOf.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * The selection is split by kind. selectedGifs holds paths passed in ARG_GIFS or toggled while
     * their name ends in .gif, and selectedPhotos holds the rest; getSelected joins them, photos
     * first.
     */
    private final ArrayList<String> selectedPhotos = new ArrayList<>();
    private final ArrayList<String> selectedGifs = new ArrayList<>();

    /**
     * Packs every option into the fragment arguments, so they are restored with the fragment;
     * nothing is read until onViewCreated. Null lists are accepted and read back as empty.
     */
    public static PhotoPagerFragment newInstance(ArrayList<String> paths, int currentItem, ArrayList<String> selected,
                                                 ArrayList<String> gifs, boolean isPbx, int maxCount, long maxImageSize,
                                                 boolean showCheck, boolean showSelectedList, String sessionId) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PATHS, paths);
        args.putInt(ARG_CURRENT_ITEM, currentItem);
        args.putStringArrayList(ARG_SELECTED, selected);
        args.putStringArrayList(ARG_GIFS, gifs);
        args.putBoolean(ARG_IS_PBX, isPbx);
        args.putInt(ARG_MAX_COUNT, maxCount);
        args.putLong(ARG_MAX_IMAGE_SIZE, maxImageSize);
        args.putBoolean(ARG_SHOW_CHECK, showCheck);
        args.putBoolean(ARG_SHOW_SELECTED_LIST, showSelectedList);
        args.putString(ARG_SESSION_ID, sessionId);
        PhotoPagerFragment fragment = new PhotoPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PickerImagePagerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        addAll(paths, args.getStringArrayList(ARG_PATHS));
        addAll(selectedGifs, args.getStringArrayList(ARG_GIFS));
        // A selected path goes to selectedPhotos only if ARG_GIFS does not already list it, so a
        // path in both arguments is counted once, as a GIF.
        for (String path : nonNull(args.getStringArrayList(ARG_SELECTED))) {
            if (!selectedGifs.contains(path)) {
                selectedPhotos.add(path);
            }
        }
        PickerImagePagerBinding b = binding;
        b.vpPhotos.setAdapter(new PagesAdapter());
        b.vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCheck();
            }
        });
        // Jumps without animation to the starting page. The listener is already attached, so a
        // move away from page 0 updates the check box.
        b.vpPhotos.setCurrentItem(args.getInt(ARG_CURRENT_ITEM), false);
        b.chkSelect.setVisibility(args.getBoolean(ARG_SHOW_CHECK) ? View.VISIBLE : View.GONE);
        // The limit is read from the arguments on each click; zero or less means no limit (see
        // toggleCurrent).
        b.chkSelect.setOnClickListener(v -> toggleCurrent(args.getInt(ARG_MAX_COUNT)));
        // Visibility comes from the hosting activity's SHOW_ORIGINAL extra, the one
        // PhotoPicker.setShowOriginal writes, not from the fragment arguments; a missing extra
        // means hidden.
        b.rbSource.setVisibility(requireActivity().getIntent().getBooleanExtra("SHOW_ORIGINAL", false) ? View.VISIBLE : View.GONE);
        b.photoHorizentalRecycler.setVisibility(args.getBoolean(ARG_SHOW_SELECTED_LIST) ? View.VISIBLE : View.GONE);
        b.photoHorizentalRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        // The strip starts with a snapshot of the selection; updateCheck swaps in a fresh list
        // whenever the selection changes.
        b.photoHorizentalRecycler.setAdapter(new HorizontalPhotoAdapter(Glide.with(this), getSelected(), false, new OnPhotoItemListener() {
            @Override
            public boolean isSelectable(String path, int position) {
                return paths.contains(path);
            }

            @Override
            public void onItemClick(View v, String path, int position) {
                if (binding != null) {
                    // Moves the pager to the clicked path's page with the default smooth scroll;
                    // onPageSelected then refreshes the check box.
                    binding.vpPhotos.setCurrentItem(paths.indexOf(path));
                }
            }

            // Deleting from the strip does nothing here; the selection changes only through the
            // check box.
            @Override
            public void onItemDelete(int position) {
            }
        }, HorizontalPhotoAdapter.VIEW_TYPE_DEFAULT));
        // Sets the check box for the starting page once, because no page change is reported when
        // the pager stays on page 0.
        updateCheck();
    }

    /**
     * Toggles the shown path in the list for its kind. Removal always succeeds. Adding happens
     * only while the combined count is below maxCount, or always when maxCount is 0 or less.
     * Example: with maxCount 3, two photos and one GIF give a size of 3, which is not below 3, so
     * a fourth item stays out and updateCheck leaves the box unchecked.
     */
    private void toggleCurrent(int maxCount) {
        if (binding == null || paths.isEmpty()) {
            return;
        }
        String path = paths.get(binding.vpPhotos.getCurrentItem());
        // The kind is taken from the extension regardless of case, so "A.GIF" goes to
        // selectedGifs.
        List<String> list = path.toLowerCase().endsWith(".gif") ? selectedGifs : selectedPhotos;
        if (!list.remove(path) && (maxCount <= 0 || getSelected().size() < maxCount)) {
            list.add(path);
        }
        updateCheck();
    }

    /**
     * Sets the check box from whether the current page's path is selected, and replaces the
     * strip's items with a new combined list. Does nothing before the view exists or when there
     * are no pages.
     */
    private void updateCheck() {
        if (binding == null || paths.isEmpty()) {
            return;
        }
        binding.chkSelect.setChecked(getSelected().contains(paths.get(binding.vpPhotos.getCurrentItem())));
        if (binding.photoHorizentalRecycler.getAdapter() != null) {
            HorizontalPhotoAdapter strip = (HorizontalPhotoAdapter) binding.photoHorizentalRecycler.getAdapter();
            strip.items = getSelected();
            strip.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list on each call, so changing it does not touch the selection.
     */
    private List<String> getSelected() {
        List<String> all = new ArrayList<>(selectedPhotos);
        all.addAll(selectedGifs);
        return all;
    }

    /**
     * Returns the live list, not a copy. A caller's changes alter the selection but update neither
     * the check box nor the strip.
     */
    public List<String> getSelectedPhotos() {
        return selectedPhotos;
    }

    public List<String> getSelectedGifs() {
        return selectedGifs;
    }

    /**
     * Fades the pager out, then runs endAction.
     */
    public void runExitAnimation(Runnable endAction) {
        View view = getView();
        if (view == null) {
            endAction.run();
            return;
        }
        // Fades to full transparency over 200 ms and runs endAction when the fade ends.
        view.animate().alpha(0f).setDuration(200).withEndAction(endAction).start();
    }

    /**
     * Turns a missing argument list into an empty one, so callers can loop without null checks.
     */
    private static List<String> nonNull(@Nullable List<String> list) {
        return list == null ? new ArrayList<>() : list;
    }

    private static void addAll(List<String> target, @Nullable List<String> list) {
        target.addAll(nonNull(list));
    }

    /**
     * Builds each page on demand and uses the page's root view itself as the key object. That is
     * why isViewFromObject compares by identity and destroyItem can cast the object back to a
     * View.
     */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PickerPickerItemPagerBinding page = PickerPickerItemPagerBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            String path = paths.get(position);
            // GIFs play in the gif view and everything else is loaded by Glide into the plain
            // image view; a path that ZmIMUtils.isVideoFile accepts also gets a play button.
            boolean isGif = path.toLowerCase().endsWith(".gif");
            boolean isVideo = ZmIMUtils.isVideoFile(path);
            page.viewGif.setVisibility(isGif ? View.VISIBLE : View.GONE);
            page.viewImage.setVisibility(isGif ? View.GONE : View.VISIBLE);
            page.btnPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            if (isGif) {
                page.viewGif.setGifResourse(path);
            } else {
                Glide.with(PhotoPagerFragment.this).load(new File(path)).into(page.viewImage);
            }
            // The listener captures this page's path, so the player opens the file of the page
            // that was tapped.
            page.btnPlay.setOnClickListener(v -> ZMMediaPlayerActivity.launch(v.getContext(), path));
            container.addView(page.getRoot());
            return page.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
