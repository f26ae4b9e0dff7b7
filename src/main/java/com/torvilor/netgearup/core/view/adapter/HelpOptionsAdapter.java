/*
 * Builds help rows that each show a header and a body text, where the body can end in a tappable
 * call-to-action that reports the row's position through HelpOptionsCallback. When
 * isShowReportAnIssue is set, the last row hides both texts and shows only a button that calls the
 * report-an-issue callback instead. onBindViewHolder chooses between plain body text and the
 * spannable version built by updateHelpOptionsBodyCopy, and it resets every view's visibility
 * because holders are recycled.
 */
package com.torvilor.netgearup.core.view.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.HelpOptionsCallback;
import com.torvilor.netgearup.core.model.vo.HelpOptionsModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

import java.util.List;

public class HelpOptionsAdapter extends RecyclerView.Adapter<HelpOptionsAdapter.HelpOptionsViewHolder> {

    protected final HelpOptionsCallback helpOptionsCallback;
    protected final Context context;
    /**
     * When true, the last list entry is shown only as the report button, and its header and body
     * are hidden.
     */
    private final boolean isShowReportAnIssue;
    private final List<HelpOptionsModel> helpOptionsModelList;

    public HelpOptionsAdapter(@NonNull Context context, @NonNull List<HelpOptionsModel> helpOptionsModelList, boolean isShowReportAnIssue, @NonNull HelpOptionsCallback helpOptionsCallback) {
        this.context = context;
        this.helpOptionsModelList = helpOptionsModelList;
        this.isShowReportAnIssue = isShowReportAnIssue;
        this.helpOptionsCallback = helpOptionsCallback;
    }

    @NonNull
    @Override
    public HelpOptionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_help_options_row, parent, false);
        return new HelpOptionsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpOptionsViewHolder holder, int position) {
        holder.tvHelpOptionsHeader.setText(helpOptionsModelList.get(position).getHeaderText());
        if (helpOptionsModelList.get(position).isCtaVisible()) {
            updateHelpOptionsBodyCopy(holder.tvHelpOptionsBody, helpOptionsModelList.get(position).getBodyText(), helpOptionsModelList.get(position).getCtaText(), position);
        } else {
            holder.tvHelpOptionsBody.setText(helpOptionsModelList.get(position).getBodyText());
        }
        // With an empty list, size() - 1 is -1 and matches no position, so no row becomes the
        // button.
        if (isShowReportAnIssue && position == helpOptionsModelList.size() - 1) {
            holder.tvHelpOptionsBody.setVisibility(View.GONE);
            holder.tvHelpOptionsHeader.setVisibility(View.GONE);
            holder.btnPrimaryHelpOptions.setVisibility(View.VISIBLE);
            holder.btnPrimaryHelpOptions.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.button_background, context.getTheme()));
        } else {
            holder.tvHelpOptionsBody.setVisibility(View.VISIBLE);
            holder.tvHelpOptionsHeader.setVisibility(View.VISIBLE);
            holder.btnPrimaryHelpOptions.setVisibility(View.GONE);
        }
        // Set on every row, even though the button is visible only on the report row.
        holder.btnPrimaryHelpOptions.setOnClickListener(view -> helpOptionsCallback.onHelpOptionReportAnIssueCTAClicked());
    }

    @Override
    public int getItemCount() {
        return helpOptionsModelList.size();
    }

    private void updateHelpOptionsBodyCopy(@NonNull final TextView helpOptionsBody, @NonNull final String bodyText, @NonNull final String textCTA, final int position) {
        // Writes the full body and CTA text to the log on every bind of a CTA row.
        NtgrLogger.ntgrLog("HelpOptionsAdapter", "updateHelpOptionsBodyCopy : bodyText = " + bodyText + " textCTA = " + textCTA + " position = " + position);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(bodyText).append(" ");

        // Covers the body part with a span whose click only logs. Overriding updateDrawState
        // without calling super keeps the body in the TextView's own colour instead of the default
        // link styling.
        ClickableSpan clickableNonClickableKey = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                NtgrLogger.ntgrLog("HelpOptionsAdapter", "updateHelpOptionsBodyCopy onClick : Non clickable string");
            }
        };

        // At this point the length is body plus one space, so the span runs from 0 to the end. For
        // example, a 10-character body gives length 11 and the span 0 to 11.
        spannable.setSpan(clickableNonClickableKey, spannable.length() - bodyText.length() - 1, spannable.length(), 0);
        spannable.append(textCTA);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                NtgrLogger.ntgrLog("HelpOptionsAdapter", "updateHelpOptionsBodyCopy onClick : " + textCTA);
                // Reports the position captured when this row was bound; it is not re-read at tap
                // time.
                helpOptionsCallback.onHelpOptionCTAClicked(position);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overrides the default link colour with a product-dependent colour, blue for Orbi
                // and the insight colour otherwise.
                ds.setColor(context.getResources().getColor(ProductTypeUtils.isOrbi() ? R.color.orbi_blue : R.color.insight));
                ds.setUnderlineText(false);
            }
        };
        // The CTA fills the last textCTA.length() characters. For example, a 10-character body, a
        // space and a 10-character CTA give length 21 and the span 11 to 21.
        spannable.setSpan(clickableSpan, spannable.length() - (textCTA).length(), spannable.length(), 0);
        // Without LinkMovementMethod the ClickableSpans are drawn but never receive taps.
        helpOptionsBody.setMovementMethod(LinkMovementMethod.getInstance());
        helpOptionsBody.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Static, so it has no access to the adapter's callback, which is why click handling is wired
     * in onBindViewHolder.
     */
    static class HelpOptionsViewHolder extends RecyclerView.ViewHolder {

        TextView tvHelpOptionsHeader, tvHelpOptionsBody;
        Button btnPrimaryHelpOptions;

        HelpOptionsViewHolder(@NonNull final View itemView) {
            super(itemView);
            tvHelpOptionsHeader = itemView.findViewById(R.id.tv_help_option_header);
            tvHelpOptionsBody = itemView.findViewById(R.id.tv_help_option_body);
            btnPrimaryHelpOptions = itemView.findViewById(R.id.btn_primary_help_options);
        }
    }
}
