/*
 * Shows a paged list of team members in a ListView, with two tabs that switch the member type sent
 * to the server. requestMembers fills the shared params map from memberType, page and pageSize and
 * hands it to the presenter, and results come back in onMemberLoaded and failures in getError. The
 * page field is the shared cursor: load-more raises it before asking, and a failure or an empty
 * page lowers it again. Views are bound in onCreateView and released in onDestroyView, and
 * initDate sets up the adapter, the first request and the listeners.
 */
package com.teldanix.baimi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.MemberBean;
import com.teldanix.baimi.contract.MemberContract;
import com.teldanix.baimi.mvp.presenter.MemberPresenterImpl;
import com.teldanix.baimi.ui.activity.GaroupDetailActivity;
import com.teldanix.baimi.ui.adapter.MemberAdapter;
import com.teldanix.baimi.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements MemberContract.Callback, whose methods receive the outcome of each request made
 * through the presenter from createPresenter.
 */
public class MemberFragment extends BaseFragment implements View.OnClickListener, MemberContract.Callback {


    @BindView(R.id.iv_back_include)
    ImageView ivBack;
    @BindView(R.id.tv_title_include)
    TextView tvTitle;
    @BindView(R.id.tv_member_first)
    TextView tvFirst;
    @BindView(R.id.tv_member_second)
    TextView tvSecond;
    @BindView(R.id.tv_member_member)
    TextView tvMember;
    @BindView(R.id.lv_member)
    ListView lv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_searchresult_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.ll_member_banner)
    LinearLayout llMemberBanner;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder binding;

    /**
     * The list the adapter shows. Load-more appends to it, but a first-page result points the
     * field at the response's own list, so the object can change after each first-page load.
     */
    private List<MemberBean.MemberListBean> members = new ArrayList<>();
    private MemberAdapter memberAdapter;
    /**
     * 1-based cursor sent as currPage. It is reset to 1 on a tab switch, refresh or retry, and
     * raised by one for each load-more.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Sent as type: 1 for the first tab and 0 for the second. Only type 1 lets a row open the
     * detail screen.
     */
    private int memberType = 1;
    /**
     * Reused for every request; each call puts all three keys, overwriting the values from the
     * previous request.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Starts null and is set only in onRefresh and onLoadMore. getError and onMemberLoaded touch
     * it only when page > 1, which only onLoadMore can reach, after it has set this field.
     */
    private RefreshLayout currentRefresh;

    /**
     * Returns a new presenter bound to this fragment on each call.
     */
    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    public static MemberFragment newInstance() {
        return new MemberFragment();
    }

    /**
     * Left empty; loading is shown through CommonUtils.showLoading and dismissLoading instead.
     */
    @Override
    public void startProgressDialog(String msg) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void getError(Throwable e) {
        // A failed load-more steps page back, so the next one asks for the same page again.
        if (page > 1) {
            page--;
            currentRefresh.finishLoadMore(false);
        }
    }

    /**
     * The header counts are refreshed from every response. For example, at page 3 with an empty
     * list, page drops back to 2, so the next load-more asks for page 3 again. The load-more is
     * finished with success whether or not rows came back.
     */
    @Override
    public void onMemberLoaded(MemberBean memberBean) {
        tvMember.setText("直属团队:" + memberBean.getFirstLevelMember() + "     团队会员:" + memberBean.getSecondLevleMember());
        if (page > 1) {
            if (memberBean.getMemberList().size() == 0) {
                page--;
                ToastUtils.showShort("没有数据啦");
            } else {
                members.addAll(memberBean.getMemberList());
            }
            currentRefresh.finishLoadMore(true);
        } else {
            CommonUtils.dismissLoading();
            // Clearing and pushing the empty list first drops the old rows before the field is
            // pointed at the response's list.
            members.clear();
            memberAdapter.updateData(members, memberType);
            members = memberBean.getMemberList();
        }
        memberAdapter.updateData(members, memberType);
        // Emptiness is judged by the response's count, not by the size of members.
        if (Integer.valueOf(memberBean.getCount()) > 0) {
            rlEmpty.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is built over members before any request, so results can be pushed with
     * updateData. Offline, it shows the retry panel and hides the list, counts and banner instead
     * of requesting. Listeners are bound in both cases, so the retry text can start loading later.
     */
    @Override
    public void initDate() {
        tvTitle.setText("团队");
        memberAdapter = new MemberAdapter(getActivity(), members, memberType);
        lv.setAdapter(memberAdapter);
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showLoading(getActivity());
            requestMembers(memberType, page, pageSize);
        } else {
            llWifi.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            tvMember.setVisibility(View.GONE);
            llMemberBanner.setVisibility(View.GONE);
        }
        bindListeners();
    }

    /**
     * Writes the three values as strings into the shared map and passes it to the presenter, cast
     * to MemberContract.Presenter. For example, type 1, page 2 and size 20 send type=1, currPage=2
     * and pageSize=20.
     */
    private void requestMembers(int type, int currPage, int pageSize) {
        params.put("type", String.valueOf(type));
        params.put("currPage", String.valueOf(currPage));
        params.put("pageSize", String.valueOf(pageSize));
        ((MemberContract.Presenter) presenter).requestMember(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member;
    }

    public MemberContract.Presenter createPresenter() {
        return new MemberPresenterImpl(this);
    }

    /**
     * Tab and back clicks go to onClick. Pull-to-refresh is switched off here, leaving load-more
     * as the paging gesture.
     */
    private void bindListeners() {
        ivBack.setOnClickListener(this);
        tvFirst.setOnClickListener(this);
        tvSecond.setOnClickListener(this);
        refreshLayout.j(false);
        refreshLayout.h(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Restarts from page 1. finishRefresh runs right after the request is sent, not
                // when its result arrives.
                currentRefresh = MemberFragment.this.refreshLayout;
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    page = 1;
                    members.clear();
                    requestMembers(memberType, page, pageSize);
                    currentRefresh.finishRefresh();
                } else {
                    currentRefresh.finishRefresh();
                    llWifi.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    tvMember.setVisibility(View.GONE);
                    llMemberBanner.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Raising page before the request, and lowering it on failure or an empty result,
                // keeps page equal to the last page actually loaded. Offline, the animation ends
                // at once and page is left unchanged.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    currentRefresh = layout;
                    page = page + 1;
                    requestMembers(memberType, page, pageSize);
                } else {
                    layout.finishLoadMore();
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
        //条目点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (memberType == 1) {
                    //直属栏才可以查询会员的详细信息
                    Intent intent = new Intent(getActivity(), GaroupDetailActivity.class);
                    // The row position indexes members, the list last handed to the adapter.
                    intent.putExtra("memberId", members.get(position).getMemberId());
                    startActivity(intent);
                }
            }
        });
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry starts again at page 1, whose result replaces the list.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    members.clear();
                    page = 1;
                    CommonUtils.showLoading(getActivity());
                    requestMembers(memberType, page, pageSize);
                    llWifi.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    tvMember.setVisibility(View.VISIBLE);
                    llMemberBanner.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
    }


    /**
     * A tab click recolours the tabs first, even offline. It reloads from page 1 only when the tab
     * differs from the current memberType, so tapping the active tab sends nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_member_first:
                updateTabColors(0);
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    if (memberType != 1) {
                        CommonUtils.showLoading(getActivity());
                        members.clear();
                        memberType = 1;
                        page = 1;
                        requestMembers(memberType, page, pageSize);
                    }
                } else {
                    llWifi.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    tvMember.setVisibility(View.GONE);
                    llMemberBanner.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_member_second:
                updateTabColors(1);
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    if (memberType != 0) {
                        CommonUtils.showLoading(getActivity());
                        members.clear();
                        memberType = 0;
                        page = 1;
                        requestMembers(memberType, page, pageSize);
                    }
                } else {
                    llWifi.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    tvMember.setVisibility(View.GONE);
                    llMemberBanner.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_back_include:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 is tvFirst and 1 is tvSecond. For example, updateTabColors(1) gives tvSecond the
     * highlight colour and tvFirst gray; any other index leaves both gray.
     */
    private void updateTabColors(int index) {
        TextView[] tabs = {tvFirst, tvSecond};

        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                tabs[i].setTextColor(getResources().getColor(R.color.textbanner1));
            } else {
                tabs[i].setTextColor(getResources().getColor(R.color.gray6));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Clears the bound view fields. A second unbind on the same Unbinder throws, so this must run
     * once per onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }
}
