/*
 * Shows the text of the protocol.txt asset in a single TextView: initView binds the view and loads
 * the file, and initData does nothing.
 */
package com.zalveno.shlyy.personal.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

public class ServiceBarActivity extends CancelNetWorkActivity {

    @BindView(R.id.servicebar_text)
    TextView barText;

    @Override
    protected String getTitleText() {
        return getString(R.string.servicebar_title);
    }

    @Override
    public void initView() {
        // Binding must run first, or barText is still null when the text is set below.
        ButterKnife.bind(this);
        try {
            InputStream inputStream = getResources().getAssets().open("protocol.txt");
            // Reads the whole stream as UTF-8; if opening or reading throws IOException, the
            // TextView keeps whatever text its layout gave it.
            barText.setText(StreamUtils.readToString(inputStream, "utf-8"));
        } catch (IOException ignored) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_bar;
    }

    @Override
    public void initData() {

    }
}
