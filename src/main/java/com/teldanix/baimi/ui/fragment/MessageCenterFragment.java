/*
 * Shows a paged list of messages, with load-more paging and a retry panel when there is no
 * network. requestMessages builds a fresh map from the page and pageSize fields and hands it to
 * the presenter, and onMessagesLoaded and getError receive the outcome. The page field is the
 * cursor: load-more raises it before asking, and an error or an empty result lowers it again. A
 * response whose retMsg equals one fixed text leaves the list alone; it only ends loading and,
 * during load-more, steps page back.
 */
package com.teldanix.baimi.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.teldanix.baimi.bean.callback.MessageCenterBean;
import com.teldanix.baimi.contract.MessageCenterContract;
import com.teldanix.baimi.mvp.presenter.MessageCenterPresenterImpl;
import com.teldanix.baimi.ui.adapter.MessageCenterAdapter;
import com.teldanix.baimi.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageCenterFragment extends BaseFragment implements View.OnClickListener, MessageCenterContract.Callback {


    @BindView(R.id.iv_back_include)
    ImageView ivBack;
    @BindView(R.id.tv_title_include)
    TextView tvTitle;
    @BindView(R.id.tv_right_include)
    TextView tvRight;
    @BindView(R.id.lv_messagecenter)
    ListView lv;
    @BindView(R.id.iv_message_cir)
    ImageView ivCir;
    @BindView(R.id.tv_message_all)
    TextView tvAll;
    @BindView(R.id.tv_message_del)
    TextView tvDel;
    @BindView(R.id.ll_message_del)
    LinearLayout llDel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.rl_todaypro_empty)
    LinearLayout llEmpty;
    Unbinder binding;
    /**
     * Set at each load-more so the asynchronous callbacks can end that animation. It is read only
     * when page > 1.
     */
    private RefreshLayout currentRefresh;

    /**
     * Load-more appends to this list, while a first-page result points the field at the response's
     * own list.
     */
    private List<MessageCenterBean.MessageListBean> messages = new ArrayList<>();
    private int page = 1;
    private int pageSize = 20;
    private MessageCenterAdapter messageAdapter;

    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    public static MessageCenterFragment newInstance() {
        return new MessageCenterFragment();
    }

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
     * For a normal response at page > 1, an empty list steps page back and shows a toast, while a
     * non-empty one is appended. The load-more is finished with success either way. For example,
     * at page 2 with three new messages, they follow the first twenty. A first-page result
     * dismisses the loading dialog and replaces messages.
     */
    @Override
    public void onMessagesLoaded(MessageCenterBean messageCenterBean) {
        if(!messageCenterBean.getRetMsg().equals("没有数据")){
            if (page > 1) {
                if(messageCenterBean.getMessageList().size()==0) {
                    page--;
                }
                currentRefresh.finishLoadMore(true);
                if(messageCenterBean.getMessageList().size()==0){
                    ToastUtils.showShort("没有数据啦");
                }else{
                    messages.addAll(messageCenterBean.getMessageList());
                }
            } else {
                CommonUtils.dismissLoading();
                messages.clear();
                messageAdapter.updateData(messages);
                messages = messageCenterBean.getMessageList();
            }
            messageAdapter.updateData(messages);
        }else{
            CommonUtils.dismissLoading();
            if (page > 1) {
                page--;
                currentRefresh.finishLoadMore(true);
                ToastUtils.showShort("没有数据咯");
            }
        }
    }

    /**
     * Listeners are bound before deciding whether to load, so the retry text works when the
     * fragment starts offline.
     */
    @Override
    public void initDate() {
        tvTitle.setText("消息中心");
        tvRight.setTextColor(getResources().getColor(R.color.gray3));
        messageAdapter = new MessageCenterAdapter(getActivity(), messages);
        lv.setAdapter(messageAdapter);
        bindListeners();
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showLoading(getActivity());
            requestMessages();
        } else {
            llWifi.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a new map per call. For example, page 2 sends currPage=2 and pageSize=20.
     */
    private void requestMessages() {
        HashMap<String, String> map = new HashMap<>();
        map.put("currPage", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        ((MessageCenterContract.Presenter) presenter).requestMessages(map);
    }

    private void bindListeners() {
        ivBack.setOnClickListener(this);
        ivCir.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        refreshLayout.j(false);
        refreshLayout.h(true);
        // Pull-to-refresh is switched off, so load-more is the only paging gesture.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set before the network check, so the offline branch can end the animation
                // through it.
                currentRefresh = refreshLayout;
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    page = page + 1;
                    requestMessages();
                } else {
                    currentRefresh.finishLoadMore();
                    ToastUtils.showShort("网络连接超时");

                }
            }
        });
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts at page 1 with pageSize 20. messages is not cleared here, but the
                // first-page result replaces it in onMessagesLoaded.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    CommonUtils.showLoading(getActivity());
                    page = 1;
                    pageSize = 20;
                    requestMessages();
                    llWifi.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("网络连接超时");

                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back button has an action; it finishes the hosting activity.
        switch (v.getId()) {
            case R.id.iv_back_include:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_messagecenter;
    }

    public MessageCenterContract.Presenter createPresenter() {
        return new MessageCenterPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Runs unbind once per created view; a second call on the same Unbinder throws.
        super.onDestroyView();
        binding.unbind();
    }
}
