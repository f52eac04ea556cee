package com.jalnevo.muzzlecanthrope;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's part, under Robolectric: starts the launcher activity, follows the activities the
 * game starts (the newest one gets the steps), passes taps, drags, waits and the back key, prints
 * what is started and each toast, and saves the screen. No game logic.
 */
public class Phone {
	static final File SCREENS = new File("target/screens");
	/** With -Dphone.data=DIR the app's private data (shared_prefs, files) is kept in DIR between starts. */
	static final String DATA = System.getProperty("phone.data");

	private final Application application = RuntimeEnvironment.getApplication();
	private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
	private final PrintStream out;
	private int toastsSeen;

	public Phone(PrintStream out) {
		this.out = out;
	}

	/** Starts the launcher activity as the home screen would. */
	public Phone launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(application, EuropeActivity.class);
		open(launcher);
		settle();
		return this;
	}

	/** Starts the activity of this intent as the game would, and follows it. */
	public Phone start(Intent intent) {
		application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		settle();
		return this;
	}

	public Activity current() {
		return activities.peek().get();
	}

	/** The view the current activity set as its content. */
	public View content() {
		return ((ViewGroup) current().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Lets time pass, 100 ms at a time, until the condition holds or ms have passed; says which. */
	public boolean waitFor(BooleanSupplier condition, int ms) {
		for (int waited = 0; waited < ms && !condition.getAsBoolean(); waited += 100) wait(100);
		return condition.getAsBoolean();
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		wait(100);
		touch(MotionEvent.ACTION_UP, x, y);
		wait(100);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			wait(30);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		wait(100);
	}

	/** Lets the given time pass, on the game's threads and on the main looper's clock. */
	public void wait(int ms) {
		for (int waited = 0; waited < ms; waited += 10) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			settle();
		}
	}

	public void back() {
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}

	/** Presses the button with this label in the dialog that is showing. */
	public void press(String label) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View button = null;
		if (dialog != null && dialog.isShowing()) {
			for (View view : views(dialog.getWindow().getDecorView(), new ArrayList<View>())) {
				if (button == null && view instanceof TextView && view.isClickable()
						&& label.equalsIgnoreCase(((TextView) view).getText().toString())) button = view;
			}
		}
		if (button == null) throw new IllegalStateException("no button " + label + " showing");
		button.performClick();
		settle();
	}

	/** Saves the screen as target/screens/NAME.png: the window with its surfaces' last frames. */
	public File shot(String name) throws IOException {
		View decor = current().getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		decor.draw(canvas);
		for (SurfaceView view : surfaces(decor)) {
			Bitmap frame = DisplaySurface.of(view).getFrame();
			int[] at = new int[2];
			view.getLocationInWindow(at);
			if (frame != null) canvas.drawBitmap(frame, at[0], at[1], null);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View window = dialog.getWindow().getDecorView();
			canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		SCREENS.mkdirs();
		File file = new File(SCREENS, name + ".png");
		try (FileOutputStream png = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		out.println("screen saved: " + file);
		return file;
	}

	/** Runs one step of a script: tap X Y, drag X1 Y1 X2 Y2, wait MS, back, press LABEL, shot NAME. */
	public void step(String line) throws IOException {
		String[] w = line.trim().split("\\s+", 2);
		String[] a = w.length > 1 ? w[1].split("\\s+") : new String[0];
		switch (w[0]) {
		case "tap": tap(Integer.parseInt(a[0]), Integer.parseInt(a[1])); break;
		case "drag": drag(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); break;
		case "wait": wait(Integer.parseInt(a[0])); break;
		case "back": back(); break;
		case "press": press(w[1].trim()); break;
		case "shot": shot(a[0]); break;
		default: throw new IllegalArgumentException("unknown step: " + line);
		}
	}

	/** Stops every activity, so that the game's loop threads end. */
	public void close() {
		while (!activities.isEmpty()) destroyCurrent();
	}

	/** Puts the kept data in place before the app starts, as a phone keeps an installed app's data. */
	static void restoreData(Context app) {
		if (DATA != null) copy(new File(DATA), app.getDataDir());
	}

	/** Keeps the app's data for the next start. */
	public void keepData() {
		if (DATA != null) copy(application.getDataDir(), new File(DATA));
	}

	private static void copy(File from, File to) {
		for (String dir : new String[] {"shared_prefs", "files"}) {
			File[] files = new File(from, dir).listFiles();
			if (files == null) continue;
			new File(to, dir).mkdirs();
			for (File file : files) {
				try {
					Files.copy(file.toPath(), new File(new File(to, dir), file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		}
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		current().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Runs what is posted to the main thread, follows started activities and prints new toasts. */
	private void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(application).getNextStartedActivity()) != null) {
			if (next.getComponent() != null && next.getComponent().getPackageName().equals(application.getPackageName())) {
				open(next);
			} else {
				out.println("outside intent: " + next.getAction() + " " + next.getDataString());
			}
		}
		while (activities.size() > 1 && current().isFinishing()) {
			destroyCurrent();
			out.println("back to " + current().getClass().getSimpleName());
			activities.peek().restart().resume();
			showSurfaces(true);
		}
		List<Toast> toasts = shadowOf(application).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			Object text = ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text");
			out.println("toast: " + text);
		}
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) {
		Class<? extends Activity> type;
		try {
			type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		out.println("started " + type.getSimpleName() + extras(intent.getExtras()));
		if (!activities.isEmpty() && current().isFinishing()) {
			destroyCurrent();
		} else if (!activities.isEmpty()) {
			showSurfaces(false);
			activities.peek().pause().stop();
		}
		activities.push(Robolectric.buildActivity(type, intent).setup());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void destroyCurrent() {
		showSurfaces(false);
		activities.pop().pause().stop().destroy();
	}

	private void showSurfaces(boolean visible) {
		for (SurfaceView view : surfaces(current().getWindow().getDecorView())) {
			if (visible) DisplaySurface.of(view).show();
			else DisplaySurface.of(view).hide();
		}
	}

	private static String extras(Bundle extras) {
		if (extras == null) return "";
		StringBuilder text = new StringBuilder();
		for (String key : extras.keySet()) {
			text.append(text.length() == 0 ? " {" : ", ").append(key).append('=').append(extras.get(key));
		}
		return text.append('}').toString();
	}

	private static List<SurfaceView> surfaces(View root) {
		List<SurfaceView> found = new ArrayList<>();
		for (View view : views(root, new ArrayList<View>())) {
			if (view instanceof SurfaceView) found.add((SurfaceView) view);
		}
		return found;
	}

	/** The view and every view inside it. */
	private static List<View> views(View view, List<View> all) {
		all.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), all);
			}
		}
		return all;
	}
}
