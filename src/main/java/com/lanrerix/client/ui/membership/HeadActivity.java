/*
 * Previews the picture at the "extra_path" intent extra in a RoundView, downsampled to about
 * screen size and rotated by the degree ImageUtil reports for the file. Save writes the view's
 * result to the "save_path" extra, sets RESULT_OK and closes. Back closes without a result.
 */
package com.lanrerix.client.ui.membership;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.RoundView;
import com.lanrerix.platform.utils.DensityUtil;
import com.lanrerix.platform.utils.ImageUtil;
import com.lanrerix.shop5_sm8807.R;

public class HeadActivity extends BaseActivity implements
		View.OnClickListener{
	private RoundView roundView;
	private LinearLayout right_ll;
	private String savePath;
	/**
	 * Reads the save path before setupView decodes the source picture.
	 */
	private void init()
	{
		setContentView(R.layout.activity_head);
		right_ll = (LinearLayout) findViewById(R.id.right_ll);
		right_ll.setVisibility(View.VISIBLE);
		TextView tv = (TextView) findViewById(R.id.right);
		tv.setText(R.string.save);
		tv.setVisibility(View.VISIBLE);
		tv.setOnClickListener(this);
		ImageView iv = (ImageView) findViewById(R.id.right_image);
		iv.setVisibility(View.GONE);
		ImageView share = (ImageView) findViewById(R.id.right_share);
		share.setVisibility(View.GONE);
		View view = findViewById(R.id.left_ll);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(this);
		roundView = (RoundView) findViewById(R.id.img);
		savePath = this.getIntent().getStringExtra("save_path");
		setupView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.right:
			// Saves the file before setting the result, so the caller is told OK only after
			// saveFile returns.
			clipImage();
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}
	}

	private void setupView(){
		final String srcPath=getIntent().getStringExtra("extra_path");
		BitmapFactory.Options op = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight; no pixels are loaded.
		op.inJustDecodeBounds = true; 
		BitmapFactory.decodeFile(srcPath, op);
		op.inJustDecodeBounds = false;
		// Integer division gives the reduction factor. A 3000 by 4000 image on a 1080 by 1920
		// screen gives w 2 and h 2, so inSampleSize is 2. An image smaller than the screen gives
		// 0, which is raised to 1.
		int w = op.outWidth / DensityUtil.getDisplayWidth(this);
		int h = op.outHeight / DensityUtil.getDisplayHeight(this);
		int size = w < h ? h : w;
		op.inSampleSize = size < 1 ? 1 : size;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, op);
		int degree = ImageUtil.readPictureDegree(srcPath);
		// Angles that are multiples of 360, including 0, skip the rotation.
		if (degree % 360 != 0) {
			bitmap = ImageUtil.rotaingImageView(degree, bitmap);
		}
		roundView.setBitmap(bitmap);
	}
	private void clipImage() {
		roundView.saveFile(savePath);
	}
}
