package com.news;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import java.util.TimeZone;

/**
 * The start command's entry (mvn -q test-compile exec:java): runs LaunchApp under Robolectric and
 * exits, since Robolectric leaves a non-daemon thread behind.
 */
public class Main {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // a device of the app's readers: relative dates count from UTC+2, the API's zone
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Kyiv"));
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
