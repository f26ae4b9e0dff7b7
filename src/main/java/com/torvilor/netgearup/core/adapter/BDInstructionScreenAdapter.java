/*
 * Binds a list of share-link instruction steps to rows. Each row shows the step number, the step
 * text and an optional underlined span. A row is the inflated row layout with a plain TextView
 * added as its last child, and the holder keeps that TextView because it has no id to find it by.
 */
package com.torvilor.netgearup.core.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.armordevicelist.BDShareLinkInstruction;

import java.util.List;

/**
 * Numbered steps of the share-link instructions. Where a step names a part to underline, that
 * part of its text is underlined.
 */
public class BDInstructionScreenAdapter extends RecyclerView.Adapter<BDInstructionScreenAdapter.ViewHolder> {

    @NonNull
    private final List<BDShareLinkInstruction> instructions;

    /**
     * Keeps the caller's list itself, so a later change to that list needs the matching
     * RecyclerView notify call.
     */
    public BDInstructionScreenAdapter(@NonNull List<BDShareLinkInstruction> instructions) {
        this.instructions = instructions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup row = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sharelink_instruction_row, parent, false);
        // Replaces the inflated layout params so each row fills the list's width and wraps its
        // height.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvInstruction = new TextView(parent.getContext());
        row.addView(tvInstruction);
        return new ViewHolder(row, tvInstruction);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BDShareLinkInstruction instruction = instructions.get(position);
        // Steps are numbered from 1, so position 0 gives "1. " before the text.
        String text = (position + 1) + ". " + instruction.getInstruction();
        SpannableString spannable = new SpannableString(text);
        String underline = instruction.getUnderline();
        // The first occurrence of the underline text anywhere in the full text is underlined.
        // Example: "Tap Share" with underline "Share" at position 0 gives "1. Tap Share" and a
        // span from 7 to 12. A null or empty underline, or one that is not found, gives -1 and no
        // span.
        int start = TextUtils.isEmpty(underline) ? -1 : text.indexOf(underline);
        if (start >= 0) {
            spannable.setSpan(new UnderlineSpan(), start, start + underline.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tvInstruction.setText(spannable);
    }

    @Override
    public int getItemCount() {
        return instructions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvInstruction;

        ViewHolder(@NonNull ViewGroup itemView, @NonNull TextView tvInstruction) {
            super(itemView);
            this.tvInstruction = tvInstruction;
        }
    }
}
