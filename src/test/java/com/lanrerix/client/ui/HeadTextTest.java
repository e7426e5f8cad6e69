/*
 * Tests the avatar crop screen and the name or signature edit screen. The avatar tests write a
 * JPEG to the cache dir and mark it with an EXIF rotation. They launch HeadActivity with that path
 * and an output path, then check the result code and the saved file. The text tests launch
 * MemberTextActivity with a type and a starting text, submit an edit, and read the result code and
 * intent.
 */
package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.widget.EditText;

import com.lanrerix.ShopTestCase;
import com.lanrerix.client.ui.membership.HeadActivity;
import com.lanrerix.client.ui.membership.MemberTextActivity;
import com.lanrerix.shop5_sm8807.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

public class HeadTextTest extends ShopTestCase {

	/**
	 * photo is the input handed to HeadActivity and head is its output path. When head does not
	 * exist, nothing was saved.
	 */
	private final File dir = RuntimeEnvironment.getApplication().getCacheDir(), photo = new File(dir, "photo.jpg"),
			head = new File(dir, "head.png");

	/** 左半边红、右半边蓝的横向照片，EXIF 记着要转 90 度，打开头像界面 */
	private HeadActivity openPhoto() throws Exception {
		// At 2400 by 1800 the photo is large enough that a saved width under 600 can only come
		// from downsampling.
		Bitmap big = Bitmap.createBitmap(2400, 1800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(big);
		canvas.drawColor(Color.BLUE);
		// Clipping to the left half before the second fill leaves the left 1200 columns red and
		// the rest blue.
		canvas.clipRect(0, 0, 1200, 1800);
		canvas.drawColor(Color.RED);// 左半边红，右半边蓝
		try (FileOutputStream out = new FileOutputStream(photo)) {
			big.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(photo.getPath());
		// ORIENTATION_ROTATE_90 asks for a 90 degree clockwise turn, which moves the left edge to
		// the top.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		return launch(HeadActivity.class, new Intent().putExtra("extra_path", photo.getPath()).putExtra("save_path", head.getPath()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aLargePhotoIsDownsampledTurnedAndSaved() throws Exception {
		HeadActivity a = openPhoto();
		a.findViewById(R.id.right).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Bitmap saved = BitmapFactory.decodeFile(head.getPath());
		// The actual width goes in the failure message, so a failed run shows it.
		assertTrue(saved.getWidth() + "px", saved.getWidth() < 600);
		// Both pixels are taken at mid-width, 5 pixels from the top and from the bottom. Red above
		// and blue below shows the turn was applied.
		assertTrue(Color.red(saved.getPixel(saved.getWidth() / 2, 5)) > 200);// 左边转到了上面
		assertTrue(Color.blue(saved.getPixel(saved.getWidth() / 2, saved.getHeight() - 5)) > 200);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void backFromTheAvatarReturnsNothing() throws Exception {
		HeadActivity a = openPhoto();
		// Leaving from the back button finishes with RESULT_CANCELED and writes no file.
		a.findViewById(R.id.left_ll).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
		assertFalse(head.exists());
	}

	/**
	 * Returns the text the field showed before editing, so callers can check how the screen was
	 * filled from the intent.
	 */
	private static String edit(MemberTextActivity a, String text) {
		EditText field = (EditText) a.findViewById(R.id.nickname_or_sigin);
		String shown = field.getText().toString();
		field.setText(text);
		a.findViewById(R.id.nickname_modify_btn).performClick();
		return shown;
	}

	@Test
	public void theTextScreenReturnsTheTrimmedNameOrSignature() {
		// Type 1 edits the name. "  大明 " comes back trimmed to "大明" under "content", with result
		// code 4. Type 2 edits the signature and returns code 5.
		MemberTextActivity name = launch(MemberTextActivity.class, new Intent().putExtra("text_type", 1).putExtra("name", "小明"));
		assertEquals("小明", edit(name, "  大明 "));
		assertEquals(4, shadowOf(name).getResultCode());
		assertEquals("大明", shadowOf(name).getResultIntent().getStringExtra("content"));
		MemberTextActivity sign = launch(MemberTextActivity.class, new Intent().putExtra("text_type", 2).putExtra("signature", "你好"));
		assertEquals("你好", edit(sign, "再见"));
		assertEquals(5, shadowOf(sign).getResultCode());
	}
}
