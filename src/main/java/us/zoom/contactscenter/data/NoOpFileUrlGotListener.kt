package us.zoom.contactscenter.data

/**
 * Both arguments are ignored, so calling this has no effect.
 */
internal val NoOpFileUrlGotListener: (Long, Map<String, String>) -> Unit = { fileIndex, urlMap ->
    // nothing to do
}
