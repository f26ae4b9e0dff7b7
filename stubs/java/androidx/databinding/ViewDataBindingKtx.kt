// Stands in for ViewDataBindingKtx of androidx.databinding:databinding-ktx (not served on Maven
// Central): lets a generated binding re-bind when a StateFlow it reads emits, as it does for LiveData.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Lets a binding field follow a Flow: updateRegistration gets a StateFlowListener, which collects
 * only while it has a lifecycle owner that is at least started, and calls handleFieldChange for
 * that field on each value. A new or cleared owner, or removing the listener, cancels the
 * collection.
 */
object ViewDataBindingKtx {

    private val CREATE_STATE_FLOW_LISTENER = CreateWeakListener { binding, localFieldId, referenceQueue ->
        StateFlowListener(binding, localFieldId, referenceQueue).listener
    }

    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean =
        viewDataBinding.updateRegistration(localFieldId, observable, CREATE_STATE_FLOW_LISTENER)

    /** Collects the flow while the binding's lifecycle owner is started; each value marks the field changed. */
    private class StateFlowListener(
        binding: ViewDataBinding?,
        localFieldId: Int,
        referenceQueue: ReferenceQueue<ViewDataBinding>
    ) : ObservableReference<Flow<Any?>> {
        private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
        private var job: Job? = null
        private val weakListener = WeakListener(binding, localFieldId, this, referenceQueue)

        override fun getListener(): WeakListener<Flow<Any?>> = weakListener

        override fun addListener(target: Flow<Any?>?) {
            val owner = lifecycleOwnerRef?.get()
            if (owner != null && target != null) collect(owner, target)
        }

        override fun removeListener(target: Flow<Any?>?) {
            job?.cancel()
            job = null
        }

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
            if (lifecycleOwnerRef?.get() === lifecycleOwner) return
            job?.cancel()
            job = null
            lifecycleOwnerRef = lifecycleOwner?.let { WeakReference(it) }
            val target = weakListener.target
            if (lifecycleOwner != null && target != null) collect(lifecycleOwner, target)
        }

        private fun collect(owner: LifecycleOwner, flow: Flow<Any?>) {
            job?.cancel()
            job = owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect {
                        weakListener.binder?.handleFieldChange(weakListener.mLocalFieldId, weakListener.target, 0)
                    }
                }
            }
        }
    }
}
