/*
 * Groups media rows from a MediaStore cursor into folders for a picker and reports the result
 * through a callback. load registers loader callbacks with the activity's LoaderManager,
 * onCreateLoader builds a MediaCursorLoader from GIF and video flags in the args, and
 * onLoadFinished walks the finished cursor on an io thread. Each row with a nonzero size becomes a
 * MediaItem that joins both an "ALL" group and the group for its bucket. The list, with "ALL"
 * first, is handed to the LoadCallback on the main thread.
 */
package us.zoom.contactscenter.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.MediaCursorLoader;
import lanmenex.MediaGroup;
import lanmenex.MediaItem;

public class MediaFolderLoader {
    /**
     * Fixed id, so every load call in the same activity addresses the same loader.
     */
    public static final int LOADER_ID = 0;

    /**
     * @see FolderLoaderCallbacks
     */
    public static void load(FragmentActivity context, Bundle args, LoadCallback callback) {
        LoaderManager loaderManager = context.getSupportLoaderManager();
        // initLoader reuses an existing loader with this id, so args from a later call do not
        // rebuild the query; the new callbacks replace the old ones.
        loaderManager.initLoader(LOADER_ID, args, new FolderLoaderCallbacks(context, callback));
    }

    /**
     * Receives the lifecycle of one grouping pass: onStart before the work runs, then either
     * onLoaded with the folder list or onError with the exception's text.
     */
    public interface LoadCallback {
        void onStart();

        void onLoaded(List<MediaGroup> folders);

        void onError(String error);
    }

    /**
     * Holds the context for string lookup and the callback that receives results; both fields are
     * public and may be reassigned.
     */
    public static class FolderLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public Context context;
        public LoadCallback callback;

        public FolderLoaderCallbacks(Context context, LoadCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // With no args, GIFs are excluded and videos included; the same defaults apply when a
            // key is missing from a non-null bundle.
            boolean showGif = false;
            boolean showVideo = true;
            if (args != null) {
                showGif = args.getBoolean("SHOW_GIF", false);
                showVideo = args.getBoolean("SHOW_VIDEO", true);
            }

            return new MediaCursorLoader(context, showGif, showVideo);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
            // An empty or null cursor ends the pass here, so the callback gets no call at all, not
            // even onStart.
            if (cursor == null || !cursor.moveToFirst() || cursor.getCount() <= 0) {
                return;
            }

            Single.create(new SingleOnSubscribe<List<MediaGroup>>() {
                @Override
                public void subscribe(SingleEmitter<List<MediaGroup>> emitter) throws Exception {
                    List<MediaGroup> folders = new ArrayList<MediaGroup>();
                    MediaGroup allImageContainer = new MediaGroup();
                    allImageContainer.setName(context.getString(R.string.zm_picker_all_image));
                    allImageContainer.setTag("ALL");
                    // A do-while loop is used because moveToFirst above has already placed the
                    // cursor on the first row.
                    do {
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                        String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID));
                        String bucketDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME));
                        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                        long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));
                        long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_TAKEN));

                        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.MIME_TYPE));

                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));

                        int type = ZmMimeTypeUtils.Companion.getMediaType(mimeType);

                        // media type 5 is video
                        boolean isVideo = type == 5;

                        // The Uri stays null when video support is off; in that case folders take
                        // a file path as their cover instead.
                        Uri uri = null;
                        if (MediaCapabilities.support.isVideoSupported()) {
                            if (isVideo) {
                                Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                uri = ContentUris.withAppendedId(contentUri, id);
                            } else {
                                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                uri = ContentUris.withAppendedId(contentUri, id);
                            }
                        }

                        // Rows with a size of 0 are skipped, so a bucket made only of empty files
                        // gets no folder. Every other row joins the "ALL" entry and its folder.
                        if (size >= 1) {
                            String fileName = ZmFileUtils.Companion.getFileName(filePath);
                            // The directory argument is the path with the file name's length cut
                            // from the end; a 20-character path with a 5-character name keeps its
                            // first 15 characters. dateTaken fills two constructor slots.
                            MediaItem mediaItem = new MediaItem(id, mimeType, filePath.substring(0, filePath.length() - fileName.length()), fileName, size, dateTaken, isVideo, dateTaken);
                            mediaItem.setUri(uri);
                            allImageContainer.addItem(mediaItem);
                            MediaGroup mediaFolder = new MediaGroup();
                            mediaFolder.setTag(bucketName);
                            mediaFolder.setName(bucketDisplayName);
                            mediaFolder.setType(type);
                            // contains compares with MediaGroup.equals (name and tag). Only the
                            // first row that adds a new folder sets its cover; a group keeps no
                            // date of its own. Later rows only join the folder's items.
                            if (!folders.contains(mediaFolder)) {
                                if (MediaCapabilities.support.isVideoSupported()) {
                                    mediaFolder.setUri(uri);
                                } else {
                                    mediaFolder.setPath(filePath);
                                }

                                folders.add(mediaFolder);
                            }
                            // indexOf finds the instance already in the list, so every row of a
                            // bucket joins the group created by that bucket's first row, not the
                            // throwaway probe.
                            folders.get(folders.indexOf(mediaFolder)).addItem(mediaItem);
                        }
                    } while (cursor.moveToNext());

                    // The "ALL" cover comes from the first entry of getFullPaths and, with video
                    // support, from the first item's Uri; if no row was kept, the group has no
                    // cover.
                    if (allImageContainer.getFullPaths().size() > 0) {
                        allImageContainer.setPath(allImageContainer.getFullPaths().get(0));
                        if (MediaCapabilities.support.isVideoSupported() && allImageContainer.getItems().size() > 0) {
                            allImageContainer.setUri(allImageContainer.getItems().get(0).getUri());
                        }
                    }
                    // "ALL" is always placed at index 0, even when it holds no items, so the
                    // emitted list is never empty.
                    folders.add(0, allImageContainer);
                    emitter.onSuccess(folders);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<MediaGroup>>() {
                // onSubscribe runs synchronously on the thread that calls subscribe, before the io
                // work starts, so onStart comes first.
                @Override
                public void onSubscribe(Disposable d) {
                    if (callback != null) {
                        callback.onStart();
                    }
                }

                @Override
                public void onSuccess(List<MediaGroup> imageFolders) {
                    if (callback != null) {
                        callback.onLoaded(imageFolders);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (callback != null) {
                        callback.onError(e.toString());
                    }
                }
            });
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }
}
