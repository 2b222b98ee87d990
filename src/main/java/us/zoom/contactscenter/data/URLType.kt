package us.zoom.contactscenter.data

/**
 * Enum representing the type of URL.
 *
 * Values:
 * - OTHER: Represents an undefined or generic URL type.
 * - YOUTUBE: Represents a YouTube URL or video link.
 * - VIMEO: Represents a Vimeo URL or video link.
 * - DAILYMOTION: Represents a Dailymotion URL or video link.
 */
enum class URLType {
    /**
     * These constants carry no explicit value, so only their name and ordinal tell them apart.
     */
    OTHER,
    YOUTUBE,
    VIMEO,
    DAILYMOTION
}
