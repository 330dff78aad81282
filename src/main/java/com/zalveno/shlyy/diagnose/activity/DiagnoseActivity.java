/*
 * Shows a body picture over a colour-coded map image and turns a tap or a button press into a
 * body-part name, then opens SymptomActivity with that part and the current gender. onTouch
 * samples the map bitmap's pixel under the finger on down, drops the pending tap if the finger
 * drifts, and on up passes the colour to doClick. The part buttons go through onClick, which sets
 * part and calls doClick(0). The fields isFront and gender pick which pair of images the gender
 * and turn buttons load, so both must stay in step with what is shown.
 */
package com.zalveno.shlyy.diagnose.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.BitmapUtils;

public class DiagnoseActivity extends CancelNetWorkActivity implements View.OnTouchListener {


    @BindView(R.id.person)
    ImageView person;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.ll_head)
    LinearLayout llHead;

    /**
     * True while the front images are loaded; the turn button flips it after swapping images, and
     * the gender button reads it to pick front or back images.
     */
    private boolean isFront = true;//是否是前面
    /**
     * 1 for the male image set and 0 for the female one; passed unchanged as the gender extra to
     * SymptomActivity.
     */
    private int gender = 1;//性别
    /**
     * Pixel value sampled from the map bitmap on ACTION_DOWN; reset to 0 when the gesture moves
     * too far or after a tap is handled, and in onTouch 0 means no tap is pending.
     */
    private int colour;//记录触摸坐标处图片颜色可以过滤出需要可以点击的部位

    /**
     * Set by the part buttons in onClick and used by doClick only when it is called with 0; stays
     * empty until one of those buttons is pressed.
     */
    private String part = "";//当前用户选择的人体部位

    @Override
    protected String getTitleText() {
        return "智能导诊";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the head panel each time the screen comes back to the foreground, so it is not
        // still open on return from SymptomActivity.
        llHead.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        // Starts on the male front set, matching the initial gender 1 and isFront true; the map
        // image goes into background, whose bitmap onTouch samples for colours.
        BitmapUtils.showDrawable(this, R.mipmap.body_front_male_map, background, false);
        BitmapUtils.showDrawable(this, R.mipmap.body_male_front, person, true);
        // Only the background view listens for touches, so taps are resolved against the map image
        // rather than the person picture.
        background.setOnTouchListener(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_gender, R.id.turn, R.id.tv_head, R.id.tv_brain, R.id.tv_eye, R.id.tv_throat, R.id.tv_nose, R.id.tv_ear, R.id.tv_mouse, R.id.tv_face})
    public void onClick(View v) {
        // Part buttons set part and fall through to doClick(0) after the switch; the gender and
        // turn buttons return early, so they never start a symptom search.
        switch (v.getId()) {
            case R.id.tv_head:
                part = "头部";
                break;
            case R.id.tv_brain:
                part = "颅脑";
                break;
            case R.id.tv_face:
                part = "面部";
                break;
            case R.id.tv_eye:
                part = "眼";
                break;
            case R.id.tv_ear:
                part = "耳";
                break;
            case R.id.tv_nose:
                part = "鼻";
                break;
            case R.id.tv_mouse:
                part = "口";
                break;
            case R.id.tv_throat:
                part = "咽喉";
                break;
            case R.id.iv_gender:
                // Toggles gender and reloads both images for the side currently shown; the head
                // panel is hidden because the map it was opened from is replaced.
                llHead.setVisibility(View.GONE);
                if (gender == 1) {
                    if (isFront) {
                        BitmapUtils.showDrawable(this, R.mipmap.body_front_female_map, background, false);
                        BitmapUtils.showDrawable(this, R.mipmap.body_female_front, person, true);
                    } else {
                        BitmapUtils.showDrawable(this, R.mipmap.body_back_map, background, false);
                        BitmapUtils.showDrawable(this, R.mipmap.body_female_back, person, true);
                    }
                    ivGender.setImageResource(R.mipmap.body_sex_woman);
                    gender = 0;
                } else {
                    if (isFront) {
                        BitmapUtils.showDrawable(this, R.mipmap.body_front_male_map, background, false);
                        BitmapUtils.showDrawable(this, R.mipmap.body_male_front, person, true);
                    } else {
                        BitmapUtils.showDrawable(this, R.mipmap.body_back_map, background, false);
                        BitmapUtils.showDrawable(this, R.mipmap.body_male_back, person, true);
                    }
                    ivGender.setImageResource(R.mipmap.body_sex_man);
                    gender = 1;
                }
                return;
            case R.id.turn:
                llHead.setVisibility(View.GONE);
                // Loads the opposite side for the current gender; the back map image is shared by
                // both genders, and only the person picture differs.
                if (isFront) {
                    BitmapUtils.showDrawable(this, R.mipmap.body_back_map, background, false);
                    if (gender == 1) {
                        BitmapUtils.showDrawable(this, R.mipmap.body_male_back, person, true);
                    } else {
                        BitmapUtils.showDrawable(this, R.mipmap.body_female_back, person, true);
                    }
                } else {
                    if (gender == 1) {
                        BitmapUtils.showDrawable(this, R.mipmap.body_front_male_map, background, false);
                        BitmapUtils.showDrawable(this, R.mipmap.body_male_front, person, true);
                    } else {
                        BitmapUtils.showDrawable(this, R.mipmap.body_front_female_map, background, false);
                        BitmapUtils.showDrawable(this, R.mipmap.body_female_front, person, true);
                    }
                }
                // Flipped only after the images are chosen, since the branches above test the old
                // side.
                isFront = !isFront;
                return;
        }
        doClick(0);
    }

    /**
     * @param colour 点击位置的颜色，0 表示使用按钮选择的部位
     */
    private void doClick(int colour) {
        // Maps a sampled colour to a part name by exact match. -131070 only opens the head panel
        // instead of navigating, and 0 falls back to the part set by a button. For example, a tap
        // on a pixel of -65294 starts SymptomActivity with part 胸部.
        String selectedPart;
        if (colour == -131070) {
            llHead.setVisibility(View.VISIBLE);
            return;
        } else if (colour == -2303) {
            selectedPart = "上肢";
        } else if (colour == -11206909) {
            selectedPart = "下肢";
        } else if (colour == -65294) {
            selectedPart = "胸部";
        } else if (colour == -15466241) {
            selectedPart = "腹部";
        } else if (colour == -16646657) {
            selectedPart = "男性生殖";
        } else if (colour == -9149453) {
            selectedPart = "女性生殖";
        } else if (colour == -405753) {
            selectedPart = "颈部";
        } else if (colour == -14682225) {
            selectedPart = "全身";
        } else if (colour == -1182610) {
            selectedPart = "盆腔";
        } else if (colour == -3272864) {
            selectedPart = "背部";
        } else if (colour == -12230706) {
            selectedPart = "骨";
        } else if (colour == -6152212) {
            selectedPart = "腰部";
        } else if (colour == -1695460) {
            selectedPart = "臀部";
        } else if (colour != 0) {
            return;
        } else {
            selectedPart = part;
        }
        // Each call that reaches here opens a new SymptomActivity; part and gender travel as
        // extras that SymptomActivity reads for its title and request.
        startActivity(new Intent(this, SymptomActivity.class).putExtra("part", selectedPart).putExtra("gender", gender));
    }


    /**
     * Screen coordinates of the last ACTION_DOWN, used by ACTION_MOVE to measure how far the
     * finger has travelled.
     */
    private float downRawX;
    private float downRawY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int touchX = 0;
        int touchY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                Drawable drawable = background.getDrawable();
                if (drawable != null) {
                    BitmapDrawable ivDrawable = (BitmapDrawable) drawable;
                    // Touch coordinates are view-relative, so they are scaled by the map bitmap's
                    // size over the person view's size to find the pixel. For example, with a 600
                    // px wide bitmap and a 300 px wide view, x = 100 samples column 200.
                    touchX = (int) (x * ivDrawable.getBitmap().getWidth() / person.getWidth());
                    touchY = (int) (y * ivDrawable.getBitmap().getHeight() / person.getHeight());
                    colour = ivDrawable.getBitmap().getPixel(touchX, touchY);
                    // Touching anywhere outside the head colour closes an open head panel, before
                    // any navigation decision.
                    if (colour != -131070 && llHead.getVisibility() == View.VISIBLE) {
                        llHead.setVisibility(View.GONE);
                    }
                    // Returning false on ACTION_DOWN, for this colour or when there is no
                    // drawable, declines the gesture, so its later MOVE and UP events are not
                    // delivered here.
                    if (colour == -16777216) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // The pending tap is cancelled once either axis has moved 15 px or more from
                // the down point.
                if (Math.abs(rawY - downRawY) < 15 && Math.abs(rawX - downRawX) < 15) {
                    return true;
                }
                // Past the threshold the gesture counts as a drag, and clearing colour stops
                // ACTION_UP from calling doClick.
                colour = 0;
            }
            break;
            case MotionEvent.ACTION_UP:
                // Only a gesture whose colour survived DOWN and MOVE reaches doClick; the reset
                // afterwards keeps a stale colour from firing on a later gesture.
                if (colour != 0) {
                    doClick(colour);
                    colour = 0;
                }
                break;
            default:
                // Other actions are consumed without changing colour.
                return true;
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnose;
    }

}
