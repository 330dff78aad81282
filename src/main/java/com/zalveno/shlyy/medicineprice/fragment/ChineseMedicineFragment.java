/*
 * Shows the list of Chinese medicines loaded from MedicineService, loading only once the fragment
 * is both visible and has a view. onCreateView and setUserVisibleHint each record one of those
 * conditions and call loadIfReady. That method starts loadData only when both hold and no load is
 * flagged as running. loadData uses a caching OkHttp client when TxCore has caching enabled and
 * the default service otherwise, and on success it replaces the shared medicines list that the
 * adapter displays. Tapping a row opens ChineseMedicineDetailActivity with that item's name.
 */
package com.zalveno.shlyy.medicineprice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.MedicineService;
import com.zalveno.shlyy.common.utils.DividerItemDecoration;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.medicineprice.activity.ChineseMedicineDetailActivity;
import com.zalveno.shlyy.medicineprice.adapter.ChineseMedicineAdapter;
import com.zalveno.shlyy.medicineprice.model.ChineseMedicine;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.TxCore;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;
import com.zalveno.shlyy.common.utils.KeyboardUtils;
import com.soltebex.txutils.util.NetworkUtils;
import com.soltebex.txutils.util.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChineseMedicineFragment extends Fragment {
    private RecyclerView recyclerView;
    private List<ChineseMedicine> medicines = new ArrayList<>();
    private ChineseMedicineAdapter medicineAdapter;
    private ApiCall<HttpResult<List<ChineseMedicine>>> request;

    /**
     * Gate flags for loadIfReady: userVisible mirrors the last visibility hint, viewCreated is set
     * once a view exists, and loading blocks a second load until an error clears it.
     */
    private boolean userVisible = false;
    private boolean viewCreated = false;
    private boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chinese_medicine, container, false);
        viewCreated = true;
        // Resetting loading lets a recreated view load again, even after an earlier success. If
        // the visibility hint has already arrived, this call starts the load; otherwise
        // setUserVisibleHint will.
        loading = false;
        loadIfReady();
        intView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            loadIfReady();
        } else {
            userVisible = false;
        }
    }

    private void loadIfReady() {
        if (!userVisible || !viewCreated || loading) return;
        loadData();
    }

    private void intView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_chinesemedicine);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is 0.5dp converted to pixels, in the line_c color. The adapter shares the
        // medicines list, so clearing it, refilling it and then notifying is enough to redraw.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, ScreenUtils.dip2px(getActivity(), 0.5f), ContextCompat.getColor(getActivity(), R.color.line_c)));
        medicineAdapter = new ChineseMedicineAdapter(R.layout.simple_list_item2, medicines);
        medicineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), ChineseMedicineDetailActivity.class)
                        .putExtra("key_2", medicines.get(position).getItem_name()));
            }
        });
        recyclerView.setAdapter(medicineAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(getActivity(), recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData() {
        loading = true;
        // The request carries no parameters, so the map is sent empty.
        Map<String, String> params = new HashMap<>();
        OkHttpClient.Builder builder = null;
        // A cached client is derived only when TxCore has both a client and a config and caching
        // is enabled. Otherwise the default service is used.
        if (TxCore.getInstance().getClient() != null && TxCore.getInstance().getConfig() != null && TxCore.getInstance().getConfig().isCacheEnabled()) {
            // newBuilder starts from TxCore's client, so its existing settings are kept while
            // configureCache adds the cache and interceptors.
            builder = TxCore.getInstance().getClient().newBuilder();
            configureCache(builder);
        }
        if (builder != null)
            request = ServiceFactory.getServiceForClient(MedicineService.class, builder.build()).listChineseMedicines(params);
        else
            request = ServiceFactory.getService(MedicineService.class).listChineseMedicines(params);
        request.enqueue(new NetworkCallback<HttpResult<List<ChineseMedicine>>>(getActivity()) {
            @Override
            public void onSuccess(HttpResult<List<ChineseMedicine>> response) {
                // A null data field leaves the list as it is. Results replace the current
                // contents.
                List<ChineseMedicine> medciens = response.getData();
                if (medciens != null) {
                    medicines.clear();
                    medicines.addAll(medciens);
                }
                medicineAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(TxException ex) {
                super.onError(ex);
                // Only errors and error results clear loading, so a failed load is retried on the next visibility
                // change or view creation. After a success, no further load happens for this view.
                loading = false;
            }

            @Override
            public void onResultError(HttpResult result) {
                loading = false;
            }
        });
    }

    /**
     * Sets up a 50 MiB HTTP cache (50 × 1024 × 1024 = 52,428,800 bytes) in TxCache on external
     * storage, or in the app cache directory when external storage is null. It also adds an
     * interceptor that serves cached data while offline.
     */
    private void configureCache(OkHttpClient.Builder builder) {
        String cacheDir;
        if (Environment.getExternalStorageDirectory() != null) {
            cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TxCache";
        } else {
            cacheDir = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        }
        File httpCacheDirectory = new File(cacheDir, "");
        if (!httpCacheDirectory.exists()) {
            httpCacheDirectory.mkdir();
        }
        Cache cache = new Cache(httpCacheDirectory, 50 * 1024 * 1024);
        Interceptor offCacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // When offline, the request is forced to the cache, so OkHttp answers from stored
                // data, or with a 504 when nothing usable is stored, instead of using the network.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                // Response headers are rewritten. Online, max-age=0 makes the stored copy stale at
                // once. Offline, a max-stale of 60×60×24×28 = 2,419,200 seconds accepts copies up
                // to 28 days old.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    int maxAge = 0;
                    return response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .build();
                } else {
                    int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
                    return response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .build();
                }
            }
        };
        // The interceptor is registered twice: as a network interceptor it sees only responses
        // that came from the network, and as an application interceptor it sees every call, cache
        // hits included.
        builder.addNetworkInterceptor(offCacheInterceptor);
        builder.addInterceptor(offCacheInterceptor);
        builder.cache(cache);
        builder.retryOnConnectionFailure(true);
    }

    @Override
    public void onDestroy() {
        // Cancels the most recent request, if one was made.
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }
}
