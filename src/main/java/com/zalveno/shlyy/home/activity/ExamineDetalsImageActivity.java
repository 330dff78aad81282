/*
 * Renders a report table's contents into one bitmap and shows it in an image view with pinch-zoom
 * and panning. The list arrives under "key_2" from ExamineDetailsItemActivity. onDestroy releases
 * the zoom helper and the image view.
 */
package com.zalveno.shlyy.home.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.BitmapUtils;
import com.zalveno.shlyy.home.model.ExamineContent;
import com.zalveno.shlyy.home.report.ExamineReportRenderer;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ExamineDetalsImageActivity extends AppCompatActivity {

    @BindView(R.id.iv_photo)
    ImageView imageView;
    PhotoViewAttacher photoAttacher;
    List<ExamineContent> contents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_detals_image);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        contents= (List<ExamineContent>) getIntent().getSerializableExtra("key_2");
        ExamineReportRenderer renderer=new ExamineReportRenderer(this,contents);
        // The whole table is drawn into one bitmap before it is shown, so a long list gives one
        // large image.
        imageView.setImageBitmap(renderer.buildBitmap());
        // The attacher adds zoom and pan gestures to imageView, and it needs the bitmap to be set
        // first.
        photoAttacher=new PhotoViewAttacher(imageView);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The attacher is released before the image view's bitmap is handed to BitmapUtils.
        if(photoAttacher!=null){
            photoAttacher.cleanup();
        }
        BitmapUtils.recycleImageView(imageView);
    }
}
