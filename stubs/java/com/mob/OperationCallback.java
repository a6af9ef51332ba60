// Stands in for MobSDK's OperationCallback (com.mob, not served by the registry): told whether an
// operation went through.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable throwable);
}
