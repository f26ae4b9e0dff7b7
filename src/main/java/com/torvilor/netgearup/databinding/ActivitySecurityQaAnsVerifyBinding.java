/*
 * Declares typed view fields for the security question-and-answer layout and the static factories
 * that inflate that layout or bind an existing view tree to it. Each factory passes the layout
 * resource to the base binding machinery, which supplies the concrete subclass whose constructor
 * fills these fields. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated ones.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;

public abstract class ActivitySecurityQaAnsVerifyBinding extends ViewDataBinding {

    @NonNull
    public final TextView answer1Error;

    @NonNull
    public final TextView answer2Error;

    @NonNull
    public final TextInputLayout inputLayout1;

    @NonNull
    public final TextInputLayout inputLayout2;

    @NonNull
    public final TextView loadingMessage;

    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final TextView question1Error;

    @NonNull
    public final TextView question2Error;

    @NonNull
    public final EditText securityAnswer1;

    @NonNull
    public final EditText securityAnswer2;

    @NonNull
    public final TextView securityDescription;

    @NonNull
    public final Spinner securityQuestion1;

    @NonNull
    public final Spinner securityQuestion2;

    @NonNull
    public final LinearLayout securityQuestions;

    @NonNull
    public final Button securityQuestionsButton;

    @NonNull
    public final RelativeLayout securityQuestionsTitle;

    /**
     * In the concrete subclass this field receives the root view of the layout (slot 0).
     */
    @NonNull
    public final RelativeLayout securityScreen;

    @NonNull
    public final TextView securityTitle;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    /**
     * Holds the binding object of the included header layout, so the header's views are reached
     * through that binding rather than directly.
     */
    @NonNull
    public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding topHeader;

    /**
     * Only subclasses call this, passing views already located in the inflated tree.
     * _localFieldCount tells the base class how many observable fields it will track; the
     * implementation passes 1, for the header.
     */
    protected ActivitySecurityQaAnsVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView answer1Error, TextView answer2Error, TextInputLayout inputLayout1,
        TextInputLayout inputLayout2, TextView loadingMessage, LinearLayout loadingView,
        TextView question1Error, TextView question2Error, EditText securityAnswer1,
        EditText securityAnswer2, TextView securityDescription, Spinner securityQuestion1,
        Spinner securityQuestion2, LinearLayout securityQuestions, Button securityQuestionsButton,
        RelativeLayout securityQuestionsTitle, RelativeLayout securityScreen, TextView securityTitle,
        TextView textView, TextView textView2, CommonAppHeaderBinding topHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answer1Error = answer1Error;
        this.answer2Error = answer2Error;
        this.inputLayout1 = inputLayout1;
        this.inputLayout2 = inputLayout2;
        this.loadingMessage = loadingMessage;
        this.loadingView = loadingView;
        this.question1Error = question1Error;
        this.question2Error = question2Error;
        this.securityAnswer1 = securityAnswer1;
        this.securityAnswer2 = securityAnswer2;
        this.securityDescription = securityDescription;
        this.securityQuestion1 = securityQuestion1;
        this.securityQuestion2 = securityQuestion2;
        this.securityQuestions = securityQuestions;
        this.securityQuestionsButton = securityQuestionsButton;
        this.securityQuestionsTitle = securityQuestionsTitle;
        this.securityScreen = securityScreen;
        this.securityTitle = securityTitle;
        this.textView = textView;
        this.textView2 = textView2;
        this.topHeader = topHeader;
    }

    @NonNull
    public static ActivitySecurityQaAnsVerifyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not pass one. When attachToRoot is true, the
        // inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySecurityQaAnsVerifyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding attached to it. The cast
        // restores the concrete binding type.
        return (ActivitySecurityQaAnsVerifyBinding)ViewDataBinding.<ActivitySecurityQaAnsVerifyBinding>inflateInternal(inflater, R.layout.activity_security_qa_ans_verify, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySecurityQaAnsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached to any view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySecurityQaAnsVerifyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, no parent layout parameters are applied, and
        // the caller must add the returned root view to a parent itself.
        return (ActivitySecurityQaAnsVerifyBinding)ViewDataBinding.<ActivitySecurityQaAnsVerifyBinding>inflateInternal(inflater, R.layout.activity_security_qa_ans_verify, null, false, component);
    }

    public static ActivitySecurityQaAnsVerifyBinding bind(@NonNull View view) {
        // Binds an already inflated view hierarchy instead of inflating a new one. The view is
        // expected to be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySecurityQaAnsVerifyBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id lets the base binder choose the binding for this layout before the cast.
        return (ActivitySecurityQaAnsVerifyBinding)bind(component, view, R.layout.activity_security_qa_ans_verify);
    }
}
