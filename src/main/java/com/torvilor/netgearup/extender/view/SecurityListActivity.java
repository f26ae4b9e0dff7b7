/*
 * Shows a fixed list of six encryption types with a tick on the one passed in under
 * "encryptionType", and returns the tapped type under the same key with RESULT_OK. onCreate builds
 * the list, finds the passed type's index, and binds a RecyclerView whose adapter reads the
 * activity's list and selected index directly. A tap finishes the screen at once, so the tick
 * never has to move while it is open.
 */
package com.torvilor.netgearup.extender.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;

import java.util.ArrayList;

public class SecurityListActivity extends BaseActivity {

    @Nullable
    protected SecurityListAdaptor securityListAdaptor;
    @NonNull
    protected ArrayList<String> encryptionTypeList = new ArrayList<>();

    /**
     * Starts as "None" but onCreate replaces it with the intent extra before mapping it to a row.
     */
    @NonNull
    protected String mSelectedEncryptionType = "None";
    /**
     * Index into encryptionTypeList of the row that shows the tick; 0 is "None".
     */
    protected int mSelectedEncryptionPos = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_list);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        RecyclerView rvSecurityList = findViewById(R.id.recycler_view);
        ImageButton ibBackBtn = findViewById(R.id.nighthawk_back);
        ibBackBtn.setOnClickListener(view -> onBackPressed());
        mSelectedEncryptionType = getIntent().getStringExtra("encryptionType");


        // The list must exist before mapSelectedEncryptionType, which searches it.
        encryptionTypeList = generateEncyptionTypeListForExtSTAMode();
        mSelectedEncryptionPos = mapSelectedEncryptionType();
        rvSecurityList.setLayoutManager(new LinearLayoutManager(this));
        securityListAdaptor = new SecurityListAdaptor();
        rvSecurityList.setAdapter(securityListAdaptor);

    }

    /**
     * The order here fixes row positions and the index mapSelectedEncryptionType returns, so
     * reordering changes which row a stored index points to.
     */
    private ArrayList<String> generateEncyptionTypeListForExtSTAMode() {
        ArrayList<String> encryptTypeList = new ArrayList<>();
        String encryptionTypeNone = "None";
        encryptTypeList.add(encryptionTypeNone);
        String encryptionWPATKIP = "WPA-PSK-TKIP";
        encryptTypeList.add(encryptionWPATKIP);
        String encryptionWPA2TKIP = "WPA2-PSK-TKIP";
        encryptTypeList.add(encryptionWPA2TKIP);
        String encryptionWPAAES = "WPA-PSK-AES";
        encryptTypeList.add(encryptionWPAAES);
        String encryptionWPA2AES = "WPA2-PSK-AES";
        encryptTypeList.add(encryptionWPA2AES);
        String encryptionWPAWPA2 = "WPA-PSK-TKIP|WPA2-PSK-AES";
        encryptTypeList.add(encryptionWPAWPA2);
        return encryptTypeList;
    }

    /**
     * Exact, case-sensitive search: "WPA2-PSK-AES" gives 4, while a value not in the list,
     * including one differing only in case, gives 0, so "None" is ticked.
     */
    private int mapSelectedEncryptionType() {
        for (int i = 0; i < encryptionTypeList.size(); i++) {
            if (mSelectedEncryptionType.equals(encryptionTypeList.get(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void showDetectionIndicatorForResume() {
        // No detection indicator on this screen
    }

    protected class SecurityListAdaptor extends RecyclerView.Adapter<SecurityListAdaptor.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SecurityListActivity.this).inflate(R.layout.row_network_list_ext, null, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The row layout is shared with the network list, so the lock and signal icons are
            // hidden on every bind.
            holder.ivLock.setVisibility(View.GONE);
            holder.ivSignalStrength.setVisibility(View.GONE);
            holder.tvSsid.setText(encryptionTypeList.get(position));
            // Set on every bind because holders are reused across positions.
            if (position == mSelectedEncryptionPos) {
                holder.ivTick.setVisibility(View.VISIBLE);
            } else {
                holder.ivTick.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return encryptionTypeList.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            protected final TextView tvSsid;
            protected final ImageView ivLock;
            protected final ImageView ivSignalStrength;
            protected final ImageView ivTick;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setClickable(true);
                tvSsid = itemView.findViewById(R.id.tv_ssid);
                ivLock = itemView.findViewById(R.id.iv_lock);
                ivSignalStrength = itemView.findViewById(R.id.iv_signal);
                ivTick = itemView.findViewById(R.id.iv_tick);
                itemView.setOnClickListener(view -> {
                    // The tapped text and index are read at click time; the result carries the
                    // text and the activity finishes, handing it to the launching screen's
                    // onActivityResult.
                    mSelectedEncryptionType = encryptionTypeList.get(getAdapterPosition());
                    mSelectedEncryptionPos = getAdapterPosition();
                    Intent intent = new Intent();
                    intent.putExtra("encryptionType", mSelectedEncryptionType);
                    setResult(RESULT_OK, intent);
                    finish();
                });

            }

        }
    }
}
