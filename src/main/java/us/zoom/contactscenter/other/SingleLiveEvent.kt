package us.zoom.contactscenter.other

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Forward each value to the observer only once per setValue call
        super.observe(owner, Observer {
            // Only the first observer to see a value clears the flag, so other observers
            // registered at the same time never receive it.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(t: T?) {
        // The flag is raised before dispatch so the wrapped observer finds it set when the value
        // is delivered.
        pending.set(true)
        super.setValue(t)
    }

    /**
     * Sets the value to null, which is delivered to observers once.
     */
    fun clear() {
        value = null
    }
}
