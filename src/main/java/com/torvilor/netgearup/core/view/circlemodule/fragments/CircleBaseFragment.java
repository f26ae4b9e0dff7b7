package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvilor.netgearup.core.circle.control.CircleWizardController;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.control.NavController;
import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.utils.Validator;

/**
 * Base of the Circle fragments: inflates the data-binding layout named by getLayoutId and hands
 * the subclasses the shared Circle, navigation and storage singletons once attached.
 */
public abstract class CircleBaseFragment<DB extends ViewDataBinding> extends Fragment {

    protected CircleWizardController circleWizardController;
    protected LocalStorageModel localStorageModel;
    protected RouterStatusModel routerStatusModel;
    protected NavController navController;
    protected CircleHelper circleHelper;
    protected Validator validator;

    private DB binding;

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        CircleBaseFragmentInjectionHolder holder = new CircleBaseFragmentInjectionHolder(context);
        circleWizardController = holder.circleWizardController;
        localStorageModel = holder.localStorageModel;
        routerStatusModel = holder.routerStatusModel;
        navController = holder.navController;
        circleHelper = holder.circleHelper;
        validator = holder.validator;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    /**
     * Set from onCreateView on; null before the first view is made.
     */
    public DB getBinding() {
        return binding;
    }

    /**
     * True while the fragment is attached to its activity and not being removed, so callbacks
     * arriving late may still touch the views; the fragments also ask it while making their view.
     */
    public boolean isSafe() {
        return isAdded() && !isRemoving() && !isDetached() && getActivity() != null;
    }

    /**
     * The host activity, null while the fragment is not attached.
     */
    @Nullable
    public FragmentActivity getActivity_2() {
        return getActivity();
    }
}
