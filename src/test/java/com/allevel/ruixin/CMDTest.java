/*
 * Checks CMD.main by capturing what it prints. With no arguments it shows the version banner but
 * no usage text, and -help adds the CreateAPI usage line.
 */
package com.allevel.ruixin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CMDTest {

	private static String run(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			CMD.main(args);
		} finally {
			// Restored in finally, so a throwing main does not leave later tests printing into the
			// buffer.
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void helpPrintsUsage() {
		assertTrue(run().contains("welcome to ruixin sdk:ruixin-v_2_2_1"));
		assertFalse(run().contains("RuiXinAPI.CreateAPI"));
		assertTrue(run("-help").contains("RuiXinAPI.CreateAPI(appId, appKey"));
	}
}
