/*
 * Holds typed references to the views of the fragment_special_discount layout and the
 * SpecialDiscountViewModel that layout shows, so a fragment can reach its widgets without looking
 * them up by id. The static inflate and bind methods hand the layout resource to ViewDataBinding
 * and return the result as this type. A subclass does the work of pushing view model values into
 * the views, through the abstract setViewModel. The toolbar field is a nested binding for an
 * included layout rather than a plain view.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.arincentive.cancelSubscription.SpecialDiscountViewModel;

public abstract class FragmentSpecialDiscountBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnCancelNow;
    @NonNull
    public final AppCompatButton btnContinue;
    @NonNull
    public final AppCompatImageView icIllustration;
    @NonNull
    public final AppCompatTextView lblStayProtecetd;
    @NonNull
    public final AppCompatTextView lblThankyou;
    @NonNull
    public final ConstraintLayout lytSpecialOffer;
    /**
     * Written only by a subclass's setViewModel. getViewModel returns it as stored, so it is null
     * until a model has been set.
     */
    @Bindable
    protected SpecialDiscountViewModel mViewModel;
    @NonNull
    public final CommonToolbarViewBindingBinding toolbar;
    @NonNull
    public final AppCompatTextView tvAfterCost;
    @NonNull
    public final AppCompatTextView tvBeforeCost;
    @NonNull
    public final AppCompatTextView tvDiscount;
    @NonNull
    public final AppCompatTextView tvKeepSubscription;
    @NonNull
    public final AppCompatTextView tvLblOr;
    @NonNull
    public final AppCompatTextView tvLblPrice;

    /**
     * Takes each view already located in the inflated layout and stores it in a final field, so
     * the references stay fixed for the binding's life. _localFieldCount goes to ViewDataBinding,
     * which sizes its table of observed fields from it; the subclass passes 2, for the toolbar and
     * the view model state.
     */
    protected FragmentSpecialDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnCancelNow,
                                             AppCompatButton btnContinue, AppCompatImageView icIllustration, AppCompatTextView lblStayProtecetd,
                                             AppCompatTextView lblThankyou, ConstraintLayout lytSpecialOffer,
                                             CommonToolbarViewBindingBinding toolbar, AppCompatTextView tvAfterCost,
                                             AppCompatTextView tvBeforeCost, AppCompatTextView tvDiscount, AppCompatTextView tvKeepSubscription,
                                             AppCompatTextView tvLblOr, AppCompatTextView tvLblPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelNow = btnCancelNow;
        this.btnContinue = btnContinue;
        this.icIllustration = icIllustration;
        this.lblStayProtecetd = lblStayProtecetd;
        this.lblThankyou = lblThankyou;
        this.lytSpecialOffer = lytSpecialOffer;
        this.toolbar = toolbar;
        this.tvAfterCost = tvAfterCost;
        this.tvBeforeCost = tvBeforeCost;
        this.tvDiscount = tvDiscount;
        this.tvKeepSubscription = tvKeepSubscription;
        this.tvLblOr = tvLblOr;
        this.tvLblPrice = tvLblPrice;
    }

    @Nullable
    public SpecialDiscountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation stores the model, marks the bindings dirty and requests a rebind, so the
     * views refresh on the next binding pass rather than at once.
     */
    public abstract void setViewModel(@Nullable SpecialDiscountViewModel viewModel);

    @NonNull
    public static FragmentSpecialDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot false, the root only supplies
        // layout params and the caller adds the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSpecialDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Hands the fixed layout R.layout.fragment_special_discount and the caller's component to
        // ViewDataBinding, which inflates the layout and creates the binding.
        return (FragmentSpecialDiscountBinding) ViewDataBinding.<FragmentSpecialDiscountBinding>inflateInternal(inflater, R.layout.fragment_special_discount, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSpecialDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSpecialDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false for attachment, so the inflated root gets no container layout
        // params and the caller must attach it.
        return (FragmentSpecialDiscountBinding) ViewDataBinding.<FragmentSpecialDiscountBinding>inflateInternal(inflater, R.layout.fragment_special_discount, null, false, component);
    }

    public static FragmentSpecialDiscountBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_special_discount without a binding; uses the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSpecialDiscountBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSpecialDiscountBinding) ViewDataBinding.<FragmentSpecialDiscountBinding>bind(component, view, R.layout.fragment_special_discount);
    }
}
