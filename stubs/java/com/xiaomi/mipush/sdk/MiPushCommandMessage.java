// Stands in for Xiaomi push's MiPushCommandMessage (com.xiaomi.mipush, not served by the
// registry): the result of a push command. No push service is here, so none is ever made.
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {

    private String command;
    private List<String> commandArguments;
    private long resultCode;
    private String reason;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
