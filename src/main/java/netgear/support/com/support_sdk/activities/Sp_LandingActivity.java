/*
 * Shows the first support screen for one product from the list handed over in the "productList"
 * extra. onCreate picks the product at the SP_ITEM_KEY_STRING index and starts three background
 * requests, for chat, articles and community discussions, in the device's language. Each request
 * fills its own part of the layout when its result arrives. Tapping a row opens that article or
 * discussion page and passes the product list on, and the returns button shows the returns
 * fragment for the same index.
 */
package netgear.support.com.support_sdk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncGetChatButtonID;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncGetCommunity;
import netgear.support.com.support_sdk.asyncTasks.Sp_AsyncKBData;
import netgear.support.com.support_sdk.beans.Sp_BaseModel;
import netgear.support.com.support_sdk.beans.Sp_ChatInfoModel;
import netgear.support.com.support_sdk.beans.Sp_CommunityModel;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.beans.Sp_KBModel;
import netgear.support.com.support_sdk.fragments.Sp_MyProductRMAFragment;
import netgear.support.com.support_sdk.utils.Sp_Constants;

/**
 * First support screen: the user's products, handed over in the "productList" extra. For the
 * selected one (SP_ITEM_KEY_STRING, first by default) it shows whether chat is offered, the latest
 * articles (each opens its page) and community discussions (each opens its page), and its returns.
 */
public class Sp_LandingActivity extends Sp_BaseActivity {
    /** How many community discussions are asked for. */
    private static final int COMMUNITY_COUNT = 5;
    /**
     * Read from the intent once by getProductList and then cached; it is never null after that
     * call.
     */
    private List<Sp_CustomerGetProductModel> productList;

    @SuppressWarnings("unchecked")
    public List<Sp_CustomerGetProductModel> getProductList() {
        // A missing intent, a missing extra or an extra that is not a List all give an empty list,
        // so callers need no null checks.
        if (productList == null) {
            Object extra = getIntent() != null ? getIntent().getSerializableExtra("productList") : null;
            productList = extra instanceof List ? (List<Sp_CustomerGetProductModel>) extra : new ArrayList<>();
        }
        return productList;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_activity_landing);
        // Defaults to 0, the first product, when the caller sends no index.
        int selected = getIntent().getIntExtra(Sp_Constants.SP_ITEM_KEY_STRING, 0);
        findViewById(R.id.sp_landing_returns).setOnClickListener(v -> {
            Sp_MyProductRMAFragment returns = new Sp_MyProductRMAFragment();
            Bundle bundle = new Bundle();
            // The fragment gets the same index, so the returns it shows are for the product shown
            // here.
            bundle.putInt(Sp_Constants.SP_ITEM_KEY_STRING, selected);
            returns.setArguments(bundle);
            attachFragment(returns, "returns", true);
            // The returns page loads when it is shown as the visible page.
            getSupportFragmentManager().executePendingTransactions();
            // Set only after the pending transactions above have run, so the fragment is already
            // added when it is told it is visible.
            returns.setUserVisibleHint(true);
        });
        // With an empty list, for example when the product request failed, no requests are made
        // and only the returns button works.
        if (selected < getProductList().size()) {
            Sp_CustomerGetProductModel product = getProductList().get(selected);
            // The default locale's language code, for example "en" for English (United States), is
            // sent with each request.
            String lang = Locale.getDefault().getLanguage();
            loadChat(product, lang);
            loadArticles(product, lang);
            loadCommunity(product, lang);
        }
    }

    @SuppressWarnings("unchecked")
    private void loadChat(Sp_CustomerGetProductModel product, String lang) {
        Sp_AsyncGetChatButtonID chat = new Sp_AsyncGetChatButtonID(product.getRegistration_ID(), lang);
        chat.setListener(result -> {
            Sp_BaseModel<Sp_ChatInfoModel> answer = (Sp_BaseModel<Sp_ChatInfoModel>) result;
            // Chat counts as available only with a non-empty button id; a null answer, null data
            // or an empty id all show the unavailable text.
            boolean available = answer != null && answer.getData() != null
                    && answer.getData().getButtonId() != null && !answer.getData().getButtonId().isEmpty();
            setChatSupportAvailable(available);
            ((TextView) findViewById(R.id.sp_landing_chat)).setText(available
                    ? R.string.sp_landing_chat_available : R.string.sp_landing_chat_unavailable);
        });
        chat.execute();
    }

    private void loadArticles(Sp_CustomerGetProductModel product, String lang) {
        Sp_AsyncKBData articles = new Sp_AsyncKBData(product.getProductName(), 0, lang);
        articles.setListener(result -> {
            LinearLayout rows = findViewById(R.id.sp_landing_articles);
            // Old rows are cleared before the null check, so a failed answer leaves the list empty
            // instead of showing stale rows.
            rows.removeAllViews();
            Sp_KBModel kb = (Sp_KBModel) result;
            if (kb == null || kb.getArticles() == null) {
                return;
            }
            for (Sp_KBModel.Article article : kb.getArticles()) {
                TextView row = new TextView(this);
                row.setText(article.getTitle());
                row.setOnClickListener(v -> {
                    Intent intent = new Intent(this, Sp_SupportPageActivity.class);
                    intent.putExtra(Sp_Constants.SP_URL_VALIDATE_KEY, 0);
                    intent.putExtra(Sp_Constants.SP_ANSWER_KEY, article.getAnswerId());
                    intent.putExtra(Sp_Constants.SP_TITLE_KEY, article.getTitle());
                    // The cast holds because the list is either the Serializable extra or a new
                    // ArrayList.
                    intent.putExtra("productList", (Serializable) getProductList());
                    startActivity(intent);
                });
                rows.addView(row);
            }
        });
        articles.execute();
    }

    private void loadCommunity(Sp_CustomerGetProductModel product, String lang) {
        // Asks for COMMUNITY_COUNT (5) discussions of the selected product.
        Sp_AsyncGetCommunity community = new Sp_AsyncGetCommunity(product.getProductName(), COMMUNITY_COUNT, lang);
        community.setListener(result -> {
            LinearLayout rows = findViewById(R.id.sp_landing_discussions);
            rows.removeAllViews();
            Sp_CommunityModel discussions = (Sp_CommunityModel) result;
            if (discussions == null || discussions.getDiscussions() == null) {
                return;
            }
            for (Sp_CommunityModel.Discussion discussion : discussions.getDiscussions()) {
                TextView row = new TextView(this);
                row.setText(discussion.getTitle());
                // Each row opens the discussion's own page by its URL.
                row.setOnClickListener(v -> {
                    Intent intent = new Intent(this, Sp_CommunityDiscussionActivity.class);
                    intent.putExtra(Sp_Constants.SP_COMMUNITY_URL_KEY, discussion.getUrl());
                    intent.putExtra("productList", (Serializable) getProductList());
                    startActivity(intent);
                });
                rows.addView(row);
            }
        });
        community.execute();
    }
}
