/*
 * Builds the personal screen: a header showing the stored user's nickname and avatar, a second
 * header with register and ask buttons, and a list of operations whose length depends on the
 * user's role. Header clicks redirect straight to other activities, while list clicks first check
 * the login state and may refresh the token before navigating. Choosing a new avatar goes through
 * the album or camera, then onActivityResult, then UploadImageTask. A token refresh started by
 * onItemClick or upImage resumes in handleResult, which uses operType, pos and path to decide
 * whether to open a screen or upload the picked image.
 */
package com.zalveno.shlyy.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.dialog.ProgressBar;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.model.CustomApplication;
import com.zalveno.shlyy.common.model.Token;
import com.zalveno.shlyy.common.token.listener.TokenListener;
import com.zalveno.shlyy.common.util.DBTool;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.ImageCache;
import com.zalveno.shlyy.common.util.ImageLoaderTool;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.common.util.PhoneService;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.util.Tools;
import com.zalveno.shlyy.common.view.ImgListView;
import com.zalveno.shlyy.communication.activity.AskQuestionActivity;
import com.zalveno.shlyy.communication.activity.QuestionListActivity;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.main.adapter.PersonalAdapter;
import com.zalveno.shlyy.main.model.AdapterModel;
import com.zalveno.shlyy.medication.activity.MedicationActivity;
import com.zalveno.shlyy.register.activity.DepartmentChooseActivity;
import com.zalveno.shlyy.reservation.activity.DoctorListActivity;
import com.zalveno.shlyy.reservation.activity.ExaminationClass;
import com.zalveno.shlyy.reservation.activity.ReservationListActivity;
import com.zalveno.shlyy.user.activity.LoginActivity;
import com.zalveno.shlyy.user.activity.ModifyPersonInfoActivity;
import com.zalveno.shlyy.user.model.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalFragment extends SuperFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, TokenListener {
	/**
	 * Filled from the decrypted login JSON in initView and replaced by the application's login
	 * user after a successful upload; stays null when nothing is stored.
	 */
	private User user;
	/**
	 * Drawable for each list row; must be at least as long as the string array it is paired with
	 * in initView.
	 */
	private int[] images = null;
	private Button personal_info;
	private ImageView personal_photo;
	private TextView personal_name;
	private TextView personal_register;
	private TextView personal_ask;
	private PersonalAdapter personalAdapter;
	private ProgressBar pb;
	private ImgListView sListView;
	/**
	 * Camera output file; kept across recreation so the camera result can still be located.
	 */
	private File file;
	// 区分认证操作和其他操作的标识
	private int operType = 0;// 0表示其他操作，1表示上传头像操作
	private String path = null;// 上传的图片在本地的路径
	/**
	 * List position saved before a token refresh so handleResult can open the same screen
	 * afterwards.
	 */
	private int pos;
	private TabActivity tabActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a TabActivity, otherwise this cast throws; the reference is used for
		// the token refresh, login redirects and the upload.
		tabActivity = (TabActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera target path saved by onSaveInstanceState, so a recreated fragment
		// still finds the photo in onActivityResult.
		if (savedInstanceState != null && savedInstanceState.getString("personal_photo_file") != null) {
			file = new File(savedInstanceState.getString("personal_photo_file"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (file != null) {
			outState.putString("personal_photo_file", file.getAbsolutePath());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Assumes initView already ran, since personalAdapter is only created there.
		personalAdapter.clear();
		ImageCache.removeCache(R.drawable.top_img);
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.personal;
	}

	@Override
	protected void initView(View view) {
		pb = new ProgressBar(getActivity(), 0);
		// 加载ListView页面布局
		sListView = (ImgListView) view.findViewById(R.id.xListView);
		// header_first
		View head_first = sListView.getHeaderView();
		// 加载基本信息页面布局
		personal_info = (Button) head_first.findViewById(R.id.personal_info);
		personal_photo = (ImageView) head_first.findViewById(R.id.personal_photo);
		personal_name = (TextView) head_first.findViewById(R.id.personal_name);
		// header_second
		View head_second = PhoneService.getLayoutInflaterService(getActivity())
				.inflate(R.layout.personal_head, sListView, false);
		// 加载按钮布局
		personal_register = (TextView) head_second.findViewById(R.id.personal_register);
		personal_ask = (TextView) head_second.findViewById(R.id.personal_ask);
		sListView.addHeaderView(head_second);
		personal_register.setOnClickListener(this);
		personal_ask.setOnClickListener(this);
		personal_info.setOnClickListener(this);
		personal_photo.setOnClickListener(this);
		sListView.setOnItemClickListener(this);
		// 从SharedPreferences中获取信息
		String json = SharedPreferencesTool.getSharedPreferences(getActivity()).getString("com.zalveno.shlyy.common.model.constant.loginifo", null);
		if (json != null) {
			// Stored login info is encrypted, so it is decrypted before Gson parses it into a
			// User.
			json = Encrpt.decryptStr(json);
			user = GsonTool.fromJson(json, User.class);
			personal_name.setText(user.getNickName());
			ImageLoader.getInstance().displayImage(user.getAvatar(), personal_photo, ImageLoaderTool.getDisplayImageOptions(),
					ImageLoaderTool.getAnimateFirstDisplayListener());
		}
		String[] keys = null;
		if (user != null && user.getRecJson() != null) {
			// Role "200" gets the five-entry array and a fifth icon; every other role, and a
			// missing user or record, gets the four-entry set.
			if ("200".equals(user.getRecJson().getRole())) {
				keys = getResources().getStringArray(R.array.personal_operateone);
				images = new int[] { R.drawable.personal_a, R.drawable.personal_b, R.drawable.personal_c, R.drawable.personal_d, R.drawable.personal_f };
			} else {
				keys = getResources().getStringArray(R.array.personal_operate);
				images = new int[] { R.drawable.personal_a, R.drawable.personal_b, R.drawable.personal_c, R.drawable.personal_d };
			}
		} else {
			keys = getResources().getStringArray(R.array.personal_operate);
			images = new int[] { R.drawable.personal_a, R.drawable.personal_b, R.drawable.personal_c, R.drawable.personal_d };
		}
		List<AdapterModel> list = new ArrayList<AdapterModel>();
		// Pairs keys[i] with images[i]; a string array longer than images would throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keys.length; i++) {
			AdapterModel adapterModel = new AdapterModel(keys[i], images[i]);
			list.add(adapterModel);
		}
		personalAdapter = new PersonalAdapter(getActivity(), list);
		sListView.setAdapter(personalAdapter);
	}

	@Override
	public void onClick(View v) {
		param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
		switch (v.getId()) {
		case R.id.personal_register:
			RedirectActivity.go(getActivity(), setBundle(param, DepartmentChooseActivity.class));
			break;
		case R.id.personal_ask:
			RedirectActivity.go(getActivity(), setBundle(param, AskQuestionActivity.class));
			break;
		case R.id.personal_photo:
			new AlertDialog.Builder(getActivity()).setTitle("上传头像").setItems(new String[] { "相册", "拍照" }, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						Intent intent = new Intent(Intent.ACTION_PICK);
						intent.setType("image/*");
						startActivityForResult(intent, 200);
					} else {
						// create intent with ACTION_IMAGE_CAPTURE action
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						file = Tools.getOutputMediaFile(getActivity());
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
						// start camera activity
						startActivityForResult(intent, 100);
					}
				}
			}).setNegativeButton(R.string.cancel, null).setCancelable(false).create().show();
			break;
		case R.id.personal_info:
			RedirectActivity.go(getActivity(), setBundle(param, ModifyPersonInfoActivity.class));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// -1 sends the user to login; 1 stores the position and refreshes the token first, with
		// the result handled in handleResult; any other value navigates at once.
		if (Tools.isLogin(new Date().getTime(), getActivity()) == -1) {
			param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
			RedirectActivity.go(tabActivity, setBundle(param, LoginActivity.class));
		} else if (Tools.isLogin(new Date().getTime(), getActivity()) == 1) {
			pos = position;
			// Resetting operType makes handleResult call loadData instead of repeating an upload.
			operType = 0;
			LoginTool.refresh(tabActivity.getcApp().getLoginUser().getToken(), handler);
		} else {
			loadData(position);
		}
	}

	@Override
	public void handleResult(Object obj) {
		Token token = GsonTool.fromJson(obj.toString(), Token.class);
		// Code "10000" means the refresh succeeded, so the new token is stored before the pending
		// action runs; any other code clears the login and redirects to the login screen.
		if ("10000".equals(token.getCode())) {
			LoginTool.refresh(tabActivity, token);
			if (operType == 1) {
				// Re-runs the upload with the path kept from onActivityResult.
				new UploadImageTask().execute(path);
			} else {
				loadData(pos);
			}
		} else {
			LoginTool.refresh_fail(tabActivity);
			param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
			RedirectActivity.go(tabActivity, setBundle(param, LoginActivity.class));
		}
	}

	private void loadData(int position) {
		param.put("com.zalveno.shlyy.common.model.constant.classType", TabActivity.class);
		// Only positions 2 to 6 lead anywhere; any other position does nothing.
		if (position == 2) {
			RedirectActivity.go(getActivity(), setBundle(param, ReservationListActivity.class));
		} else if (position == 3) {
			RedirectActivity.go(getActivity(), setBundle(param, MedicationActivity.class));
		} else if (position == 4) {
			RedirectActivity.go(getActivity(), setBundle(param, QuestionListActivity.class));
		} else if (position == 5) {
			RedirectActivity.go(getActivity(), setBundle(param, DoctorListActivity.class));
		} else if (position == 6) {
			String work_id = null;
			String name = null;
			String avatar = null;
			// When there is no user or record, the three extras are still put, with null values.
			if (user != null && user.getRecJson() != null) {
				work_id = user.getRecJson().getWork_id();
				name = user.getRecJson().getNickName();
				avatar = user.getAvatar();
			}
			param.put("work_id", work_id);
			param.put("name", name);
			param.put("avatar", avatar);
			RedirectActivity.go(getActivity(), setBundle(param, ExaminationClass.class));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 启动相机拍照
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			// Camera result: the photo was written to file, so file must have been set when the
			// camera intent was built, or restored in onCreate.
			path = file.getAbsolutePath();
			pb.getProgressDialog().show();
			new UploadImageTask().execute(path);
		} else if (requestCode == 200 && resultCode == Activity.RESULT_OK) { // 启动相册
			Uri selectedImage = data.getData();
			// Album result: the returned content Uri is turned into a local path before the
			// upload.
			path = Tools.getImageLoad(selectedImage, getActivity());
			pb.getProgressDialog().show();
			new UploadImageTask().execute(path);
		}
	}

	// 异步上传图片
	private class UploadImageTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				// Any exception leaves result null, which onPostExecute reports as a failed
				// upload.
				result = Tools.uploadImage(params[0], tabActivity, PersonalFragment.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			pb.getProgressDialog().dismiss();
			// A non-empty result is used as the new avatar address.
			if (result != null && !"".equals(result)) {
				ImageLoader.getInstance().displayImage(result, personal_photo, ImageLoaderTool.getDisplayImageOptions(),
						ImageLoaderTool.getAnimateFirstDisplayListener());
				user = ((CustomApplication) tabActivity.getApplication()).getLoginUser();
				user.setAvatar(result);
				// Rewrites the encrypted login JSON under the same key that initView reads, so the
				// new avatar appears the next time the view is built.
				SharedPreferencesTool.getEditor(tabActivity).putString("com.zalveno.shlyy.common.model.constant.loginifo", Encrpt.encryptStr(GsonTool.toString(user))).commit();
				if (user != null && user.getRecJson() != null) {
					// Updates the local user row matched by username, storing the password
					// encrypted together with the new photo and nickname.
					DBTool.getInstance(tabActivity, "user").update(new String[] { "password", "photo", "nickname" },
							new String[] { "username" }, new String[] { Encrpt.encryptStr(user.getRecJson().getPassword()), user.getAvatar(), user.getNickName(),
									user.getRecJson().getUserName() });
				}
			} else {
				ToastTool.show(tabActivity, "上传图片失败，稍后再试");
			}
		}
	}

	// 实现上传头像的接口
	@Override
	public void upImage() {
		// Marks the pending action as an upload, so handleResult uploads path after the token
		// refresh.
		operType = 1;
		LoginTool.refresh(tabActivity.getcApp().getLoginUser().getToken(), handler);
	}
}
