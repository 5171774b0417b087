/*
 * Hosts the shopping cart fragment in frame_main and registers itself with the shared
 * MyActivityManager while alive. onCreate adds the activity to that manager and places a new
 * ShopcartFragment; onDestroy removes it again, so each push has a matching pop.
 */
package cdv.pengshui.mobilestation.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cdv.pengshui.mobilestation.MyActivityManager;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.ui.fragment.ShopcartFragment;

public class ShopCartUI extends FragmentActivity {

    FragmentManager mFM;
    public ShopcartFragment mShopCartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcart);

        MyActivityManager mam = MyActivityManager.getInstance();
        mam.pushOneActivity(this);

        mFM = getSupportFragmentManager();
        // The field is public, so other code can reach the cart fragment through this activity.
        mShopCartFragment = ShopcartFragment.get(true);
        // Replaces whatever the container holds, so a recreated activity keeps one cart fragment.
        mFM.beginTransaction().replace(R.id.frame_main, mShopCartFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityManager mam = MyActivityManager.getInstance();
        mam.popOneActivity(this);
    }
}
