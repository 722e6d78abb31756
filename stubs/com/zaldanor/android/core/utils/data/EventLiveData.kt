// Replaces the maker's one-shot event LiveData (com.zaldanor.android.core.utils.data.EventLiveData), missing from the first commit.
package com.zaldanor.android.core.utils.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for events: each observer gets each value set after it started observing once, and
 * is not handed the last value again when it (re)starts observing.
 */
class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
        } else {
            wrappers.entries.removeAll { it.value === observer }
            super.removeObserver(observer)
        }
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        val wrapper = object : Observer<T> {
            private var seenVersion = version

            override fun onChanged(value: T) {
                if (seenVersion < version) {
                    seenVersion = version
                    observer.onChanged(value)
                }
            }
        }
        wrappers[observer] = wrapper
        return wrapper
    }
}
