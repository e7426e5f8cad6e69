/*
 * Runs the app against a ShopServer and saves a picture of the screen instead of asserting
 * anything. The server starts on a free port and the JVM's HTTP proxy properties send the app's
 * HTTP traffic to it; MainActivity is then built and resumed, the main looper is run for three
 * seconds, and the window's decor view is drawn into a bitmap, written as PNG, and reported with
 * the title text on the console.
 */
package com.lanrerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.shop5_sm8807.R;
import com.lanrerix.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * 应用的启动（不是测试）：启动桩服务器，在 Robolectric 中打开启动界面，首页加载完后把屏幕存为 target/start.png。
 * 运行：mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class AppStart {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which getPort then reports for the proxy
		// settings.
		ShopServer server = ShopServer.start(0);
		// http.proxyHost and http.proxyPort are the standard Java properties for plain HTTP, so
		// every http address the app requests goes to the local server whatever its host name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 等首页的请求和图片回来
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		TextView title = (TextView) activity.findViewById(R.id.center);
		View decor = activity.getWindow().getDecorView();
		// The decor view has already been laid out at the size set by the w400dp-h760dp
		// qualifiers, and NATIVE graphics mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so running from the project root puts the
		// file in target.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("首页标题：" + title.getText() + "；屏幕已存为 target/start.png");
		server.stop();
	}
}
