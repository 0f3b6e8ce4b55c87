/*
 * Drives the home selection screen: a rotating banner with page dots, shortcut tiles, red-packet
 * and Alipay popups, a limited-time free-order countdown, and a product grid that pages through
 * two lists. Requests go through an ActivityContract.Presenter, and results come back through the
 * Callback methods, which fill shared fields such as products, bannerBean and the page counters.
 * Product paging first walks the selected-products list and, once a page comes back short,
 * switches to the home-products list; getError steps the active counter back on failure. Banner
 * rotation runs as a self-reposting runnable whose steps go through uiHandler, which also receives
 * the delayed popup and countdown-reload messages from worker threads and timers. The first page
 * of products is requested from onResume, while initDate asks for banners and activity status, or
 * falls back to cached data when offline.
 */
package com.teldanix.baimi.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.teldanix.baimi.cache.CacheHelper;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.ActivityStatusBean;
import com.teldanix.baimi.bean.callback.AlipayCommand;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.FreeActivityStatusBean;
import com.teldanix.baimi.bean.callback.SealsBannerBean;
import com.teldanix.baimi.mvp.presenter.SealsSelectPresenter;
import com.teldanix.baimi.contract.ActivityContract;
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
import com.teldanix.baimi.ui.activity.ProductDetailActivity;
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
 * Acts as its own load-more and refresh listener, presenter callback and banner click listener, so
 * each of those flows ends in a method of this class.
 */
public class SealsSelectFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, ActivityContract.Callback, BannerPagerAdapter.BannerClickListener {
    /**
     * Delay in milliseconds before the first automatic banner step and between later steps: 3000
     * means one step every three seconds.
     */
    private static final int AUTO_SCROLL_DELAY = 3000;
    private List<String> bannerImages = new ArrayList<>();
    private BannerPagerAdapter bannerAdapter;
    private SealsBannerBean bannerBean;
    private List<AllProductsBean.ProductListBean> products = new ArrayList<>();
    private ProductAdapter productAdapter;
    /**
     * Last requested page of the selected-products list. onLoadMore raises it, getError lowers it
     * again after a failure, and onRefresh and onResume reset it to 1.
     */
    private int productPage = 1;
    /**
     * Last requested page of the home-products list, used once hasMoreProducts is false. It is
     * counted and reset the same way as productPage.
     */
    private int sealsPage = 1;
    private int pageSize = 20;
    /**
     * True from a network-backed pull-to-refresh until renderBanners or getError ends that refresh
     * through refreshHandle.
     */
    private boolean refreshing = false;
    /** 是否还有更多商品 */
    private boolean hasMoreProducts = true;

    ProgressBar progressBar;
    TextView textView;

    @BindView(R.id.vp_seals_select)
    ViewPager vpSeals;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.sv_seals)
    SlideScrollView svSeals;

    static SlideScrollView sharedScrollView;
    /**
     * The refresh layout passed to the last onRefresh or onLoadMore. The result callbacks end that
     * refresh or load through it, so it stays null until one of those has run.
     */
    private RefreshLayout refreshHandle;

    @BindView(R.id.ll_sealsselect_today)
    LinearLayout llToday;
    @BindView(R.id.ll_sealsselect_nine)
    LinearLayout llNine;
    @BindView(R.id.ll_sealsselect_big)
    LinearLayout llBig;
    @BindView(R.id.ll_sealsselect_hot)
    LinearLayout llHot;
    @BindView(R.id.ll_free_seals)
    LinearLayout llFree;

    @BindView(R.id.iv_contact_service)
    ImageView ivContactService;
    @BindView(R.id.iv_new_user)
    ImageView ivNewUser;
    @BindView(R.id.ll_time_free_seals)
    RelativeLayout ll_Time_Free;
    @BindView(R.id.tv_time_free_seals)
    TextView tv_Time_Free;
    @BindView(R.id.iv_seal_zfb_red)
    ImageView ivZFBRed;

    @BindView(R.id.iv_seal_red)
    ImageView ivSealRed;
    /**
     * Lets fitCountdownText rescale the countdown text once. onFreeActivityStatusLoaded sets it
     * back to true for each new status.
     */
    private boolean autoScaleText = true;

    @BindView(R.id.gv_seals_allproduct)
    GridViewForScrollView gvSealsAllproduct;
    /**
     * Application dataVersion that onResume last loaded. Starting at -1 makes the first resume
     * load, unless dataVersion is itself -1.
     */
    private int lastLoadedVersion = -1;
    @BindView(R.id.smarthome_dian_lin)
    LinearLayout llPoints;
    private Handler bannerHandler = new Handler();
    /**
     * True while no auto-scroll chain is pending for the current view. renderBanners clears it
     * when it posts the runnable, and onDestroyView sets it back.
     */
    private boolean bannerScheduled = true;
    /**
     * Page the next auto-scroll step moves to. autoScrollRunnable increments it without bound, and
     * PageSelectListener writes the shown position into it.
     */
    private int bannerIndex = 0;
    private List<View> pointViews = new ArrayList<>();
    private String redPacketUrl;
    private SharedPreferences hbmmPrefs;
    private CountDownTimer countDownTimer;
    /**
     * Layout listener added by the last fitCountdownText call, kept so the next call can remove it
     * before adding its own.
     */
    private View.OnLayoutChangeListener fitListener;
    private CacheHelper cacheHelper;
    private String freeActivityUrl;
    private String freeCountdownUrl;
    private AlipayCommand alipayCommandBean;
    private String zfbCommand;
    private SharedPreferences todayPrefs;
    private SharedPreferences.Editor todayPrefsEditor;

    /**
     * Created without a Looper on the fragment's thread, so messages sent from the worker threads
     * and timers below are handled there, where views and dialogs may be touched. Codes: 1 is the
     * red-packet popup, 3 a banner step, 4 a reload of the free-activity status, 5 the Alipay
     * popup.
     */
    Handler uiHandler = new Handler() {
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
                    // Storing isFirst as false makes onActivityStatusLoaded show the icon instead
                    // of the popup on later loads. commit writes synchronously.
                    SharedPreferences.Editor editor = hbmmPrefs.edit();
                    editor.putBoolean("isFirst", false);
                    editor.commit();
                    break;
                case 3:
                    /**
                     * 最简单的自动轮播，也就是调用setCurrentItem
                     */
                    if (bannerImages != null && bannerImages.size() > 0 && vpSeals != null) {
                        // bannerIndex has already been advanced by autoScrollRunnable before this
                        // message is sent.
                        vpSeals.setCurrentItem(bannerIndex);
                    }
                    break;
                case 4:
                    ((ActivityContract.Presenter) presenter).requestFreeActivity();
                    break;
                case 5:
                    showZfbRedDialog();
                    break;
            }
        }
    };

    /**
     * BaseFragment takes the presenter from here. The SealsSelectPresenter, built around this
     * fragment as its callback, is cast to ActivityContract.Presenter at every request below.
     */
    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    public static SealsSelectFragment newInstance() {
        return new SealsSelectFragment();
    }
    @Override
    public void initDate() {
        // Static so that scrollToTop can reach the view without an instance. It holds the scroll
        // view of the most recently initialised fragment, until that view is destroyed.
        sharedScrollView = svSeals;
        cacheHelper = CacheHelper.get(getActivity());
        // The editor for this preference file is created in onAlipayCommandLoaded and committed
        // from the Alipay dialog.
        todayPrefs = getContext().getSharedPreferences("isToday", 0);
        // Offline, the banners and products come from the cache written by onBannerLoaded and by
        // the first page of onSelectedProductsLoaded.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            ((ActivityContract.Presenter) presenter).requestBanners();
            ((ActivityContract.Presenter) presenter).requestActivityStatus();
            ((ActivityContract.Presenter) presenter).requestFreeActivity();
        } else {
            SealsBannerBean sealBanner = (SealsBannerBean) cacheHelper.getAsObject("SealsBannerBean");
            AllProductsBean productsBean = (AllProductsBean) cacheHelper.getAsObject("AllProductsBean");
            // Before the first answers nothing is cached, and the page starts empty.
            if (productsBean != null) {
                // This replaces the empty list with the cached one, so the adapter built below and
                // the grid click handler share this object.
                products = productsBean.getProductList();
            }
            if (sealBanner != null) {
                renderBanners(sealBanner);
            }
        }

        productAdapter = new ProductAdapter(getContext(), products);
        gvSealsAllproduct.setAdapter(productAdapter);
        setListeners();
    }

    private void setListeners() {
        // Asks for a fresh Alipay command, so onAlipayCommandLoaded can update the Alipay icon,
        // while the red-packet page opens at once with the URL from the last activity status.
        ivSealRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityContract.Presenter) presenter).requestAlipayCommand();
                startActivity(new Intent(getActivity(), PingduoduoH5Activity.class)
                        .putExtra("url", redPacketUrl)
                        .putExtra("title","领取红包"));

            }
        });
        ivZFBRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZfbRedDialog();
            }
        });
        /**
         * 四个小首页的点击
         */
        llToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(),DiscountActivity.class)
                        .putExtra("name", "今日推荐").putExtra("type", "1"));
            }
        });
        llNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),DiscountActivity.class)
                        .putExtra("name", "9.9包邮").putExtra("type", "2"));
            }
        });
        llBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),DiscountActivity.class)
                        .putExtra("name", "大额券").putExtra("type", "3"));
            }
        });
        llHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),DiscountActivity.class)
                        .putExtra("name", "热销榜").putExtra("type", "4"));
            }
        });
        llFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), EverydayFreeActivity.class)
                        .putExtra("url", freeActivityUrl)
                        .putExtra("title","每日免单限量抢"));
            }
        });

        // A user who is not logged in is sent to the login screen instead. freeCountdownUrl comes
        // from the last free-activity status.
        ll_Time_Free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SealsApplication.isLogin){
                    startActivity(new Intent(getActivity(), EverydayFree2Activity.class)
                            .putExtra("url", freeCountdownUrl));
                }else {
                    startActivity(new Intent(getActivity(),UserLoginActivity.class));
                }
            }
        });

        gvSealsAllproduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentDetail = new Intent(getActivity(), ProductDetailActivity.class);
                // Grid positions index straight into products, the list the adapter shows, and the
                // id is passed on as a string.
                intentDetail.putExtra("productId", products.get(position).getProductId() + "");
                startActivity(intentDetail);
            }
        });

        ivNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HelperCenterActivity.class));
            }
        });
        ivContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), OnlineServiceActivity.class));
            }
        });
        refreshLayout.j(false);
        refreshLayout.h(true);
        refreshLayout.e(true);
        // The header and footer are the views shown while refreshing and loading more. Both
        // listeners set below call back into this fragment.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter2(getActivity()));
        refreshLayout.setOnRefreshListener(this);//下拉刷新监听
        refreshLayout.setOnLoadMoreListener(this);//上拉加载监听
        refreshLayout.h(1f);
        refreshLayout.j(0.25f);
    }

    /**
     * Opens a category screen. onBannerClick passes a banner's title and sortId here.
     */
    private void openKindDetail(String name, int typeId) {

        Intent intent = new Intent(getContext(), KindDetailActivity.class);
        intent.putExtra("name",name);
        intent.putExtra("typeId",typeId);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sealsselect;
    }

    public ActivityContract.Presenter createPresenter() {
        return new SealsSelectPresenter(this);
    }

    /**
     * The presenter's message and progress callbacks are accepted but show nothing on this screen.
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
    public void getError(Throwable error) {
        if (refreshing) {
            refreshHandle.finishRefresh(false);
            refreshing = false;
        }
        if (refreshLayout.isLoading()) {
            // hasMoreProducts tells which list the failed page belonged to. For example, a failed
            // request for product page 3 leaves productPage at 2, so the next load-more asks for
            // page 3 again.
            if (hasMoreProducts) {
                productPage--;
            } else {
                sealsPage--;
            }
            refreshHandle.finishLoadMore();
        }
    }


    @Override
    public void onBannerLoaded(SealsBannerBean result) {
        // Cached before rendering so that initDate can show these banners when offline.
        cacheHelper.put("SealsBannerBean",result);
        renderBanners(result);
    }

    @Override
    public void onHomeProductsLoaded(AllProductsBean result) {
        // Seals page 1 is requested from onSelectedProductsLoaded, which has already called
        // finishLoadMore() on the handle for a load-more. Only later seals pages call it here.
        if (sealsPage != 1) {
            refreshHandle.finishLoadMore();
        }
        // Seals items go after the products already in the list, and the adapter is given the
        // whole list again.
        products.addAll(result.getProductList());
        productAdapter.setProducts(products);
    }

    @Override
    public void onActivityStatusLoaded(ActivityStatusBean statusBean) {
        // The daily free-order entry is hidden on every status result.
        llFree.setVisibility(View.GONE);
        // A red-packet URL of "0" means there is no red packet, so the icon is hidden.
        if (statusBean.getRedPacketUrl().equals("0")) {
            if (CommonUtils.isNotNull(ivSealRed)) {
                ivSealRed.setVisibility(View.GONE);
            }
        }else {
            redPacketUrl = statusBean.getRedPacketUrl();
            // With promotions disabled, the URL is still stored but the icon's visibility is left
            // unchanged.
            if (!SealsApplication.disablePromotions) {
                hbmmPrefs = getActivity().getSharedPreferences("hbmm", Context.MODE_PRIVATE);
                // isFirst defaults to true, so the first status after install schedules the popup.
                // Message 1 then sets it to false.
                if (hbmmPrefs.getBoolean("isFirst", true)) {
                    // The worker thread only sleeps two seconds and sends message 1. The dialog
                    // itself is built on uiHandler's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                uiHandler.sendEmptyMessage(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }else {
                    if (CommonUtils.isNotNull(ivSealRed)) {
                        // Later loads skip the popup and show the icon directly.
                        ivSealRed.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onSelectedProductsLoaded(AllProductsBean productsBean) {
        if (productPage == 1) {
            cacheHelper.put("AllProductsBean",productsBean);
        }
        // 20 matches pageSize. A short page means the products are exhausted, so paging switches
        // to the seals list at sealsPage. Those items reach the adapter in onHomeProductsLoaded.
        if (productsBean.getProductList().size() < 20) {
            // For example, a page of 12 products is appended, and then page sealsPage of the seals
            // list is requested with pageSize 20.
            hasMoreProducts = false;
            products.addAll(productsBean.getProductList());
            ((ActivityContract.Presenter) presenter).requestHomeProducts(sealsPage,pageSize);
            // Page 1 comes from onRefresh or onResume, not from a load-more, so there is no
            // load-more to finish.
            if (productPage != 1) {
                refreshHandle.finishLoadMore();
            }
        }else if (productsBean.getProductList().size() == 20){
            hasMoreProducts = true;
            if (productPage != 1) {
                refreshHandle.finishLoadMore();
            }
            products.addAll(productsBean.getProductList());
            productAdapter.setProducts(products);
        }
    }

    @Override
    public void onFreeActivityStatusLoaded(FreeActivityStatusBean countdownBean) {
        // Cancelling the previous timer first keeps two timers from writing into tv_Time_Free at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A start date of "0" or empty means there is no round, and the bar is hidden.
        if ("0".equals(countdownBean.getActivityStartDate()) || ("".equals(countdownBean.getActivityStartDate()))) {
            ll_Time_Free.setVisibility(View.GONE);
        }else {
            // autoScaleText is reset so the new text is fitted once more.
            ll_Time_Free.setVisibility(View.VISIBLE);
            autoScaleText = true;
            freeCountdownUrl = countdownBean.getActivityH5Path();
            long currentTimeStamp = System.currentTimeMillis();
            // Both dates are parsed as epoch milliseconds and compared with the device clock. That
            // gives three cases: not started, ended, and running.
            final long startTimeStamp = Long.valueOf(countdownBean.getActivityStartDate());
            long endTimeStamp = Long.valueOf(countdownBean.getActivityEndDate());
            if (currentTimeStamp < startTimeStamp) {
                long surplusTime = startTimeStamp - currentTimeStamp;
                long countdown = 1000;
                // Counts whole days: 30 hours left gives 1 and a tick each minute, while 5 hours
                // gives 0 and a tick each second.
                if ((long) Math.ceil(surplusTime / 1000 / 60 / 60 / 24) >= 1){
                    countdown = 1000 * 60;
                }else {
                    countdown = 1000;
                }
                countDownTimer = new CountDownTimer(surplusTime,countdown) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("距离本轮免单活动开始还有");
                        // The remainder arithmetic splits the time into parts. For 90,061,000 ms:
                        // day is 1; total hours are 25, so hour is 1; total minutes are 1501, so
                        // min is 1501-60-1440 = 1; second is 90061-60-3600-86400 = 1.
                        long day=(long) Math.ceil(millisUntilFinished/1000/60/60/24);// 计算差多少天
                        long hour=(long) Math.ceil(millisUntilFinished/1000/60/60)-24*day;// 计算差多少小时
                        long min=(long) Math.ceil(millisUntilFinished/1000/60)-60*hour-24*day*60;// 计算差多少分钟
                        long second=(long) Math.ceil(millisUntilFinished/1000)-60*min-60*hour*60-60*day*60*24;// 计算差多少秒
                        String firstPart = null;
                        String middlePart = null;
                        String lastPart = null;
                        // With at least a day left, the text shows days, hours and minutes; with
                        // less than a day, it shows hours, minutes and seconds. The three parts
                        // also set the span positions below.
                        if (day >= 1) {
                            firstPart=formatTwoDigits(day);// 日
                            middlePart=formatTwoDigits(hour);// 时
                            lastPart=formatTwoDigits(min);// 分
                            sb.append(formatTwoDigits(day) + "天");
                            sb.append(formatTwoDigits(hour) + "时");
                            sb.append(formatTwoDigits(min)+"分");
                        }else {
                            firstPart=formatTwoDigits(hour);
                            middlePart=formatTwoDigits(min);
                            lastPart=formatTwoDigits(second);
                            sb.append(formatTwoDigits(hour) + "时");
                            sb.append(formatTwoDigits(min)+"分");
                            sb.append(formatTwoDigits(second) + "秒");
                        }
                        tv_Time_Free.setText(sb.toString(), TextView.BufferType.SPANNABLE);
                        Spannable sp = (Spannable) tv_Time_Free.getText();
                        // The prefix is 12 characters long, so the first part starts at index 12,
                        // and each unit character shifts the next part by one. With 01天02时03分 the
                        // spans cover 12–14, 15–17 and 18–20.
                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF13B")), 12,12 + firstPart.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF13B")), 12 + firstPart.length()+1, 12 + firstPart.length()+1 + middlePart.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF13B")), 12 + firstPart.length()+2 + middlePart.length(), 12 + firstPart.length()+2 + middlePart.length() + lastPart.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        fitCountdownText(tv_Time_Free);
                    }

                    @Override
                    public void onFinish() {
                        // Message 4 reloads the status, so the reloaded dates can start the next
                        // phase of the bar.
                        uiHandler.sendEmptyMessage(4);
                    }
                }.start();
            }else {
                if (currentTimeStamp >= endTimeStamp) {
                    // No timer runs in this case, so no reload is scheduled. The text stays until
                    // another status arrives.
                    tv_Time_Free.setText("本期活动已结束,下期活动敬请期待");
                    fitCountdownText(tv_Time_Free);
                }else {
                    // While the round is running, the countdown goes to the end date and ticks
                    // every second.
                    countDownTimer = new CountDownTimer(endTimeStamp - currentTimeStamp , 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            StringBuffer sb = new StringBuffer();
                            sb.append("距离本轮免单活动结束还有");
                            long day=(long) Math.ceil(millisUntilFinished/1000/60/60/24);// 计算差多少天
                            long hour = (long) Math.ceil(millisUntilFinished/1000/60/60)-24*day;// 计算差多少小时
                            long min = (long) Math.ceil(millisUntilFinished/1000/60)-60*hour-24*day*60;// 计算差多少分钟
                            long second = (long) Math.ceil(millisUntilFinished/1000) -60*min-60*hour*60-60*day*60*24;// 计算差多少秒
                            // Hours include whole days, so 30 hours left reads 30:00:00 rather
                            // than showing a day count.
                            sb.append(formatTwoDigits(day*24 + hour) + ":");
                            sb.append(formatTwoDigits(min)+":");
                            sb.append(formatTwoDigits(second));
                            tv_Time_Free.setText(sb.toString(), TextView.BufferType.SPANNABLE);
                            Spannable sp = (Spannable) tv_Time_Free.getText();
                            // The same 12-character prefix comes before the clock, so the
                            // highlight covers everything from index 12 to the end.
                            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF13B")), 12,sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            fitCountdownText(tv_Time_Free);
                        }
                        @Override
                        public void onFinish() {
                            uiHandler.sendEmptyMessage(4);
                        }
                    }.start();
                }
            }
        }
    }

    @Override
    public void onAlipayCommandLoaded(AlipayCommand alipayCommand) {
        alipayCommandBean = alipayCommand;
        // An Alipay command of "0" means none is offered, so the icon is hidden.
        if ("0".equals(alipayCommand.getAlipayCommand())) {
            if (CommonUtils.isNotNull(ivZFBRed)) {
                ivZFBRed.setVisibility(View.GONE);
            }
        }else {
            zfbCommand = alipayCommand.getAlipayCommand();
            if (!SealsApplication.disablePromotions) {
                // The editor is created here and committed by the get button of the Alipay dialog,
                // so that button's success path relies on this branch having run.
                todayPrefsEditor = todayPrefs.edit();
                // lastStamp is written only when Alipay was opened from the dialog. While its date
                // differs from the server's date, the dialog is scheduled two seconds later, so it
                // returns on each load until Alipay has been opened that day.
                if (!CommonUtils.isSameDate(CommonUtils.formatDate(SPUtils.getInstance().getLong("lastStamp"),null),CommonUtils.formatDate(alipayCommand.getServerTime(), null))) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                uiHandler.sendEmptyMessage(5);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }else {
                    if (!isAlipayInstalled()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                    uiHandler.sendEmptyMessage(5);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }else {
                        if (CommonUtils.isNotNull(ivZFBRed)) {
                            ivZFBRed.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    public boolean isAlipayInstalled() {
        return true;
    }

    /**
     * Fits the countdown text to a fixed box. Each call first removes the previous layout
     * listener, so only one scaling listener stays on the view.
     */
    protected void fitCountdownText(final TextView tv) {
        // Each tick calls this, so the last tick's listener gives way to this one.
        tv.removeOnLayoutChangeListener(fitListener);
        tv.addOnLayoutChangeListener(fitListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                float boxWidth = v.getWidth();

                Paint paint = tv.getPaint();
                float fontRealWidth = paint.measureText(tv.getText().toString());
                float fontSize = tv.getTextSize();

                if (fontRealWidth != boxWidth && SealsSelectFragment.this.autoScaleText) {
                    // Scales the size by the width ratio: a text measuring 660 px at 30 px, in a
                    // 594 px box, becomes 27 px. autoScaleText then blocks further scaling, so
                    // later ticks keep that size.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * boxWidth / fontRealWidth);
                    SealsSelectFragment.this.autoScaleText = false;
                }
            }
        });
        // The box is 11/20 of the screen width and 16 dp high. For example, a 1080 px screen gives
        // 1080/20*11 = 594 px, using integer division.
        int width = ScreenUtils.getScreenWidth();
        int height = ConvertUtils.dp2px(16);
        int textWidth =width/20*11;
        ViewGroup.LayoutParams params = tv_Time_Free.getLayoutParams();
        params.width = textWidth;
        params.height = height;
        tv_Time_Free.setLayoutParams(params);
    }

    /**
     * Pads 0 to 9 with a leading zero, so 5 gives 05. Values of 10 and above, and negatives, are
     * returned unchanged.
     */
    private String formatTwoDigits(long days) {
        String str = String.valueOf(days);
        if (days < 10 && days >=0) {
            str="0"+days;
        }
        return str;
    }
    /**
     * The dialog cannot be cancelled, so only its two buttons close it, and both leave the
     * red-packet icon visible for later. The transparent window background leaves only the
     * inflated layout's own look.
     */
    private void showRedPacketDialog() {
        LinearLayout view = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_red, null);
        TextView tvGet = (TextView) view.findViewById(R.id.tv_red_dialog_get);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_red_dialog_cancel);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the icon click: requests a new Alipay command and opens the
                // red-packet page.
                dialog.cancel();
                ((ActivityContract.Presenter) presenter).requestAlipayCommand();
                startActivity(new Intent(getActivity(), PingduoduoH5Activity.class)
                        .putExtra("url", redPacketUrl)
                        .putExtra("title","领取红包"));
                if (CommonUtils.isNotNull(ivSealRed)) {
                    ivSealRed.setVisibility(View.VISIBLE);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (CommonUtils.isNotNull(ivSealRed)) {
                    ivSealRed.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the current zfbCommand in a dialog that cannot be cancelled. Its get button hands the
     * command to CommonUtils.copyText and then tries to open Alipay.
     */
    private void showZfbRedDialog() {
        LinearLayout dialogView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_zfbred, null);
        TextView tvGet = (TextView) dialogView.findViewById(R.id.tv_zfb_red_get);
        TextView tvNumber = (TextView) dialogView.findViewById(R.id.tv_zfb_red_number);
        ImageView tvClose = (ImageView) dialogView.findViewById(R.id.tv_zfb_red_close);
        tvNumber.setText("" + zfbCommand);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                CommonUtils.copyText(getActivity(), zfbCommand);
                // Without the client, a download prompt is shown instead. If the launch fails, a
                // toast asks the user to open Alipay themselves.
                if (CommonUtils.isAlipayClientAvailable(getActivity())) {
                    if (CommonUtils.openAlipay(getActivity())) {
                        // Recording the time here is what keeps onAlipayCommandLoaded from showing
                        // the dialog again on the same server day.
                        todayPrefsEditor.putBoolean("istoday",false);
                        SPUtils.getInstance().put("lastStamp",TimeUtils.getNowMills());
                        todayPrefsEditor.commit();
                    }else {
                        ToastUtils.showShort("未能打开支付宝，请手动打开");
                    }
                }else {
                    showDownloadAlipayDialog();
                }
                if (CommonUtils.isNotNull(ivZFBRed)) {
                    ivZFBRed.setVisibility(View.VISIBLE);
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (CommonUtils.isNotNull(ivZFBRed)) {
                    ivZFBRed.setVisibility(View.VISIBLE);
                }

            }
        });
        dialog.show();
    }

    /**
     * Rebuilds the banner from scratch on each load. Clearing the lists and the dot row first
     * keeps dots from piling up across refreshes, and bannerIndex goes back to the first page.
     */
    private void renderBanners(SealsBannerBean result) {
        bannerImages.clear();
        llPoints.removeAllViews();
        pointViews.clear();
        bannerIndex = 0;
        bannerBean = result;
        for (int i = 0; i < result.getResult().size(); i++) {
            bannerImages.add(result.getResult().get(i).getPicUrl());
        }
        bannerAdapter = new BannerPagerAdapter(getActivity(),bannerImages,vpSeals,this);
        vpSeals.setAdapter(bannerAdapter);
        // Old listeners are dropped so that each refresh leaves a single PageSelectListener.
        vpSeals.clearOnPageChangeListeners();
        vpSeals.addOnPageChangeListener(new PageSelectListener());

        // Adds one 8 dp dot per image with a 10 px left gap, all disabled except the first.
        // PageSelectListener moves the enabled state.
        for (int i = 0;i < bannerImages.size();i++) {
            View ivPoint = new View(getActivity());
            ivPoint.setBackgroundResource(R.drawable.selector_point_seals);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
            layoutParams.leftMargin = 10;
            ivPoint.setLayoutParams(layoutParams);
            ivPoint.setEnabled(false);
            llPoints.addView(ivPoint);
            pointViews.add(ivPoint);
        }

        // With no images the dot row stays empty and nothing is enabled.
        if (!pointViews.isEmpty()) {
            pointViews.get(0).setEnabled(true);
        }

        // Ending the refresh here ties it to the banner answer; the other requests of the same
        // refresh may still be in flight.
        if (refreshing) {
            refreshHandle.finishRefresh(true);
            refreshing = false;
        }
        // Only the first render of a view posts the runnable. It reposts itself every
        // AUTO_SCROLL_DELAY ms (3 s), so later refreshes must not start a second chain.
        if (bannerScheduled) {
            bannerHandler.postDelayed(autoScrollRunnable,AUTO_SCROLL_DELAY);
            bannerScheduled = false;
        }
    }

    /**
     * Restarts both lists from page 1 and empties the grid, then asks again for the first product
     * page, the banners and both statuses. When offline, the spinner is ended at once with a
     * timeout toast.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout handle) {
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            // renderBanners reads this flag after the banners arrive, calls finishRefresh(true) on
            // the handle and clears the flag.
            refreshing = true;
            refreshHandle = handle;
            productPage = 1;
            sealsPage = 1;
            products.clear();
            productAdapter.setProducts(products);
            ((ActivityContract.Presenter) presenter).requestSelectedProducts(productPage,pageSize);
            ((ActivityContract.Presenter) presenter).requestBanners();
            ((ActivityContract.Presenter) presenter).requestActivityStatus();
            ((ActivityContract.Presenter) presenter).requestFreeActivity();
        } else {
            handle.finishRefresh();
            ToastUtils.showShort("网络连接超时");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout handle) {
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            refreshHandle = handle;
            if (hasMoreProducts) {
                //如果还有商品，继续加载
                productPage++;
                ((ActivityContract.Presenter) presenter).requestSelectedProducts(productPage,pageSize);
            }else {
                sealsPage++;
                ((ActivityContract.Presenter) presenter).requestHomeProducts(sealsPage,pageSize);
            }
        } else {
            handle.finishLoadMore();
            ToastUtils.showShort("网络连接超时");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        /** 根据版本号判断是否需要进行新数据请求 */
        if (lastLoadedVersion != SealsApplication.dataVersion) {
            if (CommonUtils.isNetworkAvailable(getActivity())) {
                productPage = 1;
                sealsPage = 1;
                products.clear();
                productAdapter.setProducts(products);
                ((ActivityContract.Presenter) presenter).requestSelectedProducts(productPage,pageSize);
                lastLoadedVersion = SealsApplication.dataVersion;
            } else {
                ToastUtils.showShort("网络连接超时");
            }
        }
    }

    @Override
    public void onBannerClick(View view) {
        // The banner view's tag holds its index into bannerBean's results.
        int position = (Integer)view.getTag();
        int bannerType = bannerBean.getResult().get(position).getBannerType();
        // Each click is reported first with this fixed map, whatever the banner's type.
        HashMap<String,String> map = new HashMap<>();
        map.put("osType","2");
        map.put("pvId",String.valueOf(bannerBean.getResult().get(position).getId()));
        map.put("interfaceId","1");
        ((ActivityContract.Presenter) presenter).reportBannerClick(map);
        // Type 0 and unknown types are only reported. Types 1 and 2 are throttled by
        // CommonUtils.canClick; type 3 opens a category, 4 a product, and 5 a search.
        switch (bannerType) {
            case 0:
                break;
            case 1:
                if (CommonUtils.canClick()){
                    String url = bannerBean.getResult().get(position).getUrl();
                    startActivity(new Intent(getActivity(),AgreeServiceActivity.class).putExtra("url",url));
                }
                break;
            case 2:
                if (CommonUtils.canClick()) {
                    String html = bannerBean.getResult().get(position).getMainPara();
                    startActivity(new Intent(getActivity(), CustomActivity.class).putExtra("html", html));
                }

                break;
            case 3:
                String name = bannerBean.getResult().get(position).getTitle();
                int sortId = bannerBean.getResult().get(position).getSortId();
                openKindDetail(name,sortId);
                break;
            case 4:
                startActivity(new Intent(getActivity(),ProductDetailActivity.class).putExtra("productId",""+bannerBean.getResult().get(position).getProductId()));
                break;
            case 5:
                String keyword = bannerBean.getResult().get(position).getKeyWords();
                startActivity(new Intent(getActivity(),SearchResultActivity.class).putExtra("search",keyword));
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
        // A running timer would otherwise keep ticking into the text view of the destroyed layout.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Stops the banner rotation; a new view starts it again.
        bannerHandler.removeCallbacks(autoScrollRunnable);
        bannerScheduled = true;
        if (sharedScrollView == svSeals) {
            sharedScrollView = null;
        }
    }

    /**
     * Keeps bannerIndex and the dots in step with the page the pager shows, whether the user
     * swiped or auto-scroll moved it.
     */
    private class PageSelectListener implements  ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            bannerIndex = position;
            for (int i = 0;i < bannerImages.size();i++) {
                // The modulo maps large positions onto dot indices: with 3 images, position 7
                // lights dot 1. With no images the loop body never runs, so there is no modulo by
                // zero.
                if (i == position%bannerImages.size()) {
                    pointViews.get(i).setEnabled(true);
                }else {
                    pointViews.get(i).setEnabled(false);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * 最简单的自动轮播，也就是调用setCurrentItem放给你在handler里个递增就行了
     */
    Runnable autoScrollRunnable = new Runnable() {
        // Each run advances bannerIndex, reposts itself for three seconds later and lets uiHandler
        // move the pager. Of the code shown, only onDestroyView removes the pending callback.
        @Override
        public void run() {
            try {
                bannerIndex++;
                bannerHandler.postDelayed(this, AUTO_SCROLL_DELAY);
                uiHandler.sendEmptyMessage(3);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The button bound to tv_btn_look only closes the dialog; the one bound to tv_btn_cancel
     * closes it and opens a web page through an ACTION_VIEW intent. The listeners are set after
     * show, which still works because clicks come later.
     */
    private void showDownloadAlipayDialog() {
        LinearLayout view = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_downzfb, null);
        TextView tvLook = (TextView) view.findViewById(R.id.tv_btn_look);
        TextView tvDownload = (TextView) view.findViewById(R.id.tv_btn_cancel);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://ds.alipay.com/");
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }


    /**
     * Static entry that scrolls the most recently registered view to its top. It does nothing when
     * no view is registered.
     */
    public static void scrollToTop() {
        if (sharedScrollView != null) {
            sharedScrollView.fullScroll(View.FOCUS_UP);
        }
    }
}
