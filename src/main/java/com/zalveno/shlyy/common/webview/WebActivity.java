/*
 * Shows a detail page in a WebView. createView sets the title from map entry key_2, enables
 * JavaScript and calls loadData, which here only shows the progress dialog. A response passed to
 * handleResult goes to detailApi, which unwraps a "dept" object when present and maps the JSON to
 * Content. It then builds an HTML page with the escaped title and time, plus the body where each
 * image reference is swapped for a placeholder img. A generated script loads the real images.
 * toJsString escapes each image source before it is written into a JavaScript string literal.
 */
package com.zalveno.shlyy.common.webview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.ToastTool;

import java.util.List;

import org.json.JSONObject;

public class WebActivity extends SuperActionBarActivity {

	protected WebView webView;

	@Override
	public int getLayoutId() {
		return R.layout.webview;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void createView(int layoutId) {
		super.createView(layoutId);
		pb = new ProgressBar(this, 0);
		title.setText(map.get("com.zalveno.shlyy.common.model.constant.key_2").toString());
		webView = (WebView) findViewById(R.id.wv_dept_detail);
		webView.getSettings().setJavaScriptEnabled(true);
		loadData();
	}

	protected void loadData() {
		pb.getProgressDialog().show();
	}

	@Override
	public boolean handleResult(Object obj) {
		return detailApi(obj.toString());
	}

	/**
	 * Returns true only when the JSON maps to a non-null Content. Otherwise it shows the "nomore"
	 * toast and returns false.
	 */
	private boolean detailApi(String data) {
		boolean flag = false;
		// If the data is not JSON or has no "dept" object, the thrown exception is only logged,
		// and the original string is parsed as Content instead.
		try {
			JSONObject json = new JSONObject(data);
			JSONObject object = json.getJSONObject("dept");
			if (object != null) {
				data = object.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Content content = GsonTool.fromJson(data, Content.class);
		if (content != null) {
			flag = true;
			String base = "<h3>%s</h3><p>%s</p>%s";
			List<Imgs> imgs = content.getImgs();
			String html = content.getBody();
			StringBuilder srpit = new StringBuilder();
			srpit.append("<script type=\"text/javascript\">").append("\n");
			// replaceAll reads the ref as a regular expression and replaces every match. For
			// example, image 0 becomes an img with id mypic0 that shows the bundled loading.png,
			// and it is paired with script variable obj0.
			for (int i = 0; imgs != null && i < imgs.size(); i++) {
				html = html
						.replaceAll(
								imgs.get(i).getRef(),
								"<img id=\"mypic" + i + "\" src =\"file:///android_asset/loading.png\" width =\"100%\" height=\"auto\" />");
				// Each Image object downloads the real src off-page. Its onload copies that src
				// into the matching placeholder, so the loading picture stays until the download
				// finishes.
				srpit.append("var obj" + i + " = new Image();").append("\n");
				srpit.append("obj" + i + ".onload=function(){").append("\n");
				srpit.append("document.getElementById(\"mypic" + i + "\").src=this.src;").append("\n");
				srpit.append("}").append("\n");
				srpit.append("obj" + i + ".src = \"" + toJsString(String.valueOf(imgs.get(i).getSrc())) + "\";").append("\n");
			}
			srpit.append("</script>").append("\n");
			// Title and time are HTML-escaped, while the body is inserted as raw HTML with the
			// placeholders already in place.
			String result = String.format(base, TextUtils.htmlEncode(String.valueOf(content.getTitle())),
					TextUtils.htmlEncode(String.valueOf(content.getTime())), html);
			result = result + srpit.toString();
			webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
		} else {
			ToastTool.show(this, R.string.nomore);
		}

		return flag;
	}

	private static String toJsString(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| ":/.?=&_-%#+,;~@!$*()".indexOf(c) >= 0) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

}
