package com.obnetra.entities.post;

/**
 * Body of the YouTube Data API v3 subscriptions.insert call:
 * {"snippet":{"resourceId":{"kind":"youtube#channel","channelId":"..."}}}. The fields carry the
 * API's own key names.
 */
public class SubscriptionPost {

    private Snippet snippet;

    public void setSnippet(Snippet snippet) {
        this.snippet = snippet;
    }

    public static class Snippet {

        private ResourceId resourceId;

        public void setResourceId(ResourceId resourceId) {
            this.resourceId = resourceId;
        }
    }

    public static class ResourceId {

        private String kind;
        private String channelId;

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }
}
