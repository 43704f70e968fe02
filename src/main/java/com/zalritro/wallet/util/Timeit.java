package com.zalritro.wallet.util;

import org.apache.log4j.Logger;

/**
 * Times a stretch of work on the current thread: timeIt starts the timer under a label, and timeUp
 * logs the label with the milliseconds since then.
 */
public class Timeit {

	private static final Logger logger = Logger.getLogger(Timeit.class);

	private static final ThreadLocal<String> label = new ThreadLocal<String>();

	private static final ThreadLocal<Long> start = new ThreadLocal<Long>();

	public static void timeIt(String timerLabel) {
		label.set(timerLabel);
		start.set(System.currentTimeMillis());
	}

	public static void timeUp() {
		logger.info(label.get() + " : "
				+ (System.currentTimeMillis() - start.get()) + " ms");
	}
}
