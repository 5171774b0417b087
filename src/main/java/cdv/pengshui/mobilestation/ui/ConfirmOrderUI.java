/*
 * Shows an order for confirmation and submits it. onCreate reads the merchant list and a cart flag
 * from the starting intent, starts a background address request, and fills the goods list and
 * total straight away. submit sends either every cart item id or only the first item as a single
 * order, depending on the flag; on success gotoPay asks for payment data and opens WebActivity.
 * mAddress is written by the address callback and by the picker result, and submit refuses to
 * proceed while it is null. Results from the address picker and from the payment screen both come
 * back through onActivityResult.
 */
package cdv.pengshui.mobilestation.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cdv.pengshui.mobilestation.MyActivityManager;
import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.adapter.ConfirmOrderAdapterOne;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.AbsObject;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.Address;
import cdv.pengshui.mobilestation.data.ErrorMsg;
import cdv.pengshui.mobilestation.data.Merchandise;
import cdv.pengshui.mobilestation.data.Merchant;
import cdv.pengshui.mobilestation.data.PayModel;
import cdv.pengshui.mobilestation.util.Utils;
import cdv.pengshui.mobilestation.view.LoadingDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConfirmOrderUI extends Activity {
    @Bind(R.id.lisetivew_goods)
    ListView mGoodsList;
    @Bind(R.id.textview_integer)
    TextView mInteger;
    @Bind(R.id.textview_decimal)
    TextView mDecimal;
    @Bind(R.id.textview_consignee)
    TextView mConsigneeName;
    @Bind(R.id.textview_phoneNumber)
    TextView mConsigneePhoneNumber;
    @Bind(R.id.textview_address)
    TextView mConsigneeAdress;

    /**
     * Read into fromShopCart with a default of true, so an intent without this extra takes the
     * cart submission path.
     */
    public static final String KEY_HAS_CAT_ID = "key:catid";
    public static final String DATA = "merchantList";
    public static final String DATAONE = "address";

    /**
     * Request codes that onActivityResult uses to tell the address picker's result from the
     * payment screen's.
     */
    public static final int address_requestCode = 1;

    public static final int gotoPay_requestCode = 2;
    private ConfirmOrderAdapterOne adapterMain;

    /**
     * Total of the checked items. initView adds to it without resetting it first, and it is
     * rounded to two decimals there.
     */
    private double account;

    private Address mAddress;
    private List<Merchant> merchantList = new ArrayList();

    private List<ErrorMsg> msgsList = new ArrayList<>();

    /**
     * Chooses between the multi-item cart request and the single-item request in submit.
     */
    private boolean fromShopCart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comfirm_order);
        // Registered here and removed in onDestroy.
        MyActivityManager mam = MyActivityManager.getInstance();// 得到activity管理器
        mam.pushOneActivity(this);// 向activity管理器添加当前的activity
        ButterKnife.bind(this);
        // Created before any click can reach submit, which shows the dialog and dismisses it
        // again.
        loadingDialog = new LoadingDialog(this);
        if (getIntent() != null) {
            merchantList = (ArrayList<Merchant>) getIntent().getSerializableExtra(DATA);

            fromShopCart = getIntent().getBooleanExtra(KEY_HAS_CAT_ID, true);

            // The address arrives asynchronously, so initView fills the goods and total before
            // mAddress is set; until the callback runs, submit only shows the no-address toast.
            loadConsignee();
            initView();
        }
    }

    /**
     * Picks the first address whose getMoren() is 1, or else the first one returned. Only status
     * "1" with a non-empty list updates the UI. A failure, or an empty result, leaves mAddress
     * null.
     */
    private void loadConsignee() {

        GbApi.getGbApi().GetAddress(String.valueOf(MyApplication.getSignedInUser().getUid()), new Callback< Abs<Address> >() {
            @Override
            public void success(Abs<Address> result, Response response) {


                if (result.status.equals("1")) {
                    if (result.data != null && result.data.size() > 0) {
                        for (Address address : result.data) {
                            if (address.getMoren() == 1) {
                                mAddress = address;
                                break;
                            }
                        }

                        // 如果遍历完集合中所有的地址后还是木有 ==> 设置默认收获地址, 赋值获取的集合的第一个地址，
                        // 方便程序往后处理.
                        if (mAddress == null) {
                            mAddress = result.data.get(0);
                        }
                        setAddressUI();
                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {


            }
        });
    }

    /**
     * Needs mAddress to be non-null; it is called only from the address callback and from the
     * picker result after mAddress has been assigned.
     */
    private void setAddressUI() {
        mConsigneeName.setText(mAddress.getUserName());
        mConsigneePhoneNumber.setText(mAddress.getTel());
        mConsigneeAdress.setText("收货地址：" + mAddress.getDetailContent());
    }

    public void initView() {


        adapterMain = new ConfirmOrderAdapterOne(this, merchantList);
        mGoodsList.setAdapter(adapterMain);
        // Runs after setAdapter because the height is measured from the adapter's item views.
        setListViewHeightBasedOnChildren(mGoodsList);

        // Only checked merchandise counts, and price and quantity are parsed from strings. For
        // example, price "12.50" with number "2" adds 25.0.
        for (Merchant merchant : merchantList) {
            for (Merchandise merchandise : merchant.getMerchandises()) {
                if (merchandise.isChecked == true) {
                    account += Double.valueOf(merchandise.getShopPrice()) * Integer.valueOf(merchandise.getNumber());
                }
            }
        }

        // Formatting and parsing back rounds the total to two decimals, so 33.333 becomes 33.33.
        DecimalFormat df = new DecimalFormat("######0.00");
        account = Double.valueOf(df.format(account));
        // Casting truncates toward zero, so for account 12.34 money is 12 and fraction is about
        // 0.34, which formats as "0.34".
        int money = (int) (account);
        double fraction = account - money;
        String decimal = df.format(fraction);

        mInteger.setText(String.valueOf(money));
        // Dropping the first character of "0.34" leaves ".34", which is shown beside the integer
        // part.
        mDecimal.setText(decimal.substring(1, decimal.length()));
    }

    LoadingDialog loadingDialog;


    @OnClick(R.id.btn_submit)
    public void submit(View v) {

        if (Utils.isFastClick()) {
            return;
        }

        if (mAddress == null) {
            Toast.makeText(this, "亲 还未选中地址.", Toast.LENGTH_SHORT).show();
        } else {
            if (merchantList != null) {
                if (fromShopCart) {
                    loadingDialog.show();
                    // Joins the id of every merchandise of every merchant, checked or not; ids 5
                    // and 9 give "5,9,", and the trailing comma is then cut off to give "5,9".
                    String ids = "";
                    for (Merchant merchant : merchantList) {
                        for (Merchandise merchandise : merchant.getMerchandises()) {
                            ids += merchandise.getId() + ",";
                        }
                    }
                    ids = ids.substring(0, ids.length() - 1);

                    GbApi.getGbApi().submit(MyApplication.getSignedInUser().getUid(), mAddress.getId(), ids, new Callback<Abs>() {
                        @Override
                        public void success(Abs result, Response response) {
                            // The cart request treats "0001" as success, while the other requests
                            // here check for "1".
                            if (result.status.equals("0001")) {

                                // gotoPay dismisses the loading dialog before it sends its own
                                // request.
                                gotoPay(result.order_sn_nums);

                            } else {
                                // On a cart error the messages go back to the caller with
                                // RESULT_OK, and this screen closes; any other status shows its
                                // message.
                                loadingDialog.dismiss();
                                if (result.cart_err != null && result.cart_err.size() > 0) {
                                    msgsList = result.cart_err;

                                    Intent intent = new Intent();


                                    intent.putExtra("msgsList", (Serializable) msgsList);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                } else {
                                    Toast.makeText(ConfirmOrderUI.this, result.msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            loadingDialog.dismiss();
                            Toast.makeText(ConfirmOrderUI.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if (merchantList != null && merchantList.size() > 0) {
                        // The single-item path uses only the first merchandise of the first
                        // merchant, priced by getPaidPrice rather than getShopPrice.
                        int goodsID = merchantList.get(0).getMerchandises().get(0).getId();
                        int goodsNumber = Integer.valueOf(merchantList.get(0).getMerchandises().get(0).getNumber());
                        double goodsPrice = Double.valueOf(merchantList.get(0).getMerchandises().get(0).getPaidPrice());
                        double totalPrice = goodsNumber * goodsPrice;
                        DecimalFormat df = new DecimalFormat("######0.00");
                        // Rounded the same way as the on-screen total; for example, 3 × 9.99 gives
                        // 29.97.
                        totalPrice = Double.valueOf(df.format(totalPrice));
                        // This path never shows the loading dialog, so the dismiss inside gotoPay
                        // has nothing visible to hide here.
                        GbApi.getGbApi().singleOrderSubmit(
                                MyApplication.getSignedInUser().getUid(),
                                mAddress.getId(),
                                goodsID,
                                goodsNumber,
                                totalPrice,
                                new Callback<Abs<String>>() {
                            @Override
                            public void success(Abs<String> result, Response response) {
                                if (result.status.equals("1")) {

                                    gotoPay(result.order_sn);

                                } else {
                                    Toast.makeText(ConfirmOrderUI.this, result.msg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(ConfirmOrderUI.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
            }
        }
    }

    private void gotoPay(final String order_sn_num) {
        // The dialog is dismissed before the payment request, so it stays hidden while that call
        // runs.
        loadingDialog.dismiss();
        // Only status "1" opens the payment page, loaded from the returned url with param
        // appended. Any other status does nothing visible.
        GbApi.getGbApi().gotoPay(MyApplication.getSignedInUser().getUid(), order_sn_num, new Callback<AbsObject<PayModel>>() {
            @Override
            public void success(AbsObject<PayModel> result, Response response) {

                if (result.status.equals("1")) {

                    Intent intent = new Intent(ConfirmOrderUI.this, WebActivity.class);
                    intent.putExtra("key:cntent_name", "支付宝");
                    intent.putExtra("key:load_url", result.data.getUrl() + result.data.getParam());
                    // The payment screen's result is handled under gotoPay_requestCode in
                    // onActivityResult.
                    startActivityForResult(intent, gotoPay_requestCode);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(ConfirmOrderUI.this, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.ll_address_main, R.id.action_bar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.ll_address_main:

                // Passing false for key:is_manager opens the address list for picking; the chosen
                // Address comes back under DATAONE.
                Intent intent = new Intent(this, MineAddressActivity.class);

                intent.putExtra("key:is_manager", false);
                startActivityForResult(intent, address_requestCode);


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == address_requestCode) {
            if (resultCode == Activity.RESULT_OK) {


                // The picked address replaces whatever loadConsignee chose.
                mAddress = (Address) data.getSerializableExtra(DATAONE);
                setAddressUI();
            }
        }
        // After payment, both RESULT_OK and RESULT_CANCELED close this screen and report RESULT_OK
        // to the caller. Any other result code keeps it open.
        if (requestCode == gotoPay_requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

        if (requestCode == gotoPay_requestCode) {
            if (resultCode == Activity.RESULT_CANCELED) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivityManager manager = MyActivityManager.getInstance();
        manager.popOneActivity(this);
    }

    /**
     * Sizes the ListView to fit all of its rows, using each row's height measured with unspecified
     * constraints plus one divider between each pair of rows. For example, three 100px rows with a
     * 2px divider give 304px.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
