/*
 * Sends two user events and expects log lines under the FirebaseAnalytics tag shaped "User_Action
 * <action>=<value>", with nothing after "=" when no value is passed.
 */
package com.news.managers;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    @Test
    public void anEventReachesTheAnalyticsStandInWhichLogsIt() {
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SET_THEME, "Тёмная");
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_RATE_APP);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.equals("User_Action Set theme=Тёмная")));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.equals("User_Action Rate app=")));
    }
}
