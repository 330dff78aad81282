/*
 * Shows one department's detail as HTML in a web view. The title comes from the "key_2" extra, and
 * the department id from "key_1" is sent to the details endpoint. On success, the returned body is
 * styled and loaded. The pending call is kept in a field so it can be cancelled when the screen is
 * destroyed.
 */
package com.zalveno.shlyy.home.activity;

import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.WebViewActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.home.model.DeptDetailResult;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.model.HttpResult;

public class DeptDetailActivity extends WebViewActivity {
    private ApiCall<DeptDetailResult> request2;
    @Override
    protected String getTitleText() {
        // If the extra is absent this is null.
        String intentContent = getIntent().getStringExtra("key_2");
        return intentContent;
    }

    @Override
    public void initData() {
        ParamsBuilder builder = ParamsBuilder.create();
        // The id is passed through as a string and not checked here.
        String intentContent = getIntent().getStringExtra("key_1");
        builder.addParam("id",intentContent);
        request2 = ServiceFactory.getService(ApiService.class).getDeptDetails(builder.getParams());
        request2.enqueue(new NetworkCallback<DeptDetailResult>(this) {
            @Override
            public void onSuccess(DeptDetailResult data) {
                // The style block is prepended to the body so images shrink to 95% of the page
                // width and the text gets fixed spacing, whatever markup the server sends.
                String content = "<style>body{margin:20px auto;width:95%;background-color:transparent;font:17px;line-height:1.5;letter-spacing:1px;} img{width:95%;height:auto;}</style>" + data.getDept().getBody();
                loadHtml(content);
            }
            // A result error is ignored, so the web view stays without content.
            @Override
            public void onResultError(HttpResult result) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // request2 is null if initData never ran. Cancelling stops a late response from calling
        // loadHtml on a destroyed screen.
        if (request2!=null){
            request2.cancel();
        }
        super.onDestroy();
    }
}
