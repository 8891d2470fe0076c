/*
 * Implements the OSGi LogService by printing each entry as one line to standard output: a
 * bracketed level tag, the current HH:mm:ss time, the message and, when given, the exception's
 * stack trace. Every log overload builds its prefix with buildEntry, and the ServiceReference
 * overloads ignore the reference and delegate.
 */
package b.osgi.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.osgi.framework.ServiceReference;
import org.osgi.service.log.LogService;

public class Logger 
	implements LogService {
	
	// for time stamping the log
	private static final SimpleDateFormat FORMAT = 
			new SimpleDateFormat("HH:mm:ss");
	
	/*
	 * append a pretty log level
	 */
	private void appendLevel(StringBuilder sb, int level) {
		sb.append('[');
		// A level outside the four constants leaves the brackets empty, so level 0 prints "[] ".
		switch (level) {
			case LOG_DEBUG:
				sb.append("DBG");
				break;
			case LOG_INFO:
				sb.append("INF");
				break;
			case LOG_WARNING:
				sb.append("WRN");
				break;
			case LOG_ERROR:
				sb.append("ERR");
				break;
			default:
				// do nothing
				break;
		}
		sb.append(']');
	}
	
	/*
	 * append the stack trace of the exception, if it exists
	 */
	private void appendException(StringBuilder sb, Throwable exception) {
		if (exception == null) {
			return;
		} else {
			// The stack trace is captured in memory so it joins the same printed line, after ", ".
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			PrintStream ps = new PrintStream(baos);
			exception.printStackTrace(ps);
			sb.append(", ");
			sb.append(baos.toString());
		}
	}
	
	/*
	 * make a log entry, prior to including the
	 * message 
	 */
	private StringBuilder buildEntry(int level) {
		StringBuilder sb = new StringBuilder();
		appendLevel(sb, level);
		sb.append(' ');
		// SimpleDateFormat is not thread-safe, and this instance is shared by every Logger, so
		// formatting holds its lock.
		synchronized (FORMAT) {
			sb.append(FORMAT.format(new Date()));
		}
		sb.append(": ");
		return sb;
	}		
	
	@Override
	public void log(int level, String message) {
		StringBuilder sb = buildEntry(level);
		sb.append(message);
		System.out.println(sb);
	}

	@Override
	public void log(int level, String message, Throwable exception) {
		StringBuilder  sb = buildEntry(level);
		sb.append(message);
		appendException(sb, exception);
		System.out.println(sb);
	}

	@Override
	public void log(ServiceReference ref, int level, String message) {
		log(level, message);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void log(ServiceReference ref, int level, String message, Throwable exception) {
		log(level, message, exception);
	}

}
