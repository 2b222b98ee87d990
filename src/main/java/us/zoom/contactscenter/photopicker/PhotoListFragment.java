/*
 * A picker fragment that shows media groups in a grid through PhotoGridAdapter. MediaLoader fills
 * the groups list asynchronously; the list is shared with the adapter, which reads the group at
 * its current index, and showGroup moves that index. While the view exists, the selection lives in
 * the adapter; otherwise it lives in the selected field. onDestroyView saves it there and
 * onViewCreated restores it, with the arguments giving the first selection. Done hands the
 * selection to PhotoPickerActivity, and previews open PhotoPagerFragment through the activity.
 */
package us.zoom.contactscenter.photopicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import dialog.CustomAlertDialog;
import io.reactivex.disposables.CompositeDisposable;
import lanmenex.MediaGroup;
import lanvalor.PickerPhotoPickerBinding;
import us.zoom.contactscenter.photopicker.media.MediaLoader;

/**
 * The grid of the device's media, loaded by MediaLoader, one group at a time: all media first, the
 * folder button switches groups. Check boxes build the selection, which the fragment keeps while
 * the pager replaces its view; the done button returns it, a tap on an image previews its group
 * from there.
 */
public class PhotoListFragment extends Fragment {

    /**
     * newInstance writes these keys and onViewCreated and preview read them back, so each name
     * must match on both sides.
     */
    private static final String ARG_SHOW_CAMERA = "SHOW_CAMERA";
    private static final String ARG_SHOW_GIF = "SHOW_GIF";
    private static final String ARG_PREVIEW_ENABLED = "PREVIEW_ENABLED";
    private static final String ARG_COLUMN = "column";
    private static final String ARG_MAX_COUNT = "MAX_COUNT";
    private static final String ARG_MAX_IMAGE_SIZE = "MAX_IMAGE_SIZE";
    private static final String ARG_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    private static final String ARG_IS_PBX = "IS_PBX_MMS";
    private static final String ARG_SHOW_VIDEO = "SHOW_VIDEO";
    private static final String ARG_SESSION_ID = "from_session_id";

    /**
     * binding and adapter exist only between onViewCreated and onDestroyView; code that can run
     * outside that window checks them for null.
     */
    @Nullable
    private PickerPhotoPickerBinding binding;
    @Nullable
    private PhotoGridAdapter adapter;
    /**
     * The same list is handed to the adapter and to the directory dialog, so it is cleared and
     * refilled in place, never replaced.
     */
    private final List<MediaGroup> groups = new ArrayList<>();
    @Nullable
    private ArrayList<String> selected;
    /**
     * Index of the group shown, kept across view recreation like the selection.
     */
    private int groupIndex = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static PhotoListFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnabled, int column,
                                                int maxCount, long maxImageSize, ArrayList<String> originalPhotos,
                                                boolean isPbx, boolean showVideo, String sessionId) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_CAMERA, showCamera);
        args.putBoolean(ARG_SHOW_GIF, showGif);
        args.putBoolean(ARG_PREVIEW_ENABLED, previewEnabled);
        args.putInt(ARG_COLUMN, column);
        args.putInt(ARG_MAX_COUNT, maxCount);
        args.putLong(ARG_MAX_IMAGE_SIZE, maxImageSize);
        args.putStringArrayList(ARG_ORIGINAL_PHOTOS, originalPhotos);
        args.putBoolean(ARG_IS_PBX, isPbx);
        args.putBoolean(ARG_SHOW_VIDEO, showVideo);
        args.putString(ARG_SESSION_ID, sessionId);
        PhotoListFragment fragment = new PhotoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PickerPhotoPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        PickerPhotoPickerBinding b = binding;
        // The grid's span count and the adapter's column count come from the same value.
        int column = args.getInt(ARG_COLUMN, PhotoGridAdapter.DEFAULT_SPAN_COUNT);
        String sessionId = args.getString(ARG_SESSION_ID);
        // A missing or non-numeric session id falls back to 0.
        long session = 0;
        try {
            session = sessionId == null ? 0 : Long.parseLong(sessionId);
        } catch (NumberFormatException ignored) {
        }
        // On a recreated view, the saved selection wins over the arguments.
        if (selected == null) {
            selected = args.getStringArrayList(ARG_ORIGINAL_PHOTOS);
        }
        adapter = new PhotoGridAdapter(requireContext(), Glide.with(this), groups,
                selected, column, args.getInt(ARG_MAX_COUNT), session);
        adapter.setCurrentIndex(groupIndex);
        adapter.setShowCamera(args.getBoolean(ARG_SHOW_CAMERA));
        adapter.setMms(args.getBoolean(ARG_IS_PBX));
        adapter.setPhotoClickEnabled(args.getBoolean(ARG_PREVIEW_ENABLED, true));
        adapter.setDisposables(disposables);
        adapter.setOnItemCheckStateChangedListener((isChecked, position, item, selectedCount) -> updateButtons());
        adapter.setOnPhotoClickListener((v, position, showCamera) -> {
            // Paths come from the group shown. With the camera cell first in the grid, position 3
            // maps to path index 2.
            List<String> paths = groups.get(adapter.currentIndex).getFullPaths();
            preview(new ArrayList<>(paths), showCamera ? position - 1 : position);
        });
        b.rvPhotos.setLayoutManager(new GridLayoutManager(requireContext(), column));
        b.rvPhotos.setAdapter(adapter);
        // The original-size toggle depends on the activity's intent, not on the fragment
        // arguments.
        b.rbSource.setVisibility(requireActivity().getIntent().getBooleanExtra("SHOW_ORIGINAL", false) ? View.VISIBLE : View.GONE);
        b.button.setOnClickListener(v -> ((PhotoPickerActivity) requireActivity()).finishWithSelected(adapter.getSelectedPaths()));
        b.btnPreview.setOnClickListener(v -> preview(adapter.getSelectedPaths(), 0));
        b.btnDirectory.setOnClickListener(v -> showDirectories());
        updateButtons();

        // Results replace the groups in place. A saved index still in range is kept; otherwise the
        // first group is shown. If the view is gone by then, showGroup only records the index.
        MediaLoader.start(directories -> {
            groups.clear();
            groups.addAll(directories);
            showGroup(groupIndex < groups.size() ? groupIndex : 0);
        }, args.getBoolean(ARG_SHOW_GIF), args.getBoolean(ARG_SHOW_VIDEO, true));
    }

    private void showDirectories() {
        // Before the first load finishes there are no groups, and the button does nothing.
        if (groups.isEmpty()) {
            return;
        }
        new CustomAlertDialog.Builder(requireContext())
                .setAdapter(new PopupDirectoryListAdapter(Glide.with(this), groups), (dialog, which) -> showGroup(which))
                .create().show();
    }

    /**
     * Shows the group at [index] in the grid, and its name on the folder button.
     */
    private void showGroup(int index) {
        // The index is recorded even without a view, so the next onViewCreated restores it.
        groupIndex = index;
        if (adapter == null || binding == null) {
            return;
        }
        adapter.setCurrentIndex(index);
        adapter.notifyDataSetChanged();
        // With no groups the label is cleared, and groups.get is not called.
        binding.btnDirectory.setText(groups.isEmpty() ? "" : groups.get(index).getName());
    }

    private void preview(ArrayList<String> paths, int currentItem) {
        if (paths.isEmpty() || adapter == null) {
            return;
        }
        Bundle args = requireArguments();
        PhotoPickerActivity activity = (PhotoPickerActivity) requireActivity();
        // The pager gets the current selection so it can show and change check states. Its changes
        // come back through updateSelected.
        activity.showPagerFragment(PhotoPagerFragment.newInstance(paths, currentItem, adapter.getSelectedPaths(),
                new ArrayList<>(), args.getBoolean(ARG_IS_PBX), args.getInt(ARG_MAX_COUNT),
                args.getLong(ARG_MAX_IMAGE_SIZE), true, false, args.getString(ARG_SESSION_ID)));
    }

    private void updateButtons() {
        if (binding == null || adapter == null) {
            return;
        }
        // Done and preview are enabled only while at least one item is selected.
        boolean any = adapter.getSelectedCount() > 0;
        binding.button.setEnabled(any);
        binding.btnPreview.setEnabled(any);
    }

    /**
     * Replaces the selection, as the preview left it.
     */
    public void updateSelected(List<String> paths) {
        // A copy is stored, so later changes to the caller's list don't reach the saved selection;
        // the adapter is handed the caller's list itself.
        selected = new ArrayList<>(paths);
        if (adapter != null) {
            adapter.setSelectedPaths(paths);
            updateButtons();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending adapter work is dropped, and the selection is saved from the adapter before it
        // goes, so a recreated view restores both the selection and the group.
        disposables.clear();
        if (adapter != null) {
            selected = adapter.getSelectedPaths();
        }
        adapter = null;
        binding = null;
        super.onDestroyView();
    }
}
