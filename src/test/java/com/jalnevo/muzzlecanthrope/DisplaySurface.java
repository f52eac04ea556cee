package com.jalnevo.muzzlecanthrope;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test-side stand-in for the device's display surface behind a SurfaceView (Robolectric gives
 * none): the surface is created when the view is attached or shown, destroyed when it is
 * detached or hidden, and lockCanvas() gives a Canvas on a bitmap of the view's size whose
 * posted frame is kept for screenshots.
 */
@Implements(SurfaceView.class)
public class DisplaySurface extends ShadowView {

	@RealObject
	private SurfaceView realView;
	private final Holder holder = new Holder();

	public static DisplaySurface of(SurfaceView view) {
		return Shadow.extract(view);
	}

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	protected void onAttachedToWindow() {
		show();
	}

	@Implementation
	protected void onDetachedFromWindow() {
		hide();
		reflector(SurfaceViewReflector.class, realView).onDetachedFromWindow();
	}

	/** The surface appears, as when its window becomes visible. */
	public void show() {
		holder.create();
	}

	/** The surface goes, as when its window is no longer visible. */
	public void hide() {
		holder.destroy();
	}

	/** The last frame posted, or null before the first. */
	public Bitmap getFrame() {
		return holder.frame;
	}

	/** Whether the last frame posted has this colour at x, y (not before the first frame, nor off it). */
	public boolean shows(int x, int y, int colour) {
		Bitmap frame = getFrame();
		return frame != null && x >= 0 && y >= 0 && x < frame.getWidth() && y < frame.getHeight()
				&& frame.getPixel(x, y) == colour;
	}

	@ForType(SurfaceView.class)
	interface SurfaceViewReflector {
		@Direct
		void onDetachedFromWindow();
	}

	private class Holder implements SurfaceHolder {
		private final List<Callback> callbacks = new CopyOnWriteArrayList<Callback>();
		private volatile boolean created;
		private volatile Bitmap frame;
		private Bitmap locked;

		void create() {
			if (created) return;
			created = true;
			for (Callback callback : callbacks) callback.surfaceCreated(this);
			Rect size = getSurfaceFrame();
			for (Callback callback : callbacks) {
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, size.width(), size.height());
			}
		}

		void destroy() {
			if (!created) return;
			created = false;
			for (Callback callback : callbacks) callback.surfaceDestroyed(this);
		}

		@Override
		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		@Override
		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {}

		@Override
		public void setFixedSize(int width, int height) {}

		@Override
		public void setSizeFromLayout() {}

		@Override
		public void setFormat(int format) {}

		@Override
		public void setKeepScreenOn(boolean screenOn) {}

		@Override
		public synchronized Canvas lockCanvas() {
			if (!created) return null;
			Rect size = getSurfaceFrame();
			locked = Bitmap.createBitmap(size.width(), size.height(), Bitmap.Config.ARGB_8888);
			return new Canvas(locked);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			frame = locked;
		}

		@Override
		public Rect getSurfaceFrame() {
			// Before its first layout the view is given the whole screen, as the game's views take.
			DisplayMetrics metrics = realView.getResources().getDisplayMetrics();
			int width = realView.getWidth() > 0 ? realView.getWidth() : metrics.widthPixels;
			int height = realView.getHeight() > 0 ? realView.getHeight() : metrics.heightPixels;
			return new Rect(0, 0, width, height);
		}

		@Override
		public Surface getSurface() {
			return null;
		}
	}
}
