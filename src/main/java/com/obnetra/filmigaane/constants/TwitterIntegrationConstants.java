package com.obnetra.filmigaane.constants;

/**
 * Implemented by ObnetraFilmiGaaneApp and MainActivity. No constant of it is read: the Twitter
 * keys are written where they are used (ObnetraFilmiGaaneApp, Twitter/TweetSender).
 */
public interface TwitterIntegrationConstants {
}
