package com.jalnevo.muzzlecanthrope;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command: starts the game as the phone would and plays the script of steps named by
 * -Dscript (see Phone.step), saving the screen at the end; -Dappdata names saved app data to
 * start with. Plain `mvn test` doesn't run it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Phone.RestoredApplication.class)
public class StartGame {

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
	}
}
