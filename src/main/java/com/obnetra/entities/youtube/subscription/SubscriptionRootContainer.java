package com.obnetra.entities.youtube.subscription;

import com.google.gson.annotations.SerializedName;
import com.obnetra.entities.suggested.SnippetCls;

/**
 * Reply of the YouTube subscriptions.insert call: the new subscription, whose snippet title names
 * the subscribed channel.
 */
public class SubscriptionRootContainer {

    @SerializedName("snippet")
    SnippetCls snippet;

    public SnippetCls getSnippet() {
        return snippet;
    }

    public void setSnippet(SnippetCls snippet) {
        this.snippet = snippet;
    }
}
