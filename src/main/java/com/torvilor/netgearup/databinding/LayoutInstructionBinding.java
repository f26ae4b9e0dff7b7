/*
 * Declares the instruction screen binding, made of an intro TextView and seven nested
 * LayoutStepBinding objects. Each nested binding belongs to one included step row and exposes that
 * row's own views. Callers get an instance through the static inflate or bind factories. These
 * load R.layout.layout_instruction and use the default component when none is given, and the
 * nested step bindings arrive already filled in through the constructor.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class LayoutInstructionBinding extends ViewDataBinding {
    /**
     * Each stepN is a full binding for one included step layout, so its views are reached through
     * step1 and its siblings rather than directly on this class.
     */
    @NonNull
    public final LayoutStepBinding step1;
    @NonNull
    public final LayoutStepBinding step2;
    @NonNull
    public final LayoutStepBinding step3;
    @NonNull
    public final LayoutStepBinding step4;
    @NonNull
    public final LayoutStepBinding step5;
    @NonNull
    public final LayoutStepBinding step6;
    @NonNull
    public final LayoutStepBinding step7;
    @NonNull
    public final TextView tvIntro;

    /**
     * Takes the seven step bindings in order from step1 to step7. The subclass decides which
     * included layout goes to which parameter.
     */
    protected LayoutInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LayoutStepBinding step1, LayoutStepBinding step2, LayoutStepBinding step3,
            LayoutStepBinding step4, LayoutStepBinding step5, LayoutStepBinding step6,
            LayoutStepBinding step7, TextView tvIntro) {
        super(_bindingComponent, _root, _localFieldCount);
        this.step1 = step1;
        this.step2 = step2;
        this.step3 = step3;
        this.step4 = step4;
        this.step5 = step5;
        this.step6 = step6;
        this.step7 = step7;
        this.tvIntro = tvIntro;
    }

    /**
     * With attachToRoot false, root only supplies layout params and may be null. With true, the
     * inflated layout is added to root.
     */
    @NonNull
    public static LayoutInstructionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutInstructionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutInstructionBinding>inflateInternal(inflater, R.layout.layout_instruction, root, attachToRoot, component);
    }

    /**
     * Returns a binding whose root has no parent, so the caller attaches it.
     */
    @NonNull
    public static LayoutInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutInstructionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and no attachment, and passes the component through unchanged.
        return ViewDataBinding.<LayoutInstructionBinding>inflateInternal(inflater, R.layout.layout_instruction, null, false, component);
    }

    /**
     * Wraps a view already inflated from layout_instruction, using the default component.
     */
    public static LayoutInstructionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutInstructionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that this layout id resolves to a LayoutInstructionBinding.
        return (LayoutInstructionBinding)bind(component, view, R.layout.layout_instruction);
    }
}
