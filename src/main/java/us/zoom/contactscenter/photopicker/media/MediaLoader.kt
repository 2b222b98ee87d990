/*
 * Loads image and, optionally, video entries from the MediaStore files table into an in-memory map
 * keyed by id, then groups them into MediaGroup lists for a picker callback. start runs on an IO
 * coroutine. It first replays any cached grouping, then either runs a full query on the first call
 * or compares current ids with the map and loads only the new ones. The map, the cached grouping,
 * the removed-id set and the intern sets belong to the object and are shared by every call; reset
 * clears the map, cache and intern sets so the next start reloads everything. The first start in
 * which no removal pass has yet run drops image items whose files look missing and remembers their
 * ids so later syncs skip them.
 */
package us.zoom.contactscenter.photopicker.media

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.ContentResolverCompat
import lanmenex.MediaGroup
import lanmenex.MediaItem
import java.io.Closeable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.photopicker.PhotoPickerConfig
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils

object MediaLoader {
    private const val TAG = "MediaLoader"
    /**
     * The only key used in directoryCache.
     */
    private const val ALL = "ALL"
    private const val IMAGE_VIDEO_SELECTION = "${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} OR ${MediaStore.Files.FileColumns.MEDIA_TYPE}=${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
    private const val DEFAULT_INDEX = 0
    /**
     * Age threshold in seconds; items modified more recently are never dropped by the removal
     * pass.
     */
    private const val STALE_SECONDS = 10L

    /**
     * The callback runs on the main dispatcher up to twice per call: once with the cached
     * grouping, and again if a rebuilt grouping differs from it. Any throwable inside the
     * coroutine is caught, and no further callback follows.
     */
    @JvmStatic
    fun start(
        resultCallback: ResultCallback,
        showGif: Boolean,
        isShowVideo: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Posting the cached grouping first lets the picker show something before the
                // slower MediaStore query finishes.
                val oldDirectories = directoryCache[ALL]
                if (oldDirectories != null) {
                    withContext(Dispatchers.Main) {
                        resultCallback.onResult(oldDirectories)
                    }
                }
                var isAnyPhotoUpdated: Boolean
                // While isDirty is false the map is treated as empty, so the full query runs; it
                // counts as an update, which forces a rebuild when a cache exists.
                if (!isDirty) {
                    isAnyPhotoUpdated = true
                    isDirty = true
                    fillPhotoMap(showGif, isShowVideo)
                } else {
                    isAnyPhotoUpdated = syncMediaIds(showGif, isShowVideo)
                }
                if (null == oldDirectories) {
                    val newDirectories = buildDirectories()
                    directoryCache[ALL] = newDirectories
                    withContext(Dispatchers.Main) {
                        resultCallback.onResult(newDirectories)
                    }
                } else if (isAnyPhotoUpdated) {
                    val newDirectories = buildDirectories()
                    // Relies on list equality, which compares MediaGroup elements by their equals,
                    // to skip a callback when nothing visible changed.
                    if (oldDirectories != newDirectories) {
                        directoryCache[ALL] = newDirectories
                        withContext(Dispatchers.Main) {
                            resultCallback.onResult(newDirectories)
                        }
                    }
                }
                // Runs after the grouping is posted, so items dropped here only leave the grouping
                // once a later start rebuilds it.
                if (!isScanned) {
                    removeDeletedPhotos()
                }
            } catch (error: Throwable) {
                error.toString()
            }
        }
    }

    /**
     * Under scoped storage, items are checked per bucket against a directory listing; otherwise
     * each item's own file is checked. isScanned is set even when nothing is removed, and reset
     * does not clear it.
     */
    private fun removeDeletedPhotos() {
        if (photos.isEmpty()) return
        val deletedPhotos: MutableList<MediaItem> = ArrayList()
        if (ZmFileUtils.isScopedStorage()) {
            val remainingPhotosByBucketId: MutableMap<String?, MutableList<MediaItem>> = HashMap()
            for (photoItem in photos.values) {
                var mediaItems: MutableList<MediaItem>? =
                    remainingPhotosByBucketId[photoItem.bucketId]
                if (mediaItems == null) {
                    mediaItems = ArrayList()
                    remainingPhotosByBucketId[photoItem.bucketId] = mediaItems
                }
                mediaItems.add(photoItem)
            }
            val entryIterator: MutableIterator<MutableMap.MutableEntry<String?, MutableList<MediaItem>>> =
                remainingPhotosByBucketId.entries.iterator()
            while (entryIterator.hasNext()) {
                val entry: MutableMap.MutableEntry<String?, MutableList<MediaItem>> =
                    entryIterator.next()
                collectMissingPhotos(entry.key, entry.value, deletedPhotos)
            }
        } else {
            // Copies the values so markRemoved can remove from the map during the loop.
            val remainingPhotos = ArrayList<MediaItem>(photos.values)
            collectStalePhotos(remainingPhotos, deletedPhotos)
        }
        isScanned = true
    }

    /**
     * A null path counts as a missing file, because the let result is then null and not true.
     */
    private fun collectStalePhotos(
        photoList: MutableList<MediaItem>,
        deletedList: MutableList<MediaItem>
    ) {
        val now = System.currentTimeMillis() / 1000L
        for (photoItem in photoList) {
            // dateModified and now are both in seconds. With now=1000 and dateModified=985, 15 >
            // 10, so the image is dropped if its file is missing. Videos are never dropped here.
            if (now - photoItem.dateModified > STALE_SECONDS && !photoItem.isVideo && photoItem.path?.let { File(it).exists() } != true) {
                deletedList.add(photoItem)
                markRemoved(photoItem)
            }
        }
    }

    /**
     * Uses >= STALE_SECONDS here, while the fallback in collectStalePhotos uses >, so an item
     * exactly 10 seconds old is dropped only by this branch.
     */
    private fun collectMissingPhotos(
        fileDirectoryPath: String?,
        photoItemList: MutableList<MediaItem>,
        inValidList: MutableList<MediaItem>
    ) {
        if (!photoItemList.isEmpty()) {
            // bucketId is used as a directory path. When the listing is null or empty, the
            // decision falls back to age and file existence.
            val fileList: Array<String>? = fileDirectoryPath?.let { File(it).list() }
            val fileNames = fileList ?: emptyArray()
            if (fileNames.isNotEmpty()) {
                val fileSet = HashSet(fileNames.toList())
                val now = System.currentTimeMillis() / 1000L
                for (photoItem in photoItemList) {
                    // Compares against bare file names from the listing, so an item is kept if any
                    // file in that directory has the same name.
                    if (now - photoItem.dateModified >= STALE_SECONDS && !fileSet.contains(photoItem.fileName) && !photoItem.isVideo) {
                        inValidList.add(photoItem)
                        markRemoved(photoItem)
                    }
                }
            } else {
                collectStalePhotos(photoItemList, inValidList)
            }
        }
    }

    /**
     * Leaves removedIds and isScanned untouched, so ids removed earlier stay excluded and the
     * removal pass does not run again.
     */
    fun reset() {
        isDirty = false
        photos.clear()
        directoryCache.clear()
        internedPaths.clear()
        internedBuckets.clear()
    }

    /**
     * Queries with no id filter and stores every returned item by id; a null cursor leaves the map
     * empty even though start has already set isDirty.
     */
    private fun fillPhotoMap(
        showGif: Boolean,
        isShowVideo: Boolean
    ) {
        val photoItemList = queryPhotos(null, showGif, isShowVideo)
        if (photoItemList != null && photoItemList.isNotEmpty()) {
            for (mediaItem in photoItemList) {
                photos[mediaItem.id] = mediaItem
            }
        }
    }

    /**
     * Callers pass a non-empty list. The shared builder is cleared first so it can be reused
     * across batches. For ids [3, 7, 9] the filter becomes "_id in (3,7,9)"; a single id 5 gives
     * "_id=5".
     */
    private fun loadPhotosByIds(
        photoIdList: List<Int>,
        builder: StringBuilder,
        showGif: Boolean,
        isShowVideo: Boolean,
    ) {
        builder.setLength(0)
        if (photoIdList.size == 1) {
            builder.append(MediaStore.Files.FileColumns._ID)
                .append('=')
                .append(photoIdList[0])
        } else {
            builder.append(MediaStore.Files.FileColumns._ID).append(" in (")
            val idIterator = photoIdList.iterator()
            while (idIterator.hasNext()) {
                val photoId = idIterator.next()
                builder.append(photoId).append(',')
            }
            // Replace the trailing comma with the closing bracket.
            builder.setCharAt(builder.length - 1, ')')
        }
        val photoItemList = queryPhotos(builder.toString(), showGif, isShowVideo)
        if (photoItemList != null && photoItemList.isNotEmpty()) {
            for (mediaItem in photoItemList) {
                photos[mediaItem.id] = mediaItem
            }
        }
    }

    /**
     * Fetches only ids with the same filters as queryPhotos and reconciles them with the map. It
     * returns true when the id sets differ, including when items were only removed, and false when
     * nothing changed or no cursor or application is available.
     */
    private fun syncMediaIds(showGif: Boolean, isShowVideo: Boolean): Boolean {
        ZoomCCInterface.application ?: return false
        // The extra LIKE placeholder is added only when video is both enabled in config and
        // requested; the placeholders are filled in the order buildMimeTypes returns.
        val isPictureOnly = PhotoPickerConfig.isVideoEnabled() && isShowVideo
        val selection =
            "($IMAGE_VIDEO_SELECTION) AND (mime_type=? or mime_type=? or mime_type=? " + "${if (isPictureOnly) "or mime_type like ? " else ""}${if (showGif) "or mime_type=?" else ""})"
        val cursor: Cursor = ContentResolverCompat.query(
            ZoomCCInterface.application!!.contentResolver,
            filesUri,
            ID_PROJECTION,
            selection,
            buildMimeTypes(showGif, isShowVideo),
            MediaStore.Files.FileColumns.DATE_ADDED + " DESC",
            null
        ) ?: return false
        var currentSelectionIds: MutableList<Int>
        try {
            currentSelectionIds = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val id: Int = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
                // Ids dropped by the removal pass stay excluded even if MediaStore still returns
                // them.
                if (isNotRemoved(id)) {
                    currentSelectionIds.add(id)
                }
            }
        } finally {
            closeQuietly(cursor)
        }

        // Drops photos that are gone and keeps only the ids that still have to be loaded.
        val previousPhotoIds: MutableSet<Int> = photos.keys
        val currentPhotoIds: Set<Int> = HashSet(currentSelectionIds)
        if (previousPhotoIds == currentPhotoIds) {
            return false
        } else {
            // photos.keys is a live view of the map, so retainAll deletes map entries whose id is
            // no longer returned. With the map at {1,2,3} and the query at {2,3,4}, the map
            // becomes {2,3} and only id 4 is left to load.
            previousPhotoIds.retainAll(currentPhotoIds)
            currentSelectionIds.removeAll(previousPhotoIds)
            if (currentSelectionIds.isNotEmpty()) {
                val builder = StringBuilder()
                // Loads in batches of at most 50 ids to keep each IN clause bounded; 120 new ids
                // become batches of 50, 50 and 20.
                if (currentSelectionIds.size < 50) {
                    loadPhotosByIds(
                        currentSelectionIds,
                        builder,
                        showGif,
                        isShowVideo
                    )
                } else {
                    val batch: MutableList<Int> = ArrayList()
                    val idIterator: Iterator<Int> = currentSelectionIds.iterator()

                    while (idIterator.hasNext()) {
                        val photoId = idIterator.next()
                        batch.add(photoId)
                        if (batch.size == 50) {
                            loadPhotosByIds(
                                batch,
                                builder,
                                showGif,
                                isShowVideo
                            )
                            batch.clear()
                        }
                    }

                    if (batch.isNotEmpty()) {
                        loadPhotosByIds(batch, builder, showGif, isShowVideo)
                    }
                }
            }

            return true
        }
    }

    /**
     * Returns an empty list when there is no application and null when the query yields no cursor.
     * Rows with size below 1 or an empty path are skipped.
     */
    private fun queryPhotos(
        idSelection: String?,
        showGif: Boolean,
        isShowVideo: Boolean
    ): List<MediaItem>? {
        ZoomCCInterface.application ?: return ArrayList()
        val baseSelection = idSelection ?: IMAGE_VIDEO_SELECTION
        val isPictureOnly = PhotoPickerConfig.isVideoEnabled() && isShowVideo
        val selection =
            "($baseSelection) AND (mime_type=? or mime_type=? or mime_type=? " + "${if (isPictureOnly) "or mime_type like ? " else ""}${if (showGif) "or mime_type=?" else ""})"
        val cursor = ContentResolverCompat.query(
            ZoomCCInterface.application!!.contentResolver,
            filesUri,
            FULL_PROJECTION,
            selection,
            buildMimeTypes(showGif, isShowVideo),
            MediaStore.Files.FileColumns.DATE_ADDED + " DESC",
            null
        ) ?: return null
        var photoItemList: MutableList<MediaItem>
        try {
            val photoItemListSize: Int = cursor.count
            photoItemList = ArrayList(photoItemListSize)
            val filesIdColumn = cursor.getColumnIndexOrThrow("_id")
            val photoBucketColumn = cursor.getColumnIndexOrThrow("bucket_id")
            val photoFilePathColumn = cursor.getColumnIndexOrThrow("_data")
            val photoSizeColumn = cursor.getColumnIndexOrThrow("_size")
            val photoDateModifiedColumn = cursor.getColumnIndexOrThrow("date_modified")
            val mimeTypeColumn = cursor.getColumnIndexOrThrow("mime_type")
            val photoDurationColumn = cursor.getColumnIndexOrThrow("duration")
            while (cursor.moveToNext()) {
                val id: Int = cursor.getInt(filesIdColumn)
                val bucketId = cursor.getString(photoBucketColumn)
                val path: String? = cursor.getString(photoFilePathColumn)
                val size: Long = cursor.getLong(photoSizeColumn)
                val dateModified = cursor.getLong(photoDateModifiedColumn)
                val mimeType = cursor.getString(mimeTypeColumn)
                val duration: Long = cursor.getLong(photoDurationColumn)
                val isVideo = ZmMimeTypeUtils.getMediaType(mimeType) == 5
                if (size < 1L || path.isNullOrEmpty()) {
                    continue
                }

                // Falls back to the raw path when normalizing returns null. The directory passed
                // to MediaItem is the full path with the file name, taken from the raw path, cut
                // off its end.
                val fullPath = internPath(ZmFileUtils.normalizePath(path) ?: path)
                val fileName = ZmFileUtils.getFileName(path).orEmpty()
                // Items sort newest first by dateTaken, which is the modification time here.
                val photoItem = MediaItem(
                    id, mimeType, fullPath.removeSuffix(fileName), fileName, size, dateModified, isVideo, dateModified
                ).apply {
                    this.bucketId = internBucket(bucketId)
                    this.path = fullPath
                    this.duration = duration
                }
                photoItemList.add(photoItem)

            }
        } finally {
            closeQuietly(cursor)
        }

        return photoItemList
    }

    private fun isNotRemoved(mediaId: Int): Boolean {
        // The isEmpty check skips the hash lookup when no items have been removed.
        return removedIds.isEmpty() || !removedIds.contains(mediaId)
    }

    /**
     * Groups items by mimeType and by the last segment of bucketId, then orders the groups by
     * size, largest first. A group holding every item is inserted at index 0.
     */
    private fun buildDirectories(): MutableList<MediaGroup> {
        val photoItems: MutableList<MediaItem> = ArrayList(photos.size)
        photoItems.addAll(photos.values)
        photoItems.sort()
        val mediaGroupList: MutableList<MediaGroup> = ArrayList()
        // Reused only as a lookup key for the equal group in the list.
        val mediaGroup = MediaGroup()
        for (photoItem in photoItems) {
            mediaGroup.name = photoItem.mimeType
            mediaGroup.tag = photoItem.bucketId?.let { ZmFileUtils.getFileName(it) }
            // contains and indexOf scan the list linearly and match through MediaGroup's equals.
            if (!mediaGroupList.contains(mediaGroup)) {
                val newMediaGroup = MediaGroup()
                newMediaGroup.name = photoItem.mimeType
                newMediaGroup.tag = photoItem.bucketId?.let { ZmFileUtils.getFileName(it) }
                newMediaGroup.addItem(photoItem)
                mediaGroupList.add(newMediaGroup)
            } else {
                val currentMediaGroup = mediaGroupList[mediaGroupList.indexOf(mediaGroup)]
                currentMediaGroup.addItem(photoItem)
            }
        }

        mediaGroupList.sortWith { first: MediaGroup, second: MediaGroup ->
            second.items.size.compareTo(
                first.items.size
            )
        }
        // Falls back to a fixed label when no application is available to resolve the string
        // resource.
        val allImagesLabel =
            ZoomCCInterface.application?.getString(R.string.zm_picker_all_image) ?: "All Images"
        mediaGroupList.add(
            DEFAULT_INDEX,
            MediaGroup(
                allImagesLabel, photoItems
            )
        )
        return mediaGroupList
    }

    /**
     * Recording the id lets later syncs ignore it; removing it from the map drops it from the next
     * grouping.
     */
    private fun markRemoved(photoItem: MediaItem) {
        val photoId: Int = photoItem.id
        removedIds.add(photoId)
        photos.remove(photoId)
    }

    // Returns the already stored equal string so that items share one instance.
    private fun internPath(path: String): String {
        // A membership test plus a linear search; an unseen string is stored and returned as is.
        return if (internedPaths.contains(path)) {
            internedPaths.first { it -> it == path }
        } else {
            internedPaths.add(path)
            path
        }
    }

    /**
     * Same sharing as internPath, applied to bucket ids.
     */
    private fun internBucket(bucket: String): String {
        return if (internedBuckets.contains(bucket)) {
            internedBuckets.first { it -> it == bucket }
        } else {
            internedBuckets.add(bucket)
            bucket
        }
    }

    /**
     * Exceptions from close are ignored so a cleanup failure cannot replace the result or the
     * original error.
     */
    private fun closeQuietly(cursor: Closeable?) {
        if (cursor != null) {
            try {
                cursor.close()
            } catch (rethrown: Exception) {
            }
        }
    }

    /**
     * The files table on the external volume, which holds both images and videos.
     */
    private val filesUri: Uri = MediaStore.Files.getContentUri("external")

    /**
     * Every column that queryPhotos reads by name must be listed here, or getColumnIndexOrThrow
     * fails.
     */
    private val FULL_PROJECTION = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.BUCKET_ID,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Files.FileColumns.DURATION,
        MediaStore.Files.FileColumns.SIZE
    )
    private val ID_PROJECTION = arrayOf(MediaStore.Files.FileColumns._ID)

    /**
     * Becomes true on the first start and false again after reset; it chooses between the full
     * query and the id sync.
     */
    private var isDirty = false

    /**
     * Set after the first removal pass and never cleared here, so the pass runs only once for the
     * object's lifetime.
     */
    private var isScanned = false

    /**
     * Ids dropped as missing; reset does not clear them.
     */
    private val removedIds: MutableSet<Int> = HashSet()
    private val internedPaths: MutableSet<String> = HashSet()
    private val internedBuckets: MutableSet<String> = HashSet()

    /**
     * Shared id-to-item map that both the full load and the sync write into; buildDirectories
     * sorts a copy, so insertion order does not decide the displayed order.
     */
    private val photos = LinkedHashMap<Int, MediaItem>()

    /**
     * Holds the last grouping posted to a callback, so the next start can show it immediately.
     */
    private val directoryCache: MutableMap<String, List<MediaGroup>> = HashMap()


    /**
     * Invoked on the main dispatcher with the "all" group first, followed by the per-type and
     * per-bucket groups.
     */
    interface ResultCallback {
        fun onResult(directories: List<MediaGroup>)
    }

    /**
     * The order must match the placeholders built in syncMediaIds and queryPhotos: three fixed
     * image types, then the video pattern, then gif.
     */
    private fun buildMimeTypes(showGif: Boolean, isShowVideo: Boolean): Array<out String>? {
        val mimeTypes = mutableListOf("image/jpeg", "image/png", "image/jpg")
        if (isShowVideo) {
            mimeTypes.add("video/%")
        }
        if (showGif) {
            mimeTypes.add("image/gif")
        }
        return mimeTypes.toTypedArray()
    }

}
