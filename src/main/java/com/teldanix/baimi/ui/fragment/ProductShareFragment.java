/*
 * Shows a share screen for one product and lets the user copy its promotional text, save pictures,
 * or send pictures to WeChat chats, WeChat Moments or QQ. initDate reads the product as JSON plus
 * extras from the host activity's intent, and bindShareData builds the text and fills a horizontal
 * strip of product pictures. picSelected runs parallel to productPics and records which pictures
 * are checked, while remainingSelections limits checks to eight. Before each share or save,
 * collectSelectedPics turns the checks into shareImageUrls and sharePicList, always adding the
 * share picture last. Direct shares download the pictures on a worker thread, then launch the
 * target app, and the loading indicator is dismissed through the handler, a Umeng callback,
 * onResume, or the "showDialog" broadcast receiver.
 */
package com.teldanix.baimi.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.ProductShareBean;
import com.teldanix.baimi.contract.ProductShareContract;
import com.teldanix.baimi.mvp.presenter.ProductSharePresenter;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.ImageLoader;
import com.teldanix.baimi.view.CustomDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 商品分享fragment
 */
public class ProductShareFragment extends BaseFragment implements View.OnClickListener,ProductShareContract.Callback {

    Unbinder unbinder;
    @BindView(R.id.iv_back_include)
    ImageView ivBack;
    @BindView(R.id.tv_title_include)
    TextView tvTitle;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.ll_friendcircle)
    LinearLayout llFriendcircle;
    @BindView(R.id.ll_dowmpic)
    LinearLayout llDowmpic; //保存文字图片
    @BindView(R.id.ll_copytxt)
    LinearLayout llCopytxt; //复制文字
    @BindView(R.id.hcv_productshare_sv)
    HorizontalScrollView hcvProductshare;
    @BindView(R.id.ll_productshare_pic)
    LinearLayout ll_pic;
    @BindView(R.id.tv_productshare_number)
    TextView tvNumber;
    @BindView(R.id.et_productshare)
    EditText etProductshare;
    @BindView(R.id.rl_productshare_mark)
    RelativeLayout rlProductshareMark;
    @BindView(R.id.tv_productshare_money)
    TextView tvMoney;
    @BindView(R.id.rl_earn_share)
    RelativeLayout rlEarnShare;
    @BindView(R.id.tv_notice)
    TextView tv_notice;

    /**
     * Kept from onCreateView so addPicViews can inflate picture items, so bindShareData must not
     * run before the view is created.
     */
    private LayoutInflater layoutInflater;
    private ProductShareBean productShareBean;
    private String unusedText; //无用代码
    private boolean unusedFlag = false; //无用代码

    //分享的参数
    private List<String> productPics; //商品详情图片集合
    /**
     * Holds the same URLs as shareImageUrls, in the same order, as a list for
     * CommonUtils.saveImages; collectSelectedPics rebuilds both.
     */
    private ArrayList<String> sharePicList = new ArrayList<>();

    //判断是否选择的标识(集合)
    private ArrayList<Boolean> picSelected = new ArrayList<Boolean>();
        //被选中的图片url
    private ArrayList<String> selectedPicUrls = new ArrayList<String>();

      /**
       * Read from the "shareMoney" intent extra in initDate.
       */
      private String shareMoney = "";
      /**
       * Starts at eight and is reset to the smaller of eight and the picture count, e.g. 12
       * pictures give 8 and 3 pictures give 3; each check lowers it by one and each uncheck raises
       * it by one.
       */
      private int remainingSelections = 8; //剩余可选图片数量的标识位
      /**
       * Taken from the "isPdd" extra; when true, every purchase line uses the fixed mini-program
       * phrase instead of the line built from getTaobaoShibboleth, and initDate adds a notice.
       */
      private boolean pinduoduoFlag;

      //拼多多链接
      private String pingduoduoUrl ="";

      //二维码，用于分享到微信朋友圈功能
      private String productSharePicUrl ="";
      /**
       * An extra value of exactly "0" removes the coupon-price line from the share text; any other
       * value, including a missing extra, keeps it.
       */
      private String couponPrice;

      // 需要分享到微信好友以及qq的图片（字符数组）
     private String[] shareImageUrls;

    /**
     * Filled once in initDate with clientType "2" and shareType "1", and passed to the presenter's
     * requestShareImage on every WeChat or QQ share.
     */
    private HashMap<String, String> shareParams = new HashMap<String, String>();


    /**
     * Takes no arguments because initDate reads all product data from the host activity's intent.
     */
    public static ProductShareFragment newInstance() {
        return new ProductShareFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_productshare;
    }

    /**
     * The presenter receives this fragment as its callback, which is how onProductShareLoaded is
     * reached with loaded data.
     */
    public ProductShareContract.SharePresenter createPresenter() {
        return new ProductSharePresenter(this);
    }

    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    @Override
    public void startProgressDialog(String message) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void getError(Throwable e) {

    }

    /**
     * Replaces the two share URLs and sets the text box to the bare title, dropping the price and
     * purchase lines that bindShareData wrote.
     */
    @Override
    public void onProductShareLoaded(ProductShareBean productShareBeans) {
        pingduoduoUrl = productShareBeans.getPingduoduoUrl();
        productSharePicUrl = productShareBeans.getProductSharePicUrl();
        etProductshare.setText(productShareBeans.getProductTitle());
        // Same cap of 8 as bindShareData. Only the counter is reset here; the picture strip and
        // picSelected are not rebuilt, so the pictures still checked count against the cap.
        if(productShareBeans.getProductPics().size()>8){
            remainingSelections = 8;
        }else{
            remainingSelections =  productShareBeans.getProductPics().size();
        }
        // Example: 10 pictures with 3 already checked gives 8 - 3 = 5 left.
        remainingSelections -= Collections.frequency(picSelected, true);
        tvNumber.setText(String.valueOf(remainingSelections));

        // An empty list hides the strip and the count row but does not remove picture items
        // already added.
        if(productShareBeans.getProductPics().size()<=0){
            hcvProductshare.setVisibility(View.GONE);
            rlProductshareMark.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDate() {
        // The host activity must put the product under "productsharebean" as JSON matching
        // ProductShareBean.
        String jsonString = getActivity().getIntent().getStringExtra("productsharebean");
        productShareBean = new Gson().fromJson(jsonString,ProductShareBean.class);
        shareMoney = getActivity().getIntent().getStringExtra("shareMoney");
        couponPrice = getActivity().getIntent().getStringExtra("couponPrice");
        // pinduoduoFlag and couponPrice must be read before bindShareData, because it builds the
        // text from them.
        pinduoduoFlag = getActivity().getIntent().getBooleanExtra("isPdd",false);
        if(pinduoduoFlag){
            tv_notice.setText("分享至微信好友、朋友圈及QQ好友时会自动复制文案\n");
        }
        bindShareData(productShareBean);
        tvTitle.setText("分享");
        bindClickListeners();
        shareParams.put("clientType","2");
        shareParams.put("shareType","1");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("showDialog");
        // Paired with the unregister in onDestroyView; until then any "showDialog" broadcast
        // reaches showDialogReceiver.
        getContext().registerReceiver(showDialogReceiver,intentFilter);

    }
    /**
     * Builds the text as title, "现售价" line with the formatted original price, an optional coupon
     * line with the discount price, and the purchase line, then sets the counter and builds the
     * picture strip. Example: with couponPrice "0", the text is title, newline, price line,
     * newline, purchase line.
     */
    @SuppressLint("SetTextI18n")
    public void bindShareData(ProductShareBean productShareBeans){


        pingduoduoUrl = productShareBeans.getPingduoduoUrl();
        productSharePicUrl = productShareBeans.getProductSharePicUrl();

        String taobaoKouling ;
        // Picks the purchase line by mode; the non-"isPdd" form wraps getTaobaoShibboleth in
        // "{---" and "---}".
        taobaoKouling= (pinduoduoFlag) ? "微信中长按识别小程序码立即购买":"长按识别二维码或复制本条信息打开【手机淘宝】即可购买{---"+productShareBeans.getTaobaoShibboleth()+"---}" ;

        String couponPriceStr ="";
        // Writing "0".equals(couponPrice) rather than the reverse keeps a missing extra from
        // throwing; null simply keeps the coupon line.
        if ("0".equals(couponPrice)){
            couponPriceStr ="";
        }else {
            couponPriceStr ="领券价¥"+CommonUtils.formatPrice(""+productShareBeans.getDiscountPrice())+"元\n";
        }
        etProductshare.setText( productShareBeans.getProductTitle()+"\n现售价¥"+CommonUtils.formatPrice(""+productShareBeans.getOriginalPrice())+"元\n"
                +couponPriceStr

                +taobaoKouling);


        // A bean without a picture list keeps the counter and hides the picture strip.
        if(productShareBeans.getProductPics()!= null){
            if(productShareBeans.getProductPics().size()>8){
                remainingSelections = 8;
            }else{
                remainingSelections =  productShareBeans.getProductPics().size();
            }
        }
        tvNumber.setText(String.valueOf(remainingSelections));

        // Pictures are added only when the list is present and non-empty; otherwise the strip and
        // count row are hidden.
        if(productShareBeans.getProductPics()!= null && productShareBeans.getProductPics().size()>0){
            productPics = productShareBeans.getProductPics();
            addPicViews();
        }else{
            hcvProductshare.setVisibility(View.GONE);
            rlProductshareMark.setVisibility(View.GONE);
        }
        // A global earnShareFlag of 0 hides the earning row for every product.
        if(SealsApplication.earnShareFlag ==0 ){
            rlEarnShare.setVisibility(View.GONE);
        }
    }


    /**
     * Back finishes the host activity; the five action rows all go to onClick, which tells them
     * apart by view id.
     */
    private void bindClickListeners(){
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        llCopytxt.setOnClickListener(this);
        llDowmpic.setOnClickListener(this);
        llWechat.setOnClickListener(this);
        llFriendcircle.setOnClickListener(this);
        llQq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch that sends or saves pictures calls collectSelectedPics first, so the URLs
        // match the checks at the moment of the tap.
        switch (v.getId()) {
            case R.id.ll_dowmpic:
                collectSelectedPics();
                CommonUtils.showLoading(getContext());
                // Saves the checked pictures plus the share picture, then copies the text as well.
                CommonUtils.saveImages(getActivity(),sharePicList);
                String taobaoKoulingForSave;
                // The text is rebuilt from productShareBean, the bean parsed in initDate, not read
                // from the text box, so edits in etProductshare are not copied.
                taobaoKoulingForSave = (pinduoduoFlag) ? "微信中长按识别小程序码立即购买":"长按识别二维码或复制本条信息打开【手机淘宝】即可购买{---"+productShareBean.getTaobaoShibboleth()+"---}" ;

                String couponPriceStrForSave ="";
                if ("0".equals(couponPrice)){
                    couponPriceStrForSave ="";
                }else {
                    couponPriceStrForSave ="领券价¥"+CommonUtils.formatPrice(""+productShareBean.getDiscountPrice())+"元\n";
                }
                String shareTextForSave = productShareBean.getProductTitle()+"\n现售价¥"+CommonUtils.formatPrice(""+productShareBean.getOriginalPrice())+"元\n"
                        +couponPriceStrForSave
                        +taobaoKoulingForSave;

                copyToClipboard(shareTextForSave);

                break;
            case R.id.ll_copytxt:
                String taobaoKouling ;
                taobaoKouling= (pinduoduoFlag) ? "微信中长按识别小程序码立即购买":"长按识别二维码或复制本条信息打开【手机淘宝】即可购买{---"+productShareBean.getTaobaoShibboleth()+"---}" ;

                String couponPriceStr ="";
                if ("0".equals(couponPrice)){
                    couponPriceStr ="";
                }else {
                    couponPriceStr ="领券价¥"+CommonUtils.formatPrice(""+productShareBean.getDiscountPrice())+"元\n";
                }
                // Same three-part text as bindShareData, so changes to the wording must be made in
                // all three places.
                String shareText = productShareBean.getProductTitle()+"\n现售价¥"+CommonUtils.formatPrice(""+productShareBean.getOriginalPrice())+"元\n"
                                +couponPriceStr
                                +taobaoKouling;


                copyToClipboard(shareText);
                break;
            case R.id.ll_wechat:
                collectSelectedPics();
                if(!CommonUtils.isWeChatInstalled(getContext())){
                    ToastUtils.showShort("您还没有安装微信");
                }else {
                    // Code 0 sends the checked pictures and the share picture to the WeChat chat
                    // share screen.
                    shareToApp(0,getContext(),shareImageUrls);
                }
                break;
            case R.id.ll_friendcircle:
                collectSelectedPics();
                if(!CommonUtils.isWeChatInstalled(getContext())){
                    ToastUtils.showShort("您还没有安装微信");
                }else {
                    ((ProductShareContract.SharePresenter) presenter).requestShareImage(shareParams);
                    //显示对话框
                    CommonUtils.showLoading(getContext());
                    // Moments goes through the Umeng ShareAction with only the share picture from
                    // buildShareImage; only onResult dismisses the loading indicator, so after an
                    // error or cancel it stays until onResume.
                    ShareAction shareAction = new ShareAction(getActivity());
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText("")
                            .withMedia(buildShareImage())
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    CommonUtils.dismissLoading();

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            })
                            .share();
                }
                break;
            case R.id.ll_qq:
                collectSelectedPics();
                if(!CommonUtils.isQQInstalled(getContext())){
                    ToastUtils.showShort("您还没有安装QQ");
                }else {
                    // Code 2 falls into the QQ branch of shareToApp.
                    shareToApp(2,getContext(),shareImageUrls);
                }
                break;
        }
    }

    //动态加车轮图
    private void addPicViews() {
        // Adds one item per picture and appends one false entry to picSelected, so a picture's
        // index in productPics, its item in the strip and its flag always line up.
        for(int i = 0; i < productPics.size(); i++){
            View inflate = layoutInflater.inflate(R.layout.item_productshare, ll_pic, false);

            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = null;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            }

            // 5dp left and right margins space the items in the horizontal strip.
            marginLayoutParams.setMargins(ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(5), 0);

            inflate.setLayoutParams(marginLayoutParams);
            final ImageView pic = inflate.findViewById(R.id.iv_productshare_item);
            final ImageView picClick = inflate.findViewById(R.id.iv_productshare_click_item);
            ImageLoader.load(getActivity(), productPics.get(i), pic, R.mipmap.home_picture, R.mipmap.home_picture);
            ll_pic.addView(inflate);


            // add(i, false) needs picSelected to hold exactly i entries, which holds when it
            // starts empty; a larger index makes List.add throw IndexOutOfBoundsException.
            picSelected.add(i, false);
            // A final copy of i lets the click listener know which flag it toggles.
            final int index = i;
            pic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                   // Unchecking is always allowed, but checking needs a slot left. Example: with 0
                   // left, tapping a checked picture frees one slot, and tapping an unchecked one
                   // shows the toast.
                   if(picSelected.get(index) || remainingSelections > 0 ){ //已选中的图片可取消；剩余可选数量大于0时可继续选择
                        if(picSelected.get(index)){
                            picClick.setBackgroundResource(R.mipmap.share_pic_unclick);
                            picSelected.set(index, false);
                            remainingSelections = remainingSelections + 1;
                        }else{
                            picClick.setBackgroundResource(R.mipmap.share_pic_click);
                            picSelected.set(index, true);
                            remainingSelections = remainingSelections - 1;
                        }
                        tvNumber.setText(String.valueOf(remainingSelections));
                   }else{
                       ToastUtils.showShort("最多选择8张图片");
                   }
                }
            });
        }
    }

    private void showShareDialog(Context context,String[] imageUrls) {
        final Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog);
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.dialog_share, null);
        //关闭
        ImageView ivshareClose = dialogView.findViewById(R.id.iv_shareclose_dialog);
        //微信
        ImageView ivshareWechat = dialogView.findViewById(R.id.iv_sharewechat_dialog);
        //朋友圈
        ImageView ivSharePy = dialogView.findViewById(R.id.iv_sharepyq_dialog);
        //QQ
        ImageView ivShareQq = dialogView.findViewById(R.id.iv_shareqq_dialog);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(dialogView);

        dialog.setCancelable(false);
        ivshareClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ivshareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CommonUtils.isWeChatInstalled(context)){
                    ToastUtils.showShort("您还没有安装微信");
                }else {
                    shareToApp(0,context,imageUrls);
                }
                dialog.cancel();
            }
        });
        ivSharePy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CommonUtils.isWeChatInstalled(context)){
                    ToastUtils.showShort("您还没有安装微信");
                }else {
                    ((ProductShareContract.SharePresenter) presenter).requestShareImage(shareParams);
                    //显示对话框
                    CommonUtils.showLoading(context);
                    ShareAction shareAction = new ShareAction(getActivity());
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withText("")
                            .withMedia(buildShareImage())
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    CommonUtils.dismissLoading();

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            })
                            .share();
                }
                dialog.cancel();
            }
        });
        ivShareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!CommonUtils.isQQInstalled(context)){
                    ToastUtils.showShort("您还没有安装QQ");
                }else {
                    shareToApp(2,context,imageUrls);
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // The receiver is unregistered before the views are unbound.
        super.onDestroyView();
        // Registered in initDate, which runs once per view.
        getContext().unregisterReceiver(showDialogReceiver);
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the inflated layout; the inflater is saved for addPicViews, and
        // ButterKnife binds the annotated fields to this view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        layoutInflater = inflater;
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private UMImage buildShareImage() {
        // Uses whatever productSharePicUrl holds at click time, from bindShareData or a later
        // onProductShareLoaded.
        return new UMImage(getContext(),productSharePicUrl);

    }

    /**
     * Static, so all instances share it; each worker run clears it before downloading.
     */
    private static ArrayList<File> sharedImageFiles = new ArrayList<>();

    /**
     * Position 0 targets the WeChat chat screen, 1 the WeChat Moments screen using only the share
     * picture, and any other value QQ. It asks the presenter for the share image, shows loading,
     * then a worker thread downloads the pictures one at a time, builds an ACTION_SEND_MULTIPLE
     * intent aimed at that app's component, dismisses loading through the handler, and starts the
     * app.
     */
    private void shareToApp(final int position, final Context context,final String[] imageUrls) {
        ((ProductShareContract.SharePresenter) presenter).requestShareImage(shareParams);
        //显示对话框
        CommonUtils.showLoading(context);

        new Thread() {
            @Override
            public void run() {
                sharedImageFiles.clear();
                try {
                    // Position 1 downloads only productSharePicUrl and ignores imageUrls.
                    if (position == 1) {
                        File imageFile = downloadImageFile(context,productSharePicUrl);
                        sharedImageFiles.add(imageFile);
                    } else {
                        for (int i = 0; i < imageUrls.length; i++) {
                            File imageFile = downloadImageFile(context,imageUrls[i]);
                            sharedImageFiles.add(imageFile);
                        }
                    }

                    // 构建intent
                    Intent shareIntent = new Intent();
                    ComponentName comp = null;
                    if (position == 0) {
                        // 微信
                        comp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.tools.ShareImgUI");
                    } else if (position == 1) {
                        // 朋友圈
                        comp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.tools.ShareToTimeLineUI");

                        shareIntent.putExtra("Kdescription", "分享朋友圈的图片说明");
                    } else {
                        // QQ
                        comp = new ComponentName("com.tencent.mobileqq",
                                "com.tencent.mobileqq.activity.JumpActivity");

                    }

                    // An explicit component sends the intent straight to the chosen app without a
                    // chooser.
                    shareIntent.setComponent(comp);
                    shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent.setType("image/*");

                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    for (File sharedImageFile : sharedImageFiles) {
                        // A picture that failed to download is left out.
                        if (sharedImageFile != null) {
                            Uri uri = Uri.fromFile(sharedImageFile);
                            uris.add(uri);
                        }
                    }

                    //清除dialog对话框
                    handler.sendEmptyMessage(1);

                    shareIntent.putParcelableArrayListExtra(
                            Intent.EXTRA_STREAM, uris);
                    // Any failure in downloading or starting the app is only printed, and the
                    // loading indicator is then left for onResume to clear.
                    context.startActivity(shareIntent);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * Fixed once per process when the class loads; with the counter it forms file names such as
     * prefix P and counter 3 giving "P3.jpg", so names do not repeat within one run.
     */
    public static String filePrefix = System.currentTimeMillis()+"";
    public static int imageCounter = 0;

    /**
     * Downloads the URL into the external cache directory, decodes it with BitmapFactory, and
     * writes it back out. It then inserts the file into the MediaStore gallery and sends a
     * media-scan broadcast. It returns null if any step up to the write failed, which makes
     * shareToApp skip that picture.
     */
    private final File downloadImageFile(Context context,String url) {
        // Incremented before the download, so a failed download still uses up a number and later
        // names stay unique.
        imageCounter++;
        boolean saved = false;
        File imageFile  = null;
        try {


            imageFile = new File(context.getExternalCacheDir(), filePrefix + imageCounter + ".jpg");


            URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl
                    .openConnection();


            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();


            FileOutputStream fos = new FileOutputStream(imageFile);


            try {
                // The file is written as PNG despite the .jpg name; PNG is lossless, so the
                // quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            saved = true;


        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Adds a copy of the picture to the device gallery under the same display name.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), imageFile.getAbsolutePath(),
                    filePrefix+imageCounter+".jpg", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));

        if (!saved){
            return null;
        }
        return imageFile;
    }

    /**
     * Created with the fragment, so messages run on that thread's looper; message 1 lets the
     * worker thread and onResume dismiss loading without touching the UI from another thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CommonUtils.dismissLoading();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 广播
     */
    private BroadcastReceiver showDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the loading indicator first, then shows a centered dialog whose positive
            // button opens WeChat.
            if (intent.getAction().equals("showDialog")) {
                CommonUtils.dismissLoading();

                CustomDialog dialog = new CustomDialog.CustomDialogBuilder(getContext())
                        .setTitle("")
                        .setMessage("")
                        .setPositiveButton("去微信分享", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonUtils.openWeChat(getContext());
                            }
                        })
                        .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();

                // Gravity is set on the dialog window after create() and before show(), so the
                // dialog opens centered.
                WindowManager.LayoutParams lp = dialog.getWindow()
                        .getAttributes();
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                dialog.getWindow().setAttributes(lp);

                dialog.show();

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        //清除dialog对话框
        handler.sendEmptyMessage(1);
    }




    /**
     *复制文字
     */
    private void copyToClipboard(String text) {

        // Puts the text on the clipboard as plain text labelled "Label", replacing what was there,
        // then confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);

        ToastUtils.showShort("文案已复制到剪切板");

    }
    //收集被选中的图片
    private void collectSelectedPics() {
        // Rebuilt from scratch on each call, so unchecked pictures drop out.
        selectedPicUrls.clear();
        // 遍历每个图片的布尔值，当布尔值为true时，将对应的网址保存
        for (int i = 0; i < picSelected.size(); i++) {
            if (picSelected.get(i)) {
                selectedPicUrls.add(productPics.get(i));
            }
        }
        // The share picture is always added last, so the result has at least one URL even with
        // nothing checked. Example: pictures [a, b, c] with only b checked give [b, share
        // picture].
        selectedPicUrls.add(productSharePicUrl);
        // 初始化结果数组
        shareImageUrls = new String[selectedPicUrls.size()];
        // Cleared and refilled in the same order as shareImageUrls, so the saved pictures match
        // the shared ones.
        sharePicList.clear();
        // 遍历ArrayList，将每个元素放入结果数组
        for (int i = 0; i < selectedPicUrls.size(); i++) {
            shareImageUrls[i] = selectedPicUrls.get(i);
            sharePicList.add(selectedPicUrls.get(i));
        }
    }

}
