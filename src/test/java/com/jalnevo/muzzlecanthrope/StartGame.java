package com.jalnevo.muzzlecanthrope;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command: starts the game as the phone would and plays the script of steps named by
 * -Dscript (see Phone.step), saving the screen at the end. Plain `mvn test` doesn't run it.
 * With -Dphone.data=DIR the app's data is kept between starts (see Phone.restoreData).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartGame.Installed.class)
public class StartGame {

	/** The game's application, finding the data the phone kept when it starts. */
	public static class Installed extends HocicantropoApplication {
		@Override
		public void onCreate() {
			Phone.restoreData(this);
			super.onCreate();
		}
	}

	@Test
	public void play() throws Exception {
		Phone phone = new Phone(System.out).launch();
		String script = System.getProperty("script");
		if (script != null) {
			for (String line : Files.readAllLines(Paths.get(script))) {
				if (!line.trim().isEmpty() && !line.trim().startsWith("#")) phone.step(line);
			}
		}
		phone.shot("end");
		phone.close();
		phone.keepData();
	}
}
