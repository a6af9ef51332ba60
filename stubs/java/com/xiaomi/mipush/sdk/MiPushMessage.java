// Stands in for Xiaomi push's MiPushMessage (com.xiaomi.mipush, not served by the registry): a
// pushed message. No push service is here, so none is ever made.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class MiPushMessage {

    private String topic;
    private String alias;
    private String title;
    private String content;
    private boolean notified;
    private Map<String, String> extra;

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isNotified() {
        return notified;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
