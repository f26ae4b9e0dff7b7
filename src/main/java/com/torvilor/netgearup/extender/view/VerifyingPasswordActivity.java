/*
 * Shows a spinning progress image while the password is verified, and turns it into a tick with
 * different text once updateUI(true) is called. The first status comes from the "status" intent
 * extra. Below this, the screen hosts TipsFragment in tips_container, and when a tip is chosen it
 * puts TipDetailFragment there in its place. The activity registers with navController on every
 * resume and unregisters when destroyed. The back key always shows the exit dialog.
 */
package com.torvilor.netgearup.extender.view;

import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;

public class VerifyingPasswordActivity extends BaseActivity implements TipsFragment.IChangeView {

    /**
     * Set from the intent, then by updateUI; showTakeTimeText reads it to decide whether the
     * description may be shown again.
     */
    private  boolean isConnected = false;

    private ImageView ivProgress;
    private TextView tvPwdVerifying;
    private TextView tvPwdVerifyingDesc;

    ObjectAnimator imageViewObjectAnimator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying_password);

        setupToolbar();

        // The screen stays on for as long as this activity is in the foreground.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isConnected = getIntent().getBooleanExtra("status",false);

        ivProgress = (ImageView) findViewById(R.id.pb_circle);
        int colorBlendingWhite = getResources().getColor(R.color.white);
        // SRC_ATOP tints only the opaque pixels of the image white, so the spinner and the tick
        // keep their shape.
        ivProgress.setColorFilter(colorBlendingWhite, PorterDuff.Mode.SRC_ATOP);

        // One full turn from 0 to 360 degrees every 600 ms, repeated forever from 0. The
        // accelerate interpolator makes each turn speed up.
        imageViewObjectAnimator = ObjectAnimator.ofFloat(ivProgress, "rotation", 0, 360);
        imageViewObjectAnimator.setDuration(600);
        imageViewObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        imageViewObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        imageViewObjectAnimator.setInterpolator(new AccelerateInterpolator());
        // The animator starts even when already connected; updateUI(true) just below stops it at
        // once.
        imageViewObjectAnimator.start();

        tvPwdVerifying = (TextView) findViewById(R.id.tv_pwd_verifying);
        tvPwdVerifyingDesc = (TextView) findViewById(R.id.tv_pwd_verifying_desc);

        // This must run after the animator and both text views are assigned, since updateUI uses
        // all of them.
        updateUI(isConnected);

        addTips();
    }

    /**
     * Hides the text title and both side buttons and shows the image title instead; INVISIBLE
     * keeps the buttons' space in the layout.
     */
    void setupToolbar() {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setVisibility(View.GONE);

        TextView tvBack = (TextView) findViewById(R.id.back_btn);
        tvBack.setVisibility(View.INVISIBLE);

        TextView tvRight = (TextView) findViewById(R.id.right_btn);
        tvRight.setVisibility(View.INVISIBLE);

        ImageView ivTitle = (ImageView) findViewById(R.id.image_title);
        ivTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        
    }

    public void updateUI(boolean status){
        isConnected = status;

        if(isConnected){
            // Listeners are removed first so no end callback fires. end() leaves the image at 360
            // degrees, which looks the same as 0, so the tick shows upright.
            imageViewObjectAnimator.removeAllListeners();
            imageViewObjectAnimator.end();
            imageViewObjectAnimator.cancel();
            tvPwdVerifying.setText(R.string.pwd_verified);
            tvPwdVerifyingDesc.setVisibility(View.GONE);
            ivProgress.setImageResource(R.drawable.tick_done);
        }
        else{
            tvPwdVerifying.setText(R.string.pwd_verifying_text);
            tvPwdVerifyingDesc.setVisibility(View.VISIBLE);
            ivProgress.setImageResource(R.drawable.progress);
            // Restarts the spin if the status goes back to not connected after a tick was shown.
            imageViewObjectAnimator.start();
        }
    }

    private void addTips() {
        TipsFragment firstFragment = new TipsFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.tips_container, firstFragment);
        // Added to the back stack, but onBackPressed never pops it.
        ft.addToBackStack("TipsFragment");
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration is repeated on every resume; it is undone only in onDestroy, not in
        // onPause.
        navController.registerVerifyingPasswordActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NtgrLogger.ntgrLog("VerifyingPasswordActivity","onPause method called");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The repeat is infinite, so it is cancelled here to stop the animation once the activity
        // is gone.
        imageViewObjectAnimator.cancel();
        navController.unRegisterVerifyingPasswordActivity(this);
    }

    @Override
    public void changeView(int number) {
        // The description is hidden while a tip detail is on screen; showTakeTimeText brings it
        // back when TipsFragment resumes and the status is still not connected.
        tvPwdVerifyingDesc.setVisibility(View.INVISIBLE);
        commonFragment(number);
    }

    @Override
    public void showTakeTimeText() {
        if (!isConnected) {
            tvPwdVerifyingDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The chosen index (1 to 3 from TipsFragment) goes to TipDetailFragment as the "tip" argument.
     * replace removes TipsFragment from the container, and the back stack entry allows it to be
     * restored.
     */
    private void commonFragment(int number) {
        TipDetailFragment fragment = new TipDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tip", number);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.tips_container, fragment);
        ft.addToBackStack("TipDetailFragment");
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        navController.showExitWizardAlertDialog(this);
    }
}
