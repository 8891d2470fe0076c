/*
 * Checks that Logger prints each call as one line on standard output: a bracketed level tag, a
 * time, a colon, the message, and after a comma any exception's stack trace.
 */
package b.osgi.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Pattern;

import org.junit.Test;
import org.osgi.service.log.LogService;

public class LoggerTest {

	// the time stamp between level and message
	private static final String T = " \\d\\d:\\d\\d:\\d\\d: ";

	private final LogService log = new Logger();

	/*
	 * what the run prints on standard output
	 */
	private static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		System.setOut(new PrintStream(baos));
		try {
			run.run();
		} finally {
			// Restored in finally so a throwing run never leaves System.out redirected.
			System.setOut(out);
		}
		return baos.toString();
	}

	@Test
	public void logsMessageAtLevel() {
		String s = printed(() -> {
			log.log(LogService.LOG_DEBUG, "a");
			log.log(LogService.LOG_INFO, "b");
			log.log(LogService.LOG_WARNING, "c");
			log.log(LogService.LOG_ERROR, "d");
			// An unknown level such as 0 prints an empty tag.
			log.log(0, "e");
			log.log(null, LogService.LOG_INFO, "f");
		});
		assertTrue(s, s.matches("\\[DBG]" + T + "a\\R\\[INF]" + T + "b\\R\\[WRN]" + T + "c\\R"
				+ "\\[ERR]" + T + "d\\R\\[]" + T + "e\\R\\[INF]" + T + "f\\R"));
	}

	@Test
	public void logsMessageWithException() {
		Exception e = new IllegalStateException("boom");
		// Quoted so dots, brackets and line breaks in the trace match literally.
		String trace = Pattern.quote(printed(() -> e.printStackTrace(System.out)));
		String s = printed(() -> {
			log.log(LogService.LOG_ERROR, "x", e);
			log.log(null, LogService.LOG_ERROR, "y", e);
			// A null exception adds nothing, not even the comma.
			log.log(LogService.LOG_WARNING, "z", null);
		});
		assertTrue(s, s.matches("\\[ERR]" + T + "x, " + trace + "\\R\\[ERR]" + T + "y, " + trace + "\\R"
				+ "\\[WRN]" + T + "z\\R"));
	}

}
