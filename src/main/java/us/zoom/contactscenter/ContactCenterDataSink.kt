/*
 * Process-wide singleton that stores string values by key. GetValueForKey reads through
 * PreferenceUtil and then ValueConverter, and SetValueForKey writes through PreferenceUtil.
 * Building the singleton calls nativeInit once and keeps the returned handle. Failures in the
 * public get and set are sent to the default uncaught exception handler instead of being thrown.
 * Listeners are kept in a ListenerList, with duplicates removed by identity.
 */
package us.zoom.contactscenter

import us.zoom.contactscenter.util.IListener
import us.zoom.contactscenter.util.ListenerList
import us.zoom.contactscenter.util.PreferenceUtil
import us.zoom.contactscenter.util.ValueConverter

class ContactCenterDataSink private constructor() {
    /**
     * Holds the value returned by nativeInit, and stays 0 when that call throws; initialized()
     * treats 0 as not ready.
     */
    private var mNativeHandle: Long = 0

    private val mListenerList: ListenerList
    interface IContactCenterDataListener : IListener {
        fun getValueForKey(key: String): String {
            return ""
        }

        fun setValueForKey(key: String, value: String) {}
    }

    /**
     * A missing key reads as an empty string, which is still passed through ValueConverter.convert
     * before it is returned.
     */
    private fun GetValueForKeyImpl(key: String): String {
        var value: String = PreferenceUtil.getString(key, "")
        var contactValue: String = ValueConverter.convert(value)
        return contactValue
    }

    private fun SetValueForKeyImpl(key: String, value: String) {
        PreferenceUtil.putString(key, value)
    }

    private fun init(){
        try{
            // Any Throwable is swallowed here, including an UnsatisfiedLinkError from an unlinked
            // external function, so construction still succeeds with the handle left at 0.
            mNativeHandle = nativeInit()
        }catch (ex:Throwable){
        }
    }

    fun GetValueForKey(key: String): String {
        try{
            return GetValueForKeyImpl(key)
        }catch (ex: Throwable){
            // Reports the failure without rethrowing, so callers get an empty string back.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
            return ""
        }
    }

    fun SetValueForKey(key: String, value: String) {
        try{
            SetValueForKeyImpl(key, value)
        }catch (ex: Throwable){
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
        }
    }
    companion object{
        /**
         * Created on first access under a lock, so nativeInit runs only once.
         */
        val instance: ContactCenterDataSink by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            ContactCenterDataSink()
        }

        private const val TAG: String = "ContactCenterDataSink"
    }

    init{
        // init() touches only mNativeHandle, so it does not depend on mListenerList, which is
        // assigned on the next line.
        init()
        mListenerList = ListenerList()
    }

    private external fun nativeInit(): Long

    private external fun nativeUninit(handle: Long)

    /**
     * A null listener is ignored. An instance that is already registered is removed first, so each
     * instance is held once.
     */
    fun addListener(listener: IContactCenterDataListener?){
        if(listener == null)
            return
        var value = mListenerList.getAll()
        if(value != null){
            // drop an already registered instance before adding it again
            for (item in value) {
                if(item === listener){
                    removeListener(item as IContactCenterDataListener);
                }
            }
        }
        mListenerList.add(listener)
    }


    fun removeListener(listener: IContactCenterDataListener?){
        mListenerList.remove(listener)
    }

    private fun initialized(): Boolean {
        // True only after nativeInit returned a nonzero handle.
        return mNativeHandle != 0L
    }

    val nativeHandle: Long
        get() = mNativeHandle

}
