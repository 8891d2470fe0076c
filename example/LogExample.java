/*
 * Logs an info line, then an error line with an exception, through Logger.
 */
import org.osgi.service.log.LogService;

import b.osgi.util.Logger;

public class LogExample {

	public static void main(String[] args) {
		LogService log = new Logger();
		log.log(LogService.LOG_INFO, "started");
		log.log(LogService.LOG_ERROR, "failed", new IllegalStateException("boom"));
	}

}
