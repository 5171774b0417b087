/*
 * Shows a contact screen whose labels and values come from one server call, and makes one row open
 * an outside chat app. onCreate sets the layout, binds the views through ButterKnife and then
 * calls load, so the bound TextViews exist before the reply arrives. load's callback sorts each
 * entry by tag into one of three label and value pairs. It then strips the underline from the
 * phone number text and attaches a click handler to mQQ, which builds a chat link and checks
 * isApkInstalled before starting it.
 */
package cdv.pengshui.mobilestation.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.Feed_Service;
import cdv.pengshui.mobilestation.view.LoadingDialog;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Service_MessageUI extends AbsActionUI {

    private LoadingDialog mDialog;
    private ArrayList<Feed_Service> mylist;

    @Bind(R.id.tv_qq)
    TextView tv_qq;
    @Bind(R.id.tv_qqnum)
    TextView tv_qqnum;
    @Bind(R.id.profile_name_frame)
    LinearLayout mQQ;
    @Bind(R.id.tv_timne)
    TextView tv_timne;
    @Bind(R.id.tv_tellnum)
    TextView tv_tellnum;
    @Bind(R.id.tv_timevalue)
    TextView tv_timevalue;

    @Bind(R.id.tv_tell)
    TextView tv_tell;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedservice);
        ButterKnife.bind(this);
        setTitle("联系方式");
        mDialog = new LoadingDialog(this);
        load();
    }

    /**
     * Reports whether the package named below is present: getApplicationInfo throws
     * NameNotFoundException when it is not, and that becomes false. GET_UNINSTALLED_PACKAGES also
     * counts an app that was removed with its data kept.
     */
    public boolean isApkInstalled(Context context) {
        boolean installed = false;
        try {
            context.getPackageManager().getApplicationInfo(
                    "com.tencent.mobileqq",
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public void load() {
        GbApi.getGbApi().feed_service(new Callback<Abs<Feed_Service>>() {
            @Override
            public void success(Abs<Feed_Service> result, Response response) {
                // Nothing on screen changes unless status is "1" and the list has at least one
                // entry; any other reply gives no message.
                if (result.status.equals("1") && result.data.size() > 0) {
                    mylist = (ArrayList<Feed_Service>) result.data;
                    // Tag "1" fills the first pair, "2" the phone pair and "3" the time pair, and
                    // other tags are skipped. A repeated tag overwrites the earlier one: two tag
                    // "2" entries leave the second entry's name and desc shown.
                    for (int i = 0; i < mylist.size(); i++) {
                        if (mylist.get(i).getTag().equals("1")) {
                            tv_qq.setText(mylist.get(i).getName());
                            tv_qqnum.setText(mylist.get(i).getDesc());
                        } else if (mylist.get(i).getTag().equals("2")) {
                            tv_tell.setText(mylist.get(i).getName());
                            tv_tellnum.setText(mylist.get(i).getDesc());
                        } else if (mylist.get(i).getTag().equals("3")) {
                            tv_timne.setText(mylist.get(i).getName());
                            tv_timevalue.setText(mylist.get(i).getDesc());
                        }
                    }
                    NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
                    // The span is set only when the TextView holds its text as a Spannable, and it
                    // covers the whole text from 0 to its length; otherwise the number stays as
                    // set.
                    if (tv_tellnum.getText() instanceof Spannable) {
                        Spannable s = ((Spannable) (tv_tellnum.getText()));//将TextView中的内容改为Spannable
                        s.setSpan(mNoUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The link's uin is the desc of the first entry in the reply, whatever its
                    // tag, and it is fixed when the reply arrives.
                    final String qqChatUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + mylist.get(0).getDesc() + "&version=1";
                    mQQ.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The install check runs on each click, so an app added after the
                            // screen opened is still found.
                            if (isApkInstalled(Service_MessageUI.this)) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqChatUrl)));
                            } else {
                                makeToast("不好意思，您还没有安装腾讯QQ");
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Any network or conversion failure shows one short toast and leaves the views as
                // laid out.
                makeToast("erro");
            }
        });
    }

    /**
     * Draws the spanned text in the paint's link color with no underline; this override alone
     * decides how the span looks.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false); //去掉下划线
        }
    }
}
