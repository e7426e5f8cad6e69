package com.lanrerix.client.component.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪视图：图片按比例缩放居中显示，圆圈圈出保存的部分
 */
public class RoundView extends View {
	private static final String TAG = "RoundView";
	/** 圆圈离视图短边的边距，dp */
	private static final float MARGIN_DP = 16;

	private Bitmap bitmap;
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path maskPath = new Path();

	/** 当前的缩放比例和图片左上角在视图中的位置，由 computeFrame 算出 */
	private float scale;
	private float offsetX;
	private float offsetY;

	public RoundView(Context context) {
		super(context);
		init();
	}

	public RoundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RoundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		maskPaint.setColor(0x99000000);
		maskPaint.setStyle(Paint.Style.FILL);
		circlePaint.setColor(0xffffffff);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	/** 把圆圈下的那块正方形图片存成 PNG */
	public void saveFile(String path) {
		if (bitmap == null || path == null) {
			Log.w(TAG, "nothing to save: bitmap=" + bitmap + " path=" + path);
			return;
		}
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		int size;
		int x;
		int y;
		if (computeFrame()) {
			float radius = getRadius();
			size = Math.round(2 * radius / scale);
			x = Math.round((getWidth() / 2f - radius - offsetX) / scale);
			y = Math.round((getHeight() / 2f - radius - offsetY) / scale);
		} else {
			size = Math.min(bw, bh);
			x = (bw - size) / 2;
			y = (bh - size) / 2;
		}
		size = Math.max(1, Math.min(size, Math.min(bw, bh)));
		x = Math.max(0, Math.min(x, bw - size));
		y = Math.max(0, Math.min(y, bh - size));

		Bitmap clip = Bitmap.createBitmap(bitmap, x, y, size, size);
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			clip.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (IOException e) {
			Log.e(TAG, "save " + path, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(TAG, "close " + path, e);
				}
			}
			if (clip != bitmap) {
				clip.recycle();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!computeFrame()) {
			return;
		}
		int saveCount = canvas.save();
		canvas.translate(offsetX, offsetY);
		canvas.scale(scale, scale);
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		canvas.restoreToCount(saveCount);

		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = getRadius();
		maskPath.reset();
		maskPath.setFillType(Path.FillType.EVEN_ODD);
		maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		maskPath.addCircle(cx, cy, radius, Path.Direction.CW);
		canvas.drawPath(maskPath, maskPaint);
		canvas.drawCircle(cx, cy, radius, circlePaint);
	}

	/** 按“缩放到适合视图并居中”算出比例和偏移；没有图片或还没布局时返回 false */
	private boolean computeFrame() {
		if (bitmap == null || bitmap.isRecycled() || getWidth() <= 0 || getHeight() <= 0
				|| bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
			return false;
		}
		scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		offsetX = (getWidth() - bitmap.getWidth() * scale) / 2f;
		offsetY = (getHeight() - bitmap.getHeight() * scale) / 2f;
		return true;
	}

	/** 圆圈半径：短边减去两边的边距 */
	private float getRadius() {
		float margin = MARGIN_DP * getResources().getDisplayMetrics().density;
		float diameter = Math.min(getWidth(), getHeight()) - 2 * margin;
		if (diameter <= 0) {
			diameter = Math.min(getWidth(), getHeight());
		}
		return diameter / 2f;
	}
}
