package us.zoom.contactscenter.other

// A generic class that contains data and status about resource
data class Resource<T>(val status: Status, val data: T?, val message: String?) {

    companion object {
        /**
         * Every factory returns Resource<T?>, so data may be null whatever the status.
         */
        fun <T> error(msg: String, data: T?): Resource<T?> = Resource(Status.ERROR, data, msg)
        fun <T> success(data: T?): Resource<T?> = Resource(Status.SUCCESS, data, null)
        fun <T> loading(data: T?): Resource<T?> = Resource(Status.LOADING, data, null)
    }
}
