// Stands in for Xiaomi push's MiPushMessage (com.xiaomi.mipush, not served by the registry): a
// pushed message, as the push service hands it to PushMessageReceiver (see there).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

public class MiPushMessage implements Serializable {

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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }
}
