package us.zoom.contactscenter.data

/**
 * Both arguments are ignored, so calling this has no effect.
 */
internal val NoOpFileUrlGotHandler: (Long, Map<String, String>) -> Unit = { reqId, urlMap ->
    // nothing to do now
}
