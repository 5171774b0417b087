/*
 * An activity that edits one profile field, chosen by the integer TYPE extra, and hands the result
 * back through setResult with the VALUE extra. onCreate loads the saved user from preferences and
 * reads the extras. It then shows one editor: a text box (0, 4), a two-row sex picker (1), an area
 * list plus free-text address (3), a gender list (5), or a date picker (any other type). Name and
 * sex edits go to the server through changeuser, and the user JSON is stored again only when the
 * reply's status is "true". Other types finish at once with the chosen value. The fields mType,
 * mValue and value carry state between onCreate, the click handlers and the adapter.
 */
package cdv.pengshui.mobilestation.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.adapter.AbsAdapter;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.User;
import cdv.pengshui.mobilestation.util.Holder;
import cdv.pengshui.mobilestation.util.Preference;
import cdv.pengshui.mobilestation.view.ClearEditText;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MineProfileEditUI extends AbsActionUI {

    /**
     * These keys name the intent extras the caller sets. VALUE is also written back into the same
     * intent as the result.
     */
    public static final String TITLE = "key:title";
    public static final String VALUE = "key:value";
    public static final String TYPE = "key:type";

    @Bind(R.id.item_selected)
    ImageView item_selected;
    @Bind(R.id.address_edit)
    ClearEditText mAddressEdit;
    @Bind(R.id.ll_one)
    LinearLayout ll_one;
    @Bind(R.id.done)
    TextView mDone;   //保存
    @Bind(R.id.date)
    DatePicker mDate;
    @Bind(R.id.address_done)
    TextView maddressDone;
    @Bind(R.id.edit)
    ClearEditText mEdit;    //编辑框
    @Bind(R.id.item_value)
    TextView item_value;
    @Bind(R.id.ll_sex)
    LinearLayout ll_sex;
    /**
     * Holds the value done computed, so the asynchronous success callback can return it after the
     * server replies.
     */
    String value;
    @Bind(R.id.list)
    ListView mList;  //编辑列表
    private int sex;
    /**
     * This is the label matching the incoming sex code, used once in onCreate to place the check
     * mark.
     */
    private String sex_value;

    private Preference mPreference;
    private User mUser;
    @Bind(R.id.item_value1)
    TextView item_value1;
    @Bind(R.id.item_selected1)
    ImageView item_selected1;


    private String mTitle;
    private String mValue;
    private int mType;
    /**
     * These back the list editors: mArea for type 3 and mGender for type 5. initData fills them
     * before the switch uses them.
     */
    private List<String> mArea;
    private List<String> mGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_profile_edit);
        ButterKnife.bind(this);

        // The user object is rebuilt from the JSON that changeuser saves under the same key, so an
        // edit saved earlier shows up here.
        mUser = new Gson().fromJson(getPreference().getString("key:user"), User.class);

        mType = getIntent().getIntExtra(TYPE, 0);
        mValue = getIntent().getStringExtra(VALUE);
        mTitle = getIntent().getStringExtra(TITLE);

        setTitle(mTitle);
        initData();
        // The sex code arrives as a string: "1" maps to 男 and "2" to 女. Any other value leaves
        // sex_value null, so neither row matches below.
        if (mType == 1) {
            if (mValue.equals("1")) {
                sex_value = "男";
            } else if (mValue.equals("2")) {
                sex_value = "女";
            }
        }

        // 处理各种各样的列表
        switch (mType) {
            // There is no break on purpose: a name gets single-line mode, then shares type 4's
            // code that fills the box and moves the cursor to the end.
            case 0:    // 编辑用户名
                mEdit.setSingleLine();
            case 4:
                mEdit.setText(mValue);
                if (!TextUtils.isEmpty(mValue)) {
                    mEdit.setSelection(mValue.length());
                }
                break;
            case 1:  // 编辑性别
                mEdit.setVisibility(View.GONE);
                // The row whose layout label equals sex_value gets the check mark. If neither
                // label matches, both icons keep the visibility the layout gave them.
                if (item_value.getText().toString().equals(sex_value)) {
                    item_selected.setVisibility(View.VISIBLE);
                    item_selected1.setVisibility(View.GONE);
                } else if (item_value1.getText().toString().equals(sex_value)) {
                    item_selected1.setVisibility(View.VISIBLE);
                    item_selected.setVisibility(View.GONE);
                }
                ll_sex.setVisibility(View.VISIBLE);
                break;

            case 3:   //编辑地址
                mEdit.setVisibility(View.GONE);
                mDone.setVisibility(View.GONE);
                ll_one.setVisibility(View.VISIBLE);
                mList.setVisibility(View.VISIBLE);

                // The area list and the typed address are two ways to pick an address. A list tap
                // returns through itemClick, and the address button returns through the listener
                // below.
                mList.setAdapter(new ItemAdapter(this, mArea));
                maddressDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String address=mAddressEdit.getText().toString();
                        // An empty address only shows a toast and keeps the screen open.
                        if (address.isEmpty()){
                            makeToast("请输入地址");
                        }
                        else {
                            getIntent().putExtra(VALUE, address);
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                    }
                });
                break;
            // The gender list hides the done button, so the screen closes only through itemClick.
            case 5:
                mEdit.setVisibility(View.GONE);
                mDone.setVisibility(View.GONE);
                mList.setVisibility(View.VISIBLE);
                mList.setAdapter(new ItemAdapter(this, mGender));
                break;
            // Type 2, along with any other unlisted type, lands here and edits a date.
            default: // 出生日期
                mEdit.setVisibility(View.GONE);
                mDate.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 男的
     */
    @OnClick(R.id.ll_boy)
    void onboy() {
        // Only the check-mark visibility records the choice; done reads it back when it saves the
        // sex.
        item_selected.setVisibility(View.VISIBLE);
        item_selected1.setVisibility(View.GONE);
    }

    /**
     * 女的
     */
    @OnClick(R.id.ll_girl)
    void ongirl() {
        item_selected1.setVisibility(View.VISIBLE);
        item_selected.setVisibility(View.GONE);
    }


    /**
     * 点击完成的提交
     */
    @OnClick(R.id.done)
    void done() {

        // Type 0 saves a name and type 1 a sex: the visible check mark picks "1", otherwise "2".
        // Plain text and dates have no profile field, so they go back unsaved, as the address does.
        if (mType == 0) {
            // Concatenating with "" turns the editable text into a String.
            value = mEdit.getText() + "";
            if (TextUtils.isEmpty(value)) {
                mEdit.anim();
                Toast.makeText(this, "请输入" + mTitle, Toast.LENGTH_LONG).show();
                return;
            } else {
                mUser.name = value;
            }
        } else if (mType == 1) {
            if (item_selected.getVisibility() == View.VISIBLE) {
                value = "1";
            } else {
                value = "2";
            }
            // This changes the in-memory user before the request, so after a failed save mUser
            // holds the new sex while the preferences still hold the old one.
            mUser.sex = Integer.parseInt(value);
        } else {
            // DatePicker months start at 0, hence the +1. Nothing is zero-padded, so month index 2
            // and day 5 give "-3-5" after the year.
            value = mType == 4 ? mEdit.getText() + ""
                    : mDate.getYear() + "-" + (mDate.getMonth() + 1) + "-" + mDate.getDayOfMonth();
            getIntent().putExtra(VALUE, value);
            setResult(RESULT_OK, getIntent());
            finish();
            return;
        }

        // The name and head picture are sent again unchanged when only the sex changes, since the
        // request carries all three fields.
        changeuser(mUser.uid, mUser.name, mUser.sex, mUser.head_picture);
    }

    /**
     * 列表条目点击
     */
    @OnItemClick(R.id.list)
    void itemClick(int position) {
        // A sex result is the row index as text. Type 5 puts no VALUE, so the intent returns
        // whatever VALUE it arrived with.
        if (mType == 1) {
            getIntent().putExtra(VALUE, position + "");
        } else if (mType != 5) {
            // For the address list, the area's name is returned. For example, position 2 returns
            // 江北区.
            getIntent().putExtra(VALUE, mArea.get(position));
        }

        setResult(RESULT_OK, getIntent());
        finish();
    }


    /**
     * The order of mArea sets the row positions that itemClick maps back through mArea.get.
     */
    public void initData() {
        mArea = new ArrayList<>();
        mArea.add("渝中区");
        mArea.add("渝北区");
        mArea.add("江北区");
        mArea.add("沙坪坝区");
        mArea.add("九龙坡区");
        mArea.add("大渡口区");
        mArea.add("巴南区");
        mArea.add("南岸区");
        mArea.add("万州区");
        mArea.add("涪陵区");
        mArea.add("北碚区");
        mArea.add("綦江区");
        mArea.add("大足区");
        mArea.add("黔江区");
        mArea.add("长寿区");
        mArea.add("江津区");
        mArea.add("合川区");
        mArea.add("永川区");
        mArea.add("南川区");
        mArea.add("潼南县");
        mArea.add("铜梁县");
        mArea.add("荣昌县");
        mArea.add("璧山县");
        mArea.add("梁平县");
        mArea.add("城口县");
        mArea.add("丰都县");
        mArea.add("垫江县");
        mArea.add("武隆县");
        mArea.add("忠县");
        mArea.add("开县");
        mArea.add("云阳县");
        mArea.add("奉节县");
        mArea.add("巫山县");
        mArea.add("巫溪县");
        mArea.add("石柱土家族自治县");
        mArea.add("秀山土家族苗族自治县");
        mArea.add("酉阳土家族苗族自治县");
        mArea.add("彭水苗族土家族自治县");

        // The gender rows sit at positions 0 and 1. Unlike the sex codes "1" and "2" read in
        // onCreate, they start at zero.
        mGender = new ArrayList<>();
        mGender.add("男");
        mGender.add("女");
    }


    /**
     * 修改个人信息
     */
    public void changeuser(int uid, String name, int sex, String head_pic) {
        GbApi.getGbApi().userprofile(uid, name, sex, head_pic, new Callback<Abs>() {
            @Override
            public void success(Abs result, Response response) {
                // The reply's status is compared as the string "true". Any other status counts as
                // a failure, and the screen stays open.
                if (result.status.equals("true")) {
                    Toast.makeText(MineProfileEditUI.this, "修改成功", Toast.LENGTH_LONG).show();

                    // The user is saved only here, after the server accepts it, so the next
                    // onCreate reads the new value.
                    getPreference().put("key:user", new Gson().toJson(mUser));

                    // value is the name text or the sex code that done computed before the request
                    // started.
                    getIntent().putExtra(VALUE, value);

                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    Toast.makeText(MineProfileEditUI.this, "修改失败", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A transport failure only shows a toast; nothing is saved or returned, and the
                // screen stays open for another try.
                Toast.makeText(MineProfileEditUI.this, "网络异常", Toast.LENGTH_LONG).show();
            }
        });
    }

    //条目的适配器
    public class ItemAdapter extends AbsAdapter<String> {

        /**
         * This constructor passes no data, so the list has no rows until data is supplied another
         * way.
         */
        public ItemAdapter(Context context) {
            super(context);
        }

        public ItemAdapter(Context context, List<String> data) {
            super(context, data);
        }

        /**
         * Every row uses the same layout, whatever its position.
         */
        @Override
        public int newView(int position) {
            return R.layout.list_item_edit;
        }

        @Override
        public void bindView(Holder holder, String item) {
            holder.setText(R.id.item_value, item);
            // The holder's position is needed because type 1 matches the selected row by its
            // index, not by its text.
            int position = holder.getPosition();
            // In sex mode, mValue holds an index as a string, so row 0 is marked when mValue is
            // "0".
            if (mType == 1) {

                if ((position + "").equals(mValue)) {
                    holder.setVisibility(R.id.item_selected, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.item_selected, View.INVISIBLE);
                }
            } else {
                // In the other modes, the row whose text equals mValue is marked. For example,
                // type 5 with mValue 女 marks the second row.
                if (item.equals(mValue)) {
                    holder.setVisibility(R.id.item_selected, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.item_selected, View.INVISIBLE);
                }
            }
        }
    }

}
