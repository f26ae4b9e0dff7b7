/*
 * Shows one wizard step's hint (a title, instruction text and optional image) taken from a
 * HintContent. The hint may arrive before or after the view is built. setConfigStepHint stores it
 * and calls updateContent, and onCreateView calls updateContent again once the views exist.
 * Whichever of the two happens last fills the views, because each view is null-checked.
 */
package com.torvilor.netgearup.router.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.HintContent;
import com.squareup.picasso.Picasso;

public class InstructionFragment extends Fragment {

    /**
     * Holds the most recent hint; each setConfigStepHint call replaces it, and updateContent reads
     * it.
     */
    private HintContent wizardStephintContent;
    private ImageView instructionImage;
    private TextView instructionHead;
    private TextView instructionDescription;

    public void setConfigStepHint(@NonNull HintContent configStephintContent){
        this.wizardStephintContent = configStephintContent;
        updateContent();
    }

    /**
     * Does nothing until a hint is set. When the views are not created yet, each setter is skipped
     * and onCreateView applies the content later.
     */
    private void updateContent(){
        if (wizardStephintContent != null){
            if (instructionHead != null){
                instructionHead.setText(wizardStephintContent.getTitle());
            }
            if (instructionDescription != null){
                instructionDescription.setText(wizardStephintContent.getInstructionText());
            }
            // A resource id of 0 means no image, so Picasso is not called and the image view keeps
            // whatever it showed before.
            if (instructionImage != null && wizardStephintContent.getImageResource() != 0){

                Picasso.with(getContext()).load(wizardStephintContent.getImageResource()).into(instructionImage);

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_instruction, container, false);

        this.instructionImage = view.findViewById(R.id.instruction_image);
        this.instructionHead = view.findViewById(R.id.instruction_head);
        this.instructionDescription = view.findViewById(R.id.instruction_description);
        // Applies a hint that was set before the view existed.
        updateContent();
        return view;
    }
}
