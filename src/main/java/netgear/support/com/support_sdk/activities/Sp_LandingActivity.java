package netgear.support.com.support_sdk.activities;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;

/**
 * First support screen: the user's products, handed over in the "productList" extra.
 */
public class Sp_LandingActivity extends Sp_BaseActivity {
    private List<Sp_CustomerGetProductModel> productList;

    @SuppressWarnings("unchecked")
    public List<Sp_CustomerGetProductModel> getProductList() {
        if (productList == null) {
            Object extra = getIntent() != null ? getIntent().getSerializableExtra("productList") : null;
            productList = extra instanceof List ? (List<Sp_CustomerGetProductModel>) extra : new ArrayList<>();
        }
        return productList;
    }
}
