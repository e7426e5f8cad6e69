/*
 * Helpers for photos: writing a Bitmap to a PNG file, reading the rotation stored in the EXIF
 * orientation tag, and turning a Bitmap by an angle; readPictureDegree's result can be passed
 * straight to rotaingImageView.
 */
package com.lanrerix.platform.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片的保存、方向与旋转
 */
public class ImageUtil {

	/**
	 * 把图片以 PNG 存到 dir/name，没有图片时什么也不做
	 */
	public static void savaBitmap(File dir, String name, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		// try-with-resources closes the stream even when compress fails; an existing file with
		// that name is overwritten, and PNG ignores the quality value of 100.
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e("ImageUtil", "保存图片失败", e);
		}
	}

	/**
	 * 照片 EXIF 中记录的旋转角度
	 */
	public static int readPictureDegree(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			// Flipped, transposed, undefined and normal orientations all give 0, as does a file
			// that cannot be read.
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		// postRotate turns about the origin and createBitmap moves the result back into view, so a
		// 400x300 bitmap turned by 90 comes back as 300x400.
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
