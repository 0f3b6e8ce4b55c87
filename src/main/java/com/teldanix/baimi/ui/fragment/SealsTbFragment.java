/*
 * Shows category tabs over a ViewPager with an expandable category grid, and at startup checks for
 * an app update. onCreateView binds views and, when online, asks the presenter for the type list
 * and version info and restores login state from local caches; offline it rebuilds the tabs from
 * the last cached type list. The presenter answers through onTypeLoaded, which fills both lists
 * and builds the pages, and onAboutLoaded, which may show an update dialog. That dialog either
 * downloads in-app with progress reported through progressHandler or hands off to
 * DownloadLauncher. onDestroyView empties the lists and the adapter so the next view creation
 * fills them afresh.
 */
package com.teldanix.baimi.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.MainActivity;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.cache.CacheHelper;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.AboutBean;
import com.teldanix.baimi.bean.callback.GetTypeBean;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.contract.AboutTypeListContract;
import com.teldanix.baimi.mvp.presenter.AboutTypeListPresenter;
import com.teldanix.baimi.ui.adapter.SealsTypeAdapter;
import com.teldanix.baimi.ui.adapter.TypePagerAdapterTb;
import com.teldanix.baimi.ui.activity.SearchActivity;
import com.teldanix.baimi.update.ApkStorage;
import com.teldanix.baimi.update.DownloadLauncher;
import com.teldanix.baimi.utils.AnimUtils;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.DataCache;
import com.teldanix.baimi.view.GridViewForScrollView;
import com.teldanix.baimi.view.PagerSlidingTabStrip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SealsTbFragment extends BaseFragment implements AboutTypeListContract.Callback{
    @BindView(R.id.ll_seals_search)LinearLayout llSealsSearch;
    @BindView(R.id.tv_seals_search)TextView tvSealsSearch;
    @BindView(R.id.pbf_seals_kind) PagerSlidingTabStrip indicator;//标签控件
    @BindView(R.id.ll_seals_allkinds)
    LinearLayout llSealsAllkinds;//全部分类
    @BindView(R.id.ll_seals_kinds) LinearLayout llSealsKinds;
    @BindView(R.id.vp_seals)ViewPager vpSeals;
    @BindView(R.id.gv_show_type)GridViewForScrollView gvShowType;

    @BindView(R.id.view_show_type)View viewShowType;
    @BindView(R.id.ll_show_type)LinearLayout llShowType;
    /**
     * pagerTypes holds one extra leading entry followed by every loaded type, while gridTypes
     * holds only the loaded types. Grid position p therefore matches pager page p+1.
     */
    private List<GetTypeBean.TypeListBean> pagerTypes = new ArrayList<>();
    private List<GetTypeBean.TypeListBean> gridTypes = new ArrayList<>();
    private SealsTypeAdapter typeAdapter;
    /**
     * Rebuilt from pagerTypes on every showPages call, in the same order, so tab titles line up
     * with pages.
     */
    private String[] kindNames;
    private TypePagerAdapterTb pagerAdapter;
    /**
     * Keeps the last GetTypeBean under the key "GetTypeBean" so the offline branch of onCreateView
     * can rebuild the tabs.
     */
    private CacheHelper dataCache;
    /**
     * loginPrefs stores only the isLogin flag, and userCache stores the login and user-info beans
     * that restoreLoginState reads.
     */
    private DataCache loginPrefs;
    private DataCache userCache;
    //记录分类gridview的展开状态
    private boolean typeGridShown = false;
    /**
     * Assigned in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;


    /**
     * The returned object is cast to AboutTypeListContract.Presenter in onCreateView, so
     * createPresenter must keep returning that type.
     */
    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    @Override
    public  int  getLayoutId(){
        return R.layout.fragment_tb_seals;
    };

    public static SealsTbFragment newInstance() {
        return new SealsTbFragment();
    }

    /**
     * Left empty, so presenter calls show no progress dialog and errors are not displayed here.
     */
    @Override
    public void startProgressDialog(String msg) {

    }

    @Override
    public void hidingProgressDialog() {

    }


    @Override
    public void getError(Throwable error) {

    }

    @Override
    public void onAttach(Context context) {
        // The cast below means only a MainActivity host can attach this fragment; any other host
        // throws ClassCastException.
        super.onAttach(context);

        ((MainActivity) context).setOnResetListener(new MainActivity.OnResetListener() {
            @Override
            public void onReset() {
                // On reset the fragment returns to the first page, closes the category grid and
                // scrolls the select fragment to its top through a static call.
                vpSeals.setCurrentItem(0);
                hideTypeGrid();
                SealsSelectTbFragment.scrollToTop();
            }
        });
    }


    /**
     * The caller must already have made llShowType visible and set typeGridShown. This method dims
     * the backdrop with translucent black and attaches a slide plus fade-in from 0.1 to 1 alpha
     * over 200 ms to the grid.
     */
    private void showTypeGrid(){

        llShowType.setBackgroundColor(Color.parseColor("#7f000000"));
        // Passing true makes both child animations share the set's interpolator.
        AnimationSet set=new AnimationSet(true);
        Animation slideIn= AnimUtils.showAnimation();
        Animation alphaOpen=new AlphaAnimation(0.1f,1.0f);
        alphaOpen.setDuration(200);
        set.addAnimation(slideIn);
        set.addAnimation(alphaOpen);
        gvShowType.setAnimation(set);
    }

    /**
     * Clears the backdrop at once but hides the layout only when the animation ends, so the grid
     * stays visible while it slides and fades out. Page changes and resets call this even when the
     * grid is already closed.
     */
    private void hideTypeGrid() {
        llShowType.setBackgroundColor(Color.parseColor("#00000000"));
        AnimationSet set = new AnimationSet(true);
        Animation slideOut= AnimUtils.hideAnimation();
        Animation alphaClose = new AlphaAnimation(1f, 0f);
        alphaClose.setDuration(200);
        set.addAnimation(slideOut);
        set.addAnimation(alphaClose);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag resets only after the hide finishes, so a tap during the fade-out still
                // counts the grid as shown and calls hideTypeGrid again.
                typeGridShown = false;
                llShowType.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        gvShowType.setAnimation(set);
    }

    @Override
    public void initDate() {
        tvSealsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search with the extra "type" set to "1".
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        llSealsAllkinds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: the first tap shows the grid and sets the flag, and the next
                // tap starts the hide.
                if(!typeGridShown){
                    llShowType.setVisibility(View.VISIBLE);
                    typeGridShown = true;
                    showTypeGrid();
                }else{
                    hideTypeGrid();
                }
            }
        });
        gvShowType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The offset of one skips the leading pager entry that the grid lacks; for
                // example, grid item 2 selects page 3.
                vpSeals.setCurrentItem(position+1);
                hideTypeGrid();
            }
        });
        viewShowType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideTypeGrid();
            }
        });
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Any page change closes the grid, whether it comes from a swipe, a tab tap or a
                // grid tap.
                hideTypeGrid();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The adapter gets gridTypes, which is still empty here; onTypeLoaded fills it later and
        // passes it in again with setItems.
        typeAdapter = new SealsTypeAdapter(getActivity(),gridTypes);
        gvShowType.setAdapter(typeAdapter);
    }

    /**
     * Asks the host MainActivity to switch to tab index 1.
     */
    private void selectMainTab() {
        ((MainActivity)getActivity()).switchTab(1);
    }


    /**
     * 创建 P类
     *
     * @return p
     */
    public AboutTypeListContract.Presenter createPresenter() {
        return new AboutTypeListPresenter(this);

    }

    @Override
    public void onTypeLoaded(GetTypeBean bean) {
        //  data加载成功后调用
        dataCache.put("GetTypeBean",bean);
        GetTypeBean.TypeListBean typeListBean = new GetTypeBean.TypeListBean();
        // The leading entry carries only a fixed label and no type data from the server.
        typeListBean.setTypeName("精选");
        pagerTypes.add(typeListBean);
        pagerTypes.addAll(bean.getTypeList());
        gridTypes.addAll(bean.getTypeList());
            typeAdapter.setItems(gridTypes);
        showPages();
    }

    private void showPages() {
        // Sized from pagerTypes, so it has one more title than the grid has items.
        kindNames = new String[pagerTypes.size()];
        for (int i = 0; i < pagerTypes.size() ; i++) {
            kindNames[i] = pagerTypes.get(i).getTypeName();
        }
        // The adapter is created once per view lifetime; onDestroyView resets it to null so a new
        // view gets a new adapter tied to the current child fragment manager.
        if(pagerAdapter==null){
            pagerAdapter=new TypePagerAdapterTb(getChildFragmentManager(),getActivity(),pagerTypes,kindNames,true);
        }
        // 用适配器绑定 V和数据
        vpSeals.setAdapter(pagerAdapter);
        // 记得把上面的长条容器，绑定上主要的pager翻页容器
        indicator.setViewPager(vpSeals);
        // 设定显示效果，颜色大小都由外而控
        applyTabStyle();
    }

    /**
     * Selected tab text is red, other tabs are grey, and 14 sp is converted to pixels for the
     * strip.
     */
    private void applyTabStyle() {
        indicator.setTextColorSelected(Color.parseColor("#FF3323"));
        indicator.setTextColor(Color.parseColor("#666666"));
        indicator.setTextSize(ConvertUtils.sp2px(14));
    }


    @Override
    public void onAboutLoaded(AboutBean bean) {
//        从服务器返回参数解析
        boolean updateForced = true;
        /*
         * 权限获取
         */
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // The storage permission request runs on API 23 and above whether or not an update
            // follows, with request code 123.
            final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(getActivity(), permissions, 123);
        }

        /*
         * 版本更新的逻辑
         */

        if(CommonUtils.getVersionCode(getActivity())<bean.getVersionCode()){
            // Only the close button sets this back to false.
            SealsApplication.isShowingUpdate=true;
            final String apkUrl = bean.getVerUrl();
            final String updateContent = bean.getVerUpdateContent();
            if(bean.getIsForced().equals("1")){
                updateForced = true;
            }else{
                updateForced = false;
            }
            //进行更新提示
            LayoutInflater inflater = getActivity().getLayoutInflater();
            final LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.dialog_updata,null);
            TextView tvTitle = (TextView)layout.findViewById(R.id.tv_updata_title);
            final TextView updata = (TextView)layout.findViewById(R.id.tv_updata_updata);
            ImageView close = (ImageView)layout.findViewById(R.id.tv_updata_close);
            final LinearLayout pb = (LinearLayout)layout.findViewById(R.id.ll_updata_pb);
            // These fields are assigned each time the dialog is built, and progressHandler writes
            // to them during the download.
            progressBar = (ProgressBar)layout.findViewById(R.id.pb_updata);
            progressText = (TextView)layout.findViewById(R.id.tv_updata_loading);

            //文字那个框可以自动滚动
            tvTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
            //修改更新内容的显示方式
            tvTitle.setText(updateContent.replace("\\n","\n"));
            tvTitle.setLineSpacing(ConvertUtils.dp2px(5),1.0f);

            // With the close button hidden and setCancelable(false), a forced update gives no way
            // to dismiss the dialog by back press or outside touch.
            if(updateForced){
                close.setVisibility(View.GONE);
            }else{
                close.setVisibility(View.VISIBLE);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(layout);
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

            // The anonymous listener needs a final copy because updateForced is reassigned above.
            final boolean updateForced2 =updateForced;

            updata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both paths first require the system download manager to be enabled; if it is
                    // not, the user is sent to its settings page instead.
                    if(!isDownloadEnabled()){
                        openDownloadSettings();
                    }else {
                        if(updateForced2){
                            // Forced path: shows the progress bar in place of the button and
                            // downloads on a new thread. It waits one second, then launches the
                            // installer.
                            pb.setVisibility(View.VISIBLE);
                            updata.setVisibility(View.GONE);
                            progressBar.setMax(100);
                            new Thread() {
                                @Override
                                public void run() {
                                    File file = null;
                                    try {
                                        file = downloadApk(apkUrl, "海豹满满");
                                        sleep(1000);
                                        installApk(getActivity(), file);
                                    } catch (Exception e) {
                                        //下载失败时恢复更新按钮，可以再试
                                        updata.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                pb.setVisibility(View.GONE);
                                                updata.setVisibility(View.VISIBLE);
                                                ToastUtils.showShort("下载失败");
                                            }
                                        });
                                    }
                                }
                            }.start();
                        }else{
                            // Optional path: hands the URL, notes and name to DownloadLauncher and
                            // closes the dialog, leaving isShowingUpdate as true.
                            DownloadLauncher.start(getActivity(),apkUrl,updateContent,"海豹满满");
                            dialog.cancel();
                        }
                        //               实现不允许强制升级的就直接进行跳转
                    }

                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    SealsApplication.isShowingUpdate=false;
                }
            });

        }
    }
    //下载安装包并通过progressHandler报告进度
    private File downloadApk(String urlSrt,String apkName) throws Exception {
        File file = null;
        HttpURLConnection urlCon = null;
        InputStream is = null;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        //判断是否有外部存储设备sdcard
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            urlCon = (HttpURLConnection) new URL(urlSrt).openConnection();
            // Only the connect step has a 5-second limit; reads have no timeout set.
            urlCon.setConnectTimeout(5000);
            is = urlCon.getInputStream();
            String apk = ApkStorage.apkDir+apkName+".apk";
            file = new File(apk);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(file);
            bis = new BufferedInputStream(is);
            // Reads at most 1024 bytes per pass and sends one progress message per chunk read.
            byte[] b = new byte[1024];
            int l;
            int sum = 0;
            while ((l = bis.read(b)) != -1) {
                fos.write(b, 0, l);
                //已下载字节数换算成百分比
                sum += l;
                //长度未知时进度停在0
                int progress = urlCon.getContentLength() > 0 ? (int) (sum * 100L / urlCon.getContentLength()) : 0;
                // obtainMessage reuses pooled messages, and what 0 is the only code that
                // handleMessage acts on.
                Message msg = progressHandler.obtainMessage();
                msg.arg1 = progress;
                msg.what = 0;
                progressHandler.sendMessage(msg);
            }
            fos.close();
            bis.close();
            is.close();
        } else {
            throw new IOException("未发现有SD卡");
        }
        return file;
    }

    private void installApk(Context mContext, File file) {
        // Starts ACTION_VIEW with the package-archive MIME type on a file Uri.
        // FLAG_ACTIVITY_NEW_TASK lets the start work from any Context, including one that is not
        // an activity.
        Uri uri = Uri.fromFile(file);
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(install);
    }
    private void openDownloadSettings(){
        // Points at the app-details settings page of the system downloads provider.
        String packageName = "com.android.providers.downloads";
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        // Starts only when some activity resolves the intent, so startActivity cannot throw
        // ActivityNotFoundException.
        if (canHandleIntent(intent)) {
            startActivity(intent);
        }
    }

    private boolean canHandleIntent(Intent intent) {
        PackageManager pm = getActivity().getPackageManager();
        // MATCH_DEFAULT_ONLY matches what an implicit startActivity would resolve.
        List activities = pm.queryIntentActivities(intent,  PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }
 //判断系统下载管理器是否可用
    private boolean isDownloadEnabled(){
        // Starts as false, so a failed lookup, such as a missing package, counts as disabled. Any
        // of the three disabled states gives false; the default and enabled states give true.
        boolean downloadEnabled = false;
        try {
            int state = getActivity().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            downloadEnabled = state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
                    state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
                    state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadEnabled;
    }

    private void restoreLoginState() {
        // Does nothing unless the stored isLogin flag is true. With a cached login bean it copies
        // token, leaguer, member id and phone into SealsApplication's static state; without one it
        // resets that state.
        if ((boolean) loginPrefs.get("isLogin", false)) {
            UserLoginBean userLoginBean = (UserLoginBean) userCache.getObject("UserLoginBean", "UserLoginBean");
            UserInfoBean userInfoBean = (UserInfoBean) userCache.getObject("UserInfoBean", "UserInfoBean");
            if (userLoginBean != null) {
                SealsApplication.isLogin = true;
                SealsApplication.token = userLoginBean.getToken();
                SealsApplication.leaguer = userLoginBean.getLeaguer();
                //有些设备为null，这个就不明了，或者是直接打包的问题
                try {
                    // The custom invite code wins over the plain one. A null userInfoBean throws
                    // here and is caught below, which leaves inviteCode unchanged.
                    if (userInfoBean.getCustomizeInviteCode() == null) {
                        SealsApplication.inviteCode = userInfoBean.getInviteCode();
                    } else {
                        SealsApplication.inviteCode = userInfoBean.getCustomizeInviteCode();
                    }
                } catch (Exception e) {
                    Log.e("CGG", "吃掉，一般是直接打包造成getCustomizeInviteCode为null");
                }
                // Appending an empty string turns the member id into text.
                SealsApplication.memberId = userLoginBean.getMemberId() + "";
                SealsApplication.setPhone(userLoginBean.getPhone());
            } else {
                SealsApplication.isLogin = false;
                SealsApplication.token = "";
                SealsApplication.leaguer = 0;
                SealsApplication.clearLoginInfo();
            }
        }
    }
    @Override
    public void onDestroy() {
        // Saves the current flag so that the next restoreLoginState reads it.
        loginPrefs.put("isLogin",SealsApplication.isLogin);
        super.onDestroy();
    }

    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs the
     * fragment. handleMessage therefore runs there even though downloadApk sends from a worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Relies on progressBar and progressText having been set when the update
                    // dialog was built.
                    progressBar.setProgress(msg.arg1);
                    progressText.setText(msg.arg1 + "%");
                    break;
            }
        }
    };

    /**
     * Null until onAboutLoaded builds an update dialog.
     */
    ProgressBar progressBar ;
    TextView progressText;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreateView when the fragment is recreated.
        outState.putBoolean("isLogin",SealsApplication.isLogin);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by BaseFragment; onDestroyView releases it through unbinder.
        unbinder = ButterKnife.bind(this, view);
        loginPrefs = new DataCache(getActivity(),"isLogin");
        userCache = new DataCache(getActivity(),"Login");
        // On recreation the saved flag overrides SealsApplication.isLogin before any restore runs.
        if (savedInstanceState != null) {
            SealsApplication.isLogin = savedInstanceState.getBoolean("isLogin");
        }
        dataCache = CacheHelper.get(getActivity());
        if(CommonUtils.isNetworkAvailable(getActivity())){
            ((AboutTypeListContract.Presenter) presenter).requestTypeList(-1);
            HashMap<String,String> params = new HashMap<>();
            params.put("osType" , "2");
            params.put("currentVersion" , String.valueOf(CommonUtils.getVersionCode(getActivity())));
            ((AboutTypeListContract.Presenter)presenter).requestVersion(params);
            // Login state is restored only on the online path.
            restoreLoginState();
        }else{
            GetTypeBean getTypeBean = (GetTypeBean) dataCache.getAsObject("GetTypeBean");
            GetTypeBean.TypeListBean typeListBean = new GetTypeBean.TypeListBean();
            typeListBean.setTypeName("精选");
            // The leading entry is added even without a cache, but pages are built only when a
            // cached bean exists; otherwise the pager gets no adapter.
            pagerTypes.add(typeListBean);
            if (getTypeBean != null) {
                pagerTypes.addAll(getTypeBean.getTypeList());
                gridTypes.addAll(getTypeBean.getTypeList());
                showPages();
            }
        }
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. The lists are cleared next because onCreateView and
        // onTypeLoaded only ever append.
        unbinder.unbind();
        //下次创建视图时重新填充列表和适配器
        pagerTypes.clear();
        gridTypes.clear();
        pagerAdapter = null;
    }
}
