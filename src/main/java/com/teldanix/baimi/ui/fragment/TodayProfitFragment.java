/*
 * Shows a paged list of estimated-commission orders for one day or one month, filtered by two
 * platform toggles. initDate reads the period type, time and filter from the host activity's
 * intent and builds the adapter and time picker. It then asks the presenter for page 1. Each
 * request comes from loadOrders, which turns selectedTime, pageNo and the two toggle flags into a
 * string map. The presenter answers through onEstimateCommissionLoaded or getError, and these
 * append to the shared orders list or step pageNo back. Changing the period, a toggle or retrying
 * after going offline clears orders and restarts at page 1. Scrolling to the bottom raises pageNo
 * by one.
 */
package com.teldanix.baimi.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.EstimateCommissionDetailBean;
import com.teldanix.baimi.bean.callback.OrderListBean;
import com.teldanix.baimi.contract.EstimateCommissionContract;
import com.teldanix.baimi.mvp.presenter.ProfitPresenter;
import com.teldanix.baimi.dialog.timedialog.TimePickerPopup;
import com.teldanix.baimi.ui.adapter.OrderAdapter;
import com.teldanix.baimi.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 说明 ： 预估收入列表
 */
public class TodayProfitFragment extends BaseFragment implements View.OnClickListener,EstimateCommissionContract.Callback {
    /**
     * Filled by ButterKnife in onCreateView and set to null again by unbinder.unbind in
     * onDestroyView.
     */
    @BindView(R.id.todaypro_ll_tb)
    LinearLayout todayproLlTb;
    @BindView(R.id.todaypro_iv_tb)
    ImageView todayproIvTb;
    @BindView(R.id.todaypro_iv_pdd)
    ImageView todayproIvPdd;
    @BindView(R.id.todaypro_ll_pdd)
    LinearLayout todayproLlPdd;
    @BindView(R.id.iv_back_include)
    ImageView ivBackInclude;
    @BindView(R.id.tv_title_include)
    TextView tvTitleInclude;
    @BindView(R.id.tv_todaypro_time)
    TextView tvTodayproTime;
    @BindView(R.id.iv_todaypro)
    ImageView ivTodaypro;
    @BindView(R.id.ll_todaypro_kind)
    LinearLayout llTodayproKind;
    @BindView(R.id.view_mark)
    View viewMark;
    @BindView(R.id.rl_todaypro_empty)
    LinearLayout rlTodayproEmpty;//暂无订单
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.lv_todaypro)
    ListView lv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Kept from onCreateView so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    /**
     * Created in initTimePicker. onClick and onDestroyView use it without a null check, so
     * initDate must have run first.
     */
    private TimePickerPopup timePopup;
    /**
     * True when profitType is "1". The period string then reads year-month-day; otherwise it reads
     * year-month.
     */
    private boolean withDay;
    private String monthText;
    private String dayText;
    /**
     * Sent as the "time" parameter. It comes from the intent, from today's date, or from the
     * picker.
     */
    private String selectedTime;

    /**
     * One-based. A value of 1 means a fresh query; any higher value means a load-more, and only
     * onLoadMore raises it.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Derived in loadOrders: 0 for both platforms, 2 for tb only, 1 for pdd only.
     */
    private int platformType = 0;
    private String filterType;

    /**
     * The onClick guard keeps at least one of the two flags true.
     */
    private boolean pddChecked = true;
    private boolean tbChecked = true;

    private OrderAdapter adapter;
    /**
     * The same list is handed to the adapter. It is cleared before each page-1 reload, and each
     * page is appended to it.
     */
    private List<OrderListBean> orders = new ArrayList<>();

    private String profitType;
    /**
     * Set in onLoadMore before pageNo is raised. The callbacks touch it only when pageNo is not 1,
     * so it is always set by then.
     */
    private RefreshLayout refreshLoader;

    /**
     * Builds a ProfitPresenter with this fragment as its callback. loadOrders later casts the
     * inherited presenter to the contract type.
     */
    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }


    public static TodayProfitFragment newInstance() {
        TodayProfitFragment fragment = new TodayProfitFragment();
        return fragment;
    }

    @Override
    public void startProgressDialog(String msg) {
    }

    @Override
    public void hidingProgressDialog() {

    }

    /**
     * A failure on page 1 only hides the loading dialog.
     */
    @Override
    public void getError(Throwable e) {
        CommonUtils.dismissLoading();
        // A failed load-more steps pageNo back, so the next one asks for the same page again.
        if (pageNo != 1) {
            // Stepping back keeps the failed page number, so the next load-more asks for it again.
            pageNo--;
            refreshLoader.finishLoadMore(false);
        }
    }

    @Override
    public void onEstimateCommissionLoaded(EstimateCommissionDetailBean bean) {
        CommonUtils.dismissLoading();
        // A null or empty order list means either the end of the data during load-more or no
        // orders for the first page.
        if (bean.getOrderList() == null || bean.getOrderList().size() == 0) {
            if (pageNo != 1) {
                // Example: page 3 comes back empty, so pageNo returns to 2, and the next scroll
                // asks for page 3 again.
                pageNo--;
                refreshLoader.finishLoadMore(true);
            } else {
                // On page 1 the placeholder replaces the list view.
                orders.clear();
                rlTodayproEmpty.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
            }
        } else {
            rlTodayproEmpty.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            if (pageNo != 1) {
                refreshLoader.finishLoadMore(true);
            } else {
                CommonUtils.dismissLoading();
            }
            // Pages add up. Example: page 1 returns 20 orders and page 2 returns 5, so the adapter
            // shows 25.
            orders.addAll(bean.getOrderList());
            adapter.setOrders(orders);
        }
    }

    @Override
    public void initDate() {
        // Extras come from the host activity, so the activity's intent decides the period type,
        // starting time and platform filter.
        profitType = getActivity().getIntent().getStringExtra("type");
        selectedTime = getActivity().getIntent().getStringExtra("time");
        filterType = getActivity().getIntent().getStringExtra("filterType");
        // Pads to two digits: month 3 becomes "03", while 11 stays "11". The same is done for the
        // day.
        monthText = (CommonUtils.getMonth() + "").length() == 1 ? "0" + CommonUtils.getMonth() + "" : CommonUtils.getMonth() + "";
        dayText = (CommonUtils.getDay() + "").length() == 1 ? "0" + CommonUtils.getDay() + "" : CommonUtils.getDay() + "";
        // "1" selects a daily view; any other value, null included, selects a monthly one.
        if ("1".equals(profitType)) {
            tvTitleInclude.setText("预估收入");
            llTodayproKind.setVisibility(View.VISIBLE);
            tvTodayproTime.setText(CommonUtils.getYear() + "-" + monthText + "-" + dayText);
            withDay = true;
            // With no time extra, the query defaults to today or the current month. A given time
            // string is shown and sent exactly as passed.
            if (CommonUtils.isEmpty(selectedTime)) {
                selectedTime = CommonUtils.getYear() + "-" + monthText + "-" + dayText;
            } else {
                tvTodayproTime.setText(selectedTime);
            }
        } else {
            tvTitleInclude.setText("预估收入");
            llTodayproKind.setVisibility(View.VISIBLE);
            tvTodayproTime.setText(CommonUtils.getYear() + "-" + monthText);
            withDay = false;
            if (CommonUtils.isEmpty(selectedTime)) {
                selectedTime = CommonUtils.getYear() + "-" + monthText;
            } else {
                tvTodayproTime.setText(selectedTime);
            }
        }
        // "1" means tb only and "2" means pdd only. Any other value keeps both flags true and
        // leaves the icons as the layout sets them.
        if ("1".equals(filterType)) {
            todayproIvTb.setImageResource(R.mipmap.icon_profit_check);
            todayproIvPdd.setImageResource(R.mipmap.icon_profit_uncheck);
            tbChecked = true;
            pddChecked = false;
        } else if ("2".equals(filterType)) {
            todayproIvTb.setImageResource(R.mipmap.icon_profit_uncheck);
            todayproIvPdd.setImageResource(R.mipmap.icon_profit_check);
            tbChecked = false;
            pddChecked = true;
        }
        // The adapter must exist before loading starts, because onEstimateCommissionLoaded calls
        // setOrders on it.
        adapter = new OrderAdapter(getActivity(), orders);
        lv.setAdapter(adapter);
        initListeners();
        // Must follow the withDay assignment above, because the popup is built with that flag.
        initTimePicker();
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showLoading(getActivity());
            loadOrders();
            refreshLayout.setVisibility(View.VISIBLE);
            llWifi.setVisibility(View.GONE);
        } else {
            // When offline, no request is made. The retry panel replaces the list until tvWifi is
            // tapped with a network present.
            llWifi.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    private void loadOrders() {
        // These three branches cover every combination the onClick guard allows.
        if (tbChecked && pddChecked) {
            platformType = 0;
        } else if (tbChecked && !pddChecked) {
            platformType = 2;
        } else if (!tbChecked && pddChecked) {
            platformType = 1;
        }
        // Every value goes in as a string. Example: pageNo 2 becomes "currPage" = "2", and
        // pageSize is always "20".
        HashMap<String, String> map = new HashMap<>();
        map.put("type", profitType);
        map.put("time", selectedTime);
        map.put("currPage", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("platformType", platformType + "");
        ((EstimateCommissionContract.ContractPresenter)presenter).requestEstimateCommission(map);
    }

    private void initListeners() {
        ivBackInclude.setOnClickListener(this);
        tvTodayproTime.setOnClickListener(this);
        ivTodaypro.setOnClickListener(this);
        // 刷新控件配置
        refreshLayout.setEnableRefresh(false);
        refreshLayout.j(false);
        refreshLayout.h(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout loader) {
                // The loader is kept so that the presenter callbacks can end the load-more
                // animation.
                refreshLoader = loader;
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    // Raised before the request; getError and an empty page lower it again.
                    pageNo += 1;
                    loadOrders();
                } else {
                    // When offline, the load-more ends at once and pageNo is left unchanged.
                    refreshLoader.finishLoadMore();
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    CommonUtils.showLoading(getActivity());
                    // A retry starts a fresh query from page 1 with an empty list.
                    orders.clear();
                    pageNo = 1;
                    loadOrders();
                    refreshLayout.setVisibility(View.VISIBLE);
                    llWifi.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
        todayproLlPdd.setOnClickListener(this);
        todayproLlTb.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_todayprofit;
    }

    public EstimateCommissionContract.ContractPresenter createPresenter() {
        return new ProfitPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The popup is closed before the views are unbound.
        if (timePopup.isShowing()) {
            timePopup.dismiss();
        }
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_include:
                getActivity().finish();
                break;
            case R.id.iv_todaypro:
            case R.id.tv_todaypro_time:
                // Highlights the time label and flips the arrow while the picker is open.
                // onTimeSelected and onCancel restore both.
                tvTodayproTime.setTextColor(getResources().getColor(R.color.textbanner1));
                ivTodaypro.setImageResource(R.mipmap.icon_up);
                if (!timePopup.isOutsideTouchable()) {
                    CommonUtils.showPopupBelow(timePopup, viewMark, 0, 0);
                }
                break;
            case R.id.todaypro_ll_tb:
                // Unchecking tb is refused when pdd is already off, so at least one platform stays
                // selected. Breaking out also skips the reload.
                if (tbChecked == true) {
                    if (pddChecked == false) {
                        ToastUtils.showLong("至少选择一个");
                        break;//直接退出方法
                    } else {
                        todayproIvTb.setImageResource(R.mipmap.icon_profit_uncheck);
                    }
                } else {
                    todayproIvTb.setImageResource(R.mipmap.icon_profit_check);
                }
                // The flag flips after the icon is swapped, and then the list restarts from page 1
                // under the new filter.
                tbChecked = !tbChecked;
                orders.clear();
                pageNo = 1;
                loadOrders();
                break;
            case R.id.todaypro_ll_pdd:
                // Mirror of the tb case: pdd cannot be unchecked while tb is off.
                if (pddChecked == true) {
                    if (tbChecked == false) {
                        ToastUtils.showLong("至少选择一个");
                        break;
                    } else {
                        todayproIvPdd.setImageResource(R.mipmap.icon_profit_uncheck);
                    }
                } else {
                    todayproIvPdd.setImageResource(R.mipmap.icon_profit_check);
                }
                pddChecked = !pddChecked;
                orders.clear();
                pageNo = 1;
                loadOrders();
                break;
        }
    }

    private void initTimePicker() {
        // The popup receives withDay at construction, so a later change to withDay would not reach
        // it.
        timePopup = new TimePickerPopup(getActivity(), withDay);
        timePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        timePopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        timePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The picker opens on today's date, whatever selectedTime holds.
        timePopup.setDate(CommonUtils.getYear(), CommonUtils.getMonth(), CommonUtils.getDay());
        timePopup.setFocusable(false);
        timePopup.setOutsideTouchable(false);
        //设置回调
        timePopup.setListener(new TimePickerPopup.Listener() {
            @Override
            public void onTimeSelected(String year, String month, String day) {
                // When offline, selectedTime stays as it was, and the label keeps its highlight
                // until the next selection or cancel.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    CommonUtils.showLoading(getActivity());
                    // The picker's year, month and day strings are joined as given, in the same
                    // shapes that initDate builds.
                    if (withDay) {
                        tvTodayproTime.setText(year + "-" + month + "-" + day);
                        selectedTime = year + "-" + month + "-" + day;
                    } else {
                        tvTodayproTime.setText(year + "-" + month);
                        selectedTime = year + "-" + month;
                    }
                    // A new period always restarts from page 1 with the list cleared.
                    orders.clear();
                    pageNo = 1;
                    loadOrders();
                    tvTodayproTime.setTextColor(getResources().getColor(R.color.gray3));
                    ivTodaypro.setImageResource(R.mipmap.icon_down);
                } else {
                    llWifi.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel() {
                tvTodayproTime.setTextColor(getResources().getColor(R.color.gray3));
                ivTodaypro.setImageResource(R.mipmap.icon_down);
                timePopup.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view the base class inflates. The returned unbinder is kept for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
