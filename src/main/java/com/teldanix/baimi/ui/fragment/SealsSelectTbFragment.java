/*
 * Runs a product home screen: a rotating banner pager with indicator dots, promotion icons, a
 * countdown strip for a timed free-order activity, and a product grid with pull-to-refresh and
 * load-more. Requests go out through the presenter, cast to ActivityStatusContract.Presenter.
 * Answers come back through the Callback methods, which fill shared fields such as products,
 * bannerBean, redPacketUrl and alipayCommandText. Product pages come first from requestProducts,
 * paged by currPage. Once a short page arrives, hasMoreData switches load-more to
 * requestHomeProducts, paged by productPage. Delayed work (dialogs, banner steps, countdown
 * renewals) goes through messageHandler by message code, and an offline start reads banners and
 * the first product page back from CacheHelper.
 */
package com.teldanix.baimi.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.ActivityStatusBean;
import com.teldanix.baimi.bean.callback.AlipayCommand;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.FreeActivityStatusBean;
import com.teldanix.baimi.bean.callback.SealsBannerBean;
import com.teldanix.baimi.cache.CacheHelper;
import com.teldanix.baimi.contract.ActivityStatusContract;
import com.teldanix.baimi.mvp.presenter.SealsSelectTbPresenter;
import com.teldanix.baimi.ui.adapter.BannerPagerAdapter;
import com.teldanix.baimi.ui.adapter.ProductAdapter;
import com.teldanix.baimi.ui.activity.AgreeServiceActivity;
import com.teldanix.baimi.ui.activity.CustomActivity;
import com.teldanix.baimi.ui.activity.DiscountActivity;
import com.teldanix.baimi.ui.activity.EverydayFree2Activity;
import com.teldanix.baimi.ui.activity.EverydayFreeActivity;
import com.teldanix.baimi.ui.activity.HelperCenterActivity;
import com.teldanix.baimi.ui.activity.KindDetailActivity;
import com.teldanix.baimi.ui.activity.OnlineServiceActivity;
import com.teldanix.baimi.ui.activity.PingduoduoH5Activity;
import com.teldanix.baimi.ui.activity.ProductDetailActivityTb;
import com.teldanix.baimi.ui.activity.SearchResultActivity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.view.ClassicsFooter2;
import com.teldanix.baimi.view.GridViewForScrollView;
import com.teldanix.baimi.view.SlideScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Takes four roles: both SmartRefreshLayout listeners for the pull gestures, the presenter's
 * callback for request answers, and BannerPagerAdapter's click listener. ButterKnife binds the
 * views in onCreateView and releases them in onDestroyView, so view fields are only usable between
 * those two calls.
 */
public class SealsSelectTbFragment extends BaseFragment implements OnLoadMoreListener,OnRefreshListener,ActivityStatusContract.Callback,BannerPagerAdapter.BannerClickListener {
    @BindView(R.id.iv_seal_red)
    ImageView ivSealRed;
    @BindView(R.id.iv_seal_zfb_red)
    ImageView ivZFBRed;
    @BindView(R.id.tv_time_free_seals)
    TextView tv_Time_Free;
    @BindView(R.id.ll_time_free_seals)
    RelativeLayout ll_Time_Free;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.vp_seals_select)
    ViewPager vpSeals;
    @BindView(R.id.smarthome_dian_lin)
    LinearLayout llPoints;
    @BindView(R.id.gv_seals_allproduct)
    GridViewForScrollView gvSealsAllproduct;
    @BindView(R.id.ll_free_seals)
    LinearLayout llFree;
    @BindView(R.id.sv_seals)
    SlideScrollView svSeals;
    @BindView(R.id.iv_hotsell)
    ImageView ivHotsell;
    @BindView(R.id.iv_popularity)
    ImageView ivPopularity;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.iv_new_user)
    ImageView ivNewUser;
    @BindView(R.id.iv_contact_service)
    ImageView ivContactService;
    Unbinder unbinder;
    /**
     * redPacketPrefs is the "hbmm" store holding isFirst; onActivityStatusLoaded assigns it before
     * message 1 can read it. todayPrefs is the "isToday" store opened in initDate.
     */
    private SharedPreferences redPacketPrefs, todayPrefs;
    /**
     * Assigned only in onAlipayCommandLoaded, when a command is present and promotions are
     * enabled. The get button of the Alipay dialog commits through it.
     */
    private SharedPreferences.Editor   todayPrefsEditor;
    /**
     * Set from the activity status answer unless that answer is "0". Both the red packet icon and
     * the red packet dialog open PingduoduoH5Activity with it.
     */
    private String redPacketUrl;
    /**
     * Set only when a free activity has a start date; the countdown strip passes it to
     * EverydayFree2Activity for logged-in users.
     */
    private String timeFreeUrl;
    private String freeUrl;
    /**
     * Command text shown and copied by the Alipay dialog; it is set only from an answer whose
     * command is not "0".
     */
    private String alipayCommandText;
    private AlipayCommand alipayCommandBean;
    private CacheHelper cacheStore;
    /**
     * Each free-activity answer cancels the previous countdown before building a new one, and
     * onDestroyView cancels it too, so at most one timer runs.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept so applyTextAutoSize can remove the previous listener before adding the next; otherwise
     * every tick would stack one more listener on the view.
     */
    private View.OnLayoutChangeListener autoSizeListener;
    /**
     * The layout passed to the last onRefresh or onLoadMore; the load callbacks and getError
     * finish its refresh or load-more animation.
     */
    private RefreshLayout refreshHandle;
    /**
     * Last banner answer shown; onBannerClick reads the clicked entry's type, id and targets from
     * it by position.
     */
    private SealsBannerBean bannerBean;
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Rows behind the grid. Refresh and version changes clear it, each page answer appends to it,
     * and an offline start replaces it with the cached list.
     */
    private List<AllProductsBean.ProductListBean> products = new ArrayList<>();
    private ProductAdapter productAdapter;
    private BannerPagerAdapter bannerAdapter;
    /**
     * currPage pages requestProducts and productPage pages requestHomeProducts. Both start at 1
     * and are reset to 1 by refresh and by a version change.
     */
    private int currPage=1;
    private int productPage = 1;
    /**
     * Page size sent with both product sources.
     */
    private int pageSize = 20;
    /**
     * True from onRefresh until a banner answer or an error finishes the pull animation.
     */
    private boolean refreshing = false;
    /**
     * True while requestProducts still returns full pages. The first short page sets it false, and
     * from then on load-more and the error rollback use productPage.
     */
    private boolean hasMoreData = true;
    /**
     * Arms a single rescale in applyTextAutoSize's listener. Each free-activity answer with a
     * start date sets it true, and the first rescale clears it.
     */
    private boolean autoScaleText=true;
    /**
     * The SealsApplication.dataVersion for which onResume last sent a product request.
     */
    private int lastLoadedVersion=-1;
    ProgressBar progressBar;
    TextView statusText;

    /**
     * This returns a SealsSelectTbPresenter. Every (ActivityStatusContract.Presenter) cast
     * in this class relies on that.
     */
    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    /**
     * Takes no arguments; everything is loaded from the presenter or the cache once the view
     * exists.
     */
    public static SealsSelectTbFragment newInstance() {
        return new SealsSelectTbFragment();
    }

    /**
     * Static copies of this instance's views for scrollToTop; initDate sets them and onDestroyView
     * clears them.
     */
    static SmartRefreshLayout staticRefreshLayout;

    static SlideScrollView staticScrollView;

    @Override
    public void initDate() {
        // Static copies let scrollToTop() work without an instance. Until initDate has run, and
        // after the view is destroyed, they are null, and scrollToTop does nothing.
        staticRefreshLayout = refreshLayout;
        staticScrollView = svSeals;
        cacheStore = CacheHelper.get(getActivity());
        // The get button of the Alipay dialog writes to this store through todayPrefsEditor after
        // opening the app.
        todayPrefs=getContext().getSharedPreferences("isToday", 0);
        // When offline, the screen is filled from the objects cached under "SealsBannerBeanTb" and
        // "AllProductsBeanTb", apart from the Pinduoduo page's. Those keys are written by
        // onSealsBannerLoaded and by the first product page.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            ((ActivityStatusContract.Presenter)presenter).requestBanners();
            ((ActivityStatusContract.Presenter)presenter).requestActivities();
        } else {
            SealsBannerBean bannerbean = (SealsBannerBean) cacheStore.getAsObject("SealsBannerBeanTb");
            AllProductsBean bean = (AllProductsBean) cacheStore.getAsObject("AllProductsBeanTb");
            // Before the first answers nothing is cached, and the page starts empty.
            if (bean != null) {
                products = bean.getProductList();
            }
            if (bannerbean != null) {
                showBanners(bannerbean);
            }
        }
        // Online, the grid starts with the empty list, and onResume requests the first page when
        // the data version differs. Offline, it starts with the cached rows.
        productAdapter = new ProductAdapter(getContext(), products);
        gvSealsAllproduct.setAdapter(productAdapter);
        setListener();
    }

    /**
     * Asks the requestProducts source for page currPage, with pageSize rows and type "2". The
     * answer arrives in onSelectedProductsLoaded, or in getError on failure.
     */
    private void requestProducts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("currPage", "" + currPage);
        params.put("pageSize", "" + pageSize);
        params.put("type", "2");
        ((ActivityStatusContract.Presenter)presenter).requestSelectedProducts(params);
    }
    /**
     * Wires every click target and the refresh layout. initDate calls it after productAdapter is
     * created, and the grid handler reads products by position.
     */
    private void setListener() {
        // Besides opening the red packet page, the icon requests the Alipay command, whose answer
        // can then post the Alipay dialog or show its icon.
        ivSealRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityStatusContract.Presenter)presenter).requestAlipayCommand();
                startActivity(new Intent(getActivity(), PingduoduoH5Activity.class).putExtra("url", redPacketUrl).putExtra("title", "领取红包"));
            }
        });
        // Opens the same dialog that the day check posts, using the last stored command text.
        ivZFBRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZfbRedDialog();

            }
        });

        // The three ranking icons open DiscountActivity with the same intentType "1". They differ
        // only in title and in type "1", "2" or "3".
        ivHotsell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toDiscountActivity = new Intent(getActivity(), DiscountActivity.class);
                toDiscountActivity.putExtra("name","热销榜");
                toDiscountActivity.putExtra("type","1");
                toDiscountActivity.putExtra("intentType","1");
                startActivity(toDiscountActivity);
            }
        });
        ivPopularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toDiscountActivity = new Intent(getActivity(), DiscountActivity.class);
                toDiscountActivity.putExtra("name","人气榜");
                toDiscountActivity.putExtra("type","2");
                toDiscountActivity.putExtra("intentType","1");
                startActivity(toDiscountActivity);
            }
        });
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toDiscountActivity = new Intent(getActivity(), DiscountActivity.class);
                toDiscountActivity.putExtra("name","精选高佣");
                toDiscountActivity.putExtra("type","3");
                toDiscountActivity.putExtra("intentType","1");
                startActivity(toDiscountActivity);
            }
        });
        llFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),EverydayFreeActivity.class).putExtra("url",freeUrl).putExtra("title","每日免单限量抢"));
            }
        });
        // The countdown strip needs a login; without one the user is sent to UserLoginActivity
        // instead of the activity page.
        ll_Time_Free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SealsApplication.isLogin) {
                    startActivity(new Intent(getActivity(), EverydayFree2Activity.class).putExtra("url", timeFreeUrl));
                }else{
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                }
            }
        });
        // position indexes products, the list last handed to productAdapter. Each field goes as a
        // string built by concatenation, so a null object value arrives as the text "null".
        gvSealsAllproduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProductDetailActivityTb.class);
                intent.putExtra("productId", "" + products.get(position).getProductId());
                intent.putExtra("couponPrice", "" + products.get(position).getCouponPrice());
                intent.putExtra("discountPrice", "" + products.get(position).getDiscountPrice());
                intent.putExtra("originalPrice", "" + products.get(position).getOriginalPrice());
                intent.putExtra("standardMoney", "" + products.get(position).getStandardMoney());
                intent.putExtra("shareMoney", "" + products.get(position).getShareMoney());
                intent.putExtra("couponTime", "" + products.get(position).getCouponTime());
                startActivity(intent);
            }
        });
        // ivNewUser opens the help center and ivContactService the online service page; neither
        // checks login.
        ivNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HelperCenterActivity.class));
            }
        });
        ivContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OnlineServiceActivity.class));
            }
        });


        // This fragment is registered under both refresh listener interfaces it implements, so the
        // callbacks onLoadMore() and onRefresh() below receive the gestures.
        refreshLayout.j(false);
        refreshLayout.h(true);
        refreshLayout.e(true);
        // Header and footer views shown during the pull and load-more gestures.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter2(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.h(1f);
        refreshLayout.j(0.25f);
    }

    /**
     * 跳转到分类详情页面
     */
    private void openKindDetail(String name, int typeId, int intentType) {
        // typeId goes as an int extra and intentType as a string; banner type 3 calls this with
        // intentType 1.
        Intent toKindDetail = new Intent(getContext(), KindDetailActivity.class);
        toKindDetail.putExtra("name", name);
        toKindDetail.putExtra("typeId", typeId);
        toKindDetail.putExtra("intentType", ""+intentType);
        startActivity(toKindDetail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sealsselect_tb;
    }

    /**
     * Passes this fragment as the callback, so answers from SealsSelectTbPresenter land in the
     * on...Loaded methods and in getError.
     */
    public ActivityStatusContract.Presenter createPresenter() {
        return new SealsSelectTbPresenter(this);
    }

    /**
     * Left empty, so presenter messages and progress dialogs show nothing on this screen.
     */
    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void startProgressDialog(String msg) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    /**
     * A failed request ends a running refresh. A failed load-more ends too and steps its page
     * counter back, so the next one asks for the same page.
     */
    @Override
    public void getError(Throwable e) {
        // Only a banner answer clears refreshing on success, so a failed request of any kind ends
        // the pull animation in its failure state.
        if (refreshing) {
            refreshHandle.finishRefresh(false);
            refreshing = false;
        }
        if (refreshLayout.isLoading()) {
            // hasMoreData picks the counter to step back, the same test onLoadMore uses to pick
            // the one it raises. For example, a failed currPage 3 goes back to 2, so the next
            // load-more asks for 3 again.
            if (hasMoreData) {
                currPage--;
            } else {
                productPage--;
            }
            refreshHandle.finishLoadMore();
        }
    }

    @Override
    public void onSealsBannerLoaded(SealsBannerBean bannerbean) {
        // The answer is cached before it is shown, so a later offline start can rebuild the pager
        // from it.
        cacheStore.put("SealsBannerBeanTb", bannerbean);
        showBanners(bannerbean);
    }

    @Override
    public void onHomeProductsLoaded(AllProductsBean bean) {
        // refreshHandle is only set in onLoadMore() and onRefresh(). Both page counters go above 1
        // only inside onLoadMore(), after refreshHandle has been assigned, so it is not null
        // whenever this branch runs.
        if(productPage!=1)
            refreshHandle.finishLoadMore();
        // Rows are appended, so the list has to be empty when paging restarts at 1; onRefresh and
        // onResume clear it before requesting.
        products.addAll(bean.getProductList());
        productAdapter.setProducts(products);
    }

    @Override
    public void onActivityStatusLoaded(ActivityStatusBean activityStatusBean) {

        // The daily free entry is hidden on every status answer, whatever the answer holds.
        llFree.setVisibility(View.GONE);
        // "0" means there is no red packet link, so the icon stays hidden. disablePromotions
        // suppresses both the dialog and the icon.
        if(activityStatusBean.getRedPacketUrl().equals("0")){
            if(CommonUtils.isNotNull(ivSealRed)) {
                ivSealRed.setVisibility(View.GONE);
            }
        }else {
            redPacketUrl = activityStatusBean.getRedPacketUrl();
            if(!SealsApplication.disablePromotions) {
                redPacketPrefs = getActivity().getSharedPreferences("hbmm", 0);
                boolean isFirst = redPacketPrefs.getBoolean("isFirst", true);
                // isFirst stays true until message 1 shows the dialog and stores false. Until then
                // each answer posts the dialog after a 2 second delay; after that it only shows
                // the icon.
                if (isFirst) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                // The wait runs on a background thread, and the dialog is shown
                                // through messageHandler rather than from this thread.
                                Thread.sleep(2000);
                                messageHandler.sendEmptyMessage(1);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();
                } else {
                    if(CommonUtils.isNotNull(ivSealRed)) {
                        ivSealRed.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onSelectedProductsLoaded(AllProductsBean bean) {
        // Only page 1 is cached, and that is the list initDate reads back when offline.
        if(currPage==1) {
            cacheStore.put("AllProductsBeanTb", bean);
        }
        // A page shorter than 20 items is taken as the last page of the requestProducts source.
        // Loading then switches to requestHomeProducts, paged by productPage. The rows are
        // appended here, but the adapter is not refreshed in this branch. A page longer than 20
        // matches neither branch and is dropped. The literal 20 is the same value as pageSize.
        if(bean.getProductList().size()<20) {
            // Once the short page is appended, the home source is asked for productPage. That is 1
            // after a refresh or version change, so the grid continues with home products straight
            // away.
            hasMoreData=false;
            products.addAll(bean.getProductList());
            ((ActivityStatusContract.Presenter)presenter).requestHomeProducts(productPage,pageSize);
            // Page 1 comes from onRefresh or onResume, which start no load-more animation, so only
            // later pages finish one.
            if (currPage != 1)
                refreshHandle.finishLoadMore();
        }else if(bean.getProductList().size()==20){
            hasMoreData = true;
            if (currPage != 1)
                refreshHandle.finishLoadMore();
            products.addAll(bean.getProductList());
            productAdapter.setProducts(products);
        }
    }

    @Override
    public void onFreeActivityStatusLoaded(FreeActivityStatusBean freeActivityStatusBean) {
        // Tick interval in ms, used when less than a whole day remains before the start.
        int times = 1000;
        // Cancelling first keeps a single timer when the status is reloaded, for example by
        // message 4 after a timer ends.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A start date of "0" or empty means there is no activity, so the strip is hidden and no
        // timer starts.
        if ("0".equals(freeActivityStatusBean.getActivityStartDate()) || "".equals(freeActivityStatusBean.getActivityStartDate())) {
            ll_Time_Free.setVisibility(View.GONE);
        }else {
            ll_Time_Free.setVisibility(View.VISIBLE);
            // Re-arms one text rescale for the new countdown text.
            autoScaleText=true;
            timeFreeUrl = freeActivityStatusBean.getActivityH5Path();
            long currentTime = System.currentTimeMillis();
            // Start and end are parsed as millisecond timestamps and compared with
            // System.currentTimeMillis(); a non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            long startTime = Long.valueOf(freeActivityStatusBean.getActivityStartDate());
            long endTime = Long.valueOf(freeActivityStatusBean.getActivityEndDate());
            // Both spans are in ms. activityStartTime also fixes the tick interval once: 2.5 days
            // is 2 after integer division, so ticks come every 60000 ms, while 5 hours is 0, so
            // ticks come every 1000 ms.
            long activityStartTime = startTime - currentTime;
            long activityEndTime = endTime - currentTime;

            // Three cases: before the start the timer counts down to it, at or after the end a
            // fixed message shows, and in between the timer counts down to the end.
            if (currentTime < startTime) {
                //开始活动时长
                countDownTimer = new CountDownTimer(activityStartTime, Math.ceil(activityStartTime / 1000l / 60 / 60 / 24) >= 1 ? 1000 * 60 : times) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        StringBuffer buffer=new StringBuffer();
                        buffer.append("距离本轮免单活动开始还有");
                        // Each quotient is long division, already truncated before Math.ceil, so
                        // every part is rounded down. For 90061000 ms: day 1, hour 25-24=1, minute
                        // 1501-60-1440=1, second 90061-60-3600-86400=1.
                        long day = (long) Math.ceil(millisUntilFinished / 1000l / 60 / 60 / 24);
                        long hour = (long) Math.ceil(millisUntilFinished / 1000l / 60 / 60) - (24 * (day));
                        long minute = (long) Math.ceil(millisUntilFinished / 1000l / 60) - (60 * hour) - (day * 24 * 60);
                        long second = (long) Math.ceil(millisUntilFinished / 1000l) - (minute * 60) - (hour * 60 * 60) - (day * 60 * 60 * 24);
                        // 三段高亮数字：有天数时为天/时/分，否则为时/分/秒
                        String firstPart, middlePart, lastPart;
                        // With at least one day left the three parts are day, hour and minute;
                        // otherwise they are hour, minute and second.
                        if (day>= 1) {
                            firstPart = formatTwoDigits(day);
                            middlePart = formatTwoDigits(hour);
                            lastPart = formatTwoDigits(minute);
                            buffer.append(formatTwoDigits(day) + "天");
                            buffer.append(formatTwoDigits(hour) + "时");
                            buffer.append(formatTwoDigits(minute) + "分");
                        } else {
                            firstPart = formatTwoDigits(hour);
                            middlePart = formatTwoDigits(minute);
                            lastPart = formatTwoDigits(second);
                            buffer.append(formatTwoDigits(hour) + "时");
                            buffer.append(formatTwoDigits(minute) + "分");
                            buffer.append(formatTwoDigits(second) + "秒");
                        }
                        tv_Time_Free.setText(buffer.toString(), TextView.BufferType.SPANNABLE);
                        Spannable spanText = (Spannable) tv_Time_Free.getText();
                        // The prefix is 12 characters long, so the numbers start at index 12 and
                        // each unit sign takes one place. For 02天05时07分 after the prefix, the
                        // spans cover [12,14), [15,17) and [18,20).
                        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF13B")), 12, 12+firstPart.length(),  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF13B")), 12+firstPart.length()+1, 12+firstPart.length()+1+middlePart.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF13B")), 14+firstPart.length()+middlePart.length(), 14+firstPart.length()+middlePart.length()+lastPart.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        applyTextAutoSize(tv_Time_Free);
                    }

                    @Override
                    public void onFinish() {
                        // Message 4 requests the free activity again, and its answer rebuilds the
                        // strip for the next phase.
                        messageHandler.sendEmptyMessage(4);
                        //这里去判断、更新活动轮询
                    }
                }.start();
            } else if(currentTime >= endTime){
                //没有抢活动
                tv_Time_Free.setText("本期活动已结束,下期活动敬请期待");
                applyTextAutoSize(tv_Time_Free);
            }else {
                //活动进行中时长
                countDownTimer = new CountDownTimer(activityEndTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        StringBuffer buffer=new StringBuffer();
                        buffer.append("距离本轮免单活动结束还有");
                        long day = (long) Math.ceil(millisUntilFinished / 1000l / 60 / 60 / 24);
                        long hour = (long) Math.ceil(millisUntilFinished / 1000l / 60 / 60) - (24 * (day));
                        long minute = (long) Math.ceil(millisUntilFinished / 1000l / 60) - (60 * (hour)) - (day * 24 * 60);
                        long second = (long) Math.ceil(millisUntilFinished / 1000l) - (minute * 60) - (hour * 60 * 60) - (day * 60 * 60 * 24);

                        // Days are folded into hours, so 1 day 2 hours 3 minutes 4 seconds shows
                        // as 26:03:04.
                        buffer.append(formatTwoDigits(hour+day*24) + ":");
                        buffer.append(formatTwoDigits(minute) + ":");
                        buffer.append(formatTwoDigits(second));

                        tv_Time_Free.setText(buffer.toString(), TextView.BufferType.SPANNABLE);
                        Spannable spanText = (Spannable) tv_Time_Free.getText();
                        // One span colours everything after the 12-character prefix, which is the
                        // whole hh:mm:ss part.
                        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF13B")), 12, buffer.length(),  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        applyTextAutoSize(tv_Time_Free);
                    }

                    @Override
                    public void onFinish() {
                        messageHandler.sendEmptyMessage(4);
                        //这里去判断、更新活动轮询
                    }
                }.start();
            }
        }
    }

    @Override
    public void onAlipayCommandLoaded(AlipayCommand alipayCommandBean) {

        this.alipayCommandBean = alipayCommandBean;
        // "0" means there is no command, so the icon is hidden and no dialog is posted.
        if ("0".equals(alipayCommandBean.getAlipayCommand())) {
            if(CommonUtils.isNotNull(ivZFBRed)) {
                ivZFBRed.setVisibility(View.GONE);
            }
        } else {
            //有支付宝口令
            alipayCommandText = alipayCommandBean.getAlipayCommand();
            if(!SealsApplication.disablePromotions) {
                //进行判断
                todayPrefsEditor = todayPrefs.edit();
                //需进入到该界面，弹出红包
                String lastTime = CommonUtils.formatDate(SPUtils.getInstance().getLong("lastStamp"), null);
                // Both stamps are reduced to dates by formatDate. The dialog is posted when the
                // server's day differs from the day stored in lastStamp, which only a successful
                // Alipay open from the dialog writes.
                String nowTime = CommonUtils.formatDate(alipayCommandBean.getServerTime(), null);
                if (!CommonUtils.isSameDate(lastTime, nowTime)) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                messageHandler.sendEmptyMessage(5);

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    //同一天内：
                    if (!isAlipayInstalled()) {
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                    messageHandler.sendEmptyMessage(5);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    } else {
                        // isAlipayInstalled returns true for every call, so on the same day this
                        // branch runs and the icon offers the dialog on tap.
                        if(CommonUtils.isNotNull(ivZFBRed)) {
                            ivZFBRed.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on every countdown tick and once for the ended message.
     */
    protected void applyTextAutoSize(final TextView countdownText) {
        // The listener scales the text only while autoScaleText is true, and then clears it. That
        // gives one rescale for each free-activity status load. Each tick calls this, so the last
        // tick's listener gives way to the new one. The new size is currentSize *
        // viewWidth / textWidth; for example, a 660 px wide text at 40 px in a 594 px view becomes
        // 36 px.
        countdownText.removeOnLayoutChangeListener(autoSizeListener);
        countdownText.addOnLayoutChangeListener(autoSizeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {

                float viewWidth = v.getWidth();
                float fitTextWidth = countdownText.getPaint().measureText(countdownText.getText().toString());
                float currentTextSize = countdownText.getTextSize();
                // The listener runs on every layout pass of the view. It changes the size only
                // when the measured text width differs from the view width, so text that is too
                // narrow grows as well.
                if(fitTextWidth!=viewWidth) {
                    if (autoScaleText) {
                        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (viewWidth * currentTextSize) / fitTextWidth);
                        autoScaleText=false;
                    }
                }
            }
        });
        // Width is 11/20 of the screen, dividing first: a 1080 px screen gives 1080/20=54, times
        // 11 is 594 px. Height is fixed at 16 dp.
        final int Width = ScreenUtils.getScreenWidth() / 20 * 11;
        final ViewGroup.LayoutParams lp;
        // These lines size tv_Time_Free, not the countdownText argument; every call site passes
        // tv_Time_Free.
        lp = tv_Time_Free.getLayoutParams();
        lp.width = Width;
        lp.height = ConvertUtils.dp2px(16);
        tv_Time_Free.setLayoutParams(lp);
    }

    /**
     * Pads only 0 to 9 with a leading zero: 7 gives "07", 12 gives "12", and -3 stays "-3".
     */
    private String formatTwoDigits(long displayNumber) {
        String strDisplay = String.valueOf(displayNumber);
        if (displayNumber < 10 && displayNumber >= 0) {
            strDisplay = "0" + displayNumber;
        }
        return strDisplay;
    }

    /**
     * The no-argument Handler runs handleMessage on the Looper of the thread that creates the
     * fragment. Background threads and bannerRunnable post codes to it: 1 for the red packet
     * dialog, 3 for a banner step, 4 to reload the free activity, 5 for the Alipay dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives after the screen was left finds no activity and does nothing.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    showRedPacketDialog();
                    //红包弹出后将isFirst置为false，下次进入不再弹出
                    SharedPreferences.Editor editor = redPacketPrefs.edit();
                    editor.putBoolean("isFirst", false);
                    editor.commit();
                    break;
                case 3:
                    // Skips the step while no banners are shown or the pager field is unbound.
                    if (bannerImages != null && bannerImages.size() > 0 && vpSeals != null)
                        vpSeals.setCurrentItem(bannerIndex);
                    break;
                case 4:
                    ((ActivityStatusContract.Presenter)presenter).requestFreeActivity();
                    break;
                case 5://支付宝处理
                    showZfbRedDialog();
                    break;
            }
        }
    };

    /**
     * 显示红包对话框
     */
    private void showRedPacketDialog() {
        // The dialog ignores back and outside touches; each of its buttons closes it and leaves
        // the red packet icon visible.
        LinearLayout dialogView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_red, null);
        TextView tv_red_dialog_get = (TextView) dialogView.findViewById(R.id.tv_red_dialog_get);
        TextView tv_red_dialog_cancel = (TextView) dialogView.findViewById(R.id.tv_red_dialog_cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tv_red_dialog_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到红包界面
                dialog.cancel();
                ((ActivityStatusContract.Presenter)presenter).requestAlipayCommand();
                // Like the icon, the get button also requests the Alipay command before opening
                // the red packet page.
                startActivity(new Intent(getActivity(), PingduoduoH5Activity.class).putExtra("url", redPacketUrl).putExtra("title", "领取红包"));
                if(CommonUtils.isNotNull(ivSealRed)) {
                    ivSealRed.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_red_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后底部活动显示红包
                dialog.cancel();
                if(CommonUtils.isNotNull(ivSealRed)) {
                    ivSealRed.setVisibility(View.VISIBLE);
                }
            }
        });

        dialog.show();
    }

    /**
     * Ignores back and outside touches; both of its buttons leave the Alipay icon visible
     * afterwards.
     */
    private void showZfbRedDialog() {

        LinearLayout dialogView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_zfbred, null);
        TextView tv_zfb_red_get = (TextView) dialogView.findViewById(R.id.tv_zfb_red_get);
        TextView tv_zfb_red_number = (TextView) dialogView.findViewById(R.id.tv_zfb_red_number);
        ImageView tv_zfb_red_close = (ImageView) dialogView.findViewById(R.id.tv_zfb_red_close);
        tv_zfb_red_number.setText("" + alipayCommandText);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_zfb_red_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制口令并打开支付宝
                dialog.cancel();
                // The command goes to the clipboard before any check, so it is there even when
                // Alipay cannot be opened.
                CommonUtils.copyText(getActivity(), alipayCommandText);
                if (CommonUtils.isAlipayClientAvailable(getActivity())) {
                    // Only a successful open stores the current time in lastStamp, which turns the
                    // next same-day answer from a dialog into the icon. A failed open shows a
                    // toast and stores nothing.
                    if (CommonUtils.openAlipay(getActivity())) {
                        todayPrefsEditor.putBoolean("istoday", false);
                        SPUtils.getInstance().put("lastStamp", (TimeUtils.getNowMills()));
                        todayPrefsEditor.commit();
                    } else {
                        ToastUtils.showShort("未能打开支付宝，请手动打开");
                    }
                } else {
                    // When the client is absent, a second dialog offers the download page.
                    showDownloadZfbDialog();
                }
                if(CommonUtils.isNotNull(ivZFBRed)) {
                    ivZFBRed.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_zfb_red_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击后底部活动显示红包
                dialog.cancel();
                if(CommonUtils.isNotNull(ivZFBRed)) {
                    ivZFBRed.setVisibility(View.VISIBLE);
                }
            }
        });

        dialog.show();
    }

    /*
   广告栏显示
    * */
    private void showBanners(SealsBannerBean bannerbean) {
        // The previous images, dots and index are dropped first, so a repeated answer rebuilds the
        // pager instead of adding to it.
        bannerImages.clear();
        llPoints.removeAllViews();
        indicatorDots.clear();
        bannerIndex = 0;
        bannerBean = bannerbean;
        for (int i = 0; i < bannerbean.getResult().size(); i++) {
            bannerImages.add(bannerbean.getResult().get(i).getPicUrl());
        }
        bannerAdapter = new BannerPagerAdapter(getActivity(), bannerImages, vpSeals, this);
        vpSeals.setAdapter(bannerAdapter);
        // Clearing page listeners first leaves one PageChangeListener, so each page change updates
        // the dots once.
        vpSeals.clearOnPageChangeListeners();
        vpSeals.addOnPageChangeListener(new PageChangeListener());
        for (int i = 0; i < bannerImages.size(); i++) {
            View view = new View(getActivity());
            view.setBackgroundResource(R.drawable.selector_point_seals);
            // Each dot is 8 dp square with a 10 px left margin. All start disabled, and the first
            // is then enabled.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
            params.leftMargin = 10;
            view.setLayoutParams(params);
            view.setEnabled(false);
            llPoints.addView(view);
            indicatorDots.add(view);
        }
        if (!indicatorDots.isEmpty()) {
            indicatorDots.get(0).setEnabled(true);
        }
        // Reached only from a banner answer, so a pull refresh ends when the banners arrive,
        // whatever the product requests do.
        if (refreshing) {
            refreshHandle.finishRefresh(true);
            refreshing = false;
        }
        // bannerScheduled is cleared after the first post, so the auto-scroll loop is started once
        // per view.
        if (bannerScheduled) {
            bannerHandler.postDelayed(bannerRunnable, BANNER_DELAY_MS);
            bannerScheduled = false;
        }
    }


    /**
     * Keeps bannerIndex and the dots in step with the pager, whether it moved by a swipe or by
     * message 3.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            bannerIndex = position;
            for (int i = 0; i < bannerImages.size(); i++) {
                // Positions beyond the image count wrap with the modulo: with 3 images, position 4
                // lights dot 1.
                if (i == position % bannerImages.size()) {
                    indicatorDots.get(i).setEnabled(true);
                } else {
                    indicatorDots.get(i).setEnabled(false);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }


    /**
     * Runs bannerRunnable every BANNER_DELAY_MS ms on the Looper of the thread that creates the
     * fragment.
     */
    private Handler bannerHandler = new Handler();
    private static final int BANNER_DELAY_MS = 3000;
    /**
     * True while no rotation loop is queued. showBanners starts the loop and clears the flag;
     * onDestroyView removes the loop and sets the flag again.
     */
    private boolean bannerScheduled = true;
    /**
     * Next banner position. Message 3 moves the pager there, and onPageSelected overwrites it with
     * the page actually shown.
     */
    private int bannerIndex = 0;
    /**
     * One dot per banner image, in the same order, so index i matches bannerImages index i.
     */
    private List<View> indicatorDots = new ArrayList<>();


    /**
     * Each run raises bannerIndex, queues itself again 3000 ms later and sends message 3; the loop
     * ends only when onDestroyView removes its callbacks. Example: from page 2, the next run moves
     * the pager to 3.
     */
    Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                bannerIndex++;
                bannerHandler.postDelayed(this, BANNER_DELAY_MS);
                messageHandler.sendEmptyMessage(3);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };
    private boolean isLoading = false;

    /**
     * Pull-to-refresh resets both page counters and the list before requesting page 1 again.
     * Setting refreshing asks showBanners to act on refreshHandle once. When offline,
     * no counter changes and no request is sent; only a toast is shown.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            refreshing = true;
            refreshHandle = refreshLayout;
            currPage = 1;
            productPage = 1;
            products.clear();
            productAdapter.setProducts(products);
            // Products, banners, activity status and the free-activity countdown are all requested
            // again.
            requestProducts();
            ((ActivityStatusContract.Presenter)presenter).requestBanners();
            ((ActivityStatusContract.Presenter)presenter).requestActivityStatus();
            ((ActivityStatusContract.Presenter)presenter).requestFreeActivity();
        } else {
            refreshLayout.finishRefresh();
            ToastUtils.showShort("网络连接超时");
        }
    }

    /**
     * Load-more stores the layout first, because the load callbacks use refreshHandle whenever the
     * page counter is above 1. When offline, the counters are left unchanged.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            refreshHandle = refreshLayout;
            // hasMoreData picks which source the next page comes from: currPage for
            // requestProducts while it lasts, then productPage for requestHomeProducts.
            if (hasMoreData) {
                currPage = currPage + 1;
                requestProducts();
            }else{
                productPage=productPage+1;
                ((ActivityStatusContract.Presenter)presenter).requestHomeProducts(productPage,pageSize);
            }
        } else {
            refreshLayout.finishLoadMore();
            ToastUtils.showShort("网络连接超时");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // lastLoadedVersion starts at -1, so the first resume loads unless dataVersion is -1.
        // It is only updated after a request has been sent, so a resume while offline tries
        // again on the next resume.
        if(lastLoadedVersion!=SealsApplication.dataVersion){
            if (CommonUtils.isNetworkAvailable(getActivity())) {
                currPage = 1;
                productPage=1;
                products.clear();
                productAdapter.setProducts(products);
                requestProducts();
                lastLoadedVersion=SealsApplication.dataVersion;
            } else {
                ToastUtils.showShort("网络连接超时");
            }

        }
    }

    @Override
    public void onBannerClick(View v) {
        // The tag is read as the entry's index into bannerBean's results; the (int) cast unboxes
        // it, so a missing or non-Integer tag throws.
        int position=(int)v.getTag();
        int type = bannerBean.getResult().get(position).getBannerType();
        // The click is reported before dispatch, so every type, including 0 and unlisted values,
        // goes to reportBannerClick.
        HashMap<String, String> baseRequestBody2 = new HashMap<>();
        baseRequestBody2.put("osType", "2");
        baseRequestBody2.put("pvId", String.valueOf(bannerBean.getResult().get(position).getId()));
        baseRequestBody2.put("interfaceId", "2");
        ((ActivityStatusContract.Presenter)presenter).reportBannerClick(baseRequestBody2);
        // Only types 1 and 2 are gated by canClick.
        switch(type){
            // Type 0 and any value not listed here open nothing.
            case 0:
                break;
            case 1:
                if (CommonUtils.canClick()) {
                    startActivity(new Intent(getActivity(), AgreeServiceActivity.class)
                            .putExtra("url", bannerBean.getResult().get(position).getUrl()));
                }
                break;
            case 2:
                if (CommonUtils.canClick()) {
                    startActivity(new Intent(getActivity(), CustomActivity.class)
                            .putExtra("html", bannerBean.getResult().get(position).getMainPara()));
                }
                break;
            case 3:
                openKindDetail(bannerBean.getResult().get(position).getTitle(), bannerBean.getResult().get(position).getSortId(), 1);
                break;
            case 4:
                // Unlike the grid, only productId and isBanner "1" are sent, with none of the
                // price extras.
                Intent intent = new Intent(getActivity(), ProductDetailActivityTb.class);
                intent.putExtra("productId", "" + bannerBean.getResult().get(position).getProductId());
                intent.putExtra("isBanner", "1");
                startActivity(intent);
                break;
            case 5:
                // Type 5 runs a search for the banner's keywords with type "1".
                Intent intentS = new Intent(getActivity(), SearchResultActivity.class);
                intentS.putExtra("search", bannerBean.getResult().get(position).getKeyWords());
                intentS.putExtra("type", "1");
                startActivity(intentS);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (countDownTimer != null) {
            //结束计时时间
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Stops the banner rotation; a new view starts it again.
        bannerHandler.removeCallbacks(bannerRunnable);
        bannerScheduled = true;
        // The static views are cleared only while they still point to this instance's views, so
        // views stored by another instance are left in place.
        if (staticScrollView == svSeals) {
            staticScrollView = null;
            staticRefreshLayout = null;
        }
        // Unbinding comes last, because the steps above still read svSeals.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment builds the view, and the bindings made here are released in onDestroyView.
        View view=super.onCreateView(inflater,container,savedInstanceState);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    /**
     * tv_btn_look only closes the dialog; tv_btn_cancel closes it and opens the download page in a
     * browser through ACTION_VIEW.
     */
    private void showDownloadZfbDialog() {
        LinearLayout dialogView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_downzfb, null);
        TextView tv_btn_look = (TextView) dialogView.findViewById(R.id.tv_btn_look);
        TextView tv_btn_cancel = (TextView) dialogView.findViewById(R.id.tv_btn_cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();
        tv_btn_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent action = new Intent();
                action.setAction(Intent.ACTION_VIEW);
                action.setData(Uri.parse("https://ds.alipay.com/"));
                startActivity(action);
            }

        });
    }

    /**
     * Returns true for every call, so onAlipayCommandLoaded's same-day branch shows the icon.
     */
    public boolean isAlipayInstalled() {
        return true;
    }
    /**
     * fullScroll(View.FOCUS_UP) moves the scroll view stored by the last initDate to the top of
     * its content.
     */
    public static void scrollToTop() {
        if(staticScrollView!=null) {
            staticScrollView.fullScroll(View.FOCUS_UP);
        }
    }
}
