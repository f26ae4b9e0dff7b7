/*
 * Adds LiveData helpers that merge sources, pass on a single or first value, accumulate values,
 * emit after a delay, and make a caller wait until a value arrives. Several helpers wrap the
 * caller's Observer in an inner Observer that removes itself after the first value it accepts. The
 * MediatorLiveData helpers instead forward values through addSource. observeOnceWithTimeout pairs
 * the self-removing observer with a CountDownTimer, and a shared emitted flag decides whether the
 * timer reports a failure. The getOrAwait functions use a CountDownLatch to hand a value from the
 * observer to the waiting thread, and throw TimeoutException when the latch is not released in
 * time.
 */
package com.torvilor.netgearup.core.utils

import android.os.CountDownTimer
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.liveData
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.nhora.core.DispatcherWrapper
import com.torvilor.nhora.util.NtgrError
import com.torvilor.nhora.util.Result
import com.torvilor.nhora.util.TimeoutError
import com.torvilor.nhora.util.toFailure
import com.torvilor.nhora.util.toSuccess
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * This is useful for the times when you updating / to be update multiple value and observe at one place,
 * or want to combined output of multiple livedata
 */
@MainThread
fun <T> mergeLiveDataSources(
    vararg
    liveData:
    LiveData<out T?>
): LiveData<T?> {
    // Each source writes straight into the mediator, so the result holds the value of whichever
    // source changed last.
    val mediator = MediatorLiveData<T?>()
    liveData.forEach {
        mediator.addSource(it) { value ->
            mediator.value = value
        }
    }
    return mediator
}

/**
 * Simplify observe once method by providing singleObserver support new LiveData
 */
fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    // Null values are skipped and leave the observer attached, so the caller sees only the first
    // non-null value before the wrapper detaches itself.
    val wrappedObservable = object : Observer<T> {
        override fun onChanged(value: T) {
            if (value == null) return
            observer.onChanged(value)
            removeObserver(this)
        }
    }
    val appContext: NetgearUpApp = NetgearUpApp.getContext() as NetgearUpApp
    // Registration is launched in the app's applicationScope on DispatcherWrapper's main
    // dispatcher, so this function returns before the observer is attached.
    appContext.applicationScope.launch(DispatcherWrapper.getInstance().main) {
        observeForever(wrappedObservable)
    }
}

/**
 * Emits 0 once after the given delay.
 */
fun timerLiveData(delay: Long, timeUnit: TimeUnit): LiveData<Long> {
    return liveData {
        // With delay 3 and SECONDS this waits 3000 ms, and 0 is the only value emitted; the
        // builder block starts once the returned LiveData has an active observer.
        val timeInMs = timeUnit.toMillis(delay)
        delay(timeInMs)
        emit(0L)
    }
}

/**
 * Function to observe a LiveData for a set period.
 */
fun <T> LiveData<T?>.observeOnceWithTimeout(
    duration: Long,
    timeUnit: TimeUnit,
    observer: Observer<Result<NtgrError, T>>
) {
    // The observer and the timer callback share emitted and timer: a success sets emitted and
    // cancels the timer, and onFinish reports a timeout only while emitted is still false.
    var emitted = false
    var timer: CountDownTimer? = null

    val wrappedObservable = object : Observer<T?> {
        override fun onChanged(value: T?) {
            // A null value neither succeeds nor stops the timeout.
            if (value == null) return
            observer.onChanged(value.toSuccess())
            removeObserver(this)
            emitted = true
            timer?.cancel()
            NtgrLogger.ntgrLog("LiveDataExtensions", "observeOnceWithTimeout - Timeout canceled")
        }
    }
    observeForever(wrappedObservable)
    // Timer as fail safe
    val durationInMs = timeUnit.toMillis(duration)
    // The tick interval equals the whole duration and onTick is empty, so only onFinish matters;
    // for example, 5 SECONDS gives 5000 ms.
    timer =
        object : CountDownTimer(timeUnit.toMillis(duration), durationInMs) {
            override fun onFinish() {
                if (!emitted) {
                    NtgrLogger.ntgrLog("LiveDataExtensions", "observeOnceWithTimeout - Timeout reached")
                    removeObserver(wrappedObservable)
                    // The observer is detached first, then the caller gets a failed Result that
                    // carries a TimeoutError.
                    observer.onChanged(TimeoutError().toFailure())
                }
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
    NtgrLogger.ntgrLog("LiveDataExtensions", "observeOnceWithTimeout - Timer started")
    timer?.start()
}

/**
 * Forwards only the first non-null value, because emittedValue stays set and ignores later values;
 * null values never count as the first.
 */
fun <T> LiveData<T>.first(): LiveData<T> {
    val outputLiveData = MediatorLiveData<T>()

    outputLiveData.addSource(this, object : Observer<T> {
        private var emittedValue: T? = null

        override fun onChanged(currentValue: T) {

            if (currentValue != null) {
                if (emittedValue == null) {
                    emittedValue = currentValue
                    outputLiveData.value = currentValue
                }
            }
        }
    })

    return outputLiveData
}

/**
 * Forwards exactly the first value delivered, even a null one; hasEmitted is needed because
 * emittedValue alone cannot tell a null emission from no emission.
 */
fun <T> LiveData<T?>.firstOrNull(): LiveData<T?> {
    val outputLiveData = MediatorLiveData<T?>()

    outputLiveData.addSource(this, object : Observer<T?> {
        private var emittedValue: T? = null
        private var hasEmitted = false

        override fun onChanged(currentValue: T?) {
            if (!hasEmitted) {
                hasEmitted = true
                emittedValue = currentValue
                outputLiveData.value = currentValue
            }
        }
    })

    return outputLiveData
}

/**
 * accumulator lives outside map, so every delivery shares it; for example, with start 0 and fn
 * adding the value, source values 2 then 3 emit 2 then 5.
 */
fun <R, T> LiveData<T?>.scan(start: R, fn: (currentValue: T, accumulator: R) -> R): LiveData<R?> {
    var accumulator = start
    return map { source -> accumulator = fn(source as T, accumulator); accumulator }
}

/**
 * Waits for the first value the LiveData delivers, or throws [TimeoutException] when none arrives in time.
 */
fun <T> LiveData<T>.getOrAwaitValue(
    time: Long = 2,
    timeUnit: TimeUnit = TimeUnit.SECONDS
): T {
    var data: T? = null
    // A count of 1 keeps the calling thread in await until the observer receives its first value.
    val latch = CountDownLatch(1)
    val observer = object : Observer<T> {
        override fun onChanged(value: T) {
            data = value
            latch.countDown()
            this@getOrAwaitValue.removeObserver(this)
        }
    }
    this.observeForever(observer)
    // The observer is removed before throwing, so it does not stay registered after the exception.
    if (!latch.await(time, timeUnit)) {
        this.removeObserver(observer)
        throw TimeoutException("LiveData value was never set.")
    }
    @Suppress("UNCHECKED_CAST")
    return data as T
}

/**
 * Waits for a value that differs from the current one, or throws [TimeoutException] when none arrives in time.
 */
@Throws(InterruptedException::class, TimeoutException::class)
fun <T> LiveData<T>.getOrAwaitNextValue(
    time: Long = 2,
    timeUnit: TimeUnit = TimeUnit.SECONDS
): T {
    // The value at call time is the baseline: any delivery equal to it, such as the replay of the
    // current value on registration, is skipped.
    val oldValue = this.value
    var data: T? = null
    val latch = CountDownLatch(1)
    val observer = object : Observer<T> {
        override fun onChanged(value: T) {
            if (value != oldValue) {
                data = value
                latch.countDown()
                this@getOrAwaitNextValue.removeObserver(this)
            }
        }
    }
    this.observeForever(observer)
    if (!latch.await(time, timeUnit)) {
        this.removeObserver(observer)
        throw TimeoutException("LiveData value was never set.")
    }
    @Suppress("UNCHECKED_CAST")
    return data as T
}
